package oracle.xdo.service.delivery.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Logger;

import javax.mail.internet.MimeBodyPart;

import oracle.xdo.delivery.DeliveryConfigReader;
import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryResponse;
import oracle.xdo.delivery.smtp.Attachment;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.service.delivery.DeliveryException;
import oracle.xdo.service.delivery.DeliveryService;
import oracle.xdo.service.delivery.DeliveryStatus;
import oracle.xdo.servlet.SystemProperties;

/**
 *  Facade for the delivery services that will encapsulate DeliveryManager.
 */
public class DeliveryServiceImpl implements DeliveryService
{
  /**
   * Assigned in every constructor, and a failing constructor throws, so every method uses it
   * without a null check.
   */
  private DeliveryManager mManager   = null;
  private Logger          mLogger    = Logger.getLogger("oracle.xdo.server.delivery");

  /**
   * Creates the service after reloading the delivery configuration from the given config file.
   * Note: the reload is a static call and will affect previous and subsequent calls to this class.
   * @throws DeliveryException
   */
  public DeliveryServiceImpl(String pConfigFile) throws DeliveryException
  {
    try
    {
      // The configuration is reloaded before the manager is created, so the new instance is built
      // after the change. Any failure, checked or unchecked, is wrapped in DeliveryException.
      DeliveryManager.reloadConfig(pConfigFile);
      mManager = new DeliveryManager();
    }
    catch (Exception e)
    {
      throw new DeliveryException(e);
    }
  }

  /**
   * Creates the service after reloading the delivery configuration from the given config stream.
   * Note: the reload is a static call and will affect previous and subsequent calls to this class.
   * @throws DeliveryException
   */
  public DeliveryServiceImpl(InputStream pConfigFile) throws DeliveryException
  {
    try
    {
      // Same order and wrapping as the constructor that takes a file name.
      DeliveryManager.reloadConfig(pConfigFile);
      mManager = new DeliveryManager();
    }
    catch (Exception e)
    {
      throw new DeliveryException(e);
    }
  }

  /**
   * Creates the service using the currently loaded delivery configuration.
   * @throws DeliveryException
   */
  public DeliveryServiceImpl() throws DeliveryException
  {
    try
    {
      // Uses whatever configuration the most recent reloadConfig call loaded, from any instance or
      // caller.
      mManager = new DeliveryManager();
    }
    catch (Exception e)
    {
      throw new DeliveryException(e);
    }
  }

  /**
   * This method will deliver a document to an email address.
   * Additional properties may include:
   *    SMTP_CHARSET          = Charset encoding of message body
   *    
   * @param pDocument Document to deliver This may be null if you do not want an attachment.
   * @param pFilename Filename of the attachment. This may be null if you do not want an attachment.
   * @param pContentType MIMEType of the document
   * @param pFrom Email address of the sender
   * @param pTo Comma delimited list of recipients for the To: field
   * @param pCC Comma delimited list of recipients for the CC: field or null
   * @param pBCC Comma delimited list of recipients for the BCC: field or null
   * @param pReplyTo Address of reply-to field or null
   * @param pSubject Subject of the message
   * @param pMessage Body of the message. If empty and the document is HTML, the document is used as the body.
   * @param pEmailServerName Logical name of the mail server to use from server.xml
   * @param pProps Properties for the operation.
   * @return The status of the delivery
   */
  public DeliveryStatus deliverToEmail(InputStream pDocument, String pFilename, String pContentType,
                                       String pFrom,
                                       String pTo, String pCC, String pBCC, String pReplyTo,
                                       String pSubject, String pMessage, String pEmailServerName, Properties pProps)
                                       throws DeliveryException
  {
    DeliveryResponse res = null;
    DeliveryStatusImpl st = new DeliveryStatusImpl();
    
    String charset = null;
    if (pProps != null)
    {
      // The charset is read before pProps is replaced with defaults, so it can only come from
      // caller properties. Without one, the body is encoded and labelled as UTF-8.
      charset = pProps.getProperty("SMTP_CHARSET:String");
    }
    if (charset == null)
    {
      // Default charset:
      charset = "UTF-8";
    }

    // Defaults are filled in only when the caller passes no properties at all. Caller-supplied
    // properties get no temp directory, buffering or directory mappings. The HTML paths below then
    // read null for SMTP_DIRECTORY_MAPPINGS and SMTP_CURRENT_DIRECTORY unless the caller set them.
    if (pProps == null)
    {
      pProps = new Properties();
      String tmpdir = SystemProperties.getProperty("APPLICATION_ROOT_PATH") +
          SystemProperties.getProperty("xdo-servlet-temp-dir");
      
      pProps.setProperty("TEMP_DIR:String", tmpdir);
      pProps.setProperty("BUFFERING_MODE:Boolean","true");
      
      Hashtable h = new Hashtable();
      
      // map the server's temp URL path to the local temp directory
      if(!(tmpdir.endsWith("/")||tmpdir.endsWith("\\")))
      {
        // Appended after TEMP_DIR was stored, so TEMP_DIR keeps the joined value without the slash
        // while the mapping target and current directory get it. With root "/app/" and temp dir
        // "tmp", TEMP_DIR is "/app/tmp" and the mapping target is "/app/tmp/".
        tmpdir = tmpdir+"/";
      }
      h.put("/xmlpserver/xdo/tmp/", tmpdir);
      pProps.put("SMTP_DIRECTORY_MAPPINGS:Hashtable", h);
      pProps.put("SMTP_CURRENT_DIRECTORY:String", tmpdir);
      
      ProcessorUtil.logStatement("DeliveryServiceImpl.deliverToEmail", "Default Properties: TEMP_DIR=[" +
          pProps.getProperty("TEMP_DIR:String") + "]" + ", BUFFERING_MODE=[" +
          pProps.getProperty("BUFFERING_MODE:Boolean")+"]"+
          ", LOGICAL_IMAGE_TEMP_DIR and SMTP_CURRENT_DIRECTORY=[" +
          tmpdir + "]");
    }

    DeliveryRequest req = null;
    try
    {
      req = mManager.createRequest("smtp_email");
      // Caller properties are added first, and the explicit arguments below are added after them
      // under their own keys.
      req.addProperties(pProps);

      if (pEmailServerName != null) // If server name not specified, the default one will be used
      {
        req.setServer(pEmailServerName);
      }
      req.addProperty("SMTP_SUBJECT:String", pSubject);
      req.addProperty("SMTP_FROM:String", pFrom);
      req.addProperty("SMTP_TO_RECIPIENTS:String", pTo);

      if (pCC != null)
      {
        req.addProperty("SMTP_CC_RECIPIENTS:String", pCC);
      }
      if (pBCC != null)
      {
        req.addProperty("SMTP_BCC_RECIPIENTS:String", pBCC);
      }

      if (pReplyTo != null)
      {
        req.addProperty("SMTP_REPLY_TO:String", pReplyTo);
      }

      // pContentType must not be null, because toLowerCase runs unconditionally and the resulting
      // exception surfaces as DeliveryException. The HTML document becomes the message body only
      // when pMessage is null or blank after trimming. Any real message text sends the document as
      // an attachment instead.
      if (pContentType.toLowerCase().startsWith("text/html") &&
          (pMessage == null || pMessage.trim().length() == 0))
      {
        // HTML.. put HTML in body of message and embed attachments
        req.addProperty("SMTP_CONTENT_TYPE:String", pContentType);
        req.addProperty("SMTP_DIRECTORY_MAPPINGS:Hashtable",
                        (Hashtable)pProps.get("SMTP_DIRECTORY_MAPPINGS:Hashtable"));
        req.addProperty("SMTP_CURRENT_DIRECTORY:String",
                        pProps.getProperty("SMTP_CURRENT_DIRECTORY:String"));
        req.setDocument(pDocument);
      }
      else
      {
        // Plain text body, put main document as attachment
        req.addProperty("SMTP_CONTENT_TYPE:String", "text/plain;charset=" + charset);

        // Only null or zero-length text is replaced; a whitespace-only message reaching this
        // branch is sent as given. The single space keeps the body stream from being empty.
        if (pMessage == null || pMessage.isEmpty())
        {
          pMessage = " ";
        }

        // Encoded with the same charset named in the content type just above, so the declared and
        // actual encodings agree. An unknown charset name throws and surfaces as
        // DeliveryException.
        req.setDocument(new ByteArrayInputStream(pMessage.getBytes(charset)));
        // All three values are required. If any is null the document is not sent at all, and only
        // the message body goes out.
        if (pDocument != null && pContentType != null && pFilename != null)
        {
          Attachment at = new Attachment();
          
          // An HTML document that arrives with its own message text is attached inline. It is
          // resolved against the same current directory and URL mappings as the HTML-body path.
          if(pContentType.toLowerCase().startsWith("text/html"))
          {
            at.addHtmlAttachment(pDocument,
                                 pFilename,
                                 pContentType,
                                 pProps.getProperty("SMTP_CURRENT_DIRECTORY:String"),
                                 new MimeBodyPart(),
                                 (Hashtable)pProps.get("SMTP_DIRECTORY_MAPPINGS:Hashtable"),
                                 -1,
                                 "inline"
                                 );
          }
          else
          {
            at.addAttachment(pFilename, pContentType, pDocument);
          }
          req.addProperty("SMTP_ATTACHMENT:Attachment", at);
        }
      }

      res = req.submit();
      req.close();
    }
    catch (Exception e)
    {
      if (req != null)
        req.close();
      throw new DeliveryException(e);
    }
    // A null response is reported as status 19 with no message. A thrown exception never reaches
    // this point.
    if (res != null)
    {
      st.setStatus(res.getStatus());
      st.setMessage(res.getStatusMessage());
      return st;
    }
    st.setStatus(19);
    return st;
  }

  /**
   * Submit a fax job.
   * @param pDocument Document to fax
   * @param pContentType MIMEType of the document
   * @param pFaxNumber Phone number to fax
   * @param pFaxServerName Logical name of the fax server as specified in server.xml
   * @param pProps Properties for the operation.
   * @return The status of the delivery
   */
  public DeliveryStatus deliverToFax(InputStream pDocument, String pContentType, String pFaxNumber,
                                     String pFaxServerName, Properties pProps) throws DeliveryException
  {
    DeliveryResponse res = null;
    DeliveryStatusImpl st = new DeliveryStatusImpl();
    DeliveryRequest req = null;
    try
    {
      req = mManager.createRequest("ipp_fax");
      req.addProperties(pProps);
      if (pFaxServerName != null) // If server name not specified, the default one will be used
      {
        req.setServer(pFaxServerName);
      }
      req.addProperty("CONTENT_TYPE:String", pContentType);
      req.addProperty("IPP_PHONE_NUMBER:String", pFaxNumber);
      req.setDocument(pDocument);
      res = req.submit();
      req.close();
    }
    catch (Exception e)
    {
      if (req != null)
        req.close();
      throw new DeliveryException(e);
    }
    if (res != null)
    {
      st.setStatus(res.getStatus());
      st.setMessage(res.getStatusMessage());
      return st;
    }
    st.setStatus(19);
    return st;
  }

  /**
   * Prints a document to a printer.
   * @param pDocument Document to print
   * @param pContentType MIMEType of the document
   * @param pPrinterName Logical name of the printer to use from server.xml.
   * @param pProps Properties for the operation.
   * @return DeliveryStatus code
   */
  public DeliveryStatus deliverToPrinter(InputStream pDocument, String pContentType,
                                         String pPrinterName, Properties pProps)
                                         throws DeliveryException
  {
    DeliveryResponse res = null;
    DeliveryStatusImpl st = new DeliveryStatusImpl();
    DeliveryRequest req = null;
    try
    {
      req = mManager.createRequest("ipp_printer");

      req.addProperties(pProps);

      if (pPrinterName != null) // If server name not specified, the default one will be used
      {
        req.setServer(pPrinterName);
      }
      req.addProperty("CONTENT_TYPE:String", pContentType);
      req.setDocument(pDocument);
      res = req.submit();
      req.close();
    }
    catch (Exception e)
    {
      if (req != null)
        req.close();
      throw new DeliveryException(e);
    }
    if (res != null)
    {
      st.setStatus(res.getStatus());
      st.setMessage(res.getStatusMessage());
      return st;
    }
    st.setStatus(19);
    return st;
  }

  /**
   * Gets a list of printer servers
   * @return Array of printer names
   */
  public String[] getPrinterNames()
  {
    // Each getter passes the same type name that the matching deliverTo method gives to
    // createRequest.
    return mManager.getServerNames("ipp_printer");
  }

  /**
   * Gets a list of fax servers
   * @return Array of fax server names
   */
  public String[] getFaxServerNames()
  {
    return mManager.getServerNames("ipp_fax");
  }

  /**
   * Gets a list of email server names
   * @return Array of email server names
   */
  public String[] getEmailServerNames()
  {
    return mManager.getServerNames("smtp_email");
  }

  /**
   * Gets a list of FTP server names
   * @return Array of FTP server names
   */
  public String[] getFTPServerNames()
  {
    return mManager.getServerNames("ftp");
  }
  public String[] getWebDAVServerNames()
  {
    return mManager.getServerNames("webdav");
  }

  /**
   * Get a list of SFTP server names.
   * @return Array of SFTP server names
   */
    public String[] getSFTPServerNames()
    {
        return mManager.getServerNames("sftp");
    }

  /**
   * Get a list of HTTP server names.
   * @return Array of HTTP server names
   */
    public String[] getHTTPServerNames()
    {
        return mManager.getServerNames("http");
    }

    /**
     * Write data to an FTP server. One can either specify the server name or host, port ,
     * username and password.
     * @param pFTPServerName The logical server name of the FTP server to use
     * @param pHost The FTP server host
     * @param pPort The FTP port
     * @param pRemoteDirectory The remote directory to write to
     * @param pRemoteFilename The remote filename to write to
     * @param pUsername The username for login if needed
     * @param pPassword The password for login if needed
     */
    public DeliveryStatus deliverToFTP(InputStream pDocument,
                                       String pContentType,
                                       String pFTPServerName,
                                       String pHost, int pPort,
                                       String pRemoteDirectory,
                                       String pRemoteFilename, String pUsername,
                                       String pPassword, Properties pProps) throws DeliveryException
    {
      DeliveryStatusImpl st = new DeliveryStatusImpl();
      DeliveryResponse res = null;
      DeliveryRequest req = null;
      try
      {
        req = mManager.createRequest("ftp");

        // Here the named server is set before the caller properties are added, the reverse of the
        // order used for email, fax and printer.
        if (pFTPServerName != null) // If server name not specified, the default one will be used
        {
          req.setServer(pFTPServerName);
        }
        req.addProperties(pProps);

        if (pHost != null)
        {
          req.addProperty("HOST:String", pHost);
        }
        if (pPort > 0)
        {
          // A port of zero or less means none was given. The value is passed as text, so 21
          // becomes "21".
          req.addProperty("PORT:Integer", pPort + "");
        }

        // The password goes out only together with a username. A password with a null username is
        // dropped, and a null password is added as is.
        if (pUsername != null)
        {
          req.addProperty("USERNAME:String", pUsername);
          req.addProperty("PASSWORD:String", pPassword);
        }

        req.addProperty("FTP_REMOTE_DIRECTORY:String", pRemoteDirectory);
        req.addProperty("FTP_REMOTE_FILENAME:String", pRemoteFilename);
        req.setDocument(pDocument);
        res = req.submit();
        req.close();
      }
      catch (Exception e)
      {
        if (req != null)
          req.close();
        throw new DeliveryException(e);
      }
      if (res != null)
      {
        st.setStatus(res.getStatus());
        st.setMessage(res.getStatusMessage());
        return st;
      }
      st.setStatus(19);
      return st;
    }

    /**
     * Write data to an SFTP server. One can either specify the server name or host, port ,
     * username and password. Explicitly given values override those of the named server.
     * @param pDocument The stream to write
     * @param pContentType The MIME type of the document
     * @param pSFTPServerName The logical server name of the SFTP server to use
     * @param pHost The SFTP server host
     * @param pPort The SFTP port
     * @param pRemoteDirectory The remote directory to write to
     * @param pRemoteFilename The remote filename to write to
     * @param pUsername The username for login if needed
     * @param pPassword The password for login if needed
     * @return DeliveryStatus A status indicating if success or fail.
     * @throws DeliveryException
     */
    public DeliveryStatus deliverToSFTP(InputStream pDocument,
                                        String pContentType,
                                        String pSFTPServerName,
                                        String pHost, int pPort,
                                        String pRemoteDirectory,
                                        String pRemoteFilename, String pUsername,
                                        String pPassword, Properties pProps) throws DeliveryException
    {
      DeliveryResponse res = null;
      DeliveryStatusImpl st = new DeliveryStatusImpl();     
      DeliveryRequest req = null;
      try
      { 
        req = mManager.createRequest("sftp");
        if (pSFTPServerName != null)
        {
          // The named server's host, port, user and password are copied one by one from its
          // configuration instead of using setServer. The explicit arguments below are added later
          // under the same keys, matching the override rule in the method description.
          Hashtable h = DeliveryConfigReader.getServerProperties(pSFTPServerName);
          req.addProperty("SFTP_HOST:String", (String)h.get("SFTP_HOST:String"));
          // This is the configured value as read and cast to String, whereas an explicit pPort
          // below is added as an Integer.
          req.addProperty("SFTP_PORT:Integer", (String)h.get("SFTP_PORT:Integer"));
          req.addProperty("SSH_USERNAME:String", (String)h.get("SSH_USERNAME:String"));
          req.addProperty("SFTP_PASSWORD:String", (String)h.get("SFTP_PASSWORD:String"));
        }
        req.addProperties(pProps);
        if (pHost != null)
        {
          req.addProperty("SFTP_HOST:String", pHost);  
        }
        if (pPort > 0)
        {
          req.addProperty("SFTP_PORT:Integer", new Integer(pPort));
        }
        if (pUsername != null)
        {
          req.addProperty("SSH_USERNAME:String", pUsername);
        }
        if (pPassword != null)
        {
          req.addProperty("SFTP_PASSWORD:String", pPassword);
        }


        req.addProperty("SFTP_REMOTE_DIRECTORY:String",pRemoteDirectory); 
        req.addProperty("SFTP_REMOTE_FILENAME:String",pRemoteFilename);   
        req.addProperty("SFTP_AUTH_TYPE:Integer", new Integer("2"));
        req.addProperty("SFTP_METHOD:String", "PUT");
        req.setDocument(pDocument);
        res = req.submit();
        req.close();

      }
      catch (Exception e)
      {
        if (req != null)
          req.close();
        throw new DeliveryException(e);
      }
      if (res != null)
      {
        st.setStatus(res.getStatus());
        // Only the status is copied here, so getMessage stays null, unlike the other delivery
        // methods.
        return st;
      }
      st.setStatus(19);
      return st;
    }


  /**
   * Write data to a web server. One can either specify the server name or host, port , 
   * username and password.
   * @param pDocument The stream to read
   * @param pContentType The format of the stream
   * @param pWebDAVServerName The logical server name of the webdav server to use
   * @param pHost The webdav server host
   * @param pPort The webdav port
   * @param pRemoteDirectory The remote directory to write to
   * @param pRemoteFilename The remote filename to write to
   * @param pUsername The username for login if needed
   * @param pPassword The password for login if needed
   * @return DeliveryStatus with the status and possible messages
   * @throws DeliveryException
   */
  public DeliveryStatus deliverToWebDAV(InputStream pDocument, String pContentType,
                                        String pWebDAVServerName, String pHost,
                                        int pPort, String pRemoteDirectory,
                                        String pRemoteFilename, String pUsername,
                                        String pPassword, Properties pProps) throws DeliveryException
  {
    DeliveryResponse res = null;
    DeliveryStatusImpl st = new DeliveryStatusImpl();
    DeliveryRequest req = null;
    try
    {
      req = mManager.createRequest("webdav");

      if (pWebDAVServerName != null)
      {
        req.setServer(pWebDAVServerName);
      }
      req.addProperties(pProps);
      req.addProperty("CONTENT_TYPE:String", pContentType);
      if (pHost != null) 
      {
        req.addProperty("HOST:String", pHost);
      }
      if (pPort > 0)
      {
        req.addProperty("PORT:Integer", pPort + "");
      }
      req.addProperty("WEBDAV_REMOTE_DIRECTORY:String", pRemoteDirectory);
      req.addProperty("WEBDAV_REMOTE_FILENAME:String", pRemoteFilename);

      // Credentials are added only when both are non-empty, so a username without a password is
      // dropped. FTP, by contrast, needs only the username.
      if (pUsername != null && pUsername.length() > 0 && pPassword != null && pPassword.length() > 0)
      {
        req.addProperty("USERNAME:String", pUsername);
        req.addProperty("PASSWORD:String", pPassword);
      }

      req.setDocument(pDocument);
      res = req.submit();
      req.close();
    }
    catch (Exception e)
    {
      if (req != null)
        req.close();
      throw new DeliveryException(e);
    }
    if (res != null)
    {
      st.setStatus(res.getStatus());
      st.setMessage(res.getStatusMessage());
      return st;
    }
    st.setStatus(19);
    return st;
  }

  /**
   * Gets a list of the default servers. This is used when no server is specified for a delivery.
   * The names can be reused by passing them into a specific delivery method such as deliverToFax.
   * @return The default server name array.
   */
  public String[] getDefaultServerNames()
  {
    return mManager.getDefaultServerNames();
  }

  /**
   * Write data to a local destination.
   */
  public DeliveryStatus deliverToLocal(InputStream pDocument,
                                       String pDestination,
                                       Properties pProps) throws DeliveryException
  {
    DeliveryResponse res = null;
    DeliveryStatusImpl st = new DeliveryStatusImpl();
    DeliveryRequest req = null;
    try
    {
      req = mManager.createRequest("local");
      req.addProperties(pProps);
      // The destination goes under a lowercase key, unlike the other keys in this class.
      req.addProperty("local_destination:String", pDestination);
      req.setDocument(pDocument);
      res = req.submit();
      req.close();
    }
    catch (Exception e)
    {
      if (req != null)
        req.close();
      throw new DeliveryException(e);
    }
    if (res != null)
    {
      st.setStatus(res.getStatus());
      st.setMessage(res.getStatusMessage());
      return st;
    }
    st.setStatus(19);
    return st;
  }
}
