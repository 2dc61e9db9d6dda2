/*
 * Wraps a Gson JsonObject. Building one from a JSONTokener parses the text and insists that it is
 * an object. Each typed getter goes through member(), which turns an absent or JSON null member
 * into JSONException.
 */
package oracle.bi.nanserver.fwk.util.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A JSON object whose getters fail with JSONException on a missing or mistyped member. */
public class JSONObject
{
    private final JsonObject obj;

    public JSONObject(JSONTokener tokener) throws JSONException
    {
        JsonElement e = tokener.parse();
        if (!e.isJsonObject())
            throw new JSONException("A JSON object text must begin with '{'");
        obj = e.getAsJsonObject();
    }

    /**
     * Wraps an object that is already parsed, as JSONArray.getJSONObject does.
     */
    JSONObject(JsonObject obj)
    {
        this.obj = obj;
    }

    private JsonElement member(String key) throws JSONException
    {
        JsonElement e = obj.get(key);
        // JSON null counts as missing, so for {"a":null} getString("a") fails while has("a") is
        // true.
        if (e == null || e.isJsonNull())
            throw new JSONException("JSONObject[\"" + key + "\"] not found.");
        return e;
    }

    public boolean has(String key)
    {
        return obj.has(key);
    }

    public String getString(String key) throws JSONException
    {
        JsonElement e = member(key);
        // Any primitive is accepted and returned as text: the number 5 gives "5" and true gives
        // "true".
        if (!e.isJsonPrimitive())
            throw new JSONException("JSONObject[\"" + key + "\"] is not a string.");
        return e.getAsString();
    }

    public int getInt(String key) throws JSONException
    {
        JsonElement e = member(key);
        try
        {
            // A member that cannot be read as a number is tried once more as integer text through
            // parseInt. If both attempts fail, as for an object, JSONException follows.
            return e.getAsNumber().intValue();
        }
        catch (RuntimeException ex)
        {
            try
            {
                return Integer.parseInt(e.getAsString());
            }
            catch (RuntimeException ex2)
            {
                throw new JSONException("JSONObject[\"" + key + "\"] is not a number.");
            }
        }
    }

    public JSONArray getJSONArray(String key) throws JSONException
    {
        JsonElement e = member(key);
        if (!e.isJsonArray())
            throw new JSONException("JSONObject[\"" + key + "\"] is not a JSONArray.");
        return new JSONArray(e.getAsJsonArray());
    }

    @Override
    public String toString()
    {
        return obj.toString();
    }
}
