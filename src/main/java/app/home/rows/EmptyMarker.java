/*
 * Empty class with no fields or methods; it holds no state.
 */
package app.home.rows;

@SuppressWarnings("unused")
public class EmptyMarker { }
