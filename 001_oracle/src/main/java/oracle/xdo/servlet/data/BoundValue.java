package oracle.xdo.servlet.data;
//SKEL
public interface BoundValue
{
}
