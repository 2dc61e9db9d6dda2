package oracle.xdo.servlet.reportset;
//SKEL
public class MemberReport
{
}
