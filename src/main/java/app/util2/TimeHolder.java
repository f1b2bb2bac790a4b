/*
 * Mutable holder for a single millisecond timestamp, with no logic of its own.
 */
package app.util2;

public final class TimeHolder {
  public long millis;
}
