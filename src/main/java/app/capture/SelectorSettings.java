/*
 * Holds the selector settings, a minimum anchor count and an ordered anchor list, and keeps the
 * last built instance in a static cache. fromConfig seeds defaults on first use, then replaces the
 * cache whenever the configuration has a non-empty "selector" section. Otherwise it returns the
 * previously cached value, so earlier settings survive a later empty configuration.
 */
package app.capture;

import app.config2.RemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SelectorSettings
{
    public static SelectorSettings cached;
    public final int minimumAnchorsInPath;
    public final List<String> anchors;
    
    public SelectorSettings(final int minimumAnchorsInPath, final List<String> anchors) {
        this.minimumAnchorsInPath = minimumAnchorsInPath;
        this.anchors = anchors;
    }
    
    /**
     * Synchronized because it reads and replaces the shared static cache. Example: an
     * anchorsPriority of ["ID", "Hint"] becomes ["id", "hint", "class_name"] with the given
     * minimum.
     */
    public static synchronized SelectorSettings fromConfig(final RemoteConfig remoteConfig) {
        if (SelectorSettings.cached == null) {
            SelectorSettings.cached = new SelectorSettings(1, Arrays.asList("id", "hint", "content_description", "class_name"));
        }
        if (remoteConfig != null && !remoteConfig.isEmpty()) {
            final RemoteConfig section = remoteConfig.getSection("selector");
            if (!section.isEmpty()) {
                final int intValue = (Integer)section.getValue(1, "minimumAnchorsInPath");
                final Collection list = section.getCollection(Arrays.asList("id", "hint", "content_description", "class_name"), "anchorsPriority");
                final ArrayList<String> list2 = new ArrayList<String>();
                final Iterator<String> iterator = list.iterator();
                while (iterator.hasNext()) {
                    list2.add(iterator.next().toLowerCase());
                }
                // class_name is appended last whenever the configured list leaves it out, so it is
                // always one of the anchors.
                if (!list2.contains("class_name")) {
                    list2.add("class_name");
                }
                SelectorSettings.cached = new SelectorSettings(intValue, list2);
            }
        }
        return SelectorSettings.cached;
    }
    
    @Override
    public final String toString() {
        return "SelectorBuilderSettings{minimumAnchorsInPath=" + this.minimumAnchorsInPath + ", anchors=" + this.anchors + '}';
    }
}
