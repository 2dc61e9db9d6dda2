/*
 * Stand-in for the maker's XML parser (character data of its DOM), which no registry may serve here.
 * It wraps the JAXP node and hands the work on to it.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;

public abstract class XMLCharData extends XMLNode implements CharacterData
{
  XMLCharData(Node dom)
  {
    super(dom);
  }

  public String getData() { return ((CharacterData)mDom).getData(); }

  public void setData(String data) { ((CharacterData)mDom).setData(data); }

  public int getLength() { return ((CharacterData)mDom).getLength(); }

  public String substringData(int offset, int count)
  {
    return ((CharacterData)mDom).substringData(offset, count);
  }

  public void appendData(String arg) { ((CharacterData)mDom).appendData(arg); }

  public void insertData(int offset, String arg) { ((CharacterData)mDom).insertData(offset, arg); }

  public void deleteData(int offset, int count) { ((CharacterData)mDom).deleteData(offset, count); }

  public void replaceData(int offset, int count, String arg)
  {
    ((CharacterData)mDom).replaceData(offset, count, arg);
  }
}
