// Stand-in for IntelliJ IDEA.
package com.intellij.profiler.ultimate.async

typealias AgentConfiguration = Any
typealias AsyncProfilerConfigurationExtensionBase = com.intellij.profiler.api.configurations.ProfilerConfigurationExtensionBase
typealias AsyncProfilerProcess = com.intellij.profiler.api.configurations.ProfilerProcess
