/*
 * Holds a check box chunk made of a field name, an initial checked state and an optional font. The
 * no-argument constructor builds an empty instance for readData to fill. writeData stores the
 * name, the checked flag, a font-presence short and then the font. readData must consume them in
 * that same order, or every later field in the stream is misread.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.flowgenerator.Font;

public class CheckBoxField extends Chunk
{
  private String mFieldName   = "";
  private boolean mChecked      = false;
  private Font mFont;     // optional

  public CheckBoxField()
  {
    mType = Chunk.CHECKBOX;
  }

  public CheckBoxField(String name, boolean defaultval, Font font)
  {
    mType = Chunk.CHECKBOX;
    mFieldName = name;
    mChecked = defaultval;
    mFont = font;
  }

  public String getFieldName()
  {
    return mFieldName;
  }

  public boolean getDefaultValue()
  {
    return mChecked;
  }

  public Font getFont()
  {
    return mFont;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mFieldName = LeafNode.readString(in,ldFac);         // field name  
    mChecked = in.readBoolean();
    
    // Any nonzero short means a font body follows, even though writeData only writes 0 or 1; on
    // zero the field is reset to null so a reused instance drops an earlier font.
    if ( in.readShort() != 0 ) {
      mFont = new Font();
      mFont.readData(in,ldFac);
    } else {
      mFont = null;
    }
  }

  public void writeData(DataOutput out,LeafDataFactory ldFac) 
    throws IOException
  {
    LeafNode.writeString(mFieldName,out,ldFac);         // have to store string 

    out.writeBoolean(mChecked);

    if ( mFont == null ) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }
  }
  
}
