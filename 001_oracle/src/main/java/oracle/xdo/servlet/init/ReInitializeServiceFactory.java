package oracle.xdo.servlet.init;
//SKEL
public class ReInitializeServiceFactory
{
}
