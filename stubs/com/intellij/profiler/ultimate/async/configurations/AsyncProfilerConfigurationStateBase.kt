// Stand-in for IntelliJ IDEA.
package com.intellij.profiler.ultimate.async.configurations

typealias AsyncProfilerConfigurationStateBase = com.intellij.profiler.api.configurations.ProfilerConfigurationState
