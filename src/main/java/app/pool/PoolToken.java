/*
 * Empty class; Releasable's constructor takes an instance and ignores it.
 */
package app.pool;

public class PoolToken {}
