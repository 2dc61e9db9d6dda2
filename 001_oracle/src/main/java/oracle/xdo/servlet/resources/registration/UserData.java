package oracle.xdo.servlet.resources.registration;
//SKEL
public class UserData
{
}
