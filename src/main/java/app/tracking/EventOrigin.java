package app.tracking;

public enum EventOrigin {
    agent,
    thirdPartyEvent
}
