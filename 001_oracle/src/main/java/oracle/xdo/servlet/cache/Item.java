package oracle.xdo.servlet.cache;
//SKEL
public class Item
{
}
