package oracle.xdo.servlet;
//SKEL
public class ServerDiagnosticObject
{
}
