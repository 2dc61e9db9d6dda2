package oracle.xdo.servlet.resources.mbase;
//SKEL
public class MBase
{
}
