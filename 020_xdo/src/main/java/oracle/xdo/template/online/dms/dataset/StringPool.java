package oracle.xdo.template.online.dms.dataset;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores each distinct string once, as a zero-terminated run in one character array. The index
 * of a string is the position of its first character; index 0 is the empty run that stands for
 * null.
 */
public class StringPool
{
  public char[] characters = null;
  private int mLength = 0;
  private Map<String, Integer> mIndex = null;

  public StringPool()
  {
    intialize();
  }

  public void intialize()
  {
    characters = new char[256];
    characters[0] = 0;
    mLength = 1;
    mIndex = new HashMap<String, Integer>();
  }

  /**
   * Returns the index of the string, adding it when it is new.
   */
  public int addString(String s)
  {
    Integer pos = mIndex.get(s);
    if (pos != null)
    {
      return pos.intValue();
    }
    int len = s.length();
    if (mLength + len + 1 > characters.length)
    {
      int cap = characters.length * 2;
      while (cap < mLength + len + 1)
      {
        cap *= 2;
      }
      char[] c = new char[cap];
      System.arraycopy(characters, 0, c, 0, mLength);
      characters = c;
    }
    int index = mLength;
    s.getChars(0, len, characters, index);
    characters[index + len] = 0;
    mLength += len + 1;
    mIndex.put(s, index);
    return index;
  }

  public String readString(int index)
  {
    int end = index;
    while (characters[end] != 0)
    {
      end++;
    }
    return new String(characters, index, end - index);
  }

  public String readString(short index)
  {
    return readString(index & 0xFFFF);
  }

  /**
   * Number of distinct strings held.
   */
  public int getUniqueValues()
  {
    return mIndex.size();
  }

  public int hashCode(int index)
  {
    return readString(index).hashCode();
  }

  /**
   * Trims the character array to the strings held.
   */
  public void commitData()
  {
    if (characters.length > mLength + 1)
    {
      char[] c = new char[mLength + 1];
      System.arraycopy(characters, 0, c, 0, mLength);
      characters = c;
    }
  }

  public long getMem()
  {
    return characters.length * 2L + mIndex.size() * 48L;
  }

  public void write(DataOutputStream f) throws IOException
  {
    f.writeInt(mLength);
    for (int i = 0; i < mLength; i++)
    {
      f.writeChar(characters[i]);
    }
  }

  public void read(DataInputStream f) throws IOException
  {
    mLength = f.readInt();
    characters = new char[mLength + 1];
    for (int i = 0; i < mLength; i++)
    {
      characters[i] = f.readChar();
    }
    mIndex = new HashMap<String, Integer>();
    int i = 1;
    while (i < mLength)
    {
      String s = readString(i);
      mIndex.put(s, i);
      i += s.length() + 1;
    }
  }

  public void printDiagnostics()
  {
    System.out.println(" strings: " + mIndex.size() + ", characters: " + mLength);
  }
}
