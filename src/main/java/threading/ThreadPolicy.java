package threading;

import android.util.Log;

import java.util.HashSet;

import app.config.AgentListener;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.snapshot.view.ServiceLocator;

/**
 * The lowest level the agent logs at.
 */
public final class ThreadPolicy implements AgentListener, UploadPolicy {
    public volatile int minLevel = Log.VERBOSE;

    @Override
    public void onAgentStart(ServiceLocator serviceLocator) {
    }

    @Override
    public void onAgentStop() {
    }

    @Override
    public void onQueueDepleted() {
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
