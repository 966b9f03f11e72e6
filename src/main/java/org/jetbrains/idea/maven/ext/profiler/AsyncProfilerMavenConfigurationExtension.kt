/*
 * Connects the async profiler to Maven run configurations. Applicability requires both the base
 * check and a MavenRunConfiguration. Launch parameters are built as profiler agent options and
 * appended to the JVM's VM parameters. After launch, the running process is wrapped in an
 * AsyncProfilerProcess. The two top-level helpers are shared with the JFR extension in this
 * package.
 */
package org.jetbrains.idea.maven.ext.profiler

import com.intellij.execution.configurations.JavaParameters
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.execution.process.ProcessHandler
import com.intellij.profiler.api.configurations.ProfilerConfigurationState
import com.intellij.profiler.ultimate.async.AgentConfiguration
import com.intellij.profiler.ultimate.async.AsyncProfilerConfigurationExtensionBase
import com.intellij.profiler.ultimate.async.AsyncProfilerProcess
import com.intellij.profiler.ultimate.async.configurations.AsyncProfilerConfigurationStateBase
import org.jetbrains.idea.maven.execution.MavenRunConfiguration

internal class AsyncProfilerMavenConfigurationExtension : AsyncProfilerConfigurationExtensionBase() {

  override fun isApplicableFor(configuration: RunConfigurationBase<*>): Boolean =
    super.isApplicableFor(configuration) && configuration is MavenRunConfiguration

  override fun <T : RunConfigurationBase<*>?> doUpdateJavaParameters(
    configuration: T & Any,
    settings: AsyncProfilerConfigurationStateBase,
    params: JavaParameters
  ) {
    // This guard lets the compiler treat configuration as MavenRunConfiguration, so a non-Maven
    // configuration is left unchanged.
    if (configuration !is MavenRunConfiguration) return
    doUpdateJavaParameters(configuration, params) {
      // The agent options come from the base class for these settings and are converted to local
      // form before being appended.
      makeProfilerAgentParameters(configuration, settings).toLocalParameters()
    }
  }

  /**
   * The lambda receives the Java ProcessHandle as communicator and the capture time as startTime.
   */
  override fun attachToProcess(
    profilerConfigurationState: ProfilerConfigurationState,
    profilerParameters: AgentConfiguration,
    runConfiguration: RunConfigurationBase<*>,
    handler: ProcessHandler
  ) = doAttachToMavenProcess(handler, runConfiguration) { communicator, startTime ->
    AsyncProfilerProcess(runConfiguration.project, communicator, profilerConfigurationState, profilerParameters, startTime)
  }
}

/**
 * The options are appended after any VM parameters already present, keeping their order.
 */
internal fun doUpdateJavaParameters(configuration: MavenRunConfiguration, params: JavaParameters, agentParameters: () -> List<String>) {
  params.vmParametersList.addAll(agentParameters())
}

/**
 * Takes the OS process behind the handler as a ProcessHandle and stamps it with the current
 * wall-clock time in milliseconds. Both are handed to the factory, whose result is returned
 * unchanged.
 */
internal fun <P> doAttachToMavenProcess(handler: ProcessHandler, runConfiguration: RunConfigurationBase<*>, createProcess: (ProcessHandle, Long) -> P) =
  createProcess(handler.process.toHandle(), System.currentTimeMillis())
