/*
 * Scheduler task that registers a web view through AgentFacade.trackView. HybridTouchFilter's
 * WebViewFinder runs it before reading the view's bounds, and any exception is logged instead of
 * propagating.
 */
package app.capture;

import android.view.View;

import app.agent.AgentFacade;
import app.scheduler.TaskEvent;

public final class WebViewTracker extends TaskEvent.Started
{
    public final View webView;

    public WebViewTracker(View webView)
    {
        super();
        this.webView = webView;
    }

    @Override
    public void run()
    {
        try
        {
            AgentFacade.trackView(this.webView);
        }
        catch (Exception e)
        {
            HybridTouchFilter.log.logException('e', "error trying to track web view for flutter", e);
        }
    }
}
