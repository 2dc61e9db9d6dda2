package oracle.xdo.servlet.ui.admin.scheduler;
//SKEL
public class SchedulerSource
{
}
