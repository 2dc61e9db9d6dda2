package oracle.xdo.servlet.definition;
//SKEL
public interface DefinitionParser
{
}
