package oracle.xdo.servlet;
//SKEL
public class SelectParameterDefinitionV11
{
}
