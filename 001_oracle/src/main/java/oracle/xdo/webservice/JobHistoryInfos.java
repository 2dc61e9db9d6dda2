package oracle.xdo.webservice;
//SKEL
public class JobHistoryInfos
{
}
