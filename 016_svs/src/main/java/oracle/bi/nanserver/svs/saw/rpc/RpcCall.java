package oracle.bi.nanserver.svs.saw.rpc;

import com.garbeno.analytics.web.sawconnect.IHttpInteraction;

import javax.xml.soap.MimeHeaders;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;

/**
 * A Rpc Call used to Preprocess the response
 * 
 */
public interface RpcCall<T>
{
  /**
   * Parses the response and returns the view data content.
   * @param response 
   * @return The parsed content
   */
    public T processResponse(IHttpInteraction.Response response) throws Exception;
    
    
    /**
     * @return The Mime Headers
     */
    public MimeHeaders getMimeHeaders();
    
    /**
     * @return The generated request body
     */
    public String getRequestBody();
    
    /**
     * @return The server method
     */
    public String getRequestServerMethod();
    
    /**
     * @return JBIPSConnection The connection object 
    */
    public JBIPSConnection getJBIPSConnection();
    
    /**
     * Builds the request body content
     * @throws BISvsException
    */
    public void generateContent() throws BISvsException;
 
}
