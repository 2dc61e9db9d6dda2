/*
 * Sends an RpcCall to the server over the connection's HTTP interaction and hands the reply to the
 * call for parsing. One shared bridge is created on first use. processRpcCall validates the
 * session, wraps the call's headers, UTF-8 body and server method in a request, and sends it with
 * the session id. It closes the reply stream once the call has processed it.
 */
package oracle.bi.nanserver.svs.saw.rpc;

import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.IWriteToStream;
import com.garbeno.analytics.web.sawconnect.IHttpInteraction;

import java.io.IOException;
import java.io.OutputStream;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.service.BISvsManager;

/**
 * Class that sends internal RPC calls over the SAW HTTP interaction.
 * 
 */
public class RpcBridge
{
    private static RpcBridge _instance;
        
    
    /**
     * Writes the request body into the HTTP stream as UTF-8 bytes; a null body writes nothing.
     */
    private static class JBIPSPayload implements IWriteToStream {
        
        private String content = null;
        
        public JBIPSPayload( String content ) {
            this.content = content;
        }
        
        @Override
       public void writeTo(OutputStream out) throws IOException {            
           if (content != null )
           {
               out.write( content.getBytes("UTF-8") );
           }
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RpcBridge getRpcBridge() throws AbstractConfigException {
        if (_instance == null) {
            _instance = new RpcBridge();
        }
        return _instance;
    }

    private RpcBridge() throws AbstractConfigException {
     
    }
   
    /**
     * Sends the call's request and lets the call process the response.
     * @param rpc
     * @return The processed response
    */
    public <T> T processRpcCall(RpcCall<T> rpc) throws IOException, Exception {
        IHttpInteraction.Response response = null;
        try {
            JBIPSConnection conn = rpc.getJBIPSConnection();
            String sessionId = BISvsManager.getContextSvs().validateSession(conn);
            // The stream option tells the interaction that the caller needs the reply stream and
            // will close it itself, which the finally block does.
            IHttpInteraction.Request request = new IHttpInteraction.Request(
                    rpc.getMimeHeaders(), 
                    new JBIPSPayload(rpc.getRequestBody()), 
                    rpc.getRequestServerMethod(), 
                    IHttpInteraction.ReturnStreamOptions.kNeedIt_And_Will_CLOSE_IT);
            response = SAWServicesHelper.getHttpInteraction(conn).sendHttpRequest(request, sessionId);
            // processResponse must read everything it needs from the stream before returning,
            // because the stream is closed right after.
            return rpc.processResponse(response);
        }
        catch (Exception e) {
            throw e;
        }       
        finally {
            if (response != null) {
                // Runs whether processing succeeded or threw; when sending fails, response stays
                // null and nothing is closed.
                response.is.close();
            }
        }
    }

}
