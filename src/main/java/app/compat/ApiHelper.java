/*
 * Static one-call wrappers over platform APIs: building window insets and setting gesture insets
 * on them, saving styleable attribute data on a coordinator layout, turning on TLS session tickets
 * and binding a service with an executor. No state is kept, and each method passes its arguments
 * straight through.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public final class ApiHelper {
  public static WindowInsets.Builder newWindowInsetsBuilder() {
    return new WindowInsets.Builder();
  }

  public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemGestureInsets(insets);
  }

  public static void saveStyleableAttributes(CoordinatorLayout activity, Context context, int[] attrs, AttributeSet attrSet, TypedArray typedArray) {
    // Supplies a fixed default style attribute id and 0 for the default style resource, so no
    // style resource is consulted for defaults.
    activity.saveAttributeDataForStyleable(context, attrs, attrSet, typedArray, 2130968936, 0);
  }

  public static void enableSessionTickets(SSLSocket s) {
    // SSLSockets accepts only platform-provided TLS sockets and throws IllegalArgumentException
    // for any other socket.
    SSLSockets.setUseSessionTickets(s, true);
  }

  public static boolean bindServiceWithFlags(int flags, Context context, Intent service, ServiceConnection serviceConnection, Executor executor) {
    // Moves flags into the platform argument order; connection callbacks are delivered on the
    // given executor.
    return context.bindService(service, flags, executor, serviceConnection);
  }

}
