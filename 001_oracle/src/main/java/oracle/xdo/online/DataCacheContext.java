package oracle.xdo.online;
//SKEL
public class DataCacheContext
{
}
