package app.callback

import W3.i_2
import W3.k_2
import com.google.android.gms.tasks.Task
import org.json.JSONException

/** Library task callbacks once merged into CallbackHandler; [kind] selects the branch of [f]. */
class LibraryTaskCallbacks(val kind: Int, val target: Any) : a3.b_2.a_2, W3.a_2 {

    override fun execute(): Any? {

        val featureDriver = target as Z2.c_2
        return featureDriver.d()


    }

    override fun f(handler: Task<*>): Any? {
        // Kind 4 forwards the task outcome to i_2 and returns null; every other kind goes to the
        // S5.d_2 branch and returns whether the task succeeded.
        when(kind) {
                4 -> {
                    val driver = target as i_2
                    if (handler.isSuccessful()) {
                        driver.b(handler.getResult())
                    } else if (handler.getException() != null) {
                        driver.a(handler.getException())
                    }
                    return null
                }

                else -> {
                    val driver = target as S5.d_2
                    var success = false

                    if (handler.isSuccessful()) {
                        val helper = driver.c
                        // Reset under the helper's lock so the stored value is not replaced while
                        // another thread reads it.
                        synchronized(helper) {
                            helper.c = k_2.e(null)
                        }
                        helper.b.a()
                        // The activated data is forwarded only when the task has a result and a
                        // listener is set.
                        if (handler.getResult() != null) {
                            val activateHandler = (handler.getResult() as com.google.firebase.remoteconfig.internal.b_2).d
                            if (driver.a != null) {
                                // failures while passing the activated data on are ignored
                                try {
                                    driver.a!!.b(
                                        S5.d_2.d(
                                            activateHandler
                                        )
                                    )
                                } catch (e: JSONException) {
                                } catch (e: T4.a_2) {
                                }
                            }
                        }

                        // Success is reported even when forwarding failed with one of the caught
                        // exceptions.
                        success = true
                    }

                    return success
                }
        }
    }
}
