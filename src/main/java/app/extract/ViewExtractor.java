package app.extract;

import android.view.View;

import app.event.PluginViewData;

/**
 * Finds the native view that stands for a plugin (Flutter, React Native) view tree.
 */
public interface ViewExtractor {
    View extractView(PluginViewData data);
}
