// Stand-in for IntelliJ IDEA.
package com.intellij.profiler.ultimate.jfr.configuration

typealias JFRConfigurationState = com.intellij.profiler.api.configurations.ProfilerConfigurationState
