package oracle.xdo.flowgenerator.odt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The automatic styles of a document part, each kept once and named by its
 * family (P1, T1, Tbl1, ...), with the page layouts and master pages of the
 * styles part.
 */
public class StyleManager
{
  private Map<String, String> mStyles = new LinkedHashMap<String, String>();
  private ArrayList<String> mPageLayouts = new ArrayList<String>();
  private ArrayList<String> mMasterPages = new ArrayList<String>();

  /**
   * The name of an automatic style of the family ("paragraph", "text",
   * "table", "table-column", "table-row", "table-cell") with these
   * attributes of style:style and this content.
   */
  public String addStyle(String family, String attributes, String content)
  {
    String key = family + "|" + attributes + "|" + content;
    String name = mStyles.get(key);
    if (name == null)
    {
      name = Character.toUpperCase(family.charAt(0)) + family.substring(1).replace("-", "") + (mStyles.size() + 1);
      mStyles.put(key, name);
    }
    return name;
  }

  /**
   * Adds a page layout (its properties elements) and returns its name.
   */
  public String addPageLayout(String layout)
  {
    mPageLayouts.add(layout);
    return "pm" + mPageLayouts.size();
  }

  /**
   * Adds a master page, given by the rest of its start tag after the name
   * and its content, and returns its name.
   */
  public String addMasterPage(String masterPage)
  {
    mMasterPages.add(masterPage);
    return "MP" + mMasterPages.size();
  }

  public boolean hasMasterPages()
  {
    return !mMasterPages.isEmpty();
  }

  public String toAutomaticStyles()
  {
    StringBuilder sb = new StringBuilder("<office:automatic-styles>");
    for (Map.Entry<String, String> e : mStyles.entrySet())
    {
      String[] k = e.getKey().split("\\|", 3);
      sb.append("<style:style style:name=\"").append(e.getValue()).append("\" style:family=\"")
        .append(k[0]).append("\"").append(k[1]).append(">").append(k[2]).append("</style:style>");
    }
    for (int i = 0; i < mPageLayouts.size(); i++)
      sb.append("<style:page-layout style:name=\"pm").append(i + 1).append("\">")
        .append(mPageLayouts.get(i)).append("</style:page-layout>");
    return sb.append("</office:automatic-styles>").toString();
  }

  public String toMasterStyles()
  {
    StringBuilder sb = new StringBuilder("<office:master-styles>");
    for (int i = 0; i < mMasterPages.size(); i++)
      sb.append("<style:master-page style:name=\"MP").append(i + 1).append("\"")
        .append(mMasterPages.get(i)).append("</style:master-page>");
    return sb.append("</office:master-styles>").toString();
  }
}
