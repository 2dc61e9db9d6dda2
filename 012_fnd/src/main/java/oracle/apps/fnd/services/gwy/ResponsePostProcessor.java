package oracle.apps.fnd.services.gwy;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface is to be implemented by any class that needs to
 * inject any additional processing on the retrieved response data.
 */
public interface ResponsePostProcessor {

    public final static String RCS_ID = "$Header: ResponsePostProcessor.java 120.0.12010000.2 2010/04/26 05:18:07 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");


    /**
     * Post-processes the content of the http response data. 
     * 
     * @param data - the {@link InputStream} of the response data which needs to be processed
     * @param type - the content type of the response data which needs to be processed
     * @param charset - the character set of the response data which needs to be processed
     * @param targetStream - the {@link OutputStream} into which the result of the processing needs to be written
     * 
     * @throws URLActionException on encountering exception
     */
    public void doPostProcess(InputStream data, String type, String charset, OutputStream targetStream) throws URLActionException;

}
