package oracle.xdo.servlet;
//SKEL
public abstract class ParameterDefinition
{
}
