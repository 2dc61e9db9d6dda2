package oracle.xdo.servlet.data.server;
//SKEL
public class ValueSet
{
}
