/*
 * Keeps the plugin screen captures seen so far and builds new PluginViewData entries from hooked
 * windows. The create methods fill a PluginViewData from a HookTarget and either its native child
 * views or an engine tree result. They then register it through addViewData, where the plugin type
 * decides whether the list is reset or appended to. Lookups go by the type string stored in each
 * entry, and synthetic root views are resolved lazily and cached on the entry.
 */
package app.event;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import app.capture.ExternalPluginChecker;
import app.capture.PluginEngine;
import app.hook.HookTarget;
import app.util2.CollectionUtils;
import app.plugin.PluginBridge;
import app.extract.ViewExtractor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import logging.Logger;
import logging.LoggerFactory;
import app.ui.ViewUtils;

public final class PluginViewStore {

    public static final Logger log = LoggerFactory.getLogger(PluginViewStore.class);

    /**
     * Registered entries in insertion order. An F-Plugin entry empties the list first, so F-Plugin
     * data never sits next to older entries.
     */
    public final ArrayList<PluginViewData> viewDataList = new ArrayList<>();

    // 1: F-Plugin, 2: C-Plugin, -1: unknown type
    public int pluginType = 0;

    /**
     * Returns the cached synth root view, or otherwise asks the extractor for one and caches it on
     * the entry. A null extraction is logged and not cached, so it is retried next time.
     */
    public static View resolveSynthRootView(PluginViewData viewData, ViewExtractor viewExtractor) {
        if (viewData.synthRootView != null) {
            return viewData.synthRootView;
        }
        final View synthRootView = viewExtractor.extractView(viewData);
        if (synthRootView == null) {
            log.log('e', "Extracting SynthRootView from %s returned NULL!", viewData);
            return null;
        }
        viewData.synthRootView = synthRootView;
        return viewData.synthRootView;
    }

    /**
     * Returns the first entry whose pluginType equals activityName. activityName must be non-null,
     * because equals is called on it.
     */
    public final PluginViewData findViewData(final String activityName) {
        for (final PluginViewData data: viewDataList)
            if (activityName.equals(data.pluginType)) {
                return data;
            }
        log.log('e', "No PluginViewData found with the stated type!");
        return null;
    }

    public final PluginViewData createNativeViewData(HookTarget window, ExternalPluginChecker checker) {
        final List<View> childrenViewList = window.getViews();
        if (CollectionUtils.isCollectionNullOrEmpty(childrenViewList)) {
            log.log('e', "No PluginNativeViews exists in %s", window);
            return null;
        }
        // The window's showing state is what marks this data as native.
        boolean isNativePlugin = window.isShowing();
        View rootPluginView = window.getView();
        final PluginViewData pluginViewData = new PluginViewData();
        for (final View childView: childrenViewList) {
            if (childView != null) {
                final PluginBridge pluginBridge = checker.plugin;
                if (isNativePlugin) {
                    final Rect compatRectRel = ViewUtils.getRelativeRect(rootPluginView);
                    final Point locRel = new Point(compatRectRel.left, compatRectRel.top);
                    pluginBridge.getClass();
                } else {
                    pluginBridge.getClass();
                }

            }
        }

        // Without view data, nothing is registered and null is returned.
        if (CollectionUtils.isMapNullOrEmpty(pluginViewData.mappedViewData)) {
            log.log('e', "PluginViewData empty! No View data added, returning null");
            return null;
        }

        pluginViewData.isNativePlugin = isNativePlugin;
        pluginViewData.bounds = window.getBounds();
        pluginViewData.pluginType = window.getActivityName();

        final boolean isAdded = addViewData(pluginViewData);
        if (!isAdded) {
            log.log('e', "Adding PluginViewData of type C-Plugin failed!");
            return null;
        }
        return pluginViewData;
    }

    /**
     * Builds an entry from a single engine tree keyed by result.viewId. The result's root view
     * becomes the synth root when its reference still yields one.
     */
    public final PluginViewData createFViewData(HookTarget window, PluginEngine.TreeResult result) {
        final boolean isNativePlugin = window.isShowing();
        final int viewHashCode = result.viewId;
        final View rootView = result.viewRef == null ? null : (View) result.viewRef.get();

        final PluginViewData pluginViewData = new PluginViewData();
        final Map<String, Object> orderedTreeMap = result.tree;
        if (CollectionUtils.isMapNullOrEmpty(orderedTreeMap)) {
            PluginViewData.log.log('e', "Error, passed pluginTreeMap: %s is NULL or EMPTY!", orderedTreeMap);
        } else {
            pluginViewData.mappedViewData.put(viewHashCode, orderedTreeMap);
        }

        // With an empty tree the entry has no data and is dropped before registration.
        if (CollectionUtils.isMapNullOrEmpty(pluginViewData.mappedViewData)) {
            log.log('e', "PluginViewData empty! No ViewData added, returning null");
            return null;
        }

        if (rootView != null) {
            pluginViewData.synthRootView = rootView;
        }
        pluginViewData.isNativePlugin = isNativePlugin;
        pluginViewData.bounds = window.getBounds();
        pluginViewData.pluginType = window.getActivityName();

        final boolean isAdded = addViewData(pluginViewData);
        if (!isAdded) {
            log.log('e', "Adding PluginViewData of type F-Plugin failed!");
            return null;
        }
        return pluginViewData;
    }

    /**
     * Creates and registers an F-Plugin entry, then makes sure it has a synth root view,
     * extracting one through the engine when the result had none. If no root view can be found,
     * null is returned, although createFViewData has already registered the entry.
     */
    public final PluginViewData createFSynthViewData(HookTarget window, PluginEngine.TreeResult result, PluginEngine extractor) {
        final PluginViewData data = createFViewData(window, result);
        if (data == null) {
            log.log('e', "Failed process PluginSynthView of type F-PluginViewData");
            return null;
        }
        final View safeSynthRootView = data.synthRootView == null ? resolveSynthRootView(data, extractor)
                                                                  : data.synthRootView;
        if (safeSynthRootView == null) {
            log.log('e', "PluginSynthView is NULL on Process F-PluginViewData");
            return null;
        }
        return data;
    }

    /**
     * Sets the store-wide pluginType from the entry's type string before anything else, so a
     * rejected entry still leaves pluginType at -1. Example: an entry typed F-Plugin_Activity sets
     * 1 and replaces the list, while one typed C-Plugin_Dialog sets 2 and is appended.
     */
    public final boolean addViewData(final PluginViewData viewData) {
        pluginType = resolvePluginType(viewData.pluginType);

        if (pluginType == -1) {
            return false;
        }

        final ArrayList<PluginViewData> dataList = viewDataList;

        // An F-Plugin entry replaces all earlier entries
        if (pluginType == 1) {

            if (!dataList.isEmpty()) {
                dataList.clear();
            }
        }
        dataList.add(viewData); // C-Plugin entries are kept next to the earlier ones
        return true;
    }

    /**
     * Only returns a synth view that was already resolved; unlike resolveSynthRootView, it never
     * extracts one.
     */
    public final View getSynthView(String activityName) {
        final PluginViewData data = findViewData(activityName);
        if (data == null) {
            return null;
        }
        if (data.synthRootView != null) {
            return data.synthRootView;
        }
        log.log('e', "No SynthView found with the stated type!");
        return null;
    }

    /**
     * Exact string match; any other value, including null, gives -1.
     */
    private static int resolvePluginType(String clsName) {
        if ("F-Plugin_Activity".equals(clsName)) {
            return 1;
        } else if ("C-Plugin_Activity".equals(clsName) || "C-Plugin_Dialog".equals(clsName)) {
            return 2;
        }

        log.log('e', "ERROR, Couldn't determine the plugin type!");
        return -1;
    }

}
