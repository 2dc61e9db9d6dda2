package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.PageArea;
import oracle.xdo.template.fo.datatype.Status;

/**
 * A child of a page sequence laid out on each page: the flow, static
 * content, the title.
 */
public interface FOPageLevel
{
  Status doLayout(AreaTree aTree, PageArea page);

  /** Whether content is left for the next page. */
  boolean hasMoreElements();

  void unsetRenderStatus();

  void removeRenderedElement();
}
