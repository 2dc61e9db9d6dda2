package oracle.xdo.servlet.resources;
//SKEL
public class XdoProfileService
{
}
