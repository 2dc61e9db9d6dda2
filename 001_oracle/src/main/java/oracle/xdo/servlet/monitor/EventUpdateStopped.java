package oracle.xdo.servlet.monitor;
//SKEL
public interface EventUpdateStopped
{
}
