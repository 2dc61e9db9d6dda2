/*
 * Faxes the output file through an IPP fax delivery request. deliver passes action argument 1 to
 * setPrinterOptions as the delivery id and requires a phone number in argument 2. It adds a
 * username and password only when arguments 3 and 4 are present, then attaches and submits the
 * file. Errors are wrapped in PostProcessorException, and the request is closed afterwards.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

public class FaxDeliveryProcessor extends DeliveryProcessor
{
  public static final String RCS_ID = "$Header: FaxDeliveryProcessor.java 120.0.12010000.1 2010/04/10 16:59:34 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  protected void deliver(OPPRequest req,AppsContext ctx,
    String ofile, String ofile_type) throws PostProcessorException
  {
    DeliveryRequest dreq = null;
    try
    {
      Message msg = new Message("FND","CONC-OPP-FAX BEGIN");
      msg.setToken("REQID",java.lang.Long.toString(req.req_id),false);
      CPLog.logMessage(msg);
      DeliveryManager dm = new DeliveryManager();
      dreq = dm.createRequest("ipp_fax");

      // IPP delivery id
      String delivery_id = _action.args[1];
      // Argument 1 is passed on unchecked, even when it is null.
      setPrinterOptions(ctx,dreq,delivery_id);     
     
      // Phone Number
      if( _action.args[2] == null || _action.args[2].equals("") )
      {
        // The only mandatory argument here, since a fax cannot be sent without a number.
        throw new PostProcessorException("Fax telephone number is null");
      }
      
      dreq.addProperty("IPP_PHONE_NUMBER:String", _action.args[2]);         
       
      // Optional Credentials
      if( _action.args[3] != null )
      {
        dreq.addProperty("USERNAME:String",_action.args[3]);
      }
      if( _action.args[4] != null )
      {
        dreq.addProperty("PASSWORD:String",_action.args[4]);
      }
      
      // Document to send
      dreq.setDocument(ofile);
            
      dreq.submit();
    }
    catch( Exception e )
    {
      // Wraps every failure, including the phone-number exception above.
      throw new PostProcessorException(e);
    }
    finally
    {
      if( dreq != null )
      {
        try
        {
          // Closed on both success and failure; a close error is swallowed so it does not hide the
          // original exception.
          dreq.close();
        }
        catch( Exception ce )
        {
        }
      }
    }
  } 
}
