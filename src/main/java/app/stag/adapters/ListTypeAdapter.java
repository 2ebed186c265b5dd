/*
 * Streams a List to and from a JSON array, passing each element through valueAdapter and keeping
 * list order. read takes its list from the instantiator, which decides the concrete list type,
 * while write accepts any List.
 */
package app.stag.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * A JSON array as a List, each element through the given adapter; JSON null is a null list.
 */
public class ListTypeAdapter<V> extends TypeAdapter<List<V>> {
    private final TypeAdapter<V> valueAdapter;
    private final ListInstantiator<V> instantiator;

    public ListTypeAdapter(TypeAdapter<V> valueAdapter, ListInstantiator<V> instantiator) {
        this.valueAdapter = valueAdapter;
        this.instantiator = instantiator;
    }

    @Override
    public void write(JsonWriter out, List<V> value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (V item : value) {
            valueAdapter.write(out, item);
        }
        out.endArray();
    }

    @Override
    public List<V> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A new list for each read; with ListInstantiator, [] gives an empty ArrayList rather than
        // null.
        List<V> list = instantiator.construct();
        in.beginArray();
        // hasNext stops at the closing bracket, and each valueAdapter.read must consume exactly
        // one element.
        while (in.hasNext()) {
            list.add(valueAdapter.read(in));
        }
        in.endArray();
        return list;
    }
}
