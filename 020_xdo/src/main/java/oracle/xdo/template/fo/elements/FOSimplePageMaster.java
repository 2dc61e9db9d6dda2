package oracle.xdo.template.fo.elements;

import java.awt.Rectangle;

import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.PageArea;
import oracle.xdo.template.fo.area.RegionArea;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.util.Convert;

/**
 * &lt;fo:simple-page-master&gt;: the size and margins of a page.
 */
public class FOSimplePageMaster extends FOObject
{
  public String getMasterName()
  {
    return mProperties.getProperty(AttrKey.FO_MASTER_NAME);
  }

  /**
   * A new page of this master (default US letter), with the region body inside its margins.
   * @param bodyName the name of the body region; null for "xsl-region-body"
   * @param beforeName the name of the region before (header), laid over the top margin; null for
   *        "xsl-region-before"
   * @param afterName the name of the region after (footer), laid over the bottom margin; null for
   *        "xsl-region-after"
   * @param startName the name of the region start (left margin); null for "xsl-region-start"
   * @param endName the name of the region end (right margin); null for "xsl-region-end"
   */
  public PageArea createPageArea(AreaTree aTree, String pageId, String bodyName, String beforeName,
                                 String afterName, String startName, String endName)
  {
    int width = length("page-width", 612000);
    int height = length("page-height", 792000);
    int margin = length("margin", 0);
    int top = length("margin-top", margin);
    int bottom = length("margin-bottom", margin);
    int left = length("margin-left", margin);
    int right = length("margin-right", margin);
    PageArea page = new PageArea(pageId, new Rectangle(0, 0, width, height));
    int w = width - left - right;
    int h = height - top - bottom;
    page.addChild(aTree.mIdMgr, new RegionArea(name(bodyName, "xsl-region-body"), new Rectangle(left, top, w, h)));
    page.addChild(aTree.mIdMgr, new RegionArea(name(beforeName, "xsl-region-before"), new Rectangle(left, 0, w, top)));
    page.addChild(aTree.mIdMgr, new RegionArea(name(afterName, "xsl-region-after"), new Rectangle(left, height - bottom, w, bottom)));
    page.addChild(aTree.mIdMgr, new RegionArea(name(startName, "xsl-region-start"), new Rectangle(0, top, left, h)));
    page.addChild(aTree.mIdMgr, new RegionArea(name(endName, "xsl-region-end"), new Rectangle(width - right, top, right, h)));
    return page;
  }

  private static String name(String name, String defaultName)
  {
    return (name == null) ? defaultName : name;
  }

  private int length(String property, int defaultValue)
  {
    String value = mProperties.getProperty(AttrKey.getAttrKey(property));
    return (value == null) ? defaultValue : Convert.convertLength(value);
  }
}
