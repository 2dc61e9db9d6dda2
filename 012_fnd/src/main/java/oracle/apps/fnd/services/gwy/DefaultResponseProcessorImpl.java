/*
 * Copies a response body from an input stream to an output stream unchanged, as the default
 * post-processing step. The constructor takes the log from the context once, and doPostProcess
 * uses it to log its begin and end at procedure level and to turn any I/O failure into a
 * URLActionException.
 */
package oracle.apps.fnd.services.gwy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class DefaultResponseProcessorImpl implements ResponsePostProcessor {
    public static final String RCS_ID = "$Header: DefaultResponseProcessorImpl.java 120.0.12010000.2 2010/04/26 05:03:45 devtwo noship $";

    // RCS
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    private final WebAppsContext _ctx;
    private final Log            logger;
    
    public DefaultResponseProcessorImpl(WebAppsContext ctx) {
        super();
        if(ctx == null)
            throw new NullPointerException("Null context found !!");
        _ctx = ctx;
        this.logger = _ctx.getLog();
    }

    public void doPostProcess(InputStream is, String contentType, String encoding, 
                              OutputStream writer) throws URLActionException {
        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Begin doPostProcess(InputStream, Writer)", Log.PROCEDURE);
        
        // A null input stream is not an error: it is only logged and nothing is written, so the
        // writer may be null in that case.
        if(is == null){
            if(logger.test(this, Log.STATEMENT))
                logger.write(this, "Null inputstream found !!", Log.STATEMENT);
        }else{
            if(writer == null)
                throw new NullPointerException("Null writer found !!");
            
            byte[] buff = new byte[1024];
            int    len = 0;
            try{
                // read returns -1 only at end of stream, so a 2500-byte body is copied as 1024,
                // 1024 and then 452 bytes.
                while((len = is.read(buff)) > -1){
                    writer.write(buff,0,len);
                }
                // Call flush on the OutputStream
                writer.flush();
            }catch (IOException ioe) {
                if(logger.test(this, Log.EXCEPTION))
                    logger.write(this, "Exception in doPostProcess " + ioe.getMessage(), 
                                 Log.EXCEPTION);
                // Some bytes may already have been written when this is thrown, and neither stream
                // is closed here, so the caller keeps ownership of both.
                throw new URLActionException(ioe);
            }
        }
        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End doPostProcess(InputStream, Writer)", Log.PROCEDURE);
    }
}
