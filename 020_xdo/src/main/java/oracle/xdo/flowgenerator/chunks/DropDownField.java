/*
 * Describes a drop-down form field: its name, its list of item strings, an int default value and
 * an optional font. The stored layout is the name, the string array, the default int, a
 * font-presence short and then the font body. readData and writeData must keep this order in step.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.flowgenerator.Font;

public class DropDownField extends Chunk
{
  private String mFieldName   = "";
  /**
   * Null after the no-argument constructor until readData fills it.
   */
  private String[] mListItems;
  private int mDefaultValue = 0;
  private Font mFont;     // optional

  public DropDownField() 
  { 
    mType = Chunk.DROPDOWN;
  }

  public DropDownField(String name, Vector items, int defaultval, Font font)
  {
    mType = Chunk.DROPDOWN;
    mFieldName = name;

    // Copies the Vector into a String array of exactly its size; a non-String element makes
    // toArray throw ArrayStoreException, and a null Vector throws NullPointerException.
    mListItems = ( String []) items.toArray(new String[items.size()]);
    mDefaultValue = defaultval;
    mFont = font;
  }

  public String getFieldName()
  {
    return mFieldName;
  }

  public String[] getListItems()
  {
    return mListItems;
  }
  public int getDefaultValue()
  {
    return mDefaultValue;
  }

  public Font getFont()
  {
    return mFont;
  }

  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mFieldName = LeafNode.readString(in,ldFac);         // field name  
    mListItems = LeafNode.readStringArray(in,ldFac);
    mDefaultValue = in.readInt();
    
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
    LeafNode.writeStringArray(mListItems,out,ldFac);
    out.writeInt(mDefaultValue);
    if ( mFont == null ) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }
  }
  
}
