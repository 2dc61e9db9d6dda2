package oracle.xdo.servlet.resources.mbase;
//SKEL
public interface MConnection
{
}
