package oracle.xdo.servlet.scheduler;
//SKEL
public class XDOJob
{
}
