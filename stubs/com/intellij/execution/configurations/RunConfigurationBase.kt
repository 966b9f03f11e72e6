// Stand-in for IntelliJ IDEA.
package com.intellij.execution.configurations

/**
 * IntelliJ's RunConfigurationBase is abstract and takes a Project, while this stub is open and
 * takes a string.
 */
open class RunConfigurationBase<T>(val project: String)

class JavaParameters(val vmParametersList: MutableList<String> = mutableListOf()) {
  fun toLocalParameters() = vmParametersList.toList()
}
