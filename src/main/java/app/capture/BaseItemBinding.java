package app.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.agent.ParameterListener;
import app.config.ScreenRules;
import app.config.ScreenRulesProvider;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.error.CancelledException;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.event.PluginViewData;
import app.event.PluginViewStore;
import app.gesture.SnapshotLogger;
import app.hook.HookTarget;
import app.scheduler.TaskController;
import app.scheduler.TaskEvent;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import app.ui.ViewUtils;
import app.view.ViewTraversal;
import logging.Logger;
import logging.LoggerFactory;
import monitor.NetCounters;

/**
 * Screen capture stage. While the configuration's "takeSnapshot" is on, it draws the event's
 * screen into a bitmap on the main thread, hides what the masking rules protect (black boxes, or
 * asterisks for text when the screen's mask strategy is "text") and puts the compressed image on
 * the event. Screens are captured as they load; touches as the capture mode says.
 */
public final class BaseItemBinding extends BaseEventHandler implements UploadPolicy {
    public static final Logger LOG = LoggerFactory.getLogger(BaseItemBinding.class);
    /** How long a capture may wait for the main thread. */
    public static final long DRAW_TIMEOUT_MS = 1000;

    /** None: no capture; Load: screens and the first touch after each; All: screens and touches. */
    public enum CaptureMode {
        None,
        Load,
        All
    }

    public enum CaptureResult {
        BitmapTaken,
        BitmapNotTaken
    }

    public interface CaptureStrategy {
        CaptureResult capture(EventInfo eventInfo, EventCache cache, ScreenMasker.MaskingSession maskListener) throws CancelledException;
    }

    public final ScreenMasker masker;
    public final SensitiveViewScanner scanner;
    public final AppState appState;
    public final ScreenRulesProvider rulesProvider;
    public final TaskController mainThread;
    public final PluginEngine pluginConfig;
    public final SnapshotLogger snapshotLogger;
    public final EnumMap<EventType, CaptureStrategy> strategies = new EnumMap<>(EventType.class);
    public volatile CaptureMode mode = CaptureMode.None;
    public int quality = 50;

    public BaseItemBinding(ScreenMasker masker, ServiceLocator services) {
        super(services);
        this.masker = masker;
        appState = services.getService(2);
        rulesProvider = services.getService(7);
        mainThread = services.getService(9);
        pluginConfig = services.getService(32);
        snapshotLogger = services.getService(33);
        scanner = new SensitiveViewScanner(new ViewTraversal.ViewTreeTraverser(), rulesProvider, new HashMap(),
                (ParameterListener) services.getService(31));
        CaptureStrategy screen = new BitmapCaptureStrategy(this);
        strategies.put(EventType.Activity, screen);
        strategies.put(EventType.Fragment, screen);
        strategies.put(EventType.Dialog, screen);
        strategies.put(EventType.Touch, new TouchCaptureStrategy(this));
    }

    @Override
    public ProcessResult process(EventType eventType, EventInfo info, EventCache cache) {
        CaptureStrategy strategy = strategies.get(eventType);
        View root = info.rootView == null ? null : info.rootView.getRootView();
        ScreenRules rules = info.screenRules;
        if (mode == CaptureMode.None || strategy == null || info.excludedFromCapture || root == null
                || root.getWidth() == 0 || root.getHeight() == 0 || rules == null
                || rules.excludeSnapshotOnActions != null && rules.excludeSnapshotOnActions.contains(info.interactionType)) {
            return ProcessResult.Processed;
        }
        // one capture at a time: the masker holds a single bitmap
        synchronized (masker) {
            ScreenMasker.MaskingSession session = masker.beginSession(root.getWidth(), root.getHeight(),
                    Bitmap.Config.RGB_565, 1, false, true);
            try {
                strategy.capture(info, cache, session);
            } catch (CancelledException e) {
                info.snapshotFailed = true;
                LOG.log('w', "screen capture of %s timed out", info);
            } finally {
                session.clearMask();
            }
        }
        if (eventType != EventType.Touch) {
            appState.pending = true;
        }
        return ProcessResult.Processed;
    }

    /** Draws the event's screen, masked, and puts the image on the event. */
    public boolean captureBitmap(EventInfo eventInfo, EventCache cache, ScreenMasker.MaskingSession session) throws CancelledException {
        View root = eventInfo.rootView.getRootView();
        ScreenRules rules = eventInfo.screenRules;
        long start = SystemClock.uptimeMillis();
        if (eventInfo.hasPluginView) {
            new AsyncDrawer(this, session, true).draw(eventInfo, appState.getViews());
        } else {
            mainThread.awaitCompletion(new TaskEvent.Started() {
                @Override
                public void run() {
                    drawMasked(root, rules, session);
                }
            }, DRAW_TIMEOUT_MS);
        }
        eventInfo.snapshot = session.encodePixels(quality);
        NetCounters counters = masker.frameStats.counters;
        counters.screenshotCount++;
        counters.screenshotDurationSum += (int) (SystemClock.uptimeMillis() - start);
        return true;
    }

    /** On the main thread: the views, then boxes over the sensitive ones. */
    public void drawMasked(View root, ScreenRules rules, ScreenMasker.MaskingSession session) {
        Set<ViewSnapshot> sensitive = scanner.collectSensitiveRects(rules, root, false);
        List<Rect> boxes = new ArrayList<>();
        HashMap<Integer, Object> maskedTexts = new HashMap<>();
        for (ViewSnapshot snapshot : sensitive) {
            if (rules.maskStrategy == 1 && snapshot.text != null) {
                maskedTexts.put(ViewUtils.hashText(snapshot.text.toCharArray()), snapshot.settings);
            } else {
                boxes.add(snapshot.bounds);
            }
        }
        session.encryptViews(maskedTexts);
        session.drawView(root);
        session.drawRects(boxes, false, root.getHeight(), root.getWidth());
    }

    /** Keeps the drawn tree of a plugin view on the event. */
    public void addPluginData(EventInfo event, PluginViewData data, ScreenMasker.MaskingSession session, boolean focused, int index) {
        if (data != null) {
            event.getDetails().addViewData(data);
            session.accept("pluginView" + index, focused ? "focused" : "shown");
        }
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig config) {
        mode = (Boolean) config.getValue(Boolean.TRUE, "takeSnapshot") ? CaptureMode.All : CaptureMode.None;
    }

    /**
     * Draws the screens a plugin engine renders: each target's tree arrives asynchronously, through
     * an AsyncDrawCallback.
     */
    public static final class AsyncDrawer {
        public final BaseItemBinding owner;
        public final ScreenMasker.MaskingSession listener;
        public final boolean usePluginTree;
        public final List<String> log = new ArrayList<>();
        public PluginViewStore viewStore;
        public boolean succeeded;

        public AsyncDrawer(BaseItemBinding owner, ScreenMasker.MaskingSession listener, boolean usePluginTree) {
            this.owner = owner;
            this.listener = listener;
            this.usePluginTree = usePluginTree;
        }

        public static String describeTarget(HookTarget target) {
            return target.getAdapterKind() + ":" + target.getActivityName();
        }

        public void draw(EventInfo event, List<HookTarget> targets) throws CancelledException {
            for (int i = 0; i < targets.size(); i++) {
                HookTarget target = targets.get(i);
                int index = i;
                owner.mainThread.awaitCompletion(new TaskController.TaskListener() {
                    @Override
                    public void onResult(TaskEvent.Finished finished) {
                        target.startCapture(listener, owner.snapshotLogger,
                                new AsyncDrawCallback(AsyncDrawer.this, target, event, index, finished));
                    }

                    @Override
                    public void onFinished() {
                        log.add("AsyncDraw timed out: " + describeTarget(target));
                    }
                }, DRAW_TIMEOUT_MS);
            }
            event.addAttribute("asyncDraw", log);
        }
    }
}
