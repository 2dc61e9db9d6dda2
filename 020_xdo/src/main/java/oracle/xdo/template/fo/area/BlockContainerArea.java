package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.FOProperties;

/**
 * The area of a block container: a reference area for the blocks in it.
 */
public class BlockContainerArea extends BlockArea
{
  public BlockContainerArea(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
  }
}
