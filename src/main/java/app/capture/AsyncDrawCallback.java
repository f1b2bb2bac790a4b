/*
 * Receives the outcome of an asynchronous tree capture for one hook target and records it on the
 * owning drawer. On success it logs the target, creates the drawer's view store if needed, and
 * then does one of two things. With the plugin tree on, it builds plugin view data and hands it to
 * the binding along with the masking session, a focus flag and the index. Otherwise it builds
 * plain view data. On failure it marks the event's snapshot as failed and attaches the error text.
 * Either way, the optional finished listener is notified last.
 */
package app.capture;

import app.util.CaptureCallback;
import app.event.EventInfo;
import app.event.PluginViewData;
import app.event.PluginViewStore;
import app.hook.HookTarget;
import app.scheduler.TaskEvent;

public final class AsyncDrawCallback implements CaptureCallback<PluginEngine.TreeResult>
{
    public final BaseItemBinding.AsyncDrawer owner;
    public final HookTarget target;
    public final EventInfo event;
    public final int index;
    public final TaskEvent.Finished listener;
    
    public AsyncDrawCallback(final BaseItemBinding.AsyncDrawer owner, final HookTarget target, final EventInfo event, final int index, final TaskEvent.Finished listener) {
        this.owner = owner;
        this.target = target;
        this.event = event;
        this.index = index;
        this.listener = listener;
    }
    
    @Override
    public final void onResult(final PluginEngine.TreeResult treeResult, final boolean succeeded, final Exception ex) {
        // The outcome is stored on the owner first, so the branch below reads the owner's field
        // rather than the parameter.
        this.owner.succeeded = succeeded;
        final BaseItemBinding.AsyncDrawer owner = this.owner;
        final HookTarget describedTarget = this.target;
        owner.getClass();
        final String describeTarget = BaseItemBinding.AsyncDrawer.describeTarget(describedTarget);
        if (this.owner.succeeded) {
            this.owner.log.add("Successfully AsyncDraw: " + describeTarget);
            final BaseItemBinding.AsyncDrawer owner2 = this.owner;
            final EventInfo event = this.event;
            final HookTarget target = this.target;
            final ScreenMasker.MaskingSession maskListener = owner2.listener;
            final int index = this.index;
            // The store is created on first use and then kept on the drawer, so later callbacks
            // for the same drawer add to the same store.
            if (owner2.viewStore == null) {
                owner2.viewStore = new PluginViewStore();
            }
            final PluginViewStore viewStore = owner2.viewStore;
            if (owner2.usePluginTree) {
                final PluginViewData fSynthViewData = viewStore.createFSynthViewData(target, treeResult, owner2.owner.pluginConfig);
                // True only when the target reports bounds and is also focused.
                final boolean b = target.getBounds() != null && target.isFocused();
                owner2.owner.addPluginData(event, fSynthViewData, maskListener, b, index);
            }
            else {
                viewStore.createFViewData(target, treeResult);
            }
        }
        else {
            this.owner.log.add("Failed to AsyncDraw :" + describeTarget);
            final EventInfo event2 = this.event;
            event2.snapshotFailed = true;
            // With a null exception the text reads "error: null" followed by two spaces, because
            // append(null) writes "null" and the message part falls back to a space.
            event2.addAttribute("F-Plugin_NewSnapshotProcessor_1", new StringBuilder("error: ").append(ex).append(" ").append((ex != null) ? ex.getMessage() : " ").toString());
        }
        // This runs after both branches, so completion is signalled whether the draw succeeded or
        // failed.
        final TaskEvent.Finished listener = this.listener;
        if (listener != null) {
            ((TaskEvent.Completion)listener).onComplete();
        }
    }
}
