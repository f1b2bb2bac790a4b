/*
 * Holds the captured view-tree maps of one plugin screen, together with its bounds, type and
 * synthetic root view, and merges the maps into a single tree on demand. getPluginMapTree returns
 * a lone tree as it is, or wraps several trees in a container sized to the display. It caches the
 * result in pluginMapTree.
 */
package app.event;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import app.agent.ApplicationProvider;
import app.util2.CollectionUtils;
import device.DeviceInfoCollector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import logging.Logger;
import logging.LoggerFactory;

public final class PluginViewData {

    public static final Logger log = LoggerFactory.getLogger(PluginViewData.class);
    /**
     * Tree maps keyed by an integer view id; PluginViewStore fills this with one entry per
     * F-Plugin result.
     */
    public final HashMap<Integer, Map<String, Object>> mappedViewData = new HashMap<>();
    /**
     * Cached result of getPluginMapTree. Null means not built yet, so a null result is rebuilt on
     * the next call.
     */
    public Map<String, Object> pluginMapTree = null;

    public View synthRootView = null;
    public Rect bounds = null;
    public String pluginType;
    public boolean isNativePlugin = false;

    /**
     * Lazily builds the plugin tree map; with more than one mapped tree, all of them are stitched
     * into a single full-screen container.
     */
    public final Map<String, Object> getPluginMapTree() {
        // Once built, the tree is not rebuilt, so entries added to mappedViewData afterwards are
        // not reflected in it.
        if (pluginMapTree != null) {
            return pluginMapTree;
        }

        if (mappedViewData.size() == 1) {
            final Collection<Map<String, Object>> values = mappedViewData.values();
            Map<String, Object> tmp = null;
            if (CollectionUtils.isCollectionNullOrEmpty(values)) {
                log.log('e', "Returning NULL, mappedPluginViewData values returned NULL or empty cannot fetch first Item!");
            } else {
                tmp = values.iterator().next();
            }
            pluginMapTree = tmp;
            return tmp;
        } else if (mappedViewData.size() > 1) { // Stitch the trees into one container
            final Map<String, Object> newRootTreeMap = new HashMap<>();
            // Example: two mapped trees on a 1080 by 1920 display yield a container at 0,0 with w
            // 1080 and h 1920, holding both trees in its z list.
            final DisplayMetrics displayMetrics = DeviceInfoCollector.getDisplayMetrics(ApplicationProvider.getCurrentApplication());
            newRootTreeMap.put("a", "container");
            newRootTreeMap.put("x", 0f);
            newRootTreeMap.put("y", 0f);
            newRootTreeMap.put("w", displayMetrics.widthPixels);
            newRootTreeMap.put("h", displayMetrics.heightPixels);
            newRootTreeMap.put("z", new ArrayList<Map<String, Object>>());
            pluginMapTree = newRootTreeMap;

            for (final Map<String, Object> safeMap: mappedViewData.values()) {

                final Map<String, Object> safeRootTreeMap = pluginMapTree;
                if (CollectionUtils.isMapNullOrEmpty(safeMap)) {
                    log.log('e', "Cannot stitch Empty treeMap!");
                } else if (CollectionUtils.isMapNullOrEmpty(safeRootTreeMap)) {
                    log.log('e', "Cannot stitch on Empty container!");
                } else {
                    @SuppressWarnings("unchecked")
                    final ArrayList<Map<String, Object>> tree = (ArrayList<Map<String, Object>>) safeRootTreeMap.get("z");
                    tree.add(safeMap);
                }
            }
            return pluginMapTree;
        } else {
            // Reached only when mappedViewData is empty. Nothing is cached, so a later call tries
            // again.
            log.log('e', "Error, couldn't retrieve PluginMapTree, mappedPluginViewData might be NULL or EMPTY!");
            return null;
        }
    }
}
