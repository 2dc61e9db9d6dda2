package oracle.xdo.servlet.resources;
//SKEL
public class ReturnCode
{
}
