package oracle.xdo.servlet.data;
//SKEL
public class DataSourceConnections
{
}
