package app.capture;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import telemetry.report.AppInfo;
import telemetry.report.CrashReport;
import app.snapshot.view.ServiceLocator;
import app.util2.JsonUtils;
import app.util2.ResourceUtils;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Turns a crash event into a payload with the exception, all thread stacks and build metadata read
 * from resources when constructed.
 */
public final class CrashEventProcessor extends BaseEventHandler {
    public final String enableR8FullMode;
    public final String taskVersion;
    public final String appVersion;
    public final String uuid;
    public final String enableR8;
    public static final Logger LOG = LoggerFactory.getLogger(CrashEventProcessor.class);

    public CrashEventProcessor(final ServiceLocator serviceLocator) {
        final Context context = (Context) serviceLocator.getService(6);
        this.appVersion = JsonUtils.getString("appVersion", ((AppInfo) serviceLocator.getService(13)).json);
        this.uuid = ResourceUtils.getResourceString(context, "GLASSBOX_UUID");
        this.taskVersion = ResourceUtils.getResourceString(context, "GLASSBOX_TASK_VERSION");
        this.enableR8 = ResourceUtils.getResourceString(context, "GLASSBOX_EnableR8");
        this.enableR8FullMode = ResourceUtils.getResourceString(context, "GLASSBOX_EnableR8FullMode");
    }


    @Override
    public final ProcessResult process(final EventType eventType, final EventInfo eventInfo, final EventCache eventCache) {
        // Non-crash events pass through; a crash with no throwable is discarded.
        if (EventType.Crash != eventType) {
            return ProcessResult.Processed;
        }
        final Throwable throwable = eventInfo.throwable;
        if (throwable == null) {
            LOG.log('e', "Throwable object is null, aborting...");
            return ProcessResult.Discard;
        }
        LOG.logException('d', "Processing application crash for throwable object", throwable);
        final String canonicalName = throwable.getClass().getCanonicalName();
        final String message = throwable.getMessage();
        final StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        final String string = out.toString();
        // drop the first line, which only repeats the exception description
        final String crashStack = string.substring(string.indexOf("\n") + 1);
        final String name = eventInfo.thread.getName();
        final Map<Thread, StackTraceElement[]> stackTraces = eventInfo.allStackTraces;
        final ArrayList<ThreadSnapshot> threads = new ArrayList<ThreadSnapshot>();
        // A null map gives an empty thread list, not a failure.
        if (stackTraces != null) {
            for (final Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
                final Thread key = entry.getKey();
                final StackTraceElement[] stack = (StackTraceElement[]) entry.getValue();
                final StringBuilder builder = new StringBuilder();
                StackTraceElement[] array;
                // Each frame ends with a newline, so an empty stack gives an empty string.
                for (int length = (array = stack).length, i = 0; i < length; ++i) {
                    final StackTraceElement stackTraceElement = array[i];
                    builder.append(stackTraceElement.toString());
                    builder.append("\n");
                }
                final String threadSnapshotStack = builder.toString();
                threads.add(new ThreadSnapshot(key.getName(), key.getState().name(), threadSnapshotStack));
            }
        }

        final CrashReport crashInfo = new CrashReport(canonicalName, message, crashStack, name, threads, eventInfo.crashDetails, eventInfo.crashMetadata, eventInfo.crashContext);
        crashInfo.addCustomField("uuid", this.uuid);
        crashInfo.addCustomField("glassboxTaskVersion", taskVersion);
        crashInfo.addCustomField("versionName", this.appVersion);
        crashInfo.addCustomField("enableR8", this.enableR8);
        crashInfo.addCustomField("enableR8FullMode", this.enableR8FullMode);
        eventInfo.payload = crashInfo;
        LOG.log('d', "handle crashEvent=%s", crashInfo);
        return ProcessResult.Processed;
    }

    public static final class ThreadSnapshot {
        public final String threadName;
        public final String stackTrace;
        public final String threadState;

        public ThreadSnapshot(final String threadName, final String threadState, final String stackTrace) {
            this.threadName = threadName;
            this.stackTrace = stackTrace;
            this.threadState = threadState;
        }
    }
}
