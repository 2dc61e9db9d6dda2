package oracle.xdo.template.fo.area;

import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.FOProperties;
import oracle.xdo.template.fo.util.Convert;

/**
 * An area of text on one line, in the font size of its formatting object.
 */
public class GlyphArea extends AreaObject
{
  private String mData;
  private final int mFontSize;

  public GlyphArea(AreaTree aTree, AreaInfo aInfo, FOProperties prop)
  {
    super(aTree, aInfo, prop);
    int size = Convert.convertLength(prop.getProperty(AttrKey.FO_FONT_SIZE, "12pt"));
    mFontSize = (size > 0) ? size : 12000;
  }

  public void setData(String data)
  {
    mData = data;
  }

  /** One line high (1.2 the font size); as wide as its text, at half an em a character, fits. */
  public void updateRectangle()
  {
    mCombinedRect.setContentHeight(mFontSize * 6 / 5);
    mCombinedRect.setContentWidth(Math.min(mCombinedRect.getContentWidth(),
                                           (mData == null) ? 0 : mData.length() * mFontSize / 2));
  }
}
