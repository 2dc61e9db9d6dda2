package oracle.xdo.servlet.data;
//SKEL
public interface ScalableBoundValue
{
}
