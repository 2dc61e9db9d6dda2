package oracle.xdo.server;
//SKEL
public interface JobStatus
{
}
