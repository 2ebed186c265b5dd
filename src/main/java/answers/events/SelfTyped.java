/*
 * Abstract event base whose type parameter is bound to its own subclass.
 */
package answers.events;

public abstract class SelfTyped<T extends SelfTyped> extends BaseEvent<T> {}
