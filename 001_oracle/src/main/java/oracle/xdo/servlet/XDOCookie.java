package oracle.xdo.servlet;
//SKEL
public class XDOCookie
{
}
