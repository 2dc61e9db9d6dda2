/*
 * Turns a delivery outcome into a one-letter status code and writes it, with a detail text, to the
 * delivery record through TableHandler. sendStatus calls getStatus and then passes the letter and
 * the job properties to updateDeliveryStatus.
 */
package oracle.xdo.enterpriseScheduler.monitor;

import java.util.Properties;

import oracle.xdo.enterpriseScheduler.DeliveryProcessor;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.servlet.scheduler.Constants;

public class StatusMonitor implements JMSConstants, Constants 
{

   /**
    * Updates delivery status using status code.
    */
   public static void sendStatus(Properties jobProperties, DeliveryProcessor.Status status, String detail)
   {
      TableHandler handler = new TableHandler();
      char theStatus = getStatus(status);
      handler.updateDeliveryStatus(jobProperties, theStatus, detail);        
   }  

   /**
    * Returns CHAR status when status code
    * is passed in.
    */
   public static char getStatus(DeliveryProcessor.Status status)
   {
      // Starts at 'F', so null or any status not tested below comes back as failed. For example,
      // CANCEL_DELIVERY gives 'C' and SUCCESS_DELIVERY_WITH_WARNING gives 'W'.
      char theStatus = 'F';
      if (status == DeliveryProcessor.Status.SUCCESS_DELIVERY)
         theStatus = 'S';
         else
         if (status == DeliveryProcessor.Status.FAILED_DELIVERY)
            theStatus = 'F';
            else if (status == DeliveryProcessor.Status.SUCCESS_DELIVERY_WITH_WARNING)
               theStatus = 'W';
               else if (status == DeliveryProcessor.Status.DELIVERY_IN_PROCESS)
                  theStatus = 'S';
      else if (status == DeliveryProcessor.Status.CANCEL_DELIVERY)
         theStatus = 'C';
      return theStatus;
   }
}
