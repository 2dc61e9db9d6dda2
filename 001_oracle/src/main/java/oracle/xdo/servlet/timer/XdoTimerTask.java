package oracle.xdo.servlet.timer;
//SKEL
public class XdoTimerTask
{
}
