package app.di;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
}
