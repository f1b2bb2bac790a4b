package internal.coroutines

class DebugConfig {
    companion object {
        @JvmField
        val defaultValue: Int

        init {
            defaultValue = 0
            val exception: Throwable = Exception()
            val simpleName = a.a_2::class.java.simpleName
            // Frame 0 of this fresh exception supplies the file name and line number used for the
            // artificial frame.
            val element = exception.stackTrace[0]
            // Artificial stack frame named after the boundary class
            StackTraceElement("_COROUTINE.$simpleName", "_", element.fileName, element.lineNumber)
            // Class names resolved at runtime, falling back to fixed names when the lookup fails
            val baseContinuationName = runCatching { E6.a_2::class.java.canonicalName }
                .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
            // The same pattern as above: a fixed name is used if the class lookup throws.
            val recoveryName = runCatching { DebugConfig::class.java.canonicalName }
                .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
        }
    }
}
