/*
 * Converts between JSON arrays and Java arrays, handing each element to valueAdapter, so null
 * elements and element formats follow that adapter. Reading collects the elements into an
 * ArrayList first, because the length is unknown until the array closes, then copies them into an
 * array of exactly that size from the instantiator.
 */
package app.stag.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array as a Java array, each element through the given adapter; JSON null is a null array.
 */
public class ArrayTypeAdapter<T> extends TypeAdapter<T[]> {

    /** Makes the array of the element type, which erasure hides from this adapter. */
    public interface Instantiator<T> {
        /**
         * Receives the element count, which is 0 for an empty JSON array.
         */
        T[] newArray(int size);
    }

    private final TypeAdapter<T> valueAdapter;
    private final Instantiator<T> instantiator;

    public ArrayTypeAdapter(TypeAdapter<T> valueAdapter, Instantiator<T> instantiator) {
        this.valueAdapter = valueAdapter;
        this.instantiator = instantiator;
    }

    @Override
    public void write(JsonWriter out, T[] value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (T item : value) {
            valueAdapter.write(out, item);
        }
        out.endArray();
    }

    @Override
    public T[] read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        List<T> items = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            items.add(valueAdapter.read(in));
        }
        in.endArray();
        // An array of exactly the list's size is filled and returned by toArray, so [1,2] gives a
        // length-2 array and [] a length-0 array.
        return items.toArray(instantiator.newArray(items.size()));
    }
}
