/*
 * Streams a LinkedHashMap to and from a JSON object. Writing turns each key into a property name
 * with String.valueOf, so keyAdapter is used only when reading. Reading lets keyAdapter parse each
 * name, which lets numeric or enum keys be restored from their text.
 */
package app.stag.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object as a LinkedHashMap in key order; keys are read through the key adapter, values
 * through the value adapter. JSON null is a null map.
 */
public class MapTypeAdapter<K, V> extends TypeAdapter<LinkedHashMap<K, V>> {
    private final TypeAdapter<K> keyAdapter;
    private final TypeAdapter<V> valueAdapter;
    private final MapInstantiator<K, V> instantiator;

    public MapTypeAdapter(TypeAdapter<K> keyAdapter, TypeAdapter<V> valueAdapter, MapInstantiator<K, V> instantiator) {
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.instantiator = instantiator;
    }

    @Override
    public void write(JsonWriter out, LinkedHashMap<K, V> value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (Map.Entry<K, V> entry : value.entrySet()) {
            // A null key is written as the name "null", and two keys with the same String.valueOf
            // text produce the same name twice.
            out.name(String.valueOf(entry.getKey()));
            valueAdapter.write(out, entry.getValue());
        }
        out.endObject();
    }

    @Override
    public LinkedHashMap<K, V> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        LinkedHashMap<K, V> map = instantiator.construct();
        in.beginObject();
        while (in.hasNext()) {
            // Lets the key adapter read the property name as a plain value.
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
            // The key must be read before the value, because the promoted name is the next token
            // in the reader.
            K key = keyAdapter.read(in);
            // A repeated JSON name overwrites the earlier value, so {"a":1,"a":2} reads as a
            // single entry a=2 in the position where "a" first appeared.
            map.put(key, valueAdapter.read(in));
        }
        in.endObject();
        return map;
    }
}
