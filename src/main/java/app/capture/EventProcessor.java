/*
 * Filters and enriches each event before it is kept. process fills in orientation, the flutter
 * flag, screen state, plugin tags, API key, screen rules and, for activity interactions, the
 * previous screen. It returns Discard when the session is paused, the screen is excluded, swipes
 * are disabled, the screen mode blocks touch or tilt, the action is excluded, or a sampled touch
 * loses the random draw; otherwise it returns Processed. The constructor seeds the plugin tags
 * from stored settings. apply2 refreshes the exclusion list, sampling ratio and switches from
 * remote configuration, and process reads them on later calls.
 */
package app.capture;

import android.view.View;

import analytics.SessionSettings;
import app.analytics.batch.SettingsStore;
import app.config.CrashHandler;
import app.config.ScreenRules;
import app.config.ScreenRulesProvider;
import app.config2.ConfigManager;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import telemetry.report.AppInfo;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.events.InteractionType;
import app.events.KeyRecord;
import app.hook.HookTarget;
import monitor.ScreenInfoProvider;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import app.text.StringUtils;
import app.util2.AllowedListPredicate;
import app.util2.CollectionUtils;
import app.util2.JsonUtils;
import app.util2.MaskingConfig;
import app.ui.ViewUtils;
import logging.Logger;
import logging.LoggerFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class EventProcessor extends BaseEventHandler implements UploadPolicy
{
    public static final Logger logger;
    public static final List<EventType> screenEventTypes;
    /**
     * Every processed event receives this same set by reference, so "Flutter" added for one event
     * also shows in the tags of events processed earlier.
     */
    public final LinkedHashSet pluginTypes;
    public Collection<InteractionType> excludedActions;
    /**
     * Compared against ConfigManager.randomPercent() for touches of interaction category 1; the
     * default of 100 is also the fallback used by apply2.
     */
    public Integer screenshotOnSwipeRatio;
    public boolean disableSwipeOnFlutter;
    public boolean recoverFromOverwrite;
    public boolean enforceFragmentTransitionCheck;
    
    public final AppInfo deviceInfo;
    public final SessionSettings timestampProvider;
    public final ScreenRulesProvider contextProvider;
    public final AppState appState;
    public final CrashHandler crashRecorder;
    public final ScreenInfoProvider screenTracker;
    public final MaskingConfig listUtils;
    
    /**
     * Collaborators are looked up from the locator by numeric key and cast to their expected
     * types.
     */
    public EventProcessor(final ServiceLocator locator) {
        super(locator);
        this.excludedActions = Collections.emptyList();
        this.screenshotOnSwipeRatio = 100;
        this.disableSwipeOnFlutter = true;
        this.deviceInfo = (AppInfo)locator.getService(13);
        this.timestampProvider = (SessionSettings)locator.getService(26);
        this.contextProvider = (ScreenRulesProvider)locator.getService(7);
        this.appState = (AppState)locator.getService(2);
        this.crashRecorder = (CrashHandler)locator.getService(27);
        this.screenTracker = (ScreenInfoProvider)locator.getService(28);
        this.pluginTypes = new LinkedHashSet();
        this.listUtils = MaskingConfig.instance;
        final SettingsStore settingsStore = (SettingsStore)locator.getService(3);
        final String pluginType = (String)settingsStore.getValue("pluginType");
        // With no stored plugin type the tags are just "Native". Otherwise they are the stored
        // type followed by one entry per stored plugin version, built from its name, " : " and the
        // version.
        if (pluginType == null) {
            this.pluginTypes.add("Native");
        }
        else {
            this.pluginTypes.add(pluginType);
            // A missing option yields an empty map, so only the plugin type itself is added.
            final Map<String, String> map = settingsStore.<Map<String, String>>getOption(Collections.emptyMap(), "pluginVersions");
            for (final String s : map.keySet()) {
                this.pluginTypes.add(StringUtils.concat(s, " : ", map.get(s)));
            }
        }
    }
    
    @Override
    public final HashSet getFlags() {
        return RemoteConfig.FLAGS;
    }
    
    @Override
    public final void apply2(final RemoteConfig remoteConfig) {
        final Collection actions = remoteConfig.getCollection(Collections.emptyList(), "excludedActions");
        this.listUtils.getClass();
        this.excludedActions = (Collection) MaskingConfig.filterStrings(actions);
        this.screenshotOnSwipeRatio = (Integer)remoteConfig.getValue(Integer.valueOf(100), "screenshotOnSwipeRatio");
        this.disableSwipeOnFlutter = (Boolean)remoteConfig.getValue(Boolean.TRUE, "disableSwipeOnFlutter");
        // This switch is read from the crashRecording section rather than the top level of the
        // configuration.
        this.recoverFromOverwrite = (Boolean)remoteConfig.getSection("crashRecording").getValue(Boolean.FALSE, "recoverFromOverwrite");
        this.enforceFragmentTransitionCheck = (Boolean)remoteConfig.getValue(Boolean.FALSE, "enforceFragmentTransitionCheck");
    }
    
    @Override
    public final ProcessResult process(final EventType e, final EventInfo eventInfo, final EventCache cache) {
        // -1 marks an unset orientation. Device info maps "Landscape" to 2 and "Undefined" to 0;
        // any other value, including a missing one, gives 1.
        if (eventInfo.orientation == -1) {
            final String string = JsonUtils.getString("orientation", this.deviceInfo.json);
            int n = 1;
            if (string != null) {
                if (string.equals("Landscape")) {
                    n = 2;
                }
                else if (string.equals("Undefined")) {
                    n = 0;
                }
            }
            eventInfo.orientation = n;
        }
        final String name = this.appState.getCurrent().getActivityName();
        if ("Dialog".equals(name) || "C-Plugin_Dialog".equals(name)) {
            eventInfo.getClass();
        }
        // Only this activity name turns the flutter flag on; an event already marked flutter stays
        // marked.
        if ("F-Plugin_Activity".equals(name)) {
            eventInfo.flutter = true;
        }
        eventInfo.screen = this.screenTracker.createScreenNamesState();
        if (eventInfo.flutter) {
            this.pluginTypes.add("Flutter");
        }
        eventInfo.tags = this.pluginTypes;
        // Crash events skip the pause check, so they are still recorded while the session is
        // paused.
        if (e != EventType.Crash && this.appState.paused.get()) {
            EventProcessor.logger.log('d', "Session is paused, EVENT %s is discarded!", new Object[] { eventInfo });
            return ProcessResult.Discard;
        }
        // Screen exclusion applies only to Activity, Fragment and PageUnload events, and an event
        // can opt out through skipScreenExclusion.
        if (EventProcessor.screenEventTypes.contains(e) && !eventInfo.skipScreenExclusion) {
            final ScreenInfoProvider tracker = this.screenTracker;
            final ScreenInfoProvider.ScreenInfo screen = eventInfo.screen;
            if (tracker.discardAllNativeScreens) {
                EventProcessor.logger.log('d', "Discarding event %s on screen %s as it's discarded due to exclude screen configuration", new Object[] { eventInfo.interactionType, eventInfo.screen });
                return ProcessResult.Discard;
            }
            final HashSet excludedScreens = tracker.excludedScreens;
            screen.getClass();
            // With a non-empty exclusion set, the checks run in order: the screen's full name,
            // then its fragment path, then its screenName. Any hit discards the event.
            if (!CollectionUtils.isCollectionNullOrEmpty(excludedScreens)) {
                if (excludedScreens.contains(screen.getName())) {
                    EventProcessor.logger.log('d', "Discarding event %s on screen %s as it's discarded due to exclude screen configuration", new Object[] { eventInfo.interactionType, eventInfo.screen });
                    return ProcessResult.Discard;
                }
                final boolean matchAnyPathSegment = tracker.useMultipleFragmentsForExclusion;
                final List<String> path = screen.fragmentNames;
                // When useMultipleFragmentsForExclusion is set, any fragment in the path can match
                // through AllowedListPredicate; otherwise only the last fragment name is looked
                // up.
                if ((matchAnyPathSegment ? excludedScreens.stream().anyMatch(new AllowedListPredicate((List)path)) : excludedScreens.contains((String)CollectionUtils.getLast(path)))
                        || excludedScreens.contains(screen.screenName)) {
                    EventProcessor.logger.log('d', "Discarding event %s on screen %s as it's discarded due to exclude screen configuration", new Object[] { eventInfo.interactionType, eventInfo.screen });
                    return ProcessResult.Discard;
                }
            }
        }
        eventInfo.apiKey = this.timestampProvider.getApiKey();
        final ScreenRules screenRules = this.contextProvider.getScreenRules(eventInfo.screen);
        eventInfo.screenRules = screenRules;
        eventInfo.screenId = eventInfo.screen.getName();
        if (eventInfo.interactionType == InteractionType.Activity) {
            final ScreenInfoProvider tracker = this.screenTracker;
            String prevScreen;
            // Walks the history back to the first entry older than the window; only that entry and newer ones are kept
            prevScreenLookup: {
                // Locked on the tracker because screenHistory is both read and replaced inside
                // this block.
                synchronized (tracker) {
                    final long now = System.currentTimeMillis();
                    final List<KeyRecord> kept = Collections.synchronizedList(new ArrayList<KeyRecord>());
                    final List<KeyRecord> history = tracker.screenHistory;
                    final ListIterator<KeyRecord> iterator = history.listIterator(history.size());
                    KeyRecord record;
                    long age;
                    // Example with a renderDelayMs of 500 and entries aged 100, 300 and 900 ms
                    // from newest to oldest. The first two are within the window, so the walk
                    // continues. The 900 ms entry stops it; all three are kept and its value
                    // becomes prevScreen. If every entry is within the window, the walk runs out,
                    // prevScreen is null and the history is left untrimmed.
                    do {
                        if (!iterator.hasPrevious()) {
                            prevScreen = null;
                            break prevScreenLookup;
                        }
                        record = iterator.previous();
                        // Inserting at the front keeps the kept list in the same oldest-first
                        // order as the history it replaces.
                        kept.add(0, record);
                        age = now - record.timestamp;
                    } while (age <= tracker.renderDelayMs);
                    tracker.screenHistory = kept;
                    ScreenInfoProvider.log.log('d', "retrieving prevScreen %s", new Object[] { record.value });
                    prevScreen = record.value;
                }
            }
            eventInfo.previousScreen = prevScreen;
        }
        // A swipe is dropped when it comes from flutter while disableSwipeOnFlutter is on, or when
        // the screen's rules exclude swipes.
        if (InteractionType.Swipe == eventInfo.interactionType && ((eventInfo.flutter && this.disableSwipeOnFlutter) || screenRules.excludeOnSwipe)) {
            EventProcessor.logger.log('d', "Discarding event on screen %s as swipe events excluded", new Object[] { eventInfo.screen });
            return ProcessResult.Discard;
        }
        // When recoverFromOverwrite is on and the default uncaught-exception handler is no longer
        // a CrashHandler, the crash recorder installs its handler again.
        if (this.recoverFromOverwrite && !(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) && this.crashRecorder != null) {
            this.crashRecorder.installHandler();
        }
        // Screen rule mode 5 drops touch and tilt events but lets other event types through.
        if (screenRules.mode == 5 && (e == EventType.Touch || e == EventType.Tilt)) {
            return ProcessResult.Discard;
        }
        final InteractionType interaction = eventInfo.interactionType;
        // Events without an interaction type are accepted here and skip the action exclusion, the
        // fragment check and sampling.
        if (interaction == null) {
            return ProcessResult.Processed;
        }
        if (this.excludedActions.contains(interaction)) {
            return ProcessResult.Discard;
        }
        // For non-dialog, non-flutter touch, activity, fragment and start-screen events, this
        // rebuilds in the cache a map from each parent view to the hash codes of its child views.
        if (this.enforceFragmentTransitionCheck && !this.appState.getCurrent().isDialog() && !eventInfo.flutter && (e == EventType.Touch || e == EventType.Activity || e == EventType.Fragment || e == EventType.StartScreenName)) {
            final ArrayDeque<HookTarget> stack = this.appState.getStack();
            cache.getClass();
            for (final HookTarget hookTarget : stack) {
                if (!hookTarget.attached()) {
                    continue;
                }
                final Collection<View> allViews = hookTarget.getViews();
                if (CollectionUtils.isCollectionNullOrEmpty(allViews)) {
                    continue;
                }
                // A fresh map is assigned for each attached target that has views, so after the
                // loop the cache holds only the last such target in the stack.
                cache.cache = new HashMap();
                for (final View view : allViews) {
                    final View parentView = ViewUtils.getParentView(view);
                    if (parentView != null) {
                        // Views without a parent are skipped, and so is a child whose id equals
                        // its parent's when both ids are set (not -1).
                        if (parentView.getId() != -1) {
                            if (view.getId() != -1) {
                                if (parentView.getId() == view.getId()) {
                                    continue;
                                }
                            }
                        }
                        Set<Integer> set = (Set<Integer>)cache.cache.get(parentView);
                        if (set == null) {
                            set = new HashSet<Integer>();
                            cache.cache.put(parentView, set);
                        }
                        // Children are stored by hashCode in a set, so duplicates collapse into
                        // one entry.
                        set.add(view.hashCode());
                    }
                }
            }
        }
        // Sampling applies only to touch events; every other event that reaches here is Processed.
        if (e != EventType.Touch) {
            return ProcessResult.Processed;
        }
        // Example: with a ratio of 30, a draw of 45 discards the touch and a draw of 20 keeps it.
        if (1 == interaction.category && this.screenshotOnSwipeRatio < ConfigManager.randomPercent()) {
            return ProcessResult.Discard;
        }
        return ProcessResult.Processed;
    }
    
    static {
        logger = LoggerFactory.getLogger(EventProcessor.class);
        // Screen exclusion in process is limited to the event types in this list.
        screenEventTypes = (List)Arrays.asList(EventType.Activity, EventType.Fragment, EventType.PageUnload);
    }
}
