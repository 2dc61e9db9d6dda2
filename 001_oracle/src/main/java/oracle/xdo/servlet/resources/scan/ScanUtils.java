package oracle.xdo.servlet.resources.scan;
//SKEL
public class ScanUtils
{
}
