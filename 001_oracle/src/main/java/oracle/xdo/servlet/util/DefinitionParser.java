package oracle.xdo.servlet.util;
//SKEL
public interface DefinitionParser
{
}
