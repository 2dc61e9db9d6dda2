package oracle.xdo.servlet.data.bind;
//SKEL
public class StringBoundValue
{
}
