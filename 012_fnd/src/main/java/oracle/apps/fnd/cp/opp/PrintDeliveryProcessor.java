/*
 * Prints a request's output file through the delivery manager using an "ipp_printer" request. It
 * logs a start message, then applies printer options for the qualifier in args[1]. Copies,
 * orientation, user name and password are added from args[2] to args[5] only when non-null. It
 * then sets the document and submits, and any failure is rethrown wrapped in
 * PostProcessorException.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

/**
 * XDO Delivery for printing.
 */
public class PrintDeliveryProcessor extends DeliveryProcessor 
{

  public static final String RCS_ID =
    "$Header: PrintDeliveryProcessor.java 120.0.12010000.1 2010/04/10 17:00:48 pferguso noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  protected void deliver (OPPRequest req, AppsContext ctx,
           String ofile, String ofile_type) 
    throws PostProcessorException 
  {
    try 
    {
      Message msg = new Message( "FND", "CONC-OPP-PRINT BEGIN" );
      msg.setToken( "REQID", Long.toString(req.req_id), false );
      CPLog.logMessage ( msg );

      DeliveryManager dm = new DeliveryManager();
      DeliveryRequest dreq = dm.createRequest( "ipp_printer" );

      // This is the qualifier that identifies which printer we are
      // printing on.
      String delivery_id = _action.args[1];

      setPrinterOptions( ctx, dreq, delivery_id );
      if ( _action.args[2] != null)
      {
        dreq.addProperty( "COPIES:Integer", _action.args[2] );
      }
      if ( _action.args[3] != null )
      {
        dreq.addProperty(  "ORIENTATIONS:Integer", _action.args[3] );
      }

      if ( _action.args[4] != null )
      {
        dreq.addProperty( "USERNAME:String", _action.args[4] );
      }

      if ( _action.args[5] != null )
      {
        dreq.addProperty( "PASSWORD:String", _action.args[5] );
      }

      try
      {
        dreq.setDocument( ofile );

        dreq.submit();
      }
      finally
      {
        // Closing in finally releases the delivery request even when setDocument or submit throws.
        dreq.close();
      }

    }
    catch (Exception e)
    {
      throw new PostProcessorException(e);
    }
  }

}
