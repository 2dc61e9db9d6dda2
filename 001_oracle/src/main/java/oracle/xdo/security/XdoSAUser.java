package oracle.xdo.security;
//SKEL
public class XdoSAUser
{
}
