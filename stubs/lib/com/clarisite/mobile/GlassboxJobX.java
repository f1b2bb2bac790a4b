package com.clarisite.mobile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the session-recording library's job service class, which no registry serves.
 * The app does not declare it, so the agent falls back to its own job service.
 */
public class GlassboxJobX extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
