// Client-side type of the analytics server's SOAP API (version 3), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v3;

/** Axis bean for how a catalog item's access control list is updated. */
public class UpdateCatalogItemACLParams implements java.io.Serializable
{

  public UpdateCatalogItemACLParams()
  {
  }
}
