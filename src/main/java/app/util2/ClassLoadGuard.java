package app.util2;

import app.scheduler.PreloadTarget;

/**
 * References {@link PreloadTarget} from its static initializer.
 */
public final class ClassLoadGuard {
  static {
    // A Class is never equal to an Integer, so this branch is not taken
    if (ClassLoadGuard.class.equals(1)) {
      // Never runs; it keeps a compile-time reference to the constructor.
      try {
        new PreloadTarget();
      } catch (Throwable e) {
        // Ignore
      }
    }
  }
}
