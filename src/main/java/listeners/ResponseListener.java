/*
 * Callback for Retrofit results and errors, each tagged with an integer apiKey.
 */
package listeners;

import retrofit2.Response;

public interface ResponseListener {
    public void onReceiveResult(int apiKey, Response response);
    public void onReceiveError(int apiKey, String requestName);
}
