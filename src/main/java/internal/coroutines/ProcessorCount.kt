/*
 * Number of processors available to the JVM, read once when the file's class loads.
 */
package internal.coroutines

@JvmField
val processorCount = Runtime.getRuntime().availableProcessors()
