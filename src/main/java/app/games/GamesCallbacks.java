/*
 * Generic result and error callbacks reported by the games repository.
 */
package app.games;

public interface GamesCallbacks {
    interface ResultCallback<T> {
        void onResult(T model);
    }

    interface ErrorCallback {
        void onError();
    }
}
