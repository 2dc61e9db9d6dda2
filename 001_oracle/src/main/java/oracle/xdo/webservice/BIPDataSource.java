package oracle.xdo.webservice;
//SKEL
public class BIPDataSource
{
}
