/*
 * Builds the networking, JSON, tracking and repository objects the app wires together.
 * createClient produces the RequestQueue, backed by a disk cache and by either the given
 * OkHttpStack or a HurlStack, and starts it before returning. provideConnector and provideService
 * both take a queue and a RequestFactory. provideService also takes a Repository, such as the one
 * provideConnector returns.
 */
package app.di;

import android.content.Context;
import android.os.Build;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartaren.remotrcloud.RemotrCloud;
import com.gartaren.remotrcloud.api.GsonDateParser;
import com.valrebex.sample.stag.generated.Stag;

import app.games.GamesCallbacks;
import app.games.GamesRepository;
import app.games.repository.DashboardRepository;
import app.games.repository.Repository;
import app.net.OkHttpStack;
import app.network.RequestFactory;
import app.network.ResponseCache;
import app.network.SteamRequestFactory;
import app.service.PoolExecutor;
import app.tracking.api.EventTracker;
import app.tracking.api.LoggingEventTracker;
import app.tracking.impl.AnalyticsTracker;
import app.tracking.impl.LogAnalyticsTracker;


import java.io.File;
import java.util.Date;
import java.util.concurrent.Executor;

import javax.inject.Singleton;

public class CloudModule {

    /**
     * RemotrCloudFactory returns this object unchanged and rejects it only when it is null.
     */
    public final RemotrCloud cloud;

    public CloudModule(RemotrCloud cloud) {
        this.cloud = cloud;
    }

    /**
     * A null settings argument falls back to a HurlStack; otherwise the given OkHttpStack
     * backs the BasicNetwork.
     */
    @Singleton
    public RequestQueue createClient(Context context, OkHttpStack settings) {
        // if there is no http settings we should use default.
        if (settings == null) {
            int sdkVersion = Build.VERSION.SDK_INT;
            return newClient(context, new BasicNetwork(new HurlStack()));
        } else {
            return newClient(context, new BasicNetwork(settings));
        }
    }

    private static RequestQueue newClient(Context context, Network network) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), network);
        // Without start() the queue's dispatchers never run, and requests added to it stay
        // unprocessed.
        queue.start();
        return queue;
    }

    @Singleton
    public ResponseCache provideStore() {
        return new ResponseCache();
    }

    @Singleton
    public Gson provideGson() {
        // Gson consults later registrations first, so the Date adapter wins over any Date handling
        // Stag.Factory offers; other types go to Stag.Factory or to Gson's built-in adapters.
        return new GsonBuilder().registerTypeAdapterFactory(new Stag.Factory()).registerTypeAdapter(Date.class, new GsonDateParser()).create();
    }

    @Singleton
    public OkHttpStack provideSettings() {
        return new OkHttpStack();
    }

    @Singleton
    public EventTracker provideCache(){
        return new LoggingEventTracker();
    }

    @Singleton
    public AnalyticsTracker provideStorage(){
        return new LogAnalyticsTracker();
    }

    /**
     * Each call wraps the given queue and request factory in a new DashboardRepository.
     */
    @Singleton
    public Repository provideConnector(RequestQueue client, RequestFactory requestFactory) {
        return new DashboardRepository(client, requestFactory);
    }

    @Singleton
    public GamesCallbacks provideService(RequestQueue client, RequestFactory requestFactory, SteamRequestFactory config, Repository cloudRepository) {
        return new GamesRepository(client, requestFactory, config, cloudRepository);
    }

    /**
     * Returns the same PoolExecutor object it receives and exposes it only through the Executor
     * interface.
     */
    @Singleton
    public Executor provideExecutor(PoolExecutor executorService){
        return executorService;
    }
}
