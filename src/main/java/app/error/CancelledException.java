/*
 * Checked cancellation signal; any catch of InterruptedException also catches it.
 */
package app.error;

public final class CancelledException extends InterruptedException {
  public CancelledException() {
    super();
  }
}
