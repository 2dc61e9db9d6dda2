/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

/**
 * The definition of a view link: the attributes of its two ends and the clause that joins them. One
 * may ship as an XML file named after it (ViewLink with two ViewLinkDefEnd elements, the source one
 * Source="true", each naming its view definition as Owner and its attributes as AttrArray items
 * Owner.Attribute).
 */
public class ViewLinkDefImpl extends DefObject
{
  private static final java.util.Map<String, ViewLinkDefImpl> DEFS = new java.util.HashMap<String, ViewLinkDefImpl>();

  /** The view definitions of the source and destination ends and the attributes that they join on. */
  String sourceOwner, destinationOwnerName;
  final java.util.List<String> sourceAttributes = new java.util.ArrayList<String>();
  final java.util.List<String> destinationAttributes = new java.util.ArrayList<String>();

  private final AssociationEnd source = new AssociationEnd();
  private final AssociationEnd destination = new AssociationEnd();
  private String associationClause;

  public ViewLinkDefImpl(String fullName)
  {
    super(fullName);
    org.w3c.dom.Element root = loadXml();
    org.w3c.dom.NodeList ends = root == null ? null : root.getElementsByTagName("ViewLinkDefEnd");
    for (int i = 0; ends != null && i < ends.getLength(); i++)
    {
      org.w3c.dom.Element end = (org.w3c.dom.Element)ends.item(i);
      boolean src = "true".equals(end.getAttribute("Source"));
      if (src)
        sourceOwner = end.getAttribute("Owner");
      else
        destinationOwnerName = end.getAttribute("Owner");
      org.w3c.dom.NodeList items = end.getElementsByTagName("Item");
      for (int j = 0; j < items.getLength(); j++)
      {
        String v = ((org.w3c.dom.Element)items.item(j)).getAttribute("Value");
        (src ? sourceAttributes : destinationAttributes).add(v.substring(v.lastIndexOf('.') + 1));
      }
    }
  }

  /** The definition of that name, or null when no XML file defines it. */
  public static ViewLinkDefImpl findDefObject(String fullName)
  {
    synchronized (DEFS)
    {
      if (!DEFS.containsKey(fullName))
      {
        ViewLinkDefImpl d = new ViewLinkDefImpl(fullName);
        DEFS.put(fullName, d.sourceOwner == null ? null : d);
      }
      return DEFS.get(fullName);
    }
  }

  public AssociationEnd getSourceEnd()
  {
    return source;
  }

  public AssociationEnd getDestinationEnd()
  {
    return destination;
  }

  public String getAssociationClause()
  {
    return associationClause;
  }

  public void setAssociationClause(String clause)
  {
    associationClause = clause;
  }

  private ViewDefImpl destinationOwner;

  /** The view definition at the destination end of the link. */
  public ViewDefImpl getDestinationOwner()
  {
    return destinationOwner;
  }
}
