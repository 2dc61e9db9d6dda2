package oracle.xdo.delivery;

import oracle.xdo.delivery.as2.AS2PropertyDefinitions;
import oracle.xdo.delivery.external.ExternalDeliveryPropertyDefinitions;
import oracle.xdo.delivery.ftp.FTPPropertyDefinitions;
import oracle.xdo.delivery.http.HTTPPropertyDefinitions;
import oracle.xdo.delivery.ipp.IPPPropertyDefinitions;
import oracle.xdo.delivery.local.LocalPropertyDefinitions;
import oracle.xdo.delivery.printer.PrinterPropertyDefinitions;
import oracle.xdo.delivery.rightfax.RightFaxPropertyDefinitions;
import oracle.xdo.delivery.smtp.SMTPPropertyDefinitions;
import oracle.xdo.delivery.ssh2.SFTPPropertyDefinitions;
import oracle.xdo.delivery.webdav.WebDAVPropertyDefinitions;

/**
 * This interface can be used as a reference of global properties. It combines
 * the property definitions of all the delivery channels.
 * 
 *
 */
public interface DeliveryPropertyDefinitions 
extends PrinterPropertyDefinitions, 
        FTPPropertyDefinitions,
        IPPPropertyDefinitions,
        WebDAVPropertyDefinitions,
        SMTPPropertyDefinitions,
        HTTPPropertyDefinitions,
        SFTPPropertyDefinitions,
        AS2PropertyDefinitions,
        LocalPropertyDefinitions,
        RightFaxPropertyDefinitions,
        ExternalDeliveryPropertyDefinitions
{
    
    /**
     * Enables or disables file-buffering.
     */
    public static final String BUFFERING_MODE = "BUFFERING_MODE:Boolean";
    
    /**
     * Sets the temporary folder.
     */
    public static final String TEMP_DIR = "TEMP_DIR:String";

    /**
     * Sets the cacert text file containing pem format certificates
     * which is used for ssl/tls connection.
     */
    public static final String CA_CERT_FILE = "CA_CERT_FILE:String";

    /**
     * The logical server name used to look up the server
     * configuration property values in the configuration file.
     */
    public static final String SERVER_NAME = "SERVER_NAME:String";
    
    /**
     * Sets the timeout value for waiting for a response
     * from a physical printer or fax. 
     */
    public static final String ASYNC_TIMEOUT = "ASYNC_TIMEOUT:Integer";

    /**
     * Sets the interval of checking status of the printer or fax.
     */
    public static final String ASYNC_CHECK_INTERVAL = "ASYNC_CHECK_INTERVAL:Integer";    

    /**
     * It sets the prefix of temp file
     */
    public static final String TEMP_FILE_PREFIX = "TEMP_FILE_PREFIX:String";        
    

    /**
     * It sets the suffix of temp file
     */
    public static final String TEMP_FILE_SUFFIX = "TEMP_FILE_SUFFIX:String";        
  
    /**
     * Sets the content in the form of InputStream
     */
    public static final String CONTENT = "CONTENT:InputStream";
    
    /**
     * Sets the content length in the form of int
     */
    public static final String CONTENT_LENGTH = "CONTENT_LENGTH:Integer";    
    
    /**
     * the number of retries.
     */
    public static final String RETRY = "RETRY:Integer";    

    /**
     * is the interval to wait before retry starts.
     */
    public static final String RETRY_INTERVAL = "RETRY_INTERVAL:Integer";    
    
}
