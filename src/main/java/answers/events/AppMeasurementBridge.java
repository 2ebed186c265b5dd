/*
 * Reaches an optional analytics class by reflection, so the code has no compile-time dependency on
 * it. create() returns null at the first step that fails: the class is not loadable, getInstance
 * is missing or throws, the instance is null, or the internal log method is absent. logEvent then
 * invokes that method on the instance and drops any reflective failure.
 */
package answers.events;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

public class AppMeasurementBridge {
    public final Object target;
    public final Method method;

    public AppMeasurementBridge(Object target, Method method) {
        this.target = target;
        this.method = method;
    }

    public static AppMeasurementBridge create(Context context) {
        Class<?> appMeasurementClass = null;
        try {
            ClassLoader classLoader = context.getClassLoader();
            appMeasurementClass = classLoader.loadClass("com.google.android.gms.measurement.AppMeasurement");
        } catch (Exception e) {
            return null;
        }
        Object target = null;
        try {
            Method getInstance = appMeasurementClass.getDeclaredMethod("getInstance", Context.class);
            // getInstance is static, so the receiver argument given to invoke is ignored and only
            // the context matters.
            target = getInstance.invoke(appMeasurementClass, context);
        } catch (Exception ignored) {
            return null;
        }
        if (target == null) {
            return null;
        }
        Method method = null;
        try {
            method = appMeasurementClass.getDeclaredMethod("logEventInternal", String.class, String.class, Bundle.class);
        } catch (Exception exception) {
            return null;
        }
        return new AppMeasurementBridge(target, method);
    }

    public void logEvent(String type, String id, Bundle bundle) {
        try {
            method.invoke(target, type, id, bundle);
        } catch (Exception ignored) {
        }
    }
}
