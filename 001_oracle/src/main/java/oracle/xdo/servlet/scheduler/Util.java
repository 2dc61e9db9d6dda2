package oracle.xdo.servlet.scheduler;
//SKEL
public interface Util
{
}
