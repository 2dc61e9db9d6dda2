package oracle.xdo.webservice.jrf.scheduler;

import java.util.ArrayList;

import oracle.xdo.webservice.scheduler.JobOutputDelivery;

/**
 * The list of JobOutputDeliverys that the scheduling web service returns.
 */
public class JobOutputDeliverysList extends ArrayList<JobOutputDelivery>
{
}
