/*
 * Uploads the output file to a remote server as either plain FTP or SFTP, chosen by action
 * argument 0. deliver logs the start and dispatches to ftp or sftp. Each builds its own delivery
 * request from action arguments 1 to 7, stores the file under _base_filename, submits it, and
 * closes the request. Plain FTP requires host, user, password and directory. SFTP requires only
 * host and user, and reads an authentication type that decides whether argument 3 is a password or
 * a key passphrase.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

public class FtpDeliveryProcessor extends DeliveryProcessor
{
  public static final String RCS_ID = "$Header: FtpDeliveryProcessor.java 120.0.12010000.2 2010/05/27 16:22:46 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  protected void deliver(OPPRequest req,AppsContext ctx,
    String ofile, String ofile_type) throws PostProcessorException
  {
    try
    {  
      Message msg = new Message("FND","CONC-OPP-FTP BEGIN");
      msg.setToken("REQID",java.lang.Long.toString(req.req_id),false);
      CPLog.logMessage(msg);
  
      // Only "S" selects SFTP; any other value goes to plain FTP, and a null argument 0 throws
      // there and is wrapped below.
      if( _action.args[0].equals("S") )
      {           
        sftp(req,ctx,ofile,ofile_type);
      }
      else
      {
        ftp(req,ctx,ofile,ofile_type);
      }
    }
    catch( Exception e )
    {
      // Exceptions from ftp and sftp are already PostProcessorExceptions and get wrapped a second
      // time here.
      throw new PostProcessorException(e);
    }  
  }
  
  /**
   * Maps arguments 1 to 5 to host, username, password, remote directory and port; the first four
   * must be non-empty.
   */
  private void ftp(OPPRequest req, AppsContext ctx,
      String ofile, String ofile_type) throws PostProcessorException
  {
    DeliveryRequest dreq = null;
    try
    {  
      DeliveryManager dm = new DeliveryManager();
      dreq = dm.createRequest("ftp");

      // Hostname
      if( _action.args[1] == null || _action.args[1].equals("") )
      {
        throw new PostProcessorException("FTP hostname is null");
      }

      dreq.addProperty("HOST:String", _action.args[1]);
      
      // Username
      if( _action.args[2] == null || _action.args[2].equals("") )
      {
        throw new PostProcessorException("FTP username is null");
      }
      
      dreq.addProperty("USERNAME:String", _action.args[2]);

      // Password
      if( _action.args[3] == null || _action.args[3].equals("") )
      {
        throw new PostProcessorException("FTP password is null");
      }
      
      dreq.addProperty("PASSWORD:String", _action.args[3]);

      // Remote Directory
      if( _action.args[4] == null || _action.args[4].equals("") )
      {
        throw new PostProcessorException("FTP remote directory is null");
      }

      dreq.addProperty("FTP_REMOTE_DIRECTORY:String", _action.args[4]);

      // Port Number
      if( _action.args[5] != null )
      {
        dreq.addProperty("PORT:Integer", _action.args[5]);
      }
    
      // Remote filename      
      dreq.addProperty("FTP_REMOTE_FILENAME:String", _base_filename);

      CPLog.log("Uploading " + _base_filename + " to " + 
        _action.args[4] + " on " + _action.args[1] );
        
      dreq.setDocument(ofile);
      dreq.submit();
      // On success the request is closed here; on failure, the catch block closes it instead.
      dreq.close();
    }
    catch( Exception e )
    {
      if( dreq != null )
      {
        try { dreq.close(); } catch( Exception ce ) { }
      }
      throw new PostProcessorException(e);
    }   
  }
  
  /**
   * Like ftp but uses SFTP property names; the directory is optional, and argument 6 picks key or
   * password authentication.
   */
  private void sftp(OPPRequest req,AppsContext ctx,
    String ofile, String ofile_type) throws PostProcessorException
  {
    DeliveryRequest dreq = null;
    try
    {  
      DeliveryManager dm = new DeliveryManager();     
      dreq = dm.createRequest("sftp");

      // Hostname
      if( _action.args[1] == null || _action.args[1].equals("") )
      {
        throw new PostProcessorException("FTP hostname is null");
      }
      
      dreq.addProperty("SFTP_HOST:String", _action.args[1]);

      // Username
      if( _action.args[2] == null || _action.args[2].equals("") )
      {
        throw new PostProcessorException("FTP username is null");
      }

      dreq.addProperty("SSH_USERNAME:String", _action.args[2]);

      // Port
      if( _action.args[5] != null )
      {
        dreq.addProperty("SFTP_PORT:Integer", _action.args[5]);
      }

      // Remote Directory
      if( _action.args[4] != null )
      {
        dreq.addProperty("SFTP_REMOTE_DIRECTORY:String", _action.args[4]);
      }
      
      // Remote filename      
      dreq.addProperty("SFTP_REMOTE_FILENAME:String", _base_filename);

      // Security setup 
      String auth_type = _action.args[6];
      // Only "1" selects key authentication; null or any other value falls through to password
      // authentication.
      if( "1".equals(auth_type) )
      {
        //1 is ssh-key
        //2 is password
        dreq.addProperty("SFTP_AUTH_TYPE:Integer", "1");

        // .pem file password
        dreq.addProperty("SSH_PRIVATEKEY_PASSWORD:String", 
          _action.args[3]);
        
        // .pem filepath
        dreq.addProperty("SSH_PRIVATEKEY_FILE:String", _action.args[7]);
      } 
      else
      {
        // Password
        dreq.addProperty("SFTP_AUTH_TYPE:Integer", "2");  
        dreq.addProperty("SFTP_PASSWORD:String", _action.args[3]);
      }

      // When argument 4 is null, string concatenation prints "null" as the directory.
      CPLog.log("Uploading " + _base_filename + " to " + 
        _action.args[4] + " on " + _action.args[1] );
        
      dreq.setDocument(ofile);

      dreq.submit();
      dreq.close();
    }
    catch( Exception e )
    {
      if( dreq != null )
      {
        try { dreq.close(); } catch( Exception ce ) { }
      }
      throw new PostProcessorException(e);
    }   
  }
}
