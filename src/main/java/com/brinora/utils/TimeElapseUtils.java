package com.brinora.utils;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Times a stage of a flow (e.g. registration's first page): trackStart remembers when it began
 * under a key, trackStop reports the elapsed time as an analytics timing event.
 */
public class TimeElapseUtils {
    private static TimeElapseUtils instance;
    private final Context context;
    private final HashMap<String, TimeTrack> running = new HashMap<>();

    private TimeElapseUtils(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized TimeElapseUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TimeElapseUtils(context);
        }
        return instance;
    }

    public void trackStart(String key, TimeTrack track) {
        track.startedAt = SystemClock.elapsedRealtime();
        running.put(key, track);
    }

    /** The elapsed time in the track's unit, or -1 when nothing was started under the key. */
    public long trackStop(String key) {
        TimeTrack track = running.remove(key);
        if (track == null) {
            return -1;
        }
        long elapsed = track.unit.convert(SystemClock.elapsedRealtime() - track.startedAt, TimeUnit.MILLISECONDS);
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, track.category, track.name, track.label, elapsed);
        return elapsed;
    }

    public static class TimeTrack {
        final TimeUnit unit;
        final String category;
        final String name;
        final String label;
        long startedAt;

        public TimeTrack(TimeUnit unit, String category, String name, String label) {
            this.unit = unit;
            this.category = category;
            this.name = name;
            this.label = label;
        }
    }
}
