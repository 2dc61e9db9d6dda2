/*
 * Lists the framework's message codes and looks up each one's display text in the framework
 * resource bundle. getCodeAndMessage packs the code and the text into the two-element array that
 * BISvsException's constructors split. A message can therefore be thrown as new
 * BISvsException(msg, m.getCodeAndMessage(), cause).
 */
package oracle.bi.nanserver.fwk.message;

import java.util.MissingResourceException;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.res.JBIPSFwkBundle;

/**
 * Messages of the service framework. Each has a code and a text, which is the bundle entry
 * "OBI_" followed by the constant's name.
 */
public enum FwkMessage
{
    ERROR("OBIFWK-0001"),
    CONNECTION_FAILED("OBIFWK-0002"),
    CONNECTION_TIMEDOUT("OBIFWK-0003"),
    CONNECTION_AUTO_RECONNECT_FAILED("OBIFWK-0004"),
    MISSING_FILE("OBIFWK-0005"),
    CONTEXT_SVS_ERROR("OBIFWK-0006"),
    CLASSPROXY_SVS_ERROR("OBIFWK-0007"),
    CLIENTMODEL_SVS_ERROR("OBIFWK-0008"),
    BI_SVS_SERVICE_PROVIDER_INVALID_DEFN("OBIFWK-0009"),
    BI_SVS_SERVICE_PROVIDER_UNAVAILABLE("OBIFWK-0010"),
    BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT("OBIFWK-0011"),
    REMOTING_SVS_ERROR("OBIFWK-0012"),
    REMOTING_SVS_INVALID_MESSAGE_DATA("OBIFWK-0013"),
    REMOTING_SVS_INVALID_CLIENT_VERSION("OBIFWK-0014"),
    REMOTING_SVS_OUTDATED_CLIENT_VERSION("OBIFWK-0015"),
    REMOTING_SVS_CLASS_NOT_FOUND("OBIFWK-0016"),
    REMOTING_SVS_INPUT_STREAM_UNAVAILABLE("OBIFWK-0017"),
    REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE("OBIFWK-0018");

    private final String code;

    private FwkMessage(String code)
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }

    public String getCodeMessage()
    {
        try
        {
            // CONNECTION_FAILED reads the entry "OBI_CONNECTION_FAILED". name() is the constant's
            // declared name, so renaming a constant changes its bundle key.
            return JBIPSFwkBundle.get("OBI_" + name());
        }
        catch (MissingResourceException e)
        {
            // A missing entry falls back to the bare constant name rather than throwing.
            return name();
        }
    }

    public String[] getCodeAndMessage()
    {
        // The code comes first and the text second, since BISvsException reads index 0 as the code
        // and index 1 as the code message.
        return new String[] { code, getCodeMessage() };
    }

    /** Throws the framework's generic error, whose details are in the log. */
    public static void throwGenericFwkError() throws BISvsException
    {
        // The message is read from the bundle entry "ERROR" without the fallback that
        // getCodeMessage has.
        throw new BISvsException(JBIPSFwkBundle.get("ERROR"), ERROR.getCode(), ERROR.getCodeMessage());
    }
}
