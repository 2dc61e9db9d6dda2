package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.util.Convert;

/**
 * The area of a leader: a rule or a repeated pattern of leader-length
 * across, rule-thickness high.
 */
public class LeaderArea extends InlineArea
{
  private final byte mStatus;

  public LeaderArea(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
    String length = prop.getProperty(AttrKey.getAttrKey("leader-length"));
    int width = (length == null) ? aInfo.mRectangle.width : length.endsWith("%") ? (int) (aInfo.mRectangle.width * Float.parseFloat(length.substring(0, length.length() - 1).trim()) / 100) : Convert.convertLength(length);
    int height = Convert.convertLength(prop.getProperty(AttrKey.getAttrKey("rule-thickness"), "1pt"));
    mCombinedRect.setContentWidth(width);
    mCombinedRect.setContentHeight(height);
    // 0 fits; 2 too long for the line (to be tried on the next); 1 too high for the room left
    if (width > aInfo.mRectangle.width)
      mStatus = 2;
    else if (height > aInfo.mRectangle.height)
      mStatus = 1;
    else
      mStatus = 0;
  }

  public byte getStatus()
  {
    return mStatus;
  }
}
