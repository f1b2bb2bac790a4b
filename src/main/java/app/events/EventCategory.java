package app.events;

public enum EventCategory {
    userEvent,
    deviceStats,
    custom,
    crash
}
