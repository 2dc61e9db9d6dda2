/*
 * Emails the post-processed output file as an attachment through an SMTP delivery request. deliver
 * logs the start and reads the server host and port from profile values. It takes the subject,
 * sender and recipients from action arguments, attaches the file, and adds any SMTP login found by
 * setSMTPCredentials before submitting. Every failure is rethrown as PostProcessorException, and
 * the request is closed in all cases.
 */
package oracle.apps.fnd.cp.opp;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.jdbc.OracleCallableStatement;

public class EmailDeliveryProcessor extends DeliveryProcessor
{
  public static final String RCS_ID = "$Header: EmailDeliveryProcessor.java 120.0.12010000.1 2010/04/10 17:00:22 devuser noship $";
  /**
   * Evaluated during static initialization, so the version header is recorded as soon as the class
   * loads.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  protected void deliver(OPPRequest req, AppsContext ctx,
    String ofile, String ofile_type) throws PostProcessorException
  {
    DeliveryRequest dreq = null;
    try
    {
      Message msg = new Message("FND","CONC-OPP-EMAIL BEGIN");
      msg.setToken("REQID",java.lang.Long.toString(req.req_id),false);
      CPLog.logMessage(msg);
      DeliveryManager dm = new DeliveryManager();
      // The "smtp_email" type selects the email channel; the property names below must match what
      // that channel expects.
      dreq = dm.createRequest("smtp_email");
      
      // SMTP Host
      String hostname = get_profile_value("FND_SMTP_HOST",req,ctx);
      // A missing host stops delivery, because there is no server to connect to.
      if( hostname == null || hostname.equals("") )
      {
        throw new PostProcessorException("Unable to determine SMTP server to use: set FND_SMTP_HOST");
      }
      
      // Port number
      String port = get_profile_value("FND_SMTP_PORT",req,ctx);
      if( port == null || port.equals("") )
      {
        // Falls back to the standard SMTP port when the profile is unset or empty.
        port= "25";
      }
      
      dreq.addProperty("HOST:String", hostname);
      // The port goes in as a string, and the ":Integer" suffix on the property name tells the
      // request how to type it.
      dreq.addProperty("PORT:Integer", port);

      // Email Subject
      if( _action.args[1] == null || _action.args[1].equals("") )
      {
        throw new PostProcessorException("Email subject is null");
      }
      
      dreq.addProperty("SMTP_SUBJECT:String", _action.args[1]);
      
      // From Address
      if( _action.args[2] == null || _action.args[2].equals("") )
      {
        throw new PostProcessorException("From address is null");
      }
      dreq.addProperty("SMTP_FROM:String", _action.args[2]);
      
      // To Recipients
      if( _action.args[3] == null || _action.args[3].equals("") )
      {
        throw new PostProcessorException("Recipient address is null");
      }
      dreq.addProperty("SMTP_TO_RECIPIENTS:String", _action.args[3]);
            
      // Cc Recipients
      if( _action.args[4] != null )
      {
        dreq.addProperty("SMTP_CC_RECIPIENTS:String", _action.args[4]);
      }
      
      dreq.addProperty("SMTP_CONTENT_TYPE:String", ofile_type);
      dreq.addProperty("SMTP_CONTENT_FILENAME:String", _base_filename);
      
      // Document to send
      dreq.setDocument(ofile);
   
      // Runs before submit so the login is part of the request; if no credentials are found, the
      // mail is sent without authentication.
      setSMTPCredentials(ctx,dreq,req.getUserName());
      
      dreq.submit();
    }
    catch( Exception e )
    {
      // Also catches the PostProcessorExceptions thrown above and wraps them again.
      throw new PostProcessorException(e);
    } 
    finally
    {
      if( dreq != null )
      {
        // Close errors are dropped so they cannot replace the exception already propagating.
        try { dreq.close(); } catch( Exception e ) {}
      }
    }
  }
  
  /**
   * Fetches an SMTP user and password for the given user from the database procedure and adds them
   * to the request only when both come back non-null; SQL errors are logged, not thrown.
   */
  private void setSMTPCredentials(AppsContext ctx, DeliveryRequest dreq, String username)
  {
    Connection conn=null;
    OracleCallableStatement stmt=null;
    String query = "BEGIN FND_DELIVERY.Get_Smtp_Credentials(:1,:2,:3); END; ";
    
    try
    {
      conn = ctx.getJDBCConnection();
      // Without a connection, no credentials are added; the finally block still releases the
      // context connection.
      if( conn == null ) return;
      stmt = (OracleCallableStatement)conn.prepareCall(query);
      stmt.setString(1,username);
      // Both out values are registered as VARCHAR of up to 30 characters.
      stmt.registerOutParameter(2,java.sql.Types.VARCHAR,0,30); 
      stmt.registerOutParameter(3,java.sql.Types.VARCHAR,0,30); 
      stmt.execute();
      
      String smtp_user = stmt.getString(2);
      String smtp_pass = stmt.getString(3);
      if( smtp_user != null && smtp_pass != null )
      {
        dreq.addProperty("USERNAME:String",smtp_user);
        dreq.addProperty("PASSWORD:String",smtp_pass);
      }
    }
    catch( SQLException e )
    {
      CPLog.logException(e);
    }
    finally
    {
      if( stmt != null )
      {
        try { stmt.close(); } catch( Exception e ) {} 
      }
      // Runs on every path, including the early return, so the context connection is always handed
      // back.
      ctx.releaseJDBCConnection();
    }
  } 
}
