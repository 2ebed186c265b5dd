/*
 * Builds the app's object graph by hand from a Builder that carries a CloudModule. The constructor
 * runs initialize once, which creates every provider and members injector in a single pass. Shared
 * objects are wired first, such as Gson, executors, the Volley request queue, the account manager
 * and the two trackers. They are then handed to injectors for activities, home fragments, the
 * video decoder, the alarm receiver and the subscription manager, so each injector reads from the
 * same provider instances. The one overridden method, inject(RemotrCloud), forwards to its
 * matching injector; the other injectors are left in public fields.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.AlarmReceiver;
import com.gartaren.remotrcloud.RemotrCloud;
import com.gartaren.remotrcloud.activities.ActionBarActivity;
import com.gartaren.remotrcloud.activities.AwaitingActivity;
import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.activities.GameDetailsActivity;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;
import com.gartaren.remotrcloud.activities.OnboardingActivity;
import com.gartaren.remotrcloud.activities.PaywallActivity;
import com.gartaren.remotrcloud.activities.PingTestActivity;
import com.gartaren.remotrcloud.activities.PopupActivity;
import com.gartaren.remotrcloud.activities.UserAccountActivity;
import com.gartaren.remotrcloud.activities.UserCredentialsActivity;
import com.gartaren.remotrcloud.activities.WelcomeActivity;

import com.android.volley.RequestQueue;

import app.account.AccountManager;
import app.account.AccountManagerFactory;
import app.account.AlarmReceiverInjector;
import app.account.RemotrCloudInjector;
import app.billing2.SubscriptionManager;
import app.billing2.SubscriptionManager_MembersInjector;
import app.home.fragments.CategoryGamesFragment;
import app.home.fragments.CategoryGamesMembersInjector;
import app.home.fragments.FavoritesFragment;
import app.home.fragments.FavoritesMembersInjector;
import app.home.fragments.HomeFragment;
import app.home.fragments.HomeFragmentMembersInjector;
import app.home.fragments.MoreCategoriesFragment;
import app.home.fragments.MoreCategoriesFragmentMembersInjector;
import app.home.fragments.SearchFragment;
import app.home.fragments.SearchMembersInjector;
import app.home.fragments.SuggestGameDialogFragment;
import app.home.fragments.SuggestGameMembersInjector;
import app.games.GamesCallbacks;
import app.games.repository.Repository;
import app.input.InstrumentationInjector;
import app.input.InstrumentationInjectorFactory;
import app.input.KeyRepeatHandler;
import app.input.KeyRepeatHandlerFactory;
import app.media.DecoderMembersInjector;
import app.media.SurfaceTextureHandler;
import app.media.VideoDecoder;
import app.media.VideoDecoderInjector;
import app.net.OkHttpStack;
import app.network.ApiClient;
import app.network.ApiClientProvider;
import app.network.PingServerFactory;
import app.network.RequestFactory;
import app.network.RequestFactoryProvider;
import app.network.ResponseCache;
import app.network.ServerPinger;
import app.network.SteamRequestFactoryProvider;
import app.service.PoolExecutor;
import app.service.PoolExecutorFactory;
import app.streaming.session.AppSettings;
import app.streaming.session.AppSettingsFactory;
import app.streaming.session.DeviceInfo;
import app.streaming.session.DeviceInfoFactory;
import app.streaming.session.InGameOnboardingPrefs;
import app.streaming.session.OnboardingPrefsFactory;
import app.streaming.session.SteamAccountManager;
import app.streaming.session.SteamAccountManagerFactory;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;
import app.ui.listeners.ActionBarMembersInjector;
import app.ui.listeners.AwaitingActivityMembersInjector;
import app.ui.listeners.BaseActivityInjector;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.ConnectionMembersInjector;
import app.ui.listeners.DashboardActivityInjector;
import app.ui.listeners.DeepLinkLauncherActivity;
import app.ui.listeners.GameDetailsMembersInjector;
import app.ui.listeners.GamepadMappingActivityInjector;
import app.ui.listeners.OnboardingActivity_MembersInjector;
import app.ui.listeners.PaywallActivityInjector;
import app.ui.listeners.PingTestMembersInjector;
import app.ui.listeners.PopupMembersInjector;
import app.ui.listeners.SettingsMembersInjector;
import app.ui.listeners.UserAccountMembersInjector;
import app.ui.listeners.UserCredentialsActivityInjector;
import app.ui.listeners.WelcomeMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Field names do not match the types they hold (cacheProvider supplies EventTracker,
 * networkProvider supplies AnalyticsTracker, gamepadInjector injects VideoDecoder), so go by the
 * generic type, not the name, when tracing a binding.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every field stays null until initialize assigns it, and each is assigned exactly once there.
     */
    public Provider<EventTracker> cacheProvider;
    public Provider<AnalyticsTracker> networkProvider;
    public Provider<AccountManager> configProvider;
    public MembersInjector<RemotrCloud> remotrCloudInjector;
    public Provider<Gson> gsonProvider;
    public Provider<PoolExecutor> schedulerProvider;
    public Provider<Executor> executorProvider;
    public Provider<InstrumentationInjector> threadPoolProvider;
    public Provider<Context> contextProvider;
    public Provider<KeyRepeatHandler> preferencesProvider;
    public Provider<OkHttpStack> storageProvider;
    public Provider<RequestQueue> apiProvider;
    public Provider<RequestFactory> repositoryProvider;
    public Provider<Repository> sessionProvider;
    public Provider<GamesCallbacks> viewModelProvider;
    public MembersInjector<BaseCloudActivity> mainActivityInjector;
    public MembersInjector<DeepLinkLauncherActivity> dashboardInjector;
    public MembersInjector<GamepadMappingActivity> gamepadMappingInjector;
    public Provider<SteamAccountManager> gamepadProvider;
    public Provider<DeviceInfo> analyticsProvider;
    public Provider<ResponseCache> billingProvider;
    public MembersInjector<GameDetailsActivity> gameDetailsInjector;
    public Provider<InGameOnboardingPrefs> notificationProvider;
    public MembersInjector<ConnectionActivity> connectionInjector;
    public Provider<AppSettings> userProvider;
    public Provider<ServerPinger> streamProvider;
    public MembersInjector<AwaitingActivity> awaitingInjector;
    public MembersInjector<UserAccountActivity> userAccountInjector;
    public MembersInjector<PaywallActivity> paywallInjector;
    public MembersInjector<OnboardingActivity> onboardingInjector;
    public MembersInjector<WelcomeActivity> welcomeInjector;
    public MembersInjector<UserCredentialsActivity> userCredentialsInjector;
    public MembersInjector<PopupActivity> popupInjector;
    public MembersInjector<HomeFragment> bootReceiverInjector;
    public MembersInjector<SearchFragment> pingInjector;
    public MembersInjector<MoreCategoriesFragment> alarmInjector;
    public MembersInjector<CategoryGamesFragment> serviceInjector;
    public MembersInjector<FavoritesFragment> notificationInjector;
    public MembersInjector<ActionBarActivity> actionBarInjector;
    public Provider<ApiClient> dataProvider;
    public MembersInjector<DashboardActivity> dashboardActivityInjector;
    public MembersInjector<PingTestActivity> pingTestInjector;
    public MembersInjector<VideoDecoder> gamepadInjector;
    public MembersInjector<SurfaceTextureHandler> mappingInjector;
    public MembersInjector<AlarmReceiver> alarmReceiverInjector;
    public MembersInjector<SubscriptionManager> eventInjector;
    public MembersInjector<SuggestGameDialogFragment> locationInjector;

    /**
     * All providers and injectors exist when this returns, but objects behind DoubleCheck-wrapped
     * providers are not created until their first get().
     */
    public DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Usual path is builder().setModule(module).build(), which checks the module before this
     * constructor runs.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns fields in dependency order: each constructor call captures the current value of the
     * fields passed to it, so moving an assignment below a line that reads it would hand null to
     * that constructor. For example, remotrCloudInjector takes configProvider, cacheProvider and
     * networkProvider, all assigned on the lines above it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck.provider wraps a factory so that the instance it creates is cached
        this.cacheProvider = DoubleCheck.provider(new CacheFactory(builder.module));
        // networkProvider (AnalyticsTracker) and cacheProvider (EventTracker) both come from the
        // module, and many injectors below take the pair together.
        this.networkProvider = DoubleCheck.provider(new StorageFactory(builder.module));
        // AccountManagerFactory.INSTANCE takes no arguments; wrapping it still gives this
        // component one cached AccountManager, which configProvider then shares with many
        // injectors.
        this.configProvider = DoubleCheck.provider(AccountManagerFactory.INSTANCE);
        this.remotrCloudInjector = new RemotrCloudInjector(configProvider, cacheProvider, networkProvider);
        this.gsonProvider = DoubleCheck.provider(new GsonFactory(builder.module));
        this.schedulerProvider = DoubleCheck.provider(PoolExecutorFactory.INSTANCE);
        // The module builds the Executor from the PoolExecutor provider, so schedulerProvider must
        // be assigned on the line before.
        this.executorProvider = DoubleCheck.provider(new ExecutorFactory(builder.module, schedulerProvider));
        // Start of a chain: Executor feeds InstrumentationInjector, which with the Context feeds
        // the KeyRepeatHandler held in preferencesProvider.
        this.threadPoolProvider = DoubleCheck.provider(new InstrumentationInjectorFactory(executorProvider));
        this.contextProvider = DoubleCheck.provider(new RemotrCloudFactory(builder.module));
        // Needs both threadPoolProvider and contextProvider already set; the resulting
        // KeyRepeatHandler is the second argument of every activity injector below.
        this.preferencesProvider = DoubleCheck.provider(new KeyRepeatHandlerFactory(threadPoolProvider, contextProvider));
        this.storageProvider = DoubleCheck.provider(new SettingsFactory(builder.module));
        // apiProvider supplies the Volley RequestQueue built by the module from the Context and
        // the OkHttpStack; it is passed to more injectors than any other provider here.
        this.apiProvider = DoubleCheck.provider(new ClientFactory(builder.module, contextProvider, storageProvider));
        // Unlike most providers here, this one is not passed through DoubleCheck.provider, so it does not get the
        // caching described above. It is built with the no-op injector cast to a raw
        // MembersInjector, which is why the method suppresses unchecked warnings.
        this.repositoryProvider = new RequestFactoryProvider((MembersInjector) MembersInjectors.noOp(), configProvider);
        // sessionProvider supplies the Repository, built by the module from the request queue and
        // the uncached RequestFactory provider.
        this.sessionProvider = DoubleCheck.provider(new ConnectorFactory(builder.module, apiProvider, repositoryProvider));
        // viewModelProvider supplies GamesCallbacks and depends on sessionProvider, so the
        // Repository must be wired first.
        this.viewModelProvider = DoubleCheck.provider(new ServiceFactory(
                builder.module,
                apiProvider,
                repositoryProvider,
                SteamRequestFactoryProvider.INSTANCE,
                sessionProvider));
        // Gson, KeyRepeatHandler, RequestQueue, RequestFactory and GamesCallbacks, in that order,
        // are the leading arguments of every activity injector built from here on; injectors that
        // need more append extra providers after these five.
        this.mainActivityInjector = new BaseActivityInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider);
        // Injects DeepLinkLauncherActivity despite the field name, using the same five base
        // providers as the line above.
        this.dashboardInjector = new SettingsMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider);
        this.gamepadMappingInjector = new GamepadMappingActivityInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider);
        // Also not passed through DoubleCheck.provider. Its inputs (configProvider, apiProvider,
        // repositoryProvider) must already be assigned, and it must itself be assigned before
        // gameDetailsInjector and userAccountInjector, which take it.
        this.gamepadProvider = new SteamAccountManagerFactory(
                configProvider,
                apiProvider,
                repositoryProvider,
                SteamRequestFactoryProvider.INSTANCE);
        // analyticsProvider supplies DeviceInfo built from the Context; it goes to the game
        // details and connection injectors.
        this.analyticsProvider = DoubleCheck.provider(new DeviceInfoFactory(contextProvider));
        // billingProvider supplies a ResponseCache from the module and is used only by
        // gameDetailsInjector.
        this.billingProvider = DoubleCheck.provider(new DataStoreFactory(builder.module));
        // Takes twelve providers, the most of any injector here, so gamepadProvider,
        // analyticsProvider and billingProvider must all be assigned above it.
        this.gameDetailsInjector = new GameDetailsMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider,
                SteamRequestFactoryProvider.INSTANCE,
                gamepadProvider,
                analyticsProvider,
                billingProvider,
                networkProvider,
                cacheProvider);
        // InGameOnboardingPrefs is built from the Context and the AccountManager; connection,
        // onboarding, popup and dashboard injectors receive it.
        this.notificationProvider = DoubleCheck.provider(new OnboardingPrefsFactory(contextProvider, configProvider));
        this.connectionInjector = new ConnectionMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                analyticsProvider,
                notificationProvider,
                networkProvider,
                cacheProvider);
        // Not passed through DoubleCheck.provider. It must be assigned before awaitingInjector, which receives
        // it.
        this.userProvider = new AppSettingsFactory(contextProvider, configProvider);
        // streamProvider supplies ServerPinger from the request queue and RequestFactory; it is
        // shared by awaitingInjector and pingTestInjector.
        this.streamProvider = DoubleCheck.provider(new PingServerFactory(apiProvider, repositoryProvider));
        this.awaitingInjector = new AwaitingActivityMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider,
                userProvider,
                streamProvider,
                networkProvider);
        // Reuses the uncached gamepadProvider and SteamRequestFactoryProvider.INSTANCE exactly as
        // gameDetailsInjector does.
        this.userAccountInjector = new UserAccountMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider,
                SteamRequestFactoryProvider.INSTANCE,
                gamepadProvider,
                networkProvider,
                cacheProvider);
        this.paywallInjector = new PaywallActivityInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider,
                networkProvider);
        this.onboardingInjector = new OnboardingActivity_MembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                notificationProvider);
        this.welcomeInjector = new WelcomeMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider);
        this.userCredentialsInjector = new UserCredentialsActivityInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider,
                networkProvider,
                cacheProvider);
        this.popupInjector = new PopupMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                notificationProvider);
        // Field names here do not match the fragments they inject. The five home fragment
        // injectors take only the request queue and RequestFactory providers, not the
        // five-provider activity set.
        this.bootReceiverInjector = new HomeFragmentMembersInjector(apiProvider, repositoryProvider);
        this.pingInjector = new SearchMembersInjector(apiProvider, repositoryProvider);
        this.alarmInjector = new MoreCategoriesFragmentMembersInjector(apiProvider, repositoryProvider);
        this.serviceInjector = new CategoryGamesMembersInjector(apiProvider, repositoryProvider);
        this.notificationInjector = new FavoritesMembersInjector(apiProvider, repositoryProvider);
        this.actionBarInjector = new ActionBarMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider);
        // dataProvider caches an ApiClient built from the request queue and RequestFactory; it
        // must be set before dashboardActivityInjector, its only consumer.
        this.dataProvider = DoubleCheck.provider(new ApiClientProvider(apiProvider, repositoryProvider));
        this.dashboardActivityInjector = new DashboardActivityInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider,
                notificationProvider,
                dataProvider);
        this.pingTestInjector = new PingTestMembersInjector(
                gsonProvider,
                preferencesProvider,
                apiProvider,
                repositoryProvider,
                viewModelProvider,
                configProvider,
                streamProvider,
                networkProvider);
        // The remaining injectors need only the AnalyticsTracker provider, except the
        // SubscriptionManager injector, which also takes the EventTracker provider.
        this.gamepadInjector = new VideoDecoderInjector(networkProvider);
        this.mappingInjector = new DecoderMembersInjector(networkProvider);
        this.alarmReceiverInjector = new AlarmReceiverInjector(networkProvider);
        this.eventInjector = new SubscriptionManager_MembersInjector(networkProvider, cacheProvider);
        this.locationInjector = new SuggestGameMembersInjector(networkProvider);
    }

    /**
     * The component's only injection method; it fills RemotrCloud's fields through
     * remotrCloudInjector, which initialize assigns before the constructor returns.
     */
    @Override
    public void inject(RemotrCloud remotrCloud) {
        remotrCloudInjector.injectMembers(remotrCloud);
    }

    /**
     * Collects the CloudModule that initialize reads as builder.module for every module-backed
     * factory.
     */
    public static final class Builder {
        public CloudModule module;

        public Builder() {
        }

        /**
         * Rejects null straight away with a NullPointerException and returns this for chaining.
         */
        public Builder setModule(CloudModule module) {
            if (module == null) {
                throw new NullPointerException();
            }
            this.module = module;
            return this;
        }

        /**
         * Throws IllegalStateException whose message names CloudModule's canonical name if
         * setModule was never called; otherwise constructs the component, which runs initialize.
         */
        public AppComponent build() {
            if (module == null) {
                throw new IllegalStateException(CloudModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
