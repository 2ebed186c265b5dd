/*
 * Empty class; GameSearchComparator's NoMatchException takes one as a constructor parameter and
 * ignores it.
 */
package app.streaming.session;

public class EmptySearchHolder {
}
