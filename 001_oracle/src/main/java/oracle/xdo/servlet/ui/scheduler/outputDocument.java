package oracle.xdo.servlet.ui.scheduler;
//SKEL
public class outputDocument
{
}
