package oracle.xdo.enterpriseScheduler;

import java.util.Properties;

import oracle.xdo.servlet.scheduler.ProcessingException;

public interface DeliveryProcessor {

    /**
     * Single-character delivery status codes. The enum below names the same outcomes, but nothing
     * in this file maps one onto the other, and the enum's cancel constant is named differently.
     */
    public static final char SUCCESS_DELIVERY                 = 'S';
    public static final char SUCCESS_DELIVERY_WITH_WARNING    = 'W';
    public static final char FAILED_DELIVERY                  = 'F';
    public static final char DELIVERY_IN_PROCESS              = 'R';
    public static final char DELIVERY_CANCELLED               = 'C';



    /**
     * Outcome type returned by processDelivery.
     */
    public enum Status
        {
        SUCCESS_DELIVERY,
        FAILED_DELIVERY,
        SUCCESS_DELIVERY_WITH_WARNING,
        DELIVERY_IN_PROCESS,
        CANCEL_DELIVERY
        };


    /**
     * Delivers a job to its destination.
     *
     * @param jobInfo                   - Contains all the information required
     *                                    in order to deliver to this destination.
     *
     * @return                            Outcome of the delivery.
     **/

    public Status processDelivery(Properties jobInfo) throws ProcessingException;
}
