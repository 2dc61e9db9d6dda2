package oracle.xdo.webservice.jrf.scheduler;

import java.util.ArrayList;

import oracle.xdo.webservice.scheduler.JobOutput;

/**
 * The list of JobOutputs that the scheduling web service returns.
 */
public class JobOutputsList extends ArrayList<JobOutput>
{
}
