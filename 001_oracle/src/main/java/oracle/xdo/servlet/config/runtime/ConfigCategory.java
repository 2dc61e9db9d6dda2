package oracle.xdo.servlet.config.runtime;
//SKEL
public class ConfigCategory
{
}
