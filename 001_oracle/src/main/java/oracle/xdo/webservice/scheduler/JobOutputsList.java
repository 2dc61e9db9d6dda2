package oracle.xdo.webservice.scheduler;
//SKEL
public class JobOutputsList
{
}
