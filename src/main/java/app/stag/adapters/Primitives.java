/*
 * Static helpers that the generated adapters call for boolean and int fields; the overload is
 * chosen by the type of the current value passed in.
 */
package app.stag.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Reads the primitive fields of the generated model adapters. A JSON null gives back the
 * field's current value (its default).
 */
public final class Primitives {

    private Primitives() {
    }

    public static boolean read(JsonReader in, boolean defaultValue) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return defaultValue;
        }
        // Quoted booleans are parsed leniently: "TRUE" or "true" in any case gives true, and any
        // other string gives false.
        if (token == JsonToken.STRING) {
            return Boolean.parseBoolean(in.nextString());
        }
        return in.nextBoolean();
    }

    public static int read(JsonReader in, int defaultValue) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return defaultValue;
        }
        try {
            // nextInt also accepts a numeric string or a whole-valued double such as 3.0. A value
            // like 3.5, or one outside int range, raises NumberFormatException, which is rethrown
            // as JsonSyntaxException so callers see Gson's usual parse error.
            return in.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
