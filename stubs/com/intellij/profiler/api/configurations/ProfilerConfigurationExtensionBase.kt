// Stand-in for IntelliJ IDEA.
package com.intellij.profiler.api.configurations

import com.intellij.execution.configurations.JavaParameters
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.execution.process.ProcessHandler

data class ProfilerConfigurationState(val agentParameter: String)

abstract class ProfilerConfigurationExtensionBase {
  open fun isApplicableFor(configuration: RunConfigurationBase<*>) = true
  fun makeProfilerAgentParameters(configuration: RunConfigurationBase<*>, settings: ProfilerConfigurationState, params: JavaParameters? = null) = JavaParameters(mutableListOf(settings.agentParameter))
  abstract fun <T : RunConfigurationBase<*>?> doUpdateJavaParameters(configuration: T & Any, settings: ProfilerConfigurationState, params: JavaParameters)
  abstract fun attachToProcess(profilerConfigurationState: ProfilerConfigurationState, profilerParameters: Any, runConfiguration: RunConfigurationBase<*>, handler: ProcessHandler): ProfilerProcess
}

data class ProfilerProcess(val project: String, val communicator: ProcessHandle, val state: ProfilerConfigurationState, val parameters: Any, val startTime: Long)
