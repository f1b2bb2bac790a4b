package app.events;

public enum ContentType {
    clickMap
}
