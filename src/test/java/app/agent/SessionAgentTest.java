package app.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Base64;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.CommunityApplication;
import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeScreenActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import failure.AgentException;
import stub.report.ReportServer;

/**
 * The session agent as the app starts it, reporting to the report server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionAgentTest {
    /** The app id the manifest gives. */
    static final String APP_ID = "3f2b8c1e-5d4a-4e7b-9c6d-1a2b3c4d5e6f";

    ReportServer server;
    CommunityApplication app;
    Button button;

    @Before
    public void setUp() throws Exception {
        server = new ReportServer();
        System.setProperty(CommunityApplication.REPORT_SERVER_PROPERTY, server.url());
        app = (CommunityApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void tearDown() {
        AgentFacade.agent.stop();
        server.close();
        System.clearProperty(CommunityApplication.REPORT_SERVER_PROPERTY);
    }

    /** Starts the agent the way the app's onCreate does, against a server that knows the app. */
    void startApp(String configuration) {
        server.registerApp(APP_ID, configuration);
        app.startSessionAgent();
    }

    /** Opens a screen with a title, a card number and a button, as a user would see it. */
    Activity visitScreen() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText("Welcome back");
        TextView secret = new TextView(activity);
        secret.setId(R.id.CountryTextLayout);
        secret.setText("4111 1111");
        button = new Button(activity);
        button.setText("Go");
        layout.addView(title);
        layout.addView(secret);
        layout.addView(button);
        activity.setContentView(layout);
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the middle of the view, through its window as a finger would. */
    static void tap(Activity activity, android.view.View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The events the server holds for the app, across its reports. */
    List<JSONObject> reportedEvents() throws JSONException {
        List<JSONObject> events = new ArrayList<>();
        for (String report : server.reports(APP_ID)) {
            JSONArray array = new JSONObject(report).getJSONArray("events");
            for (int i = 0; i < array.length(); i++) {
                events.add(array.getJSONObject(i));
            }
        }
        return events;
    }

    JSONObject awaitEvent(Predicate<JSONObject> match) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JSONObject event : reportedEvents()) {
                if (match.test(event)) {
                    return event;
                }
            }
            Thread.sleep(100);
        }
        fail("no such event reached the report server: " + reportedEvents());
        return null;
    }

    static Predicate<JSONObject> ofType(String type) {
        return event -> type.equals(event.optString("type"));
    }

    static Predicate<JSONObject> screen(String... names) {
        return event -> List.of(names).contains(event.optString("screen"));
    }

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void screensAndTapsOfASessionFromTheLauncherReachTheServer() throws Exception {
        startApp("{\"monitorSession\":true}");
        assertTrue(AgentFacade.agent.isStarted);

        Activity login = AppFlow.launch();
        AppFlow.type(login, "userIdInput", "priya@example.com");
        AppFlow.type(login, "passwordInput", "priya123");
        tap(login, login.findViewById(R.id.loginBtn));
        BackendRule.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeScreenActivity.class, AppFlow.settle(login).getClass());
        // a screen is named after its activity, or after the fragment that resumes in it first
        awaitEvent(screen("LoginMainActivity", "LoginFragment"));
        // reports flow once the configuration the server holds for the app is applied
        assertEquals(List.of(APP_ID), server.configRequests());
        JSONObject touch = awaitEvent(ofType("Touch"));
        assertEquals("tap", touch.getString("interaction"));
        assertEquals("Login", touch.getString("viewText"));
        assertEquals(AgentFacade.agent.identityProvider.getSessionId(), touch.getString("sessionId"));
        awaitEvent(screen("HomeScreenActivity", "DashboardFragment"));
    }

    @Test
    public void customEventReachesServer() throws Exception {
        startApp("{\"monitorSession\":true}");
        HashMap<String, Object> dimensions = new HashMap<>();
        dimensions.put("plan", "gold");
        AgentFacade.reportCustomEvent("upgrade", dimensions);

        JSONObject event = awaitEvent(ofType("Custom"));
        assertEquals("upgrade", event.getString("customEvent"));
        assertEquals("gold", event.getJSONObject("payload").getJSONObject("parameters").getString("plan"));
    }

    @Test
    public void optingOutStopsReporting() throws Exception {
        app.getSharedPreferences("ClarisiteConfiguration.xml", Context.MODE_PRIVATE).edit().putBoolean("optOut", true).commit();
        startApp("{\"monitorSession\":true}");

        assertFalse(AgentFacade.agent.isStarted);
        visitScreen();
        AgentFacade.reportCustomEvent("upgrade", null);
        Thread.sleep(1500);
        assertTrue(server.configRequests().isEmpty());
        assertTrue(server.reports(APP_ID).isEmpty());
    }

    @Test
    public void badAppIdIsRefusedByStartChecks() {
        server.registerApp(APP_ID, "{\"monitorSession\":true}");
        try {
            AgentFacade.start(new StartupSettings(server.url(), false, "not-an-app-id", null,
                    new ArrayList<>(), new ArrayList<>(), app, new ArrayList<>(), null));
            fail("a bad app id must be refused");
        } catch (AgentException e) {
            assertTrue(e.getMessage().contains("invalid appid"));
        }
        assertFalse(AgentFacade.agent.isStarted);
        assertTrue(server.configRequests().isEmpty());
    }

    /** The report that carried the event. */
    JSONObject reportOf(JSONObject event) throws JSONException {
        for (String report : server.reports(APP_ID)) {
            if (report.contains(event.toString())) {
                return new JSONObject(report);
            }
        }
        return null;
    }

    static Predicate<JSONObject> custom(String name) {
        return event -> name.equals(event.optString("customEvent"));
    }

    @Test
    public void sessionCallbackHearsTheSessionStart() throws Exception {
        List<Map<String, Object>> started = new CopyOnWriteArrayList<>();
        AgentFacade.setSessionCallback(new CommunityApplication.SessionListener() {
            @Override public void start() { }
            @Override public void stop() { }
            @Override public void setScreenName(String screenName) { }
            @Override public void setUserProperties(Map<String, Object> userProperties) { }
            @Override public void reportEvent(String name, Map<String, Object> parameters) { }
            @Override public void reportException(Throwable throwable) { }
            @Override public void reportSystemEvent(Map<String, Object> message) {
                started.add(message);
            }
        });
        startApp("{\"monitorSession\":true}");
        for (int i = 0; i < 50 && started.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Boolean.TRUE, started.get(0).get("monitorSession"));
    }

    @Test
    public void stopEndsReportingAndStartBeginsANewSession() throws Exception {
        startApp("{\"monitorSession\":true}");
        String first = AgentFacade.agent.identityProvider.getSessionId();
        app.startSessionAgent();
        String restarted = AgentFacade.agent.identityProvider.getSessionId();
        assertNotEquals(first, restarted);

        AgentFacade.agent.stop();
        assertFalse(AgentFacade.agent.isStarted);
        AgentFacade.reportCustomEvent("while-stopped", null);

        app.startSessionAgent();
        AgentFacade.reportCustomEvent("after-start", null);
        JSONObject event = awaitEvent(custom("after-start"));
        assertNotEquals(restarted, event.getString("sessionId"));
        assertEquals(AgentFacade.agent.identityProvider.getSessionId(), event.getString("sessionId"));
        for (JSONObject reported : reportedEvents()) {
            assertNotEquals("while-stopped", reported.optString("customEvent"));
        }
    }

    @Test
    public void matriIdGoesWithTheReports() throws Exception {
        startApp("{\"monitorSession\":true}");
        AgentFacade.agent.setMatriId("M-1024");
        AgentFacade.reportCustomEvent("profile-viewed", null);
        JSONObject event = awaitEvent(custom("profile-viewed"));
        assertEquals("M-1024", reportOf(event).getJSONObject("userProperties").getString("MatriId"));
    }

    @Test
    public void uncaughtExceptionIsReportedAsCrash() throws Exception {
        startApp("{\"monitorSession\":true}");
        for (int i = 0; i < 50 && !(Thread.getDefaultUncaughtExceptionHandler() instanceof app.config.CrashHandler); i++) {
            Thread.sleep(100);
        }
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("profile cache corrupt");
        });
        crashing.start();
        crashing.join();

        JSONObject crash = awaitEvent(ofType("Crash"));
        JSONObject payload = crash.getJSONObject("payload");
        assertEquals(IllegalStateException.class.getName(), payload.getString("type"));
        assertEquals("profile cache corrupt", payload.getString("detail"));
    }

    @Test
    public void maskingRulesKeepMaskedTextOutOfReports() throws Exception {
        startApp("{\"monitorSession\":true,\"sensitiveData\":{\"android\":{\"global\":"
                + "{\"mask_views\":[{\"id\":\"CountryTextLayout\"}]}}}}");
        Activity activity = visitScreen();

        String texts = awaitEvent(ofType("Activity")).getJSONArray("texts").toString();
        assertTrue(texts.contains("Welcome back"));
        assertFalse(texts.contains("4111 1111"));
        tap(activity, activity.findViewById(R.id.CountryTextLayout));
        JSONObject touch = awaitEvent(ofType("Touch"));
        assertTrue(touch.getString("selector").endsWith("CountryTextLayout[1]"));
        assertFalse(touch.has("viewText"));
    }

    @Test
    public void aFragmentsMaskingRulesKeepItsViewsTextOutOfReports() throws Exception {
        startApp("{\"monitorSession\":true,\"sensitiveData\":{\"android\":{\"screens\":"
                + "[{\"name\":\"LoginFragment\",\"mask_views\":[{\"id\":\"loginBtn\"}]}]}}}");
        AppFlow.launch();
        // a new session's screens get its own fragment callbacks, not the stopped session's
        AgentFacade.agent.stop();
        app.startSessionAgent();
        Activity login = AppFlow.launch();
        tap(login, login.findViewById(R.id.loginBtn));
        JSONObject touch = awaitEvent(ofType("Touch"));
        assertEquals("loginBtn", touch.getString("viewId"));
        assertFalse(touch.has("viewText"));
    }

    /** Whether every pixel of the view's area, a border aside, is black in the screenshot. */
    static boolean blackedOut(Bitmap shot, android.view.View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect area = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        area.inset(4, 4);
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int pixel = shot.getPixel(x, y);
                if (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) > 120) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenCaptureReachesServerWithMaskedViewsBlackedOut() throws Exception {
        startApp("{\"monitorSession\":true,\"sensitiveData\":{\"android\":{\"global\":"
                + "{\"mask_views\":[{\"id\":\"CountryTextLayout\"}]}}}}");
        Activity activity = visitScreen();

        byte[] jpeg = Base64.decode(awaitEvent(event -> event.has("snapshot")).getString("snapshot"), Base64.DEFAULT);
        Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertTrue(blackedOut(shot, activity.findViewById(R.id.CountryTextLayout)));
        assertFalse(blackedOut(shot, button));
    }

    @Test
    public void trackedWebViewGetsTheSessionBridge() {
        server.registerApp(APP_ID, "{\"monitorSession\":true}");
        AgentFacade.start(new StartupSettings(server.url(), true, APP_ID, null,
                new ArrayList<>(), new ArrayList<>(), app, new ArrayList<>(), null));
        WebView webView = new WebView(app);
        webView.getSettings().setJavaScriptEnabled(true);

        AgentFacade.trackView(webView);

        HybridWebViewBridge.BridgeContext bridge = (HybridWebViewBridge.BridgeContext)
                shadowOf(webView).getJavascriptInterface("glassboxMobileBridge");
        assertTrue(bridge.getContext().contains(AgentFacade.agent.identityProvider.getSessionId()));
    }
}
