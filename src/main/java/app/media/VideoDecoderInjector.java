/*
 * Dagger members injector that sets VideoDecoder's logger field from an AnalyticsTracker provider,
 * asking the provider for a value on each injectMembers call.
 */
package app.media;

import app.tracking.impl.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDecoderInjector implements MembersInjector<VideoDecoder> {

    public final Provider<AnalyticsTracker> loggerProvider;

    public VideoDecoderInjector(Provider<AnalyticsTracker> loggerProvider){
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(VideoDecoder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigned straight to the public field, so VideoDecoder needs no constructor parameter
        // for its logger.
        instance.logger = loggerProvider.get();
    }

}
