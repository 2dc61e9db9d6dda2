/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import java.util.Dictionary;
import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAMessageLovInputBean extends OAWebBean
{
  public OAMessageLovInputBean()
  {
  }

  private final java.util.List<String[]> relations = new java.util.ArrayList<String[]>();
  private String lovRegionCode;
  private int lovRegionApplicationId;

  /** Ties an item of the page to an item of the list of values, as criteria or result. */
  public void addLovRelations(OAPageContext pageContext, String baseItem, String lovItem, String type,
                              boolean required, boolean programmatic)
  {
    relations.add(new String[] { baseItem, lovItem, type });
  }

  /** The relations: each the page's item, the list's item and criteria or result. */
  public java.util.List<String[]> getLovRelations()
  {
    return relations;
  }

  public void removeLovRelations(OAPageContext pageContext, String baseItem, String lovItem, String type)
  {
    for (java.util.Iterator<String[]> i = relations.iterator(); i.hasNext(); )
    {
      String[] r = i.next();
      if (r[0].equals(baseItem) && r[1].equals(lovItem) && r[2].equals(type))
        i.remove();
    }
  }

  public void setLovRegion(OAPageContext pageContext, String regionCode, int applicationId, Dictionary[] map)
  {
    lovRegionCode = regionCode;
    lovRegionApplicationId = applicationId;
  }

  public String getLovRegionCode()
  {
    return lovRegionCode;
  }

  public int getLovRegionApplicationId()
  {
    return lovRegionApplicationId;
  }

  public void setEnd(OAWebBean end)
  {
    setAttributeValue("end", end);
  }
}
