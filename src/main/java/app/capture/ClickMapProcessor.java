package app.capture;

import android.view.View;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.config.Feature;
import app.config.ScreenRules;
import app.config.ScreenRulesProvider;
import app.config2.FeatureRegistry;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.event.ClickableView;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.events.ContentType;
import app.events.InteractionType;
import app.snapshot.view.ServiceLocator;
import app.util2.CollectionUtils;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Captures at most one clickmap per screen key and flag set, limited by a per-session count and a
 * random chance from remote config.
 */
public final class ClickMapProcessor extends BaseEventHandler implements UploadPolicy {
    public static final Logger LOG;
    public static final SecureRandom secureRandom;
    public static final HashSet<EventType> captureTypes;
    public final ConcurrentHashMap<String, Integer> clickmapsByKey = new ConcurrentHashMap<>();
    public final FeatureRegistry remoteConfig;
    public final ScreenRulesProvider resourceProvider;
    public int captureCount;

    public final ViewTraverser<View> viewFinder;

    public boolean enabled;

    public boolean forceClickmap;

    public int maxClickmapsPerSession;

    public float captureChance;
    public SelectorSettings selectorSettings;

    public ClickMapProcessor(final ServiceLocator serviceLocator, final ViewTraversal.ClickMapTraversal viewFinder) {
        this.viewFinder = viewFinder;
        this.serviceLocator = serviceLocator;
        this.remoteConfig = (FeatureRegistry) serviceLocator.getService(12);
        this.resourceProvider = (ScreenRulesProvider) serviceLocator.getService(7);
    }

    public static String buildDialogKey(final EventInfo eventInfo) {
        return eventInfo.screen.activityName + ">Dialog>" + eventInfo.rootView;
    }


    @Override
    public final ProcessResult process(final EventType eventType, final EventInfo eventInfo, final EventCache eventCache) {
        if (!this.enabled) {
            return ProcessResult.Processed;
        }
        // Screen-change events and taps or long presses are the only triggers.
        boolean shouldCapture = ClickMapProcessor.captureTypes.contains(eventType) || eventInfo.interactionType == InteractionType.Tap || eventInfo.interactionType == InteractionType.LongPress;
        if (!shouldCapture) {
            return ProcessResult.Processed;
        }
        final int screenMode = eventInfo.screenRules.mode;
        // Screen modes 4 and 5 and excluded events are never captured.
        if (5 == screenMode || 4 == screenMode || eventInfo.excludedFromCapture) {
            return ProcessResult.Processed;
        }
        String key = eventInfo.screen.activityName;
        if (eventType == EventType.Fragment) {
            key = CollectionUtils.getLast(eventInfo.screen.fragmentNames);
        } else if (eventType == EventType.StartScreenName) {
            key = eventInfo.screen.screenName;
        } else if (eventType == EventType.Dialog) {
            key = buildDialogKey(eventInfo);
        } else if (eventInfo.interactionType == InteractionType.Tap || eventInfo.interactionType == InteractionType.LongPress) {
            // Inside this branch the type is Tap or LongPress, so the Alert test is always false
            // and the display name is used.
            key = (eventInfo.interactionType == InteractionType.Alert) ? buildDialogKey(eventInfo) : eventInfo.screen.getName();
        }
        final Integer existingFlags = this.clickmapsByKey.get(key);
        final int flags = (existingFlags == null) ? 0 : existingFlags;
        // A capture happens only when none of the event's screen flags have been recorded for the
        // key; e.g. recorded 0b01 and event 0b10 still captures.
        if ((eventInfo.screenFlags & flags) == 0) {
            // forceClickmap bypasses both the session limit and the random chance.
            if (!this.forceClickmap && !this.shouldCapture()) {
                return ProcessResult.Processed;
            }
            LOG.log('d', "About to capture clickmap for screen %s", eventInfo.screen.getName());
            final long currentTimeMillis = System.currentTimeMillis();

            final View viewHierarchy = eventInfo.rootView;
            final ScreenRules currentScreenRules = eventInfo.screenRules;

            final ArrayList<ClickableView> clickableViews;
            // Traversals are serialized on this processor.
            synchronized (this) {
                // A root view with no resources yields no clickmap.
                if (viewHierarchy.getResources() == null) {
                    clickableViews = null;
                } else {
                    final ClickMapVisitor viewVisitor = new ClickMapVisitor(this.resourceProvider, viewHierarchy.getResources().getDisplayMetrics(), this.selectorSettings, currentScreenRules);
                    viewFinder.traverse(viewHierarchy, viewVisitor);
                    clickableViews = viewVisitor.collectedViews;
                }
            }
            eventInfo.addAttribute("ClickableViewsTotalTraverseTimeMillis", System.currentTimeMillis() - currentTimeMillis);
            final ArrayList<ClickableView> collectedViews = clickableViews;
            final int eventFlags = eventInfo.screenFlags;

            // Flags are recorded only when views were found, so an empty result lets the screen be
            // tried again. Tap and LongPress captures record no flags unless the event type is
            // Touch.
            if (!CollectionUtils.isCollectionNullOrEmpty(collectedViews)) {
                eventInfo.clickableViews = collectedViews;
                eventInfo.contentType = ContentType.clickMap;
                eventInfo.captureId = UUID.randomUUID();
                if (eventType == EventType.Activity) {
                    this.recordFlags(eventInfo.screen.activityName, eventFlags);
                }
                if (eventType == EventType.Fragment) {
                    this.recordFlags(CollectionUtils.getLast(eventInfo.screen.fragmentNames), eventFlags);
                }
                if (eventType == EventType.StartScreenName) {
                    this.recordFlags(eventInfo.screen.screenName, eventFlags);
                }
                if (eventType == EventType.Dialog) {
                    this.recordFlags(buildDialogKey(eventInfo), eventFlags);
                }
                if (eventType == EventType.Touch) {
                    this.recordFlags(eventInfo.screen.getName(), eventFlags);
                }
            }
        }
        return ProcessResult.Processed;
    }

    /**
     * ORs new flags into those already stored; e.g. stored 0b01 plus 0b10 gives 0b11. The get and
     * put are separate steps, so two concurrent calls on one key can lose an update.
     */
    public final void recordFlags(final String key, final int flags) {
        final ConcurrentHashMap<String, Integer> clickmapsByKey = this.clickmapsByKey;
        final Integer n = clickmapsByKey.get(key);
        int n2;
        if (n == null) {
            n2 = flags;
        } else {
            n2 = (n | flags);
        }
        clickmapsByKey.put(key, n2);
    }

    private boolean shouldCapture() {
        // With the default of 1, only one clickmap is captured per session.
        if (this.captureCount >= this.maxClickmapsPerSession) {
            return false;
        }
        final float n = this.captureChance * 100.0f;
        if (n == 0.0f) {
            return false;
        }
        // With chance 0.1, n is 10, and a draw from 1 to 100 passes when it is at most 10, about
        // 10%. A chance of 1.0 always passes.
        final boolean b = n >= secureRandom.nextInt(100) + 1;
        if (b) {
            // Only successful draws count toward the session limit.
            ++this.captureCount;
        }
        return b;
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.GENERAL_TYPES;
    }

    @Override
    public final void apply2(RemoteConfig remoteConfig) {
        // When disabled, the earlier settings are kept but process() ignores them.
        this.enabled = this.remoteConfig.isEnabled(Feature.clickmap);
        final RemoteConfig clickmapConfig = remoteConfig.getSection("clickmap");
        if (this.enabled) {
            this.forceClickmap = (boolean) clickmapConfig.getValue(false, "forceClickmap");
            this.maxClickmapsPerSession = (int) clickmapConfig.getValue(1, "clickmapsPerSession");
            this.captureChance = clickmapConfig.getNumber("clickmapCaptureChance", 0.1f).floatValue();
            this.selectorSettings = SelectorSettings.fromConfig(remoteConfig);
            LOG.log('i', "Clickmap feature enabled with configuration:[forceClickmap: %b; maxClickmapToCapture: %d; clickmapCaptureChance: %f;  selectorBuilderSettings:%s]", this.forceClickmap, this.maxClickmapsPerSession, this.captureChance, this.selectorSettings);
        }
    }

    static {
        LOG = LoggerFactory.getLogger(ClickMapProcessor.class);
        secureRandom = new SecureRandom();
        captureTypes = new HashSet<>(Arrays.asList(EventType.Activity, EventType.Fragment, EventType.Dialog, EventType.StartScreenName));
    }

    @Override
    public String toString() {
        return ClickMapProcessor.class.getSimpleName();
    }
}
