// Does IntelliJ IDEA's part.
package org.jetbrains.idea.maven.ext.profiler

import com.intellij.execution.configurations.JavaParameters
import com.intellij.execution.process.ProcessHandler
import com.intellij.profiler.api.configurations.ProfilerConfigurationExtensionBase
import com.intellij.profiler.api.configurations.ProfilerConfigurationState
import com.intellij.profiler.api.configurations.ProfilerProcess
import org.jetbrains.idea.maven.execution.MavenRunConfiguration

/**
 * Builds a Maven run configuration, returns null if the extension rejects it, lets the extension
 * fill the JavaParameters, then starts mvn with those VM parameters as MAVEN_OPTS and passes the
 * running process to attachToProcess.
 */
fun profile(extension: ProfilerConfigurationExtensionBase, settings: ProfilerConfigurationState, vararg goals: String): ProfilerProcess? {
  val configuration = MavenRunConfiguration("maven")
  if (!extension.isApplicableFor(configuration)) return null
  val params = JavaParameters()
  extension.doUpdateJavaParameters(configuration, settings, params)
  // The goals become mvn's arguments, and inheritIO sends Maven's output to this console.
  val maven = ProcessBuilder("mvn", *goals).inheritIO()
  // The mvn launcher reads MAVEN_OPTS as JVM options, so the VM parameters are joined with single
  // spaces.
  maven.environment()["MAVEN_OPTS"] = params.vmParametersList.joinToString(" ")
  return extension.attachToProcess(settings, Any(), configuration, ProcessHandler(maven.start()))
}

fun main(goals: Array<String>) {
  // Maven runs once for each extension with the same goals; if ASYNC_PROFILER is unset, the Kotlin
  // template puts the text "null" into the agent path.
  for ((extension, option) in listOf(
    JFRMavenConfigurationExtension() to "-XX:StartFlightRecording=filename=target/maven.jfr",
    AsyncProfilerMavenConfigurationExtension() to "-agentpath:${System.getenv("ASYNC_PROFILER")}=start,file=target/maven.html"
  )) {
    // Joining onExit makes each Maven run finish before the next one starts, and a null from
    // profile fails here at the !!.
    println(profile(extension, ProfilerConfigurationState(option), *goals)!!.also { it.communicator.onExit().join() })
  }
}
