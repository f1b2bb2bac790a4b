package platform;

import app.reflect.ClassNames;

/**
 * The runtime the agent runs on: its reflection helper, and which view registry suits it.
 */
public final class Platform {
    public static final ClassNames INSTANCE = new ClassNames();
    public static boolean simpleRegistry;
}
