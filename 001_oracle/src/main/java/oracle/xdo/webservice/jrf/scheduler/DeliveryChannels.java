package oracle.xdo.webservice.jrf.scheduler;

/**
 * The delivery channels of a schedule request of the scheduling web service.
 */
public class DeliveryChannels
{
}
