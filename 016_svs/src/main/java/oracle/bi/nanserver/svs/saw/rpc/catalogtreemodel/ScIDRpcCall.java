/*
 * Asks the "smartphone" server method for a session scID. generateContent builds a form body from
 * fixed command fields plus the session id as NQID, and processResponse scans the response line by
 * line for the first scid="..." attribute and returns its value, or null if none is found.
 * generateContent must run before the call is sent, or the body is null.
 */
package oracle.bi.nanserver.svs.saw.rpc.catalogtreemodel;

import com.garbeno.analytics.web.sawconnect.IHttpInteraction;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.saw.rpc.AbstractRpcCall;
import oracle.bi.nanserver.svs.service.BISvsManager;

public class ScIDRpcCall extends AbstractRpcCall<String>
{
    private static final String REQUEST_CONTENT = "command=1&action=1&version=v2&syncOperation=1";
    private static final String SCID_ATTR_START = "scid=\"";
    private String _requestString;
        
    public ScIDRpcCall(JBIPSConnection jbipsc)
    {
        super(jbipsc);
    }

    public String getRequestBody()
    {
        return _requestString;
    }
        
    public String getRequestServerMethod()
    {
        return "smartphone";
    }

    public String processResponse(IHttpInteraction.Response response) throws Exception
    {
        // No charset is given, so the platform default decodes the response.
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.is));
        String line;
        while ((line = reader.readLine()) != null)
        {
            int index = line.indexOf(SCID_ATTR_START);
            if (index < 0) continue;
            int startIndex = index + SCID_ATTR_START.length();
            // Example: for the line <r scid="ab12"/> startIndex points just past scid=" and the
            // substring up to the next quote is ab12; if that quote is not on the same line,
            // indexOf gives -1 and substring throws.
            return line.substring(startIndex, line.indexOf("\"", startIndex));
        }
        return null;
    }
   
    public void generateContent() throws BISvsException
    {
        StringBuilder sb = new StringBuilder(REQUEST_CONTENT);
        // The session id comes from validateSession on the context service for this call's
        // connection.
        String sessionId = BISvsManager.getContextSvs().validateSession(getJBIPSConnection()); 
        sb.append("&NQID=").append(sessionId);
        _requestString = sb.toString();
    }

}
