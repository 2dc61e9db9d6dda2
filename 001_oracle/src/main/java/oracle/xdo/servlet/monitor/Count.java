package oracle.xdo.servlet.monitor;
//SKEL
public class Count
{
}
