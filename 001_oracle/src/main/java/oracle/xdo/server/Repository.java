package oracle.xdo.server;
//SKEL
public interface Repository
{
}
