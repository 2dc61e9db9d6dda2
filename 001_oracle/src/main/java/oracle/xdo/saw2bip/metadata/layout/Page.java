package oracle.xdo.saw2bip.metadata.layout;
//SKEL
public class Page
{
}
