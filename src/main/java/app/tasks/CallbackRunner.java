/*
 * Runnable that, when run, hands the value currently held by a SearchFlags to its callback, so the
 * value is read at run time rather than when the runner is built.
 */
package app.tasks;

public final class CallbackRunner implements Runnable {
    public final Object target;
    public final Object callback;

    public CallbackRunner(SearchFlags searchFlags, SearchFlags.Callback callback) {
        this.target = searchFlags;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SearchFlags searchFlags = (SearchFlags) this.target;
        SearchFlags.Callback callback = (SearchFlags.Callback) this.callback;
        Object obj = searchFlags.value;
        // A null value skips handle entirely; the getClass call still throws NullPointerException
        // if the callback itself is null.
        if (obj == null) {
            callback.getClass();
            return;
        }
        try {
            callback.handle(obj);
            return;
        } catch (RuntimeException e) {
            callback.getClass();
            throw e;
        }
    }
}
