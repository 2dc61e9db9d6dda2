package oracle.xdo.servlet;
//SKEL
public class Parameter
{
}
