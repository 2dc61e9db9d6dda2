package oracle.xdo.servlet.metadata;
//SKEL
public class ReportMetaData
{
}
