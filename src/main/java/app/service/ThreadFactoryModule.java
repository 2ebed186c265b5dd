/*
 * Empty class; PoolExecutor's thread factory takes one as a constructor argument and ignores it.
 */
package app.service;

public class ThreadFactoryModule {
}
