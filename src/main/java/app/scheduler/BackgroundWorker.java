/*
 * Declares a final Worker subclass that adds no members of its own.
 */
package app.scheduler;

import androidx.work.Worker;

public final class BackgroundWorker extends Worker {
}
