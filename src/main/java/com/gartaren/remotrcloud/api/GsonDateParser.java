/*
 * Converts java.util.Date to and from JSON strings in the pattern yyyy-MM-dd'T'HH:mm:ss, read and
 * written in UTC, with both directions sharing one formatter.
 */
package com.gartaren.remotrcloud.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GsonDateParser implements JsonSerializer<Date>, JsonDeserializer<Date> {
    /**
     * The pattern carries no zone and no milliseconds, so milliseconds are dropped when writing.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    public GsonDateParser(){
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Both methods are synchronized because SimpleDateFormat keeps mutable state and is not
     * thread-safe.
     */
    @Override
    synchronized public JsonElement serialize(Date date, Type type,
                                              JsonSerializationContext context) {
        return new JsonPrimitive(dateFormat.format(date));
    }

    @Override
    synchronized public Date deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {
        try {
            // parse(String) stops at the end of the pattern, so trailing text such as fractional
            // seconds is ignored. A mismatch becomes a JsonParseException.
            return dateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
