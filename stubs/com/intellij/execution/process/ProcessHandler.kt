// Stand-in for IntelliJ IDEA.
package com.intellij.execution.process

class ProcessHandler(val process: Process)
