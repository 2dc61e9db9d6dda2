package oracle.xdo.saw2bip;
//SKEL
public class BipLayout
{
}
