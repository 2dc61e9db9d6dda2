package oracle.as.management.rds.remotequery;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Map;

import oracle.as.management.rds.client.RDSClientException;

/**
 * <code>ProxyService</code> defines the API single Proxy Service instance.
 */
@Deprecated
public interface ProxyService {
    
    /**
     * Initializes the Proxy Service. This is used to create appropriate system
     * resources and preload data as needed.
     * 
     * @throws RDSClientException
     */
    public void init() throws RDSClientException;
    
    
    /**
     * Destroys the Proxy Service. This is used to release appropriate system
     * resources and clean up data as needed.
     */
    public void destroy();
    
    
    /**
     * Processes a request, identifying what information to retrieve, and writes a response
     * with the information requested. The response must be properly formatted.
     * 
     * @param params the parameters that specify the request
     * @param outputStream the output stream to use for writing the response
     * 
     * @throws RDSClientException
     */
    public void writeResponse(Map<String, String[]> params, OutputStream outputStream)
        throws RDSClientException;
    
    
    /**
     * Creates a properly formatted exception response for any exception that occurs. It is
     * expected that the client will process this exception response appropriately.
     * 
     * @param thr the exception for which to construct a response
     * @param outputStream the output stream to use for writing the response
     */
    public void writeExceptionResponse(Throwable thr, OutputStream outputStream);
    
    
    /**
     * Sends helpful status information, given the specified buffered output.
     * 
     * @param out the buffered output to use
     */
    public void sayStatus(PrintWriter out);
    
}
