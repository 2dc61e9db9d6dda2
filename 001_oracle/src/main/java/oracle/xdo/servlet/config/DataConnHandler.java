package oracle.xdo.servlet.config;
//SKEL
public class DataConnHandler
{
}
