/*
 * Declares a service that sends a document to email, fax, FTP, SFTP, printer, WebDAV or a local
 * destination, plus methods that return arrays of server and printer names. Every deliver method
 * takes the document as an InputStream and a trailing Properties of extra options, returns a
 * DeliveryStatus and may throw DeliveryException. The string constants are MIME types and the int
 * constants are status codes.
 */
package oracle.xdo.service.delivery;

import java.io.InputStream;
import java.util.Properties;

public interface DeliveryService
{  
  /**
   * Standard MIME type strings that fit the pContentType argument, which six of the seven deliver
   * methods take; deliverToLocal has no such argument.
   */
  public final static String CONTENT_TYPE_PDF          = "application/pdf";
  
  public final static String CONTENT_TYPE_POSTSCRIPT   = "application/postscript";
  
  public final static String CONTENT_TYPE_RTF          = "application/rtf";
  
  public final static String CONTENT_TYPE_BINARY       = "application/octet-stream";
  
  public final static String CONTENT_TYPE_EXCEL        = "application/vnd.ms-excel";

  public final static String CONTENT_TYPE_XML          = "text/xml";

  public final static String CONTENT_TYPE_TEXT         = "text/plain";

  
  
  /**
   * Status codes: -1 means nothing was delivered, 0 and 1 are successes, and values from 10 up are
   * failures except 14, which sits among them but names an in-progress state, so a plain test of
   * 10 or more would count it as a failure.
   */
  public final static int STATUS_NOT_DELIVERED                    = -1;
  public final static int STATUS_SUCCESSFUL                       = 0;
  public final static int STATUS_SUCCESSFUL_WITH_WARNINGS         = 1;
  public final static int STATUS_FAILED_INVALID_RECIPIENT         = 10;
  public final static int STATUS_FAILED_IO_ERROR                  = 11;
  public final static int STATUS_FAILED_SERVER_ERROR              = 12;
  public final static int STATUS_FAILED_BUSY                      = 13;
  public final static int STATUS_SERVER_IN_PROCESS                = 14; 
  public final static int STATUS_FAILED_INVALID_REQUEST           = 16;
  public final static int STATUS_FAILED_INVALID_USER              = 17;
  public final static int STATUS_FAILED_TIMEOUT                   = 18;
  public final static int STATUS_FAILED_CLIENT_ERROR              = 19;
  /**
   * Only email delivery takes a filename for the document; FTP, SFTP and WebDAV name the remote
   * file through pRemoteFilename instead.
   */
  public DeliveryStatus deliverToEmail(InputStream pDocument,
                                         String pFilename,
                                         String pContentType,
                                         String pFrom,
                                         String pTo,
                                         String pCC,
                                         String pBCC,
                                         String pReplyTo,
                                         String pSubject,
                                         String pMessage,
                                         String pEmailServerName,
                                         Properties pProps)
                                         throws DeliveryException;

  public DeliveryStatus deliverToFax(InputStream pDocument,
                                       String pContentType,
                                       String pFaxNumber,
                                       String pFaxServerName,
                                       Properties pProps)
                                         throws DeliveryException;

  /**
   * FTP, SFTP and WebDAV share one parameter layout: a named server plus an explicit host, port,
   * remote directory, filename and credentials; this interface does not say which is used when
   * both a server name and a host are given.
   */
  public DeliveryStatus deliverToFTP(InputStream pDocument,
                                       String pContentType,
                                       String pFTPServerName,
                                       String pHost,
                                       int pPort,
                                       String pRemoteDirectory,
                                       String pRemoteFilename,
                                       String pUsername,
                                       String pPassword,
                                       Properties pProps) 
                                         throws DeliveryException;

    public DeliveryStatus deliverToSFTP(InputStream pDocument,
                                        String pContentType,
                                        String pSFTPServerName,
                                        String pHost,
                                        int pPort,
                                        String pRemoteDirectory,
                                        String pRemoteFilename,
                                        String pUsername,
                                        String pPassword,
                                        Properties pProps)
                                            throws DeliveryException;

    public DeliveryStatus deliverToPrinter(InputStream pDocument,
                                           String pContentType,
                                           String pPrinterName,
                                           Properties pProps)
                                               throws DeliveryException;

    public DeliveryStatus deliverToWebDAV(InputStream pDocument,
                                          String pContentType,
                                          String pWebDAVServerName,
                                          String pHost,
                                          int pPort,
                                          String pRemoteDirectory,
                                          String pRemoteFilename,
                                          String pUsername,
                                          String pPassword,
                                          Properties pProps) 
                                            throws DeliveryException;
    
    
    /**
     * The only deliver method with neither a content type nor a server name; pDestination alone
     * picks the target.
     */
    public DeliveryStatus deliverToLocal(InputStream pDocument,
                                         String pDestination,
                                         Properties pProps)
                                            throws DeliveryException;

    /**
     * Name lookups return string arrays per channel; the HTTP and default lookups have no matching
     * deliver method in this interface.
     */
    public String[] getPrinterNames();


  public String[] getFaxServerNames();


  public String[] getEmailServerNames();


  public String[] getFTPServerNames();

  
  public String[] getHTTPServerNames();



  public String[] getSFTPServerNames();

  public String[] getWebDAVServerNames();

  public String[] getDefaultServerNames();
}
