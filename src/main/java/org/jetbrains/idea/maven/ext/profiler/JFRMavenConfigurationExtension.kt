/*
 * Connects JFR recording to Maven run configurations in the same way as the async profiler
 * extension, using the shared helpers for parameter injection and process attachment. One
 * difference is that the JFR agent options are built with the current JavaParameters as well as
 * the settings. After launch, the process becomes a JFRProfilerProcess.
 */
package org.jetbrains.idea.maven.ext.profiler

import com.intellij.execution.configurations.JavaParameters
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.execution.process.ProcessHandler
import com.intellij.profiler.api.configurations.ProfilerConfigurationState
import com.intellij.profiler.ultimate.jfr.JFRConfigurationExtensionBase
import com.intellij.profiler.ultimate.jfr.JFRProfilerProcess
import com.intellij.profiler.ultimate.jfr.RecordingConfiguration
import com.intellij.profiler.ultimate.jfr.configuration.JFRConfigurationState
import org.jetbrains.idea.maven.execution.MavenRunConfiguration

/**
 * Unlike the async profiler extension, this class is public.
 */
class JFRMavenConfigurationExtension : JFRConfigurationExtensionBase() {
  override fun isApplicableFor(configuration: RunConfigurationBase<*>): Boolean =
    super.isApplicableFor(configuration) && configuration is MavenRunConfiguration

  override fun <T : RunConfigurationBase<*>?> doUpdateJavaParameters(
    configuration: T & Any,
    settings: JFRConfigurationState,
    params: JavaParameters
  ) {
    // Returns early for non-Maven configurations, which also lets the compiler treat configuration
    // as a Maven one below.
    if (configuration !is MavenRunConfiguration) return
    doUpdateJavaParameters(configuration, params) {
      // The JavaParameters are passed in so the option builder can read the launch state before
      // the result is appended.
      makeProfilerAgentParameters(configuration, settings, params).toLocalParameters()
    }
  }

  /**
   * RecordingConfiguration is passed through unchanged to JFRProfilerProcess, together with the
   * handle and the capture time.
   */
  override fun attachToProcess(
    profilerConfigurationState: ProfilerConfigurationState,
    profilerParameters: RecordingConfiguration,
    runConfiguration: RunConfigurationBase<*>,
    handler: ProcessHandler
  ) = doAttachToMavenProcess(handler, runConfiguration) { communicator, startTime ->
    JFRProfilerProcess(runConfiguration.project, communicator, profilerConfigurationState, profilerParameters, startTime)
  }
}
