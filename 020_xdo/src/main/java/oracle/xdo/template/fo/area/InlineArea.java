package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.FOProperties;

/**
 * The area of a formatting object whose content is stacked in the inline direction.
 */
public class InlineArea extends AreaObject
{
  public InlineArea()
  {
  }

  public InlineArea(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
  }
}
