// Stand-in for Firebase Performance Monitoring's OkHttp hook (com.google.firebase.perf.network),
// which no registry serves: it runs the call and measures nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
