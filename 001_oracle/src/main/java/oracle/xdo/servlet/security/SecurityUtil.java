package oracle.xdo.servlet.security;
//SKEL
public class SecurityUtil
{
}
