/*
 * Checks that an ApplicationInfo message has the fields required for logging.
 */
package perf.metrics.events;

import com.google.firebase.perf.v1.ApplicationInfo;

/** Helper class for validating {@link ApplicationInfo} objects. */
public final class ApplicationInfoValidator extends MetricValidator {

  public final ApplicationInfo info;

  public ApplicationInfoValidator(ApplicationInfo info) {
    this.info = info;
  }

  @Override
  public final boolean isValid() {
    ApplicationInfo info = this.info;
    // Null fails; platform info may be absent, but if present needs both first and second, so all
    // three ids plus platform info without second fails.
    return info != null
        && info.hasAppId()
        && info.hasSdkVersion()
        && info.hasAppVersion()
        && (!info.hasPlatformInfo()
            || (info.getPlatformInfo().hasFirst() && info.getPlatformInfo().hasSecond()));
  }
}
