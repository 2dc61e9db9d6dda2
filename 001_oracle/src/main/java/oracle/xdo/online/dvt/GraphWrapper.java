package oracle.xdo.online.dvt;
//SKEL
public class GraphWrapper
{
}
