package app.agent;

import android.content.Intent;

/**
 * The job service used when the library's own job class is not available: it hands each report
 * request to a WorkHandler.
 */
public final class FallbackJobService extends AgentIntentService {
    public FallbackJobService() {
        super("FallbackJobService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        processor = new WorkHandler(this);
    }

    @Override
    public void processIntent(Intent intent) {
        processor.handleRequest(toBundle(intent.getExtras()));
    }
}
