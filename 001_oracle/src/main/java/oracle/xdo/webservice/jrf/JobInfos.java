package oracle.xdo.webservice.jrf;
//SKEL
public class JobInfos
{
}
