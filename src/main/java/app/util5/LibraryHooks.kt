package app.util5

import U6.L_2
import app.provider.QueueFactory
import app.registry.TaskRegistry
import app.task.TaskCompletionHandler
import com.google.android.gms.tasks.Task
import java.util.ArrayDeque

/** Library pieces once merged into ActivityContext: a queue factory, a task continuation, a helper slot and a Deferred-to-future adapter. */
class LibraryHooks : QueueFactory, TaskCompletionHandler {
    companion object {
        var helper: Helper? = null

        fun asListenableFuture(deferred: L_2): s.d_2<Any?> {
            val completer = s.b_2<Any?>()
            val future = s.d_2<Any?>(completer)
            // The future is attached to the completer before deferred.r runs, so it is already set
            // whenever the callback fires.
            completer.b = future
            completer.a = s0.a_2::class.java

            try {
                deferred.r(s0.b_2(completer, deferred))
                completer.a = "Deferred.asListenableFuture"
            } catch (ex: Exception) {
                // A failure while registering the callback goes to future.b instead of the caller.
                future.b.o(ex)
            }

            return future
        }
    }

    override fun createQueue(): Any {
        // Each call returns a new, unshared deque.
        return ArrayDeque<Any?>()
    }

    override fun onTaskComplete(task: Task<*>?): Any? {
        // The result is null for every task; the task is never read.
        val entry = TaskRegistry.defaultEntry
        return null
    }
}
