package oracle.xdo.servlet.data.server;
//SKEL
public interface DataSet
{
}
