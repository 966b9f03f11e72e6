/*
 * Checks that each profiler extension rejects a plain run configuration, then profiles a "mvn -v"
 * run with it and expects a JFR file named after the extension's class.
 */
package org.jetbrains.idea.maven.ext.profiler

import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.profiler.api.configurations.ProfilerConfigurationState
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MavenProfilersTest {
  @Test
  fun recordsMavenRun() {
    for (extension in listOf(JFRMavenConfigurationExtension(), AsyncProfilerMavenConfigurationExtension())) {
      assertFalse(extension.isApplicableFor(RunConfigurationBase<Any>("plain")))
      val recording = File("target/${extension.javaClass.simpleName}.jfr")
      profile(extension, ProfilerConfigurationState("-XX:StartFlightRecording=filename=$recording"), "-v")!!.communicator.onExit().join()
      // delete returns false when no recording was written, which fails the test.
      assertTrue(recording.delete())
    }
  }
}
