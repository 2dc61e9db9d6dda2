package oracle.xdo.servlet.data;
//SKEL
public class EBSDataSource
{
}
