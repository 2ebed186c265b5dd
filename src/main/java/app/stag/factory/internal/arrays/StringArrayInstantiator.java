/*
 * Gives ArrayTypeAdapter a new String array of exactly the requested size, so a JSON array of
 * three strings becomes a String[3].
 */
package app.stag.factory.internal.arrays;

import com.valrebex.sample.stag.generated.Stag;

import app.stag.adapters.ArrayTypeAdapter;

/**
 * Makes the String[] that the factory's string array adapter fills.
 */
public class StringArrayInstantiator implements ArrayTypeAdapter.Instantiator<String> {

    public StringArrayInstantiator(Stag.Factory factory) {
    }

    @Override
    public String[] newArray(int size) {
        return new String[size];
    }
}
