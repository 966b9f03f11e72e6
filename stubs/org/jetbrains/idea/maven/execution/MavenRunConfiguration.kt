// Stand-in for IntelliJ IDEA.
package org.jetbrains.idea.maven.execution

class MavenRunConfiguration(project: String) : com.intellij.execution.configurations.RunConfigurationBase<Any>(project)
