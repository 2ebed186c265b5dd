/*
 * Serves Gson adapters for a fixed set of model classes, building each one lazily and caching it
 * in a field of the factory. Gson calls create for every type it needs: a match on the exact class
 * returns the cached model adapter, and anything else returns null. Model adapters receive the
 * factory itself, and the list and map accessors build on the model accessors, so nested types
 * share one adapter per type. Every path that reaches a model accessor pins the factory to the
 * first Gson it sees.
 */
package com.valrebex.sample.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.gartaren.remotrcloud.models.CategoriesListModel;
import com.gartaren.remotrcloud.models.CategoriesListModel$TypeAdapter;
import com.gartaren.remotrcloud.models.CategoryModel;
import com.gartaren.remotrcloud.models.CategoryModel$TypeAdapter;
import com.gartaren.remotrcloud.models.DashboardGameModel;
import com.gartaren.remotrcloud.models.DashboardGameModel$TypeAdapter;
import com.gartaren.remotrcloud.models.DashboardModel;
import com.gartaren.remotrcloud.models.DashboardModel$TypeAdapter;
import com.gartaren.remotrcloud.models.FeedbackRequestModel;
import com.gartaren.remotrcloud.models.FeedbackRequestModel$TypeAdapter;
import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.GameModel$TypeAdapter;
import com.gartaren.remotrcloud.models.GamesListModel;
import com.gartaren.remotrcloud.models.GamesListModel$TypeAdapter;
import com.gartaren.remotrcloud.models.HintModel;
import com.gartaren.remotrcloud.models.HintModel$TypeAdapter;
import com.gartaren.remotrcloud.models.HintResponseModel;
import com.gartaren.remotrcloud.models.HintResponseModel$TypeAdapter;

import app.stag.adapters.ArrayTypeAdapter;
import app.stag.adapters.MapInstantiator;
import app.stag.adapters.ListInstantiator;
import app.stag.adapters.ListTypeAdapter;
import app.stag.adapters.MapTypeAdapter;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Generated entry point for Stag
 */
public class Stag {

    /**
     * Generated TypeAdapterFactory for Stag
     *
     */
    public static class Factory implements TypeAdapterFactory {

        /**
         * The one Gson instance this factory is tied to; set on first use by bindGson.
         */
        public Gson mGson;

        /**
         * Each model adapter is created once and cached, so nested models reuse the same adapter
         * instance.
         */
        public TypeAdapter<CategoriesListModel> categoriesListAdapter;

        /**
         * The first call builds the adapter; later calls return the cached field, which is only
         * rebuilt if that public field is set back to null.
         */
        public TypeAdapter<CategoriesListModel> categoriesListAdapter(Gson gson) {
            // Binding first makes a second Gson fail before any adapter is built for it.
            bindGson(gson);
            if(categoriesListAdapter == null) {
                // The factory is passed in so the generated adapter can obtain adapters for nested
                // model types from this cache.
                categoriesListAdapter = new CategoriesListModel$TypeAdapter(gson, this);
            }
            return categoriesListAdapter;
        }

        /**
         * Null until categoryAdapter(Gson) first runs; categoryListAdapter wraps this same
         * instance.
         */
        public TypeAdapter<CategoryModel> categoryAdapter;

        public TypeAdapter<CategoryModel> categoryAdapter(Gson gson) {
            bindGson(gson);
            if(categoryAdapter == null) {
                categoryAdapter = new CategoryModel$TypeAdapter(gson, this);
            }
            return categoryAdapter;
        }

        /**
         * Shared by the single-model path and by the list and map adapters for dashboard games.
         */
        public TypeAdapter<DashboardGameModel> dashboardGameAdapter;

        public TypeAdapter<DashboardGameModel> dashboardGameAdapter(Gson gson) {
            bindGson(gson);
            if(dashboardGameAdapter == null) {
                dashboardGameAdapter = new DashboardGameModel$TypeAdapter(gson, this);
            }
            return dashboardGameAdapter;
        }

        public TypeAdapter<DashboardModel> dashboardAdapter;

        public TypeAdapter<DashboardModel> dashboardAdapter(Gson gson) {
            bindGson(gson);
            if(dashboardAdapter == null) {
                dashboardAdapter = new DashboardModel$TypeAdapter(gson, this);
            }
            return dashboardAdapter;
        }

        public TypeAdapter<FeedbackRequestModel> feedbackRequestAdapter;

        public TypeAdapter<FeedbackRequestModel> feedbackRequestAdapter(Gson gson) {
            bindGson(gson);
            if(feedbackRequestAdapter == null) {
                feedbackRequestAdapter = new FeedbackRequestModel$TypeAdapter(gson, this);
            }
            return feedbackRequestAdapter;
        }

        /**
         * Also the element adapter of gameListAdapter.
         */
        public TypeAdapter<GameModel> gameAdapter;

        public TypeAdapter<GameModel> gameAdapter(Gson gson) {
            bindGson(gson);
            if(gameAdapter == null) {
                gameAdapter = new GameModel$TypeAdapter(gson, this);
            }
            return gameAdapter;
        }

        public TypeAdapter<GamesListModel> gamesListAdapter;

        public TypeAdapter<GamesListModel> gamesListAdapter(Gson gson) {
            bindGson(gson);
            if(gamesListAdapter == null) {
                gamesListAdapter = new GamesListModel$TypeAdapter(gson, this);
            }
            return gamesListAdapter;
        }

        /**
         * Also the element adapter of hintListAdapter.
         */
        public TypeAdapter<HintModel> hintAdapter;

        public TypeAdapter<HintModel> hintAdapter(Gson gson) {
            bindGson(gson);
            if(hintAdapter == null) {
                hintAdapter = new HintModel$TypeAdapter(gson, this);
            }
            return hintAdapter;
        }

        public TypeAdapter<HintResponseModel> hintResponseAdapter;

        public TypeAdapter<HintResponseModel> hintResponseAdapter(Gson gson) {
            bindGson(gson);
            if(hintResponseAdapter == null) {
                hintResponseAdapter = new HintResponseModel$TypeAdapter(gson, this);
            }
            return hintResponseAdapter;
        }

        public TypeAdapter<LinkedHashMap<String, List<DashboardGameModel>>> dashboardGameMapAdapter;

        /**
         * One call here builds or reuses the dashboard game list adapter and, through it, the
         * dashboard game adapter, so a first call can fill three cache fields and binds the Gson
         * on the way.
         */
        public TypeAdapter<LinkedHashMap<String, List<DashboardGameModel>>> dashboardGameMapAdapter(Gson gson) {
            // The collection adapters skip bindGson themselves but reach it through the element
            // adapter they build; the map path does so via dashboardGameListAdapter.
            if (dashboardGameMapAdapter == null) {
                // Keys are read as plain strings; values are lists of dashboard games, and the map
                // instantiator yields the LinkedHashMap type declared here.
                dashboardGameMapAdapter = new MapTypeAdapter<>(TypeAdapters.STRING, dashboardGameListAdapter(gson), new MapInstantiator<>());
            }
            return dashboardGameMapAdapter;
        }

        public TypeAdapter<List<CategoryModel>> categoryListAdapter;

        /**
         * Wraps the cached category adapter, so reading a list of categories reuses the very
         * adapter create returns for CategoryModel.
         */
        public TypeAdapter<List<CategoryModel>> categoryListAdapter(Gson gson) {
            if (categoryListAdapter == null) {
                categoryListAdapter = new ListTypeAdapter<>(categoryAdapter(gson), new ListInstantiator<>());
            }
            return categoryListAdapter;
        }

        public TypeAdapter<List<DashboardGameModel>> dashboardGameListAdapter;

        /**
         * Used both for plain lists of dashboard games and as the value adapter of
         * dashboardGameMapAdapter, so both share one cached instance.
         */
        public TypeAdapter<List<DashboardGameModel>> dashboardGameListAdapter(Gson gson) {
            if (dashboardGameListAdapter == null) {
                dashboardGameListAdapter = new ListTypeAdapter<>(dashboardGameAdapter(gson), new ListInstantiator<>());
            }
            return dashboardGameListAdapter;
        }

        public TypeAdapter<List<GameModel>> gameListAdapter;

        /**
         * The first call also binds the Gson, through gameAdapter, before the list adapter is
         * cached.
         */
        public TypeAdapter<List<GameModel>> gameListAdapter(Gson gson) {
            if (gameListAdapter == null) {
                gameListAdapter = new ListTypeAdapter<>(gameAdapter(gson), new ListInstantiator<>());
            }
            return gameListAdapter;
        }

        public TypeAdapter<List<HintModel>> hintListAdapter;

        /**
         * Once cached, this accessor returns without calling hintAdapter, so the gson argument is
         * read only on the first call.
         */
        public TypeAdapter<List<HintModel>> hintListAdapter(Gson gson) {
            if (hintListAdapter == null) {
                hintListAdapter = new ListTypeAdapter<>(hintAdapter(gson), new ListInstantiator<>());
            }
            return hintListAdapter;
        }

        public TypeAdapter<String[]> stringArrayAdapter;

        /**
         * Unlike the other collection accessors, this one never reaches bindGson: neither the
         * element adapter nor the instantiator comes from a model accessor.
         */
        public TypeAdapter<String[]> stringArrayAdapter(Gson gson) {
            if (stringArrayAdapter == null) {
                // Elements use Gson's built-in string adapter, so nulls and plain strings follow
                // Gson's own string rules.
                stringArrayAdapter = new ArrayTypeAdapter<>(TypeAdapters.STRING, new app.stag.factory.internal.arrays.StringArrayInstantiator(this));
            }
            return stringArrayAdapter;
        }

        /**
         * Matches on the exact raw class only, so subclasses of these models and the list, map and
         * array types are not served here.
         */
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Binding happens before the type checks, so a second Gson fails here even when it
            // asks for a type this factory would not serve.
            this.bindGson(gson);
            // Only the raw class is compared, and each check uses ==, so the order of the checks
            // below never changes which adapter is returned.
            Class<? super T> rawType = typeToken.getRawType();
            if(rawType == CategoriesListModel.class) {
                // The unchecked cast holds because rawType equals the adapter's model class.
                return (TypeAdapter<T>) this.categoriesListAdapter(gson);
            }
            if(rawType == CategoryModel.class) {
                return (TypeAdapter<T>) this.categoryAdapter(gson);
            }
            if(rawType == DashboardGameModel.class) {
                return (TypeAdapter<T>) this.dashboardGameAdapter(gson);
            }
            if(rawType == HintModel.class) {
                return (TypeAdapter<T>) this.hintAdapter(gson);
            }
            if(rawType == DashboardModel.class) {
                return (TypeAdapter<T>) this.dashboardAdapter(gson);
            }
            if(rawType == FeedbackRequestModel.class) {
                return (TypeAdapter<T>) this.feedbackRequestAdapter(gson);
            }
            if(rawType == GameModel.class) {
                return (TypeAdapter<T>) this.gameAdapter(gson);
            }
            if(rawType == GamesListModel.class) {
                return (TypeAdapter<T>) this.gamesListAdapter(gson);
            }
            // The checks cover the same nine model classes that have accessors above; the list,
            // map and array adapters are reached only through their accessors, never through
            // create.
            if(rawType == HintResponseModel.class) {
                return (TypeAdapter<T>) this.hintResponseAdapter(gson);
            }
            // Returning null lets Gson fall through to the next registered factory.
            return null;
        }

        /**
         * Throws UnsupportedOperationException when called with a Gson different from the first one
         * bound; passing the same instance again is a no-op.
         */
        public void bindGson(Gson gson) {
            // Reference comparison: a second Gson is rejected even if it is configured exactly
            // like the first.
            if (mGson != gson) {
                if (mGson != null) {
                    throw new UnsupportedOperationException("This factory can only be used with a single Gson instance, please create a new instance");
                }
                // Reached only while mGson is still null; after that this method never changes the
                // field.
                mGson = gson;
            }
        }
    }
}
