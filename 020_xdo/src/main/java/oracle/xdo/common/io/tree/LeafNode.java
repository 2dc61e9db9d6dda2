package oracle.xdo.common.io.tree;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * A node of a NavigableTree: its data, its parent and its children. The
 * static methods write and read the values LeafData objects are made of.
 */
public class LeafNode
{
  LeafNode mParent;
  ArrayList<LeafNode> mChildren = new ArrayList<LeafNode>();
  int mIndex;
  private LeafData mData;
  private boolean mDirty = true;
  private boolean mNoWrite = false;

  LeafNode(LeafNode parent, LeafData data)
  {
    mParent = parent;
    mData = data;
    if (data != null)
      data.setNode(this);
  }

  public LeafData getData()
  {
    return mData;
  }

  public int getChildCount()
  {
    return mChildren.size();
  }

  /**
   * Marks the data as changed since it was last stored.
   */
  public void setDirty()
  {
    mDirty = true;
  }

  public boolean isDirty()
  {
    return mDirty;
  }

  /**
   * Marks the node as one whose data need not be stored again: it is done
   * with.
   */
  public void setNoWrite()
  {
    mNoWrite = true;
  }

  public boolean isNoWrite()
  {
    return mNoWrite;
  }

  public static void writeString(String s, DataOutput out, LeafDataFactory ldFac)
    throws IOException
  {
    if (s == null)
    {
      out.writeBoolean(false);
      return;
    }
    out.writeBoolean(true);
    writeVarString(s, out, ldFac);
  }

  public static String readString(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    if (!in.readBoolean())
      return null;
    return readVarString(in, ldFac);
  }

  /**
   * Writes a string of any length (writeUTF is limited to 64K bytes).
   */
  public static void writeVarString(String s, DataOutput out, LeafDataFactory ldFac)
    throws IOException
  {
    if (s == null)
    {
      out.writeInt(-1);
      return;
    }
    out.writeInt(s.length());
    out.writeChars(s);
  }

  public static String readVarString(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    int len = in.readInt();
    if (len < 0)
      return null;
    char[] c = new char[len];
    for (int i = 0; i < len; i++)
      c[i] = in.readChar();
    return new String(c);
  }

  public static void writeStringArray(String[] a, DataOutput out, LeafDataFactory ldFac)
    throws IOException
  {
    if (a == null)
    {
      out.writeInt(-1);
      return;
    }
    out.writeInt(a.length);
    for (int i = 0; i < a.length; i++)
      writeString(a[i], out, ldFac);
  }

  public static String[] readStringArray(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    int len = in.readInt();
    if (len < 0)
      return null;
    String[] a = new String[len];
    for (int i = 0; i < len; i++)
      a[i] = readString(in, ldFac);
    return a;
  }

  /**
   * Writes the elements of a vector: of the given class (String, Float,
   * Integer) or, when the class is null, LeafData objects preceded by their
   * data type.
   */
  public static void writeVector(Vector v, DataOutput out, LeafDataFactory ldFac, Class elemClass)
    throws IOException
  {
    out.writeInt(v.size());
    for (int i = 0; i < v.size(); i++)
    {
      Object o = v.elementAt(i);
      if (elemClass == Float.class)
        out.writeFloat(((Float)o).floatValue());
      else if (elemClass == Integer.class)
        out.writeInt(((Integer)o).intValue());
      else if (elemClass == String.class)
        writeString((String)o, out, ldFac);
      else
      {
        LeafData d = (LeafData)o;
        out.writeInt(d.getDataType());
        d.writeData(out, ldFac);
      }
    }
  }

  public static void readVector(Vector v, DataInput in, LeafDataFactory ldFac, Class elemClass)
    throws IOException
  {
    v.removeAllElements();
    int len = in.readInt();
    for (int i = 0; i < len; i++)
    {
      if (elemClass == Float.class)
        v.addElement(new Float(in.readFloat()));
      else if (elemClass == Integer.class)
        v.addElement(new Integer(in.readInt()));
      else if (elemClass == String.class)
        v.addElement(readString(in, ldFac));
      else
      {
        int type = in.readInt();
        LeafData d = ldFac.createLeafData(type);
        if (d == null)
          throw new IOException("Unknown data type: " + type);
        d.readData(in, ldFac);
        v.addElement(d);
      }
    }
  }
}
