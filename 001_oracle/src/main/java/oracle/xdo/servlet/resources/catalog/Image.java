package oracle.xdo.servlet.resources.catalog;
//SKEL
public class Image
{
}
