package oracle.xdo.saw2bip.metadata.businessview;
//SKEL
public class BusinessView
{
}
