package oracle.xdo.servlet;
//SKEL
public class ReportDisplayOptions
{
}
