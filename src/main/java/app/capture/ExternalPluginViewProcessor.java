package app.capture;

import android.view.View;

import java.util.ArrayDeque;
import java.util.HashSet;

import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.hook.HookTarget;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import app.view.ViewTraversal;
import app.view.ViewTraverser;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Walks the attached hooked views for every event except the skipped types, provided an external
 * plugin is present.
 */
public final class ExternalPluginViewProcessor extends BaseEventHandler implements UploadPolicy {
    public static final Logger LOG;
    public final ExternalPluginChecker pluginChecker;
    public final AppState pageViewSource;
    public final ViewTraverser<View> viewFinder;
    public final HashSet<EventType> skipTypes;

    public ExternalPluginViewProcessor(final ServiceLocator serviceLocator, final ViewTraversal.PluginTraversal viewFinder) {
        super(serviceLocator);
        this.viewFinder = viewFinder;
        this.pluginChecker = (ExternalPluginChecker) serviceLocator.getService(29);
        this.pageViewSource = (AppState) serviceLocator.getService(2);
        (this.skipTypes = new HashSet<>()).add(EventType.Crash);
        this.skipTypes.add(EventType.Debug);
        this.skipTypes.add(EventType.PayLoad);
        this.skipTypes.add(EventType.Custom);
        this.skipTypes.add(EventType.PageUnload);
        this.skipTypes.add(EventType.AppBackground);
    }

    @Override
    public final BaseEventHandler.ProcessResult process(final EventType eventType, final EventInfo eventInfo, final EventCache eventCache) {
        // Without a real plugin, or for Flutter events, the event is tagged with an error
        // attribute and passes on unchanged.
        if (!pluginChecker.isAvailable()) {
            final String message = "Error, ExternalPluginViewFinderProcessor initialized while isAvailable returns false, Processes skipped!";
            LOG.log('e', message);
            eventInfo.addAttribute("Handler Error", message);
            return BaseEventHandler.ProcessResult.Processed;
        }
        if (eventInfo.flutter) {
            final String message = "ExternalPluginViewFinderProcessor initialized while isFlutter returns true, Processes skipped!";
            LOG.log('e', message);
            eventInfo.addAttribute("Handler Error", message);
            return BaseEventHandler.ProcessResult.Processed;
        }
        // Crash, debug, payload, custom, unload and background events never trigger a traversal.
        if (this.skipTypes.contains(eventType)) {
            return BaseEventHandler.ProcessResult.Processed;
        }
        final ArrayDeque<HookTarget> pageViews = this.pageViewSource.getStack();
        for (final HookTarget view : pageViews) {
            // Detached targets are skipped, so only live hierarchies are walked.
            if (view.attached()) {
                final View viewHierarchy = view.getView();
                final ViewTraverser.TraversalVisitor callback = new ViewTraverser.TraversalVisitor() {
                    @Override
                    public final ViewTraverser.VisitResult visit(final View view) {
                        // Only visible views reach the plugin; children are visited whatever the
                        // visibility.
                        if (view.getVisibility() == View.VISIBLE) {
                            ExternalPluginViewProcessor.this.pluginChecker.plugin.getClass();
                        }
                        return ViewTraverser.VisitResult.Continue;
                    }
                };
                this.viewFinder.traverse(viewHierarchy, callback);
            }
        }
        return BaseEventHandler.ProcessResult.Processed;
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.GENERAL_TYPES;
    }

    @Override
    public final void apply2(RemoteConfig remoteConfig) {
        // Config is ignored when no plugin is present.
        if (!pluginChecker.isAvailable()) {
            LOG.log('e', "onConfig called when ExternalPluginViewFinderProcessor initialized, but isPluginAvailable returned false.", new Object[0]);
            return;
        }
        final boolean useChainExtractor = (boolean) remoteConfig.getSection("externalPluginSettings").getValue(true, "useChainExtractor");
        pluginChecker.plugin.getClass();
    }

    static {
        LOG = LoggerFactory.getLogger(ExternalPluginViewProcessor.class);
    }
}
