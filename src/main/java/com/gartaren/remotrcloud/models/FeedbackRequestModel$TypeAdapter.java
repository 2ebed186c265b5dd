/*
 * Converts FeedbackRequestModel to and from a JSON object with an integer rating and an optional
 * comment. read() fills only those two keys and skips the rest. write() always emits rating and
 * emits comment only when it is non-null.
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

public final class FeedbackRequestModel$TypeAdapter extends TypeAdapter<FeedbackRequestModel> {

    /**
     * The Gson instance and factory are accepted but not kept; both fields use built-in adapters.
     */
    public FeedbackRequestModel$TypeAdapter(final Gson gson, final Stag.Factory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public FeedbackRequestModel read(final JsonReader reader) throws IOException {
        // A JSON null gives null; any non-object token is skipped and gives null.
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
        FeedbackRequestModel typeInstance = new FeedbackRequestModel();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch(name) {
                case "rating": {
                    typeInstance.rating = Primitives.read(reader, typeInstance.rating);
                    break;
                }
                case "comment": {
                    typeInstance.comment = TypeAdapters.STRING.read(reader);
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
    public void write(final JsonWriter writer, final FeedbackRequestModel value) throws IOException {
        writer.beginObject();
        // A null model is written as an empty object, which reads back as a model with rating 0
        // and comment null.
        if (value == null) {
            writer.endObject();
            return;
        }
        // For example, rating 4 with a null comment writes only the rating member.
        writer.name("rating");
        writer.value(value.rating);
        if (value.comment != null) {
            writer.name("comment");
            TypeAdapters.STRING.write(writer, value.comment);
        }
        writer.endObject();
    }
}
