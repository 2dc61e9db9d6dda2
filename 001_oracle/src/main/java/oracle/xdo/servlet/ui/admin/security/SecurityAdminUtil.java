package oracle.xdo.servlet.ui.admin.security;
//SKEL
public class SecurityAdminUtil
{
}
