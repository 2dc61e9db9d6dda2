package oracle.xdo.servlet.util;
//SKEL
public class XMLUtils
{
}
