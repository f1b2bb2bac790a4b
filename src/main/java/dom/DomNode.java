package dom;

/**
 * A node of a web page's DOM that a hybrid view hands over.
 */
public final class DomNode {
}
