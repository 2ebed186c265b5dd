/*
 * Dagger members injector for SurfaceTextureHandler. It rejects a null target and calls the
 * AnalyticsTracker provider once without storing the result on the handler.
 */
package app.media;

import app.tracking.impl.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DecoderMembersInjector implements MembersInjector<SurfaceTextureHandler> {
    public final Provider<AnalyticsTracker> dependencyProvider;

    public DecoderMembersInjector(Provider<AnalyticsTracker> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(SurfaceTextureHandler handler) {
        if (handler == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.dependencyProvider.get();
    }
}
