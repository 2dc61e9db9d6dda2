package oracle.xdo.webservice.v2;
//SKEL
public class ReportRequest
{
}
