/*
 * Wraps a Gson JsonArray behind a small API whose reads fail with JSONException.
 */
package oracle.bi.nanserver.fwk.util.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** A JSON array. */
public class JSONArray
{
    private final JsonArray arr;

    public JSONArray(JSONTokener tokener) throws JSONException
    {
        JsonElement e = tokener.parse();
        // Text that parses to anything other than an array, such as an object, is rejected here.
        if (!e.isJsonArray())
            throw new JSONException("A JSONArray text must start with '['");
        arr = e.getAsJsonArray();
    }

    /**
     * Used by JSONObject.getJSONArray to wrap a member without parsing it again.
     */
    JSONArray(JsonArray arr)
    {
        this.arr = arr;
    }

    public int length()
    {
        return arr.size();
    }

    public JSONObject getJSONObject(int i) throws JSONException
    {
        // The index is checked first, so an index out of range gives JSONException instead of a
        // runtime error from Gson.
        if (i < 0 || i >= arr.size())
            throw new JSONException("JSONArray[" + i + "] not found.");
        JsonElement e = arr.get(i);
        if (!e.isJsonObject())
            throw new JSONException("JSONArray[" + i + "] is not a JSONObject.");
        return new JSONObject(e.getAsJsonObject());
    }

    @Override
    public String toString()
    {
        return arr.toString();
    }
}
