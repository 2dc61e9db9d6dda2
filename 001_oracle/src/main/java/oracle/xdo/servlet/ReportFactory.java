package oracle.xdo.servlet;
//SKEL
public class ReportFactory
{
}
