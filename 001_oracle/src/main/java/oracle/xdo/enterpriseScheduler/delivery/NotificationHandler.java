/*
 * Sends job-completion notifications for a scheduled job by e-mail and by HTTP POST.
 * sendNotification reads the job's property set. From the job status and the general,
 * e-mail-specific and HTTP-specific flags, it decides which channels apply and builds a localized
 * subject and body. It passes them to emailNotification through a DeliveryService built from the
 * delivery configuration, then calls httpNotification for the HTTP channel. Both channels run in
 * one try block, so a ProcessingException from e-mail delivery is logged and the HTTP step is not
 * reached. Failures are logged rather than thrown, and sendNotification never reads the helpers'
 * boolean results.
 */
package oracle.xdo.enterpriseScheduler.delivery;

import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryConfigReader;
import oracle.xdo.delivery.http.HTTPClient_2;
import oracle.xdo.delivery.http.HTTPRequest;
import oracle.xdo.delivery.http.HTTPResponse;
import oracle.xdo.delivery.http.HTTPUtil;
import oracle.xdo.service.delivery.DeliveryException;
import oracle.xdo.service.delivery.DeliveryService;
import oracle.xdo.service.delivery.DeliveryStatus;
import oracle.xdo.service.delivery.impl.DeliveryServiceImpl;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.Util;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.delivery.DeliveryConfigHandler;

/**
 *  This class provides static api to send notifications
 */
public class NotificationHandler implements Constants {

  /**
   * Sends notification 
   * @param jobProperties Job properties
   * @param status job processing status
   * @param statusDetail status detail 
   * @param outputId Output File ID
   *                 
   */
  public static void sendNotification(Properties jobProperties, 
                                      char status, 
                                      String statusDetail, 
                                      int outputId) 
  {

    String jobId = null;

    // The is_bursting key must be present, because getProperty returns null for a missing key and
    // the equals call would then throw a NullPointerException. Any value other than exactly "true"
    // selects the job's own id.
    if( jobProperties.getProperty( "is_bursting" ).equals("true") ){
      // For burst job, history view should direct thru parent job-Id.
      jobId = jobProperties.getProperty( "parent_jobid" );
    }
    else {
      jobId = jobProperties.getProperty( "jobid" );     
    }
    
    // This value is used untrimmed as the e-mail destination and in log lines; only the presence
    // test further down trims it.
    String notificationAddress = jobProperties.getProperty( "notify_to" );
    
    // Each general flag enables its status for both channels, alongside the notify_email_* and
    // notify_http_* flags read below. A flag becomes true only when its property is exactly
    // "true"; a missing key or other text such as "TRUE" leaves it false.
    boolean notifyIfSuccess = false;
    boolean notifyIfWarning = false;
    boolean notifyIfFailed = false;    
    boolean notifyIfSkipped = false;
    
    // to call http notification
    boolean httpNotificaiton = false;
    String http_notification_server = null;
    String http_notification_username = null;
    String http_notification_password = null;

    // A non-empty server name turns HTTP notification on. httpNotification later looks the name up
    // among the delivery configuration's http server records and uses the username and password
    // for request authentication.
    if( jobProperties.getProperty( "http_notification_server" ) != null &&
        jobProperties.getProperty( "http_notification_server" ).length() > 0 ) {
      // HTTP notification has been set up. Now gather the information.
       httpNotificaiton = true;
       http_notification_server = jobProperties.getProperty( "http_notification_server" );
       http_notification_username = jobProperties.getProperty( "notification_username" );
       http_notification_password = jobProperties.getProperty( "notification_password" );
    }
     
    if( jobProperties.getProperty( "notify_when_success" ) != null && 
        jobProperties.getProperty( "notify_when_success" ).equals("true") ){
      notifyIfSuccess = true;    
    }
    
    if( jobProperties.getProperty( "notify_when_warning" ) != null &&
        jobProperties.getProperty( "notify_when_warning" ).equals("true") ){
      notifyIfWarning = true;
    }
    
    if( jobProperties.getProperty( "notify_when_failed" ) != null &&
        jobProperties.getProperty( "notify_when_failed" ).equals("true") ){
      notifyIfFailed = true;
    }    

    if( jobProperties.getProperty( "notify_when_skipped" ) != null &&
        jobProperties.getProperty( "notify_when_skipped" ).equals("true") ){
      notifyIfSkipped = true;
    }    

    // The e-mail decision below ORs each notify_when_* flag with its notify_email_* counterpart,
    // and the HTTP decision ORs it with notify_http_*. Either kind of flag therefore turns a
    // status on for that channel.
    boolean notifyEmailIfSuccess = 
      jobProperties.getProperty( "notify_email_when_success" ) != null && 
      jobProperties.getProperty( "notify_email_when_success" ).equals("true");

    boolean notifyEmailIfWarning = 
      jobProperties.getProperty( "notify_email_when_warning" ) != null && 
      jobProperties.getProperty( "notify_email_when_warning" ).equals("true");

    boolean notifyEmailIfFailed = 
      jobProperties.getProperty( "notify_email_when_failed" ) != null && 
      jobProperties.getProperty( "notify_email_when_failed" ).equals("true");

    boolean notifyEmailIfSkipped = 
      jobProperties.getProperty( "notify_email_when_skipped" ) != null && 
      jobProperties.getProperty( "notify_email_when_skipped" ).equals("true");

    boolean notifyHttpIfSuccess = 
      jobProperties.getProperty( "notify_http_when_success" ) != null && 
      jobProperties.getProperty( "notify_http_when_success" ).equals("true");

    boolean notifyHttpIfWarning = 
      jobProperties.getProperty( "notify_http_when_warning" ) != null && 
      jobProperties.getProperty( "notify_http_when_warning" ).equals("true");

    boolean notifyHttpIfFailed = 
      jobProperties.getProperty( "notify_http_when_failed" ) != null && 
      jobProperties.getProperty( "notify_http_when_failed" ).equals("true");

    boolean notifyHttpIfSkipped = 
      jobProperties.getProperty( "notify_http_when_skipped" ) != null && 
      jobProperties.getProperty( "notify_http_when_skipped" ).equals("true");
  
    // E-mail goes out only when notify_to has at least one non-whitespace character; a value of
    // only spaces counts as absent.
    boolean emailNotification = 
      (jobProperties.getProperty( "notify_to" ) != null) && 
      (jobProperties.getProperty( "notify_to" ).trim().length() > 0);
    
    // These defaults hold unless use_utf8 is exactly "false", and emailNotification passes them on
    // as SMTP_CHARSET and SMTP_ENCODING.
    String charset = "UTF-8";
    String encoding = "B";
    DeliveryService dservice = null;
    // A missing or blank job_locale falls back to "en-US". The locale drives message lookup, date
    // formatting and the mail charset choice.
    String locale = jobProperties.getProperty( "job_locale" );
    if( locale == null || locale.trim().length() == 0 ){
      locale = "en-US";
    }
    
    // When job_tz is null, the executed date is formatted in the server's default time zone.
    String tz = jobProperties.getProperty( "job_tz" );
    // This link fills the body's View History line, and for a burst job it carries the parent id
    // chosen above; for example, a schurl of S and a jobid of 42 give S?jobid=42.
    String historyLink = jobProperties.getProperty( "schurl" ) +
                         "?jobid="+jobId;
 
    if( jobProperties.getProperty( "use_utf8" ) != null &&
        jobProperties.getProperty( "use_utf8" ).equals("false") ){

      /* Get encoding from NLSMapper */

      charset  = NLSMapper.getMailCharset( NLSMapper.getLanguage( 11, 10, locale.substring( 0, 2 ) ) );
      // Only the first two characters of the locale serve as the language, so "ja-JP" looks up
      // "ja". A locale shorter than two characters would throw StringIndexOutOfBoundsException
      // here.
      encoding = NLSMapper.getMailEncoding( NLSMapper.getLanguage( 11, 10, locale.substring( 0, 2 ) ) );
    }

    InputStream configIn = null;
    ConfigProvider provider = GlobalContext.getConfigProvider();
    try
    {
      configIn = provider.getDeliveryConfig();
    }
    catch( ResourceNotFoundException e )
    {
      // Without the delivery configuration resource, nothing is sent on either channel, so the
      // method logs and returns.
      Logger.log("failed to send notification:"+e, Logger.EXCEPTION );
      return;
    }
    
    // Both channels sit inside this check, so a null configuration stream also suppresses HTTP
    // notification, even though httpNotification does not use dservice.
    if( configIn != null ){
      try {
        // The configuration stream goes through DeliveryConfigHandler.decryptPassword before the
        // service is built. Any exception here ends the method after logging.
        dservice = new DeliveryServiceImpl( DeliveryConfigHandler.decryptPassword( configIn ) );
      }
      catch( Exception e )
      {
        Logger.log("failed to send notification:"+e, Logger.EXCEPTION );
        return;
      }

      DateFormat df = java.text.DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG, Util.getLocale( locale ) );
      // TimeZone.getTimeZone returns GMT for an id it does not recognize.
      df.setTimeZone( tz == null ? TimeZone.getDefault() : TimeZone.getTimeZone( tz ) );
      Locale loc = Util.getLocale( locale );
      // The date shown is the moment the notification is built, formatted with long date and time
      // styles in the job locale.
      String dateString  = df.format( new Date() );       
      // This is the default subject prefix; a non-empty per-status override property replaces it
      // in whichever branch matches.
      String subject_prefix = NLSUtils.getString( loc, "XMLP_NOTIFICATION", "Oracle BI Publisher Notification" );
      
      try {
          if( emailNotification )
          {
            // The status codes map to four cases: 'S' is success, 'E' or 'D' is warning, 'F' or
            // 'O' is failure, and 'K' is skipped. The codes are disjoint, so at most one branch
            // matches. Any other status, or a status whose flags are off, leaves notification_msg
            // null and no mail is sent.
            String subject_suffix = null;
            String subjectOverride = null;
            String notification_msg = null;
            // Detail text is appended by default. The success and skipped branches turn it off, so
            // only warning and failure mails carry statusDetail.
            boolean bIncludeDetailMsg = true;
            String logger_start_msg = null;
            String logger_done_msg = null;
    
            // determine the email subject and message
            // email subject will be [configured_prefix]: [job name]: notification_message  
            if  (( notifyIfSuccess || notifyEmailIfSuccess ) && status == 'S' )
            {
              // Send the email notification.
              bIncludeDetailMsg = false;
              logger_start_msg = "Sending success notification to";
              logger_done_msg = "Done sending success notification to";
              notification_msg = NLSUtils.getString( loc, "NOTIFICATION_SUCCESS", "Job was successfully processed." );
              // A non-empty override replaces the prefix and drops the suffix. With override
              // "Done" and job "Sales" the subject is "Done: [Sales]"; with no override it is the
              // prefix, then ": [Sales]: Job was successfully processed."
              subjectOverride = GlobalContext.getProperty("NOTIFICATION_SUCCESS_SUBJECT");
              if( subjectOverride != null && subjectOverride.length() > 0 )
              {
                subject_prefix = subjectOverride;
              }
              else
              { 
                subject_suffix = notification_msg;
              }
    
            }
            else if( ( notifyIfWarning || notifyEmailIfWarning ) && 
                     ( status == 'E' ||
                       status == 'D'  ) )
            {
              logger_start_msg = "Sending warning notification to";
              logger_done_msg = "Done sending warning notification to";
              notification_msg = NLSUtils.getString( loc, "NOTIFICATION_WARNING", "Job was processed with some warnings." );
              subjectOverride = GlobalContext.getProperty("NOTIFICATION_WARNING_SUBJECT");
              if( subjectOverride != null && subjectOverride.length() > 0 )
              {
                subject_prefix = subjectOverride;
              }
              else
              { 
                subject_suffix = notification_msg;
              }
            }
            else if( ( notifyIfFailed || notifyEmailIfFailed ) && 
                     (status == 'F' ||
                      status ==  'O' ))
            {
              logger_start_msg = "Sending failed notification to";
              logger_done_msg = "Done sending failed notification to";  
              notification_msg = NLSUtils.getString( loc, "NOTIFICATION_FAILED", "Job was failed." );
              // The subject key here is NOTIFICATION_FAILURE_SUBJECT, while the message key is
              // NOTIFICATION_FAILED.
              subjectOverride = GlobalContext.getProperty("NOTIFICATION_FAILURE_SUBJECT");
              if( subjectOverride != null && subjectOverride.length() > 0 )
              {
                subject_prefix = subjectOverride;
              }
              else
              { 
                subject_suffix = notification_msg;
              }
            }
            else if( ( notifyIfSkipped || notifyEmailIfSkipped ) &&  
                      status ==  'K' )
            {
              bIncludeDetailMsg = false;
              logger_start_msg = "Sending failed notification to";
              logger_done_msg = "Done sending failed notification to";
              notification_msg = NLSUtils.getString( loc, "NOTIFICATION_SKIPPED", "Job was skipped." );
              subjectOverride = GlobalContext.getProperty("NOTIFICATION_SKIPPED_SUBJECT");
              if( subjectOverride != null && subjectOverride.length() > 0 )
              {
                subject_prefix = subjectOverride;
              }
              else
              { 
                subject_suffix = notification_msg;
              }
            }

            // Only a matching branch sets notification_msg, so it doubles as the send-or-skip
            // switch.
            if( notification_msg != null ){
              Logger.log( logger_start_msg + " : " + notificationAddress, Logger.STATEMENT );
    
              String user_job_name = jobProperties.getProperty( "ujobname" );
              // A missing ujobname appears as the text "null" inside the brackets, because Java
              // string concatenation renders null that way.
              String subject = subject_prefix + ": [" + user_job_name + "]";
              if( subject_suffix != null )
              {
                subject = subject.concat(": "+subject_suffix);
              }
              /* build message body */
              String msgbody = NLSUtils.getString( loc, "JOB_NAME", "Job Name" ) + " : " + user_job_name + "\n" +
                               NLSUtils.getString( loc, "JOB_EXECUTED_DATE", "Job Executed Date" ) + " : " + dateString + "\n" +
                               NLSUtils.getString( loc, "STATUS", "Status" ) + " : " + notification_msg + "\n\n" +
                               NLSUtils.getString( loc, "VIEW_HISTORY", "View History" ) + " : " + historyLink;
    
              if( bIncludeDetailMsg )
              {
                // The detail follows the history link under its own label.
                msgbody = msgbody.concat( "\n"+NLSUtils.getString( loc, "DETAIL_MESSAGE", "Detail Message" )+":\n"+statusDetail );
              }
              // The returned boolean is ignored. Only a thrown ProcessingException is noticed, and
              // it also skips the HTTP step below.
              emailNotification( dservice, notificationAddress, subject, msgbody, charset, encoding, status );
              Logger.log( logger_done_msg + " : " + notificationAddress, Logger.STATEMENT );
            }
          }
          // ============= begin: http Notification =========
          // conditions -- http server is defined  
          if( httpNotificaiton ) 
          {          
            // The status-to-case mapping is the same as for e-mail but checked in a different
            // order, with each general flag ORed with its HTTP-specific one. All four cases make
            // the same call and send the raw status character to the server.
            if     (( notifyIfSuccess || notifyHttpIfSuccess ) && status == 'S' )
            {
              // Send the HTTP notification.
              httpNotification( http_notification_server, http_notification_username, http_notification_password, jobProperties, status );            
            }
            else if( ( notifyIfSkipped || notifyHttpIfSkipped ) && status == 'K' )
            {
              // Send the HTTP notification.
              httpNotification( http_notification_server, http_notification_username, http_notification_password, jobProperties, status );            
            }
            else if( ( notifyIfWarning || notifyHttpIfWarning ) && 
                     ( status == 'E' ||
                       status == 'D'  ) )
            {
              // Send the HTTP notification.
              httpNotification( http_notification_server, http_notification_username, http_notification_password, jobProperties, status );            
            }
            else if( ( notifyIfFailed || notifyHttpIfFailed ) && 
                     (status == 'F' ||
                      status ==  'O'))
            {
              // Send the HTTP notification.
              httpNotification( http_notification_server, http_notification_username, http_notification_password, jobProperties, status );            
            }
          }
          // ============= end: http Notification =========
        } 
        catch ( ProcessingException ex ) 
        {
          // Only emailNotification reaches this handler, because httpNotification catches its own
          // exceptions.
          Logger.log("Failed to deliver the notification." + ex, Logger.EXCEPTION );
        }
    }
    else
    {
      // This branch runs when the provider returned a null stream rather than throwing.
      Logger.log( " sending notification failed because the delivery config file " +
                  "(Admin/Delivery/xdodelivery.cfg) not found.", Logger.EXCEPTION ); 
    }
  }

 /**
   * Sends email notification 
   * @param dservice Delivery Service used to send email
   * @param destination Destination e-mail address
   * @param subject E-Mail subject
   * @param msg Status message
   * @param charset the mail charset 
   * @param encoding the mail encoding
   * @param status job status 
   * @return  true if the notification is sent successfully. 
   */   
  static boolean emailNotification( DeliveryService dservice, String destination, 
                                    String subject, String msg, String charset, 
                                    String encoding, char status )
           throws ProcessingException
  {
    DeliveryStatus dstatus = null;
    String fromAddress = null;

    // A null charset or encoding falls back to the same defaults that sendNotification starts
    // with.
    if( charset == null ) charset = "UTF-8";
    if( encoding == null ) encoding = "B";                                              

    try 
    {
        fromAddress = GlobalContext.getProperty( "NOTIFICATION_FROM_ADDRESS" );
        // The sender comes from the NOTIFICATION_FROM_ADDRESS global property, with a fixed
        // fallback used only when the property is null.
        if( fromAddress == null ) fromAddress = "scheduler-notification@notify.example";

        // These per-delivery properties carry the charset and encoding for the SMTP send.
        Properties dprop = new Properties();        
        dprop.setProperty( "SMTP_CHARSET:String", charset );  
        dprop.setProperty( "SMTP_ENCODING:String", encoding );

        // The message is delivered as a text/plain part named notification.txt, with the given
        // subject and body.
        dstatus = dservice.deliverToEmail( null, "notification.txt", 
                                           "text/plain",   fromAddress,  destination, 
                                           null, null, null, subject, msg, null, dprop );
        // Both successful and successful-with-warnings count as sent. Any other status returns
        // false without throwing.
        if( dstatus.getStatus() != DeliveryService.STATUS_SUCCESSFUL && 
            dstatus.getStatus() != DeliveryService.STATUS_SUCCESSFUL_WITH_WARNINGS )
        {
          return false;
        }        
        else
        {
          return true;
        }       
    }
    catch( DeliveryException e )
    {
      // Both catch arms wrap the cause in ProcessingException, so callers handle a single checked
      // type.
      throw new ProcessingException( e );
    }
    catch( Exception e )
    {
      throw new ProcessingException( e );
    }
  }
    /**
     * Send the http notification. In case fail to do that log the failure.
     * @param server the http server
     * @param username user name for the server
     * @param passwd the password that is corresponding to the user name.
	 * @param pProps properties
	 * @param status job status
     */
    public static boolean httpNotification( String server, String username, String passwd,
                                            Properties pProps, char status ) {
        try {
              HTTPRequest req = null;
			  // The server argument is a name looked up among the http server records of the
			  // delivery configuration. That record's URI:String and AUTHTYPE:String entries shape
			  // the request.
			  Hashtable properties = DeliveryConfigReader.getServerProperties( server, "http" );

              // A missing or empty record counts as nothing to do and is reported as success.
              if( properties == null || properties.size() <= 0 ) {
                 // there is not a http server record registered.
                 return true;
              }
              String http_uri = (String)properties.get("URI:String");
              // A missing or empty URI is logged and returns false.
              if( http_uri != null && http_uri.length() > 0 ){
                  req = new HTTPRequest( http_uri, "POST" );

                  // Each parameter is a two-element name/value array collected in a Vector, and
                  // HTTPUtil.generatePostParameter encodes them in UTF-8 as the POST body. The
                  // jobid sent is the job's own id, not the parent id that sendNotification uses
                  // in burst job links.
                  String[] p = new String[2];
                  p[0]="jobid";
                  p[1]=pProps.getProperty("jobid");
                  Vector v = new Vector();
                  v.addElement(p);
                  p = new String[2];
                  p[0]="jobname";
                  p[1]=pProps.getProperty("ujobname");
                  v.addElement(p);
                  p = new String[2];
                  p[0]="report_url";
                  p[1]= pProps.getProperty("report_url");
                  v.addElement(p);
                  p = new String[2];
                  p[0]="status";
                  p[1]=String.valueOf(status);
                  v.addElement(p);
     
                  // With chunking off, the request relies on the explicit content length set
                  // below.
                  req.setIsChunked(false);
                  InputStream in = HTTPUtil.generatePostParameter(v, "utf-8");
                  req.setBody(in);
				  String auth_type = (String)properties.get("AUTHTYPE:String");
				  // Any AUTHTYPE other than "digest", including a missing one, gets basic
				  // authentication.
				  if( "basic".equals(auth_type)){
 					  req.setBasicAuthentication(username, passwd);
				  }
                  else if("digest".equals(auth_type)){
					  req.setDigestAuthentication(username, passwd);
                  }
                  else {
				      req.setBasicAuthentication(username, passwd);					  
				  }
                  req.setUseFullURL(false);
                  // The length is taken from available() here, before submitRequest consumes the
                  // stream.
                  req.setContentLength( in.available());

                  HTTPClient_2 client = new  HTTPClient_2();
                  // The method returns true once the exchange completes and the body is read; the
                  // response status does not change the result.
                  HTTPResponse res = client.submitRequest(req);
                  client.closeRequest();
                  res.getBody();
              }
              else {
                  Logger.log( "failed to deliver notification. HTTP url is not properly defined.", Logger.EXCEPTION );
                  return false;
              }
        } catch (Exception e) {
            // display the exception here
            Logger.log("NotificationHandler caused exception: "+e, Logger.EXCEPTION );
            // Any exception from the lookup, the encoding or the exchange is logged and turned
            // into false, so nothing propagates to sendNotification.
            return false;            
        } 

        return true;
    }
}
