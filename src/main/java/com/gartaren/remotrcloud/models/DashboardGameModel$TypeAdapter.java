/*
 * Converts DashboardGameModel to and from JSON through Gson's streaming API, mapping each JSON key
 * by hand onto a field. read() accepts a JSON object, fills a fresh instance key by key and skips
 * anything it does not recognise. write() emits the same keys, so output read back gives the same
 * field values. String fields go through Gson's STRING adapter, primitives through Primitives, and
 * the category array through a string-array adapter that the shared Stag.Factory supplies for the
 * Gson instance held here.
 */
package com.gartaren.remotrcloud.models;

import app.stag.adapters.Primitives;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.sample.stag.generated.Stag;

import java.io.IOException;

/**
 * Keeps nothing per call beyond the Gson instance and factory handed in at construction, so
 * repeated reads and writes need no reset between them.
 */
public final class DashboardGameModel$TypeAdapter extends TypeAdapter<DashboardGameModel> {
    /**
     * Used only as the argument when asking the factory for the string-array adapter.
     */
    public final Gson mGson;
    public final Stag.Factory mStagFactory;

    public DashboardGameModel$TypeAdapter(final Gson gson, final Stag.Factory factory) {
        mGson = gson;
        mStagFactory = factory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public DashboardGameModel read(final JsonReader reader) throws IOException {
        // A JSON null gives null. Any other non-object token, such as a string or array, is
        // consumed with skipValue and also gives null rather than an exception.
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
        // Keys absent from the JSON leave their fields at whatever the no-argument constructor
        // leaves in them.
        DashboardGameModel typeInstance = new DashboardGameModel();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Several JSON keys differ from the field names: reason fills errorReason, instance_id
            // fills id, favourite fills favorite, steam_id fills steamAppId and
            // promotion_tile_description fills tileDescription. A repeated key overwrites the
            // earlier value.
            switch(name) {
                case "status": {
                    typeInstance.status = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "reason": {
                    typeInstance.errorReason = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "instance_id": {
                    typeInstance.id = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "name": {
                    typeInstance.name = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "cover_url": {
                    typeInstance.coverUrl = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "demo": {
                    typeInstance.demo = Primitives.read(reader, typeInstance.demo);
                    break;
                }
                case "newly_added": {
                    typeInstance.newlyAdded = Primitives.read(reader, typeInstance.newlyAdded);
                    break;
                }
                case "hot": {
                    typeInstance.hot = Primitives.read(reader, typeInstance.hot);
                    break;
                }
                case "state": {
                    typeInstance.state = Primitives.read(reader, typeInstance.state);
                    break;
                }
                case "favourite": {
                    typeInstance.favorite = Primitives.read(reader, typeInstance.favorite);
                    break;
                }
                case "categories_list": {
                    // A new adapter is requested from the factory each time this key appears. The
                    // cast to String[] fails with ClassCastException if that adapter returns
                    // anything else.
                    typeInstance.categories = (String[]) mStagFactory.stringArrayAdapter(mGson).read(reader);
                    break;
                }
                case "position": {
                    typeInstance.position = Primitives.read(reader, typeInstance.position);
                    break;
                }
                case "license_required": {
                    typeInstance.licenseRequired = Primitives.read(reader, typeInstance.licenseRequired);
                    break;
                }
                case "search_tags": {
                    typeInstance.searchTags = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "steam_id": {
                    typeInstance.steamAppId = Primitives.read(reader, typeInstance.steamAppId);
                    break;
                }
                case "wide_cover_url": {
                    typeInstance.wideCoverUrl = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "high_cover_url": {
                    typeInstance.highCoverUrl = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "promotion_tile_description": {
                    typeInstance.tileDescription = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "proposed": {
                    typeInstance.proposed = Primitives.read(reader, typeInstance.proposed);
                    break;
                }
                // Unrecognised keys are skipped together with any nested object or array under
                // them, so extra fields do not break parsing.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        // endObject must follow the loop so the reader is left positioned after this object for
        // whatever is read next.
        reader.endObject();
        return typeInstance;
    }

    @Override
    public void write(final JsonWriter writer, final DashboardGameModel value) throws IOException {
        // A null model is written as an empty object rather than JSON null. read() turns that back
        // into an instance with default fields, not null.
        writer.beginObject();
        if (value == null) {
            writer.endObject();
            return;
        }
        // Null strings and a null category array are omitted entirely, while every primitive field
        // is always written. For example, a model whose reference fields are all null produces
        // only demo, newly_added, hot, state, favourite, position, license_required, steam_id and
        // proposed.
        if (value.status != null) {
            writer.name("status");
            TypeAdapters.STRING.write(writer, value.status);
        }
        if (value.errorReason != null) {
            writer.name("reason");
            TypeAdapters.STRING.write(writer, value.errorReason);
        }
        if (value.id != null) {
            writer.name("instance_id");
            TypeAdapters.STRING.write(writer, value.id);
        }
        if (value.name != null) {
            writer.name("name");
            TypeAdapters.STRING.write(writer, value.name);
        }
        if (value.coverUrl != null) {
            writer.name("cover_url");
            TypeAdapters.STRING.write(writer, value.coverUrl);
        }
        writer.name("demo");
        writer.value(value.demo);
        writer.name("newly_added");
        writer.value(value.newlyAdded);
        writer.name("hot");
        writer.value(value.hot);
        writer.name("state");
        writer.value(value.state);
        writer.name("favourite");
        writer.value(value.favorite);
        if (value.categories != null) {
            writer.name("categories_list");
            mStagFactory.stringArrayAdapter(mGson).write(writer, value.categories);
        }
        writer.name("position");
        writer.value(value.position);
        writer.name("license_required");
        writer.value(value.licenseRequired);
        if (value.searchTags != null) {
            writer.name("search_tags");
            TypeAdapters.STRING.write(writer, value.searchTags);
        }
        writer.name("steam_id");
        writer.value(value.steamAppId);
        if (value.wideCoverUrl != null) {
            writer.name("wide_cover_url");
            TypeAdapters.STRING.write(writer, value.wideCoverUrl);
        }
        if (value.highCoverUrl != null) {
            writer.name("high_cover_url");
            TypeAdapters.STRING.write(writer, value.highCoverUrl);
        }
        if (value.tileDescription != null) {
            writer.name("promotion_tile_description");
            TypeAdapters.STRING.write(writer, value.tileDescription);
        }
        writer.name("proposed");
        writer.value(value.proposed);
        writer.endObject();
    }
}
