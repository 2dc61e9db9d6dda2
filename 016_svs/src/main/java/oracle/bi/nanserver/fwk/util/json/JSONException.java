package oracle.bi.nanserver.fwk.util.json;

/** The text is not the JSON expected. */
public class JSONException extends Exception
{
    public JSONException(String message)
    {
        super(message);
    }

    public JSONException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
