package oracle.xdo.servlet.security;
//SKEL
public class UserContextSaver
{
}
