/*
 * Dagger factory for DeviceInfo; every get() call constructs a new DeviceInfo from the provided
 * Context, which also rereads the HDMI state file.
 */
package app.streaming.session;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory {
  public final Provider<Context> contextProvider;

  public DeviceInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    return new DeviceInfo(contextProvider.get());
  }
}
