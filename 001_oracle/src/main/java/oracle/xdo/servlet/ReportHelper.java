package oracle.xdo.servlet;
//SKEL
public class ReportHelper
{
}
