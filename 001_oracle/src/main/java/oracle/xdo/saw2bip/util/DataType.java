package oracle.xdo.saw2bip.util;
//SKEL
public class DataType
{
}
