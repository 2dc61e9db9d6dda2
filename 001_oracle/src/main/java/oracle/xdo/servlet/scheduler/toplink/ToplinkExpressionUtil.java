package oracle.xdo.servlet.scheduler.toplink;
//SKEL
public class ToplinkExpressionUtil
{
}
