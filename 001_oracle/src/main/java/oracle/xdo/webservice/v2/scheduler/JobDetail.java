package oracle.xdo.webservice.v2.scheduler;
//SKEL
public class JobDetail
{
}
