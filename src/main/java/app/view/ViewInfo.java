package app.view;

/**
 * What an event says about the view it happened on.
 */
public final class ViewInfo {
    public Class<?> viewClass;
    public String element;
    public String identifier;
    public String tagInfo;
}
