// Stand-in for IntelliJ IDEA.
package com.intellij.profiler.ultimate.jfr

typealias RecordingConfiguration = Any
typealias JFRConfigurationExtensionBase = com.intellij.profiler.api.configurations.ProfilerConfigurationExtensionBase
typealias JFRProfilerProcess = com.intellij.profiler.api.configurations.ProfilerProcess
