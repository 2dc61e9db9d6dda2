package oracle.xdo.servlet.metadata.track;
//SKEL
public class MostRecentService
{
}
