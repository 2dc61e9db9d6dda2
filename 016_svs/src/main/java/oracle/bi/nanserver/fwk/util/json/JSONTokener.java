/*
 * Holds JSON text and parses it with Gson only when JSONObject or JSONArray asks. Gson's runtime
 * parse errors come back as JSONException, with the original error as the cause.
 */
package oracle.bi.nanserver.fwk.util.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** JSON text to be read by JSONObject or JSONArray. */
public class JSONTokener
{
    private final String text;

    public JSONTokener(String text)
    {
        this.text = text;
    }

    JsonElement parse() throws JSONException
    {
        try
        {
            return new JsonParser().parse(text);
        }
        catch (RuntimeException e)
        {
            throw new JSONException("Invalid JSON: " + e.getMessage(), e);
        }
    }
}
