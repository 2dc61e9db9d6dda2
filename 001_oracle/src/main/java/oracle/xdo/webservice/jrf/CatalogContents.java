package oracle.xdo.webservice.jrf;
//SKEL
public class CatalogContents
{
}
