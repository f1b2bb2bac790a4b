/*
 * Holds the screen data used to name and exclude screens. A list of recently recorded titles is
 * kept, with repeated titles merged. The excluded-screen set comes from startup settings and is
 * replaced by a non-empty remote list in apply2, which also sets the render delay.
 * createScreenNamesState builds a ScreenInfo from the app state's fragments and activity name.
 * ScreenInfo chooses a display name in the order screen, last fragment, activity, and supplies
 * value equality and hashing over those three parts.
 */
package monitor;

import app.config.ActivityListener;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.analytics.batch.SettingsStore;
import app.events.EventBus;
import app.events.KeyRecord;
import app.scheduler.Scheduler;
import app.snapshot.view.AppState;
import app.util2.CollectionUtils;
import telemetry.report.FontKey;

import logging.Logger;
import logging.LoggerFactory;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ScreenInfoProvider implements ActivityListener, UploadPolicy {
    public static final Logger log = LoggerFactory.getLogger(ScreenInfoProvider.class);
    public final EventBus analytics;
    public final AppState config;
    public final Scheduler timer;
    public final boolean disabled;
    public final boolean discardAllNativeScreens;
    public final boolean useMultipleFragmentsForExclusion;
    /**
     * Synchronized wrapper; recordScreen merges consecutive equal titles into one entry.
     */
    public List<KeyRecord> screenHistory;
    public HashSet<String> excludedScreens;
    /**
     * 750 equals apply2's default of 700 plus its added 50.
     */
    public long renderDelayMs = 750;

    public ScreenInfoProvider(EventBus analytics, AppState config, Scheduler timer,
                              boolean disabled, SettingsStore settings) {
        this.analytics = analytics;
        this.config = config;
        this.timer = timer;
        this.screenHistory = Collections.synchronizedList(new ArrayList<>());
        this.disabled = disabled;

        Collection<String> screensToExclude = settings.<Collection<String>>getOption(
                Collections.emptyList(), "screensToExclude");
        // A null option becomes an empty set; the entries are copied into a new HashSet.
        this.excludedScreens = new HashSet<>(screensToExclude == null ? Collections.emptySet() : screensToExclude);
        discardAllNativeScreens = (boolean) settings.getOption(Boolean.FALSE, "discardAllNativeScreens");
        useMultipleFragmentsForExclusion = (boolean) settings.getOption(Boolean.FALSE,
                "useMultipleFragmentsForExclusion");
    }

    public void recordScreen(String title) {
        // Null or empty titles are ignored.
        if (!TextUtils.isEmpty(title)) {
            String historyTitle = null;
            if (!screenHistory.isEmpty()) {
                int historySize = screenHistory.size();
                historyTitle = screenHistory.get(historySize - 1).value;
            }
            // Repeating the last title refreshes that entry's timestamp. For example, A, A, B
            // leaves two entries, and A carries the time of its second call.
            if (title.equals(historyTitle)) {
                int historySize = screenHistory.size();
                screenHistory.get(historySize - 1).timestamp = System.currentTimeMillis();
            } else {
                screenHistory.add(new KeyRecord(title, System.currentTimeMillis()));
            }
        }
    }

    public ScreenInfo createScreenNamesState() {
        // The screen name is null, so getName falls back to the last fragment and then the
        // activity name.
        return new ScreenInfo(null, config.fragments, config.getActivityName());
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.ACTIVITY_SECTIONS;
    }

    @Override
    public void onActivityAttach(Activity activity, String screen) {
        if (!disabled && !config.suspended.get() && !discardAllNativeScreens) {
            excludedScreens.contains(screen);
        }
    }

    @Override
    public void onActivityAppear(Activity activity, String identifier) {

    }


    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void apply2(RemoteConfig remoteConfig) {
        // With no remote value, the delay is 700 + 50 = 750 ms.
        renderDelayMs = remoteConfig.getValue(700L, "screenRenderTimeDelayMs") + 50;
        HashSet<String> newExcludedScreens = new HashSet<>(remoteConfig.getCollection(Collections.emptySet(), "screensToExclude"));
        // An empty remote list keeps the startup exclusions; a non-empty one replaces them
        // completely and is not merged.
        if (!newExcludedScreens.isEmpty()) {
            if (!excludedScreens.isEmpty()) {
                log.log('w', "Excluded screens %s from configuration are overriding excluded screens from startup settings %s",
                        newExcludedScreens, excludedScreens);
            }
            excludedScreens = newExcludedScreens;
        }
    }

    public static final class ScreenInfo {
        public final String screenName;
        public final String activityName;
        public List<String> fragmentNames;

        public ScreenInfo(String screenName, List<FontKey> fragmentNames, String activityName) {
            this.screenName = screenName;

            // fragmentNames stays null when the input is null or empty.
            if (!CollectionUtils.isCollectionNullOrEmpty(fragmentNames)) {
                Collection allFragmentNames = CollectionUtils.newCollectionLike(fragmentNames);
                for (FontKey fragment : fragmentNames) {
                    // Null fragments, fragments with a null name and fragments whose name cannot
                    // be read are skipped.
                    if (fragment != null) {
                        String currentScreen = null;
                        try {
                            currentScreen = fragment.name;
                        } catch (Exception ignored) {
                        }
                        if (currentScreen != null) {
                            allFragmentNames.add(currentScreen);
                        }
                    }
                }
                // Assumes the collection made from the input list is itself a List.
                this.fragmentNames = (List<String>) allFragmentNames;
            }

            this.activityName = activityName;
        }

        /**
         * Tries to return the best possible screen name from all the available info.
         * It prioritizes stuff like this: screen name -> fragment name -> activity name
         * First non-empty value will be returned
         *
         * @return best available screen name
         */
        public String getName() {
            if (!TextUtils.isEmpty(screenName)) {
                return screenName;
            } else if (!CollectionUtils.isCollectionNullOrEmpty(fragmentNames)) {
                // The last fragment name is used.
                return CollectionUtils.getLast(fragmentNames);
            } else if (!TextUtils.isEmpty(activityName)) {
                return activityName;
            } else {
                return null;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ScreenInfo that = (ScreenInfo) o;

            // Each name is compared for equality with null allowed on either side.
            return (screenName == that.screenName || (screenName != null && screenName.equals(that.screenName))) &&
                    CollectionUtils.areEqual(fragmentNames, that.fragmentNames) &&
                    (activityName == that.activityName || (activityName != null && activityName.equals(that.activityName)));

        }

        @Override
        public int hashCode() {
            // A null fragment list adds 0 and an empty one adds 1, so the two hash differently.
            // Non-empty lists are folded as 31 * hash + element hash.
            int result = 31 + (screenName == null ? 0 : screenName.hashCode());
            int fragmentsHash = 0;
            if (fragmentNames != null) {
                fragmentsHash = 1;
                for (Object fragmentName : fragmentNames) {
                    fragmentsHash = 31 * fragmentsHash + (fragmentName == null ? 0 : fragmentName.hashCode());
                }
            }
            result = 31 * result + fragmentsHash;
            result = 31 * result + (activityName == null ? 0 : activityName.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // The label reads ScreenNamesState, not ScreenInfo.
            return "ScreenNamesState{" +
                    "screenName='" + screenName + '\'' +
                    ", fragmentName='" + CollectionUtils.toBracketString(fragmentNames) + '\'' +
                    ", activityName='" + activityName + '\'' +
                    '}';
        }
    }
}
