package oracle.xdo.server.impl;
//SKEL
public class ReportRequestImpl
{
}
