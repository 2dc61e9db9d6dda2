package oracle.xdo.servlet.ui.admin;
//SKEL
public class AdminUtils
{
}
