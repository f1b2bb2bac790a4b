package app.event;

/**
 * The kinds of events that go through the processing chain.
 */
public enum EventType {
    Activity,
    Fragment,
    Dialog,
    StartScreenName,
    Touch,
    Tilt,
    Key,
    Focus,
    View,
    Custom,
    Crash,
    Debug,
    PayLoad,
    PageUnload,
    AppBackground,
    Metrics,
    Click,
    PerfPage,
    Type
}
