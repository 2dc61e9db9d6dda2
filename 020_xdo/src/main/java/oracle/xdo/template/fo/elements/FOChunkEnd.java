package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaObject;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.area.RegionArea;
import oracle.xdo.template.fo.datatype.Status;

/**
 * Marks where a chunk of the data read ends in the flow; it takes no room.
 */
public class FOChunkEnd extends FOBlockLevel
{
  public Status doLayout(AreaTree aTree, RegionArea aArea)
  {
    return doLayout(aTree, (AreaInfo)null);
  }

  public Status doLayout(AreaTree aTree, AreaInfo aInfo)
  {
    setRenderingStatus((byte)1);
    return createResultStatus((byte)0, (AreaObject)null);
  }
}
