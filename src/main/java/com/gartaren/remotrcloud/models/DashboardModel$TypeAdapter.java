/*
 * Reads and writes DashboardModel as a JSON object holding five lists of dashboard games and one
 * map from category name to a game list. Each list goes through the factory's dashboard-game list
 * adapter and the map through its map adapter, so the parsing of individual games happens there.
 * Unrecognised keys are skipped on read, and null members are left out on write, so both
 * directions use the same key set.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.sample.stag.generated.Stag;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

public final class DashboardModel$TypeAdapter extends TypeAdapter<DashboardModel> {
    public final Gson mGson;
    public final Stag.Factory mStagFactory;

    public DashboardModel$TypeAdapter(final Gson gson, final Stag.Factory factory) {
        mGson = gson;
        mStagFactory = factory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public DashboardModel read(final JsonReader reader) throws IOException {
        // Null gives null; any token other than an object is skipped and also gives null.
        com.google.gson.stream.JsonToken nextToken = reader.peek();
        switch(nextToken) {
            case NULL:
                reader.nextNull();
                return null;
            case BEGIN_OBJECT:
                reader.beginObject();
                break;
            default:
                reader.skipValue();
                return null;
        }
        DashboardModel typeInstance = new DashboardModel();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch(name) {
                case "hot_games": {
                    // The adapter's result is cast to a typed list. That generic cast is
                    // unchecked, which is why the method carries the suppression annotation.
                    typeInstance.hotGamesList = ((List<com.gartaren.remotrcloud.models.DashboardGameModel>)mStagFactory.dashboardGameListAdapter(mGson).read(reader));
                    break;
                }
                case "popular_games": {
                    typeInstance.popularGamesList = ((List<com.gartaren.remotrcloud.models.DashboardGameModel>)mStagFactory.dashboardGameListAdapter(mGson).read(reader));
                    break;
                }
                case "last_played_games": {
                    typeInstance.lastPlayedGamesList = ((List<com.gartaren.remotrcloud.models.DashboardGameModel>)mStagFactory.dashboardGameListAdapter(mGson).read(reader));
                    break;
                }
                case "favourites_games": {
                    // The JSON key is spelled favourites_games while the field uses favorite.
                    typeInstance.favoritesGamesList = ((List<com.gartaren.remotrcloud.models.DashboardGameModel>)mStagFactory.dashboardGameListAdapter(mGson).read(reader));
                    break;
                }
                case "newest_games": {
                    typeInstance.recentlyAddedGamesList = ((List<com.gartaren.remotrcloud.models.DashboardGameModel>)mStagFactory.dashboardGameListAdapter(mGson).read(reader));
                    break;
                }
                case "categories_and_games": {
                    // The cast requires the map adapter to return a LinkedHashMap, or
                    // ClassCastException is thrown. That map type iterates categories in insertion
                    // order.
                    typeInstance.categoriesList = ((LinkedHashMap<java.lang.String, java.util.List<com.gartaren.remotrcloud.models.DashboardGameModel>>)mStagFactory.dashboardGameMapAdapter(mGson).read(reader));
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return typeInstance;
    }

    @Override
    public void write(final JsonWriter writer, final DashboardModel value) throws IOException {
        writer.beginObject();
        // A null model is written as an empty object, which reads back as a model with every
        // member null.
        if (value == null) {
            writer.endObject();
            return;
        }
        // Only non-null members are written: an empty list is still emitted, while a null one is
        // left out.
        if (value.hotGamesList != null) {
            writer.name("hot_games");
            mStagFactory.dashboardGameListAdapter(mGson).write(writer, value.hotGamesList);
        }
        if (value.popularGamesList != null) {
            writer.name("popular_games");
            mStagFactory.dashboardGameListAdapter(mGson).write(writer, value.popularGamesList);
        }
        if (value.lastPlayedGamesList != null) {
            writer.name("last_played_games");
            mStagFactory.dashboardGameListAdapter(mGson).write(writer, value.lastPlayedGamesList);
        }
        if (value.favoritesGamesList != null) {
            writer.name("favourites_games");
            mStagFactory.dashboardGameListAdapter(mGson).write(writer, value.favoritesGamesList);
        }
        if (value.recentlyAddedGamesList != null) {
            writer.name("newest_games");
            mStagFactory.dashboardGameListAdapter(mGson).write(writer, value.recentlyAddedGamesList);
        }
        if (value.categoriesList != null) {
            writer.name("categories_and_games");
            mStagFactory.dashboardGameMapAdapter(mGson).write(writer, value.categoriesList);
        }
        writer.endObject();
    }
}
