package webview;

import android.view.View;

/** Receives the clicks of a web-view list layout (its retry button). */
public interface ClickHandler {
    void onClick(View view);
}
