package oracle.xdo.servlet.ui;
//SKEL
public class UIXHelper
{
}
