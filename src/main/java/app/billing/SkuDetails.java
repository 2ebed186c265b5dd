/*
 * Holds a SKU details JSON string and the JSONObject parsed from it at construction. Equality and
 * hashing use only the raw string, so identical content formatted differently compares unequal.
 */
package app.billing;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Log;

public class SkuDetails {
    /**
     * Pairs a response code with the list of parsed details.
     */
    static class SkuDetailsResult {
        public List<SkuDetails> skuDetails;
        public int responseCode;

        public SkuDetailsResult(int responseCode, List<SkuDetails> skuDetails) {
            this.skuDetails = skuDetails;
            this.responseCode = responseCode;
        }
    }

    public final String json;

    public final JSONObject jsonObject;

    /**
     * Parses SKU details from a json string.
     *
     * @param json the json string
     */
    public SkuDetails(String json) throws JSONException {
        this.json = json;
        // Parsing here makes malformed input throw JSONException from the constructor.
        this.jsonObject = new JSONObject(this.json);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a subclass instance never equals a SkuDetails.
        if (o == null || SkuDetails.class != o.getClass()) {
            return false;
        }
        SkuDetails other = (SkuDetails) o;
        return TextUtils.equals(json, other.json);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same raw string.
        return json.hashCode();
    }

    @Override
    public String toString() {
        return Log.builder("SkuDetails: ").append(json).toString();
    }

}
