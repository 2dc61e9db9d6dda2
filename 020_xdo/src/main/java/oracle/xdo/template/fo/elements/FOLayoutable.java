package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.area.AreaInfo;
import oracle.xdo.template.fo.area.AreaTree;
import oracle.xdo.template.fo.datatype.Status;

/**
 * A formatting object laid out into the room it is offered, with its keep
 * conditions (0 auto, -1 always, else a strength).
 */
public interface FOLayoutable
{
  Status doLayout(AreaTree aTree, AreaInfo aInfo);

  /** Makes the object and its descendants to be laid out again. */
  void unsetRenderStatus();

  /** 1 when its content is stacked in the block direction, 0 inline. */
  byte getStackDir();

  byte getKeepWithLine();

  byte getKeepWithColumn();

  byte getKeepWithPage();

  void setKeepWithLine(byte id);

  void setKeepWithColumn(byte id);

  void setKeepWithPage(byte id);

  byte getKeepWithNextLine();

  byte getKeepWithNextColumn();

  byte getKeepWithNextPage();

  void setKeepWithNextLine(byte id);

  void setKeepWithNextColumn(byte id);

  void setKeepWithNextPage(byte id);
}
