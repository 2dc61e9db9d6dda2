package oracle.xdo.webservice.jrf.scheduler;

import java.util.ArrayList;

import oracle.xdo.webservice.scheduler.JobInfo;

/**
 * The list of JobInfos that the scheduling web service returns.
 */
public class JobInfosList extends ArrayList<JobInfo>
{
}
