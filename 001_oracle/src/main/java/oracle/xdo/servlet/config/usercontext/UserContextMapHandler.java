package oracle.xdo.servlet.config.usercontext;
//SKEL
public class UserContextMapHandler
{
}
