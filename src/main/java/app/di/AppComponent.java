/*
 * Singleton-scoped component interface whose single method takes the RemotrCloud application to
 * inject.
 */
package app.di;

import com.gartaren.remotrcloud.RemotrCloud;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
    void inject(RemotrCloud app);
}
