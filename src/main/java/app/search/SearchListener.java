package app.search;

/** The handler a search form layout holds for its screen. */
public interface SearchListener {
}
