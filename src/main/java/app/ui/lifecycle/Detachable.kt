package app.ui.lifecycle

/** Something attached to an Activity that can take itself off again (ActivityDestroyWatcher). */
interface Detachable {
    fun detachListener()
}
