package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.VerticalAlign;

/**
 * A text object.
 *
 * @see Chunk
 */
public class Text extends Chunk {
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/Text.java /main/6 2010/08/27 10:37:01 devuser Exp $";

  private Font mFont;

  private String mText;

  private VerticalAlign mVAlign;


  /**
   * Constructs an empty Text object
   */
  public Text() {
    // Type code 0 marks this chunk as Text. Each subclass sets its own code: TextField uses 8 and
    // TotalNumberOfPages uses 9.
    mType = 0;
  }


  /**
   * Constructs a Text object with the given text,
   * font and vertical alignment.
   */
  public Text(String text, Font font, VerticalAlign valign) {
    mType = 0;
    // new String(text) throws NullPointerException on null, so this constructor needs non-null
    // text.
    mText = new String(text);
    mFont = font;
    mVAlign = valign;
  }


  /**
   * Gets the text.
   */
  public String getText() {
    return mText;
  }


  /**
   * Gets the font.
   */
  public Font getFont() {
    return mFont;
  }


  /**
   * Gets the vertical alignment.
   */
  public VerticalAlign getVAlign() {
    return mVAlign;
  }


  /**
   * Read this object from <code>DataInput</code>.
   *
   * @param in  Data reading stream.
   * @param ldFac  LeafDataFactory object.
   */
  @Override
  public void readData(DataInput in, LeafDataFactory ldFac)
    throws IOException {
    // Read order must mirror writeData: font flag and font, then text, then alignment flag and
    // alignment. A zero flag means no object follows and the field becomes null.
    if (in.readShort() != 0) {
      mFont = new Font();
      mFont.readData(in, ldFac);
    }
    else
      mFont = null;

    mText = LeafNode.readString(in, ldFac);

    if (in.readShort() != 0) {
      mVAlign = new VerticalAlign();
      mVAlign.readData(in, ldFac);
    }
    else
      mVAlign = null;
  }


  /**
   * Writes this object to <code>DataOutput</code>.
   *
   * @param out  Data writing stream.
   * @param ldFac  LeafDataFactory object.
   */
  @Override
  public void writeData(DataOutput out, LeafDataFactory ldFac)
    throws IOException {
    if (mFont == null)
      out.writeShort(0);
    else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }

    LeafNode.writeString(mText, out, ldFac);
    
    if (mVAlign == null)
      out.writeShort(0);
    else {
      out.writeShort(1);
      mVAlign.writeData(out, ldFac);
    }
  }
}
