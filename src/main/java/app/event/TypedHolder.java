/*
 * Empty generic marker interface that declares no methods.
 */
package app.event;

public interface TypedHolder<S> {
}
