package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.flowgenerator.Font;

/**
 * A text field object.
 *
 * @see Chunk
 */
public class TextField extends Chunk {
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/TextField.java /main/5 2010/08/27 10:37:01 devuser Exp $";

  /**
   * The no-argument constructor leaves these as empty strings. The other constructor stores its
   * arguments as given, so they may be null there.
   */
  private String mFieldName = "";
  private String mDefaultText = "";
  private String mHelpText = "";
  private Font mFont;


  /**
   * Constructs an empty TextField object
   */
  public TextField() {
    // Type code 8 identifies a TextField chunk.
    mType = 8;
  }


  /**
   * Constructs a Text Field Object with the given field name,
   * default text, font, and help text.
   */
  public TextField(String fieldName,
                   String defaultText,
                   Font font,
                   String helpText) {

    mType = 8;
    mFieldName = fieldName;
    mDefaultText = defaultText;
    mFont = font;
    mHelpText = helpText;
  }


  /**
   * Gets the field name.
   */
  public String getFieldName() {
    return mFieldName;
  }


  /**
   * Gets default text for this field.
   */
  public String getDefaultText() {
    return mDefaultText;
  }


  /**
   * Gets the font.
   */
  public Font getFont() {
    return mFont;
  }


  /**
   * Gets the help text.
   */
  public String getHelpText() {
    return mHelpText;
  }


  /**
   * Reads this object from <code>DataInput</code>.
   *
   * @param in  Data reading stream.
   * @param ldFac  LeafDataFactory object.
   */
  @Override
  public void readData(DataInput in, LeafDataFactory ldFac)
    throws IOException {
    // Read order must mirror writeData: field name, default text, help text, then the font flag.
    // This is not the constructor's parameter order.
    mFieldName = LeafNode.readString(in, ldFac);
    mDefaultText = LeafNode.readString(in, ldFac);
    mHelpText = LeafNode.readString(in, ldFac);

    // A nonzero short means a Font follows in the stream. Zero leaves the font null.
    if (in.readShort() != 0) {
      mFont = new Font();
      mFont.readData(in, ldFac);
    }
    else
      mFont = null;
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
    // The help text is written before the font, unlike in the constructor. readData depends on
    // this exact order.
    LeafNode.writeString(mFieldName, out, ldFac);
    LeafNode.writeString(mDefaultText, out, ldFac);
    LeafNode.writeString(mHelpText, out, ldFac);
    
    if (mFont == null)
      out.writeShort(0);
    else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }
  }
}
