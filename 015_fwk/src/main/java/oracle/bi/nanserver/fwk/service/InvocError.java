/*
 * Holds the four strings of an invocation error in final fields that the constructor sets once,
 * and renders them as text by putting the code, when there is one, in front of the message.
 */
package oracle.bi.nanserver.fwk.service;

import java.io.Serializable;

/** An error of an invocation, as the client sees it. */
public class InvocError implements Serializable
{
    private final String message;
    private final String detail;
    private final String code;
    private final String codeMessage;

    public InvocError(String message, String detail, String code, String codeMessage)
    {
        this.message = message;
        this.detail = detail;
        this.code = code;
        this.codeMessage = codeMessage;
    }

    public String getMessage()
    {
        return message;
    }

    public String getDetail()
    {
        return detail;
    }

    public String getCode()
    {
        return code;
    }

    public String getCodeMessage()
    {
        return codeMessage;
    }

    @Override
    public String toString()
    {
        // A null code gives the message alone; code "E12" with message "Failed" gives "E12:
        // Failed".
        return (code == null ? "" : code + ": ") + message;
    }
}
