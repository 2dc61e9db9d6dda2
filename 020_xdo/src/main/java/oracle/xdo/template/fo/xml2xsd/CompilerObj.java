package oracle.xdo.template.fo.xml2xsd;

import oracle.xdo.common.util.XDOVector;
import oracle.xdo.template.rtf.xpath2.Token;

/**
 * A compiled part of an XPath: its (maybe rewritten) text, its components
 * (tokens, compiled parts and arrays of compiled parts, in the order of the
 * text), its predicates and the data model items it selects.
 */
public class CompilerObj
{
  private String mText;
  private XDOVector mComponents = new XDOVector();
  private Object[] mPredicates;
  private ItemData[] mItems;

  public CompilerObj(String text)
  {
    mText = text;
  }

  public void addObj(Object obj)
  {
    mComponents.addElement(obj);
  }

  public XDOVector getComponents()
  {
    return mComponents;
  }

  public void setText(String text)
  {
    mText = text;
  }

  /**
   * The first token of the part, looking into its first component when
   * that is a compiled part; null if there is none.
   */
  public Token getFirstToken()
  {
    if (mComponents.isEmpty())
      return null;
    Object first = mComponents.elementAt(0);
    if (first instanceof Token)
      return (Token)first;
    if (first instanceof CompilerObj)
      return ((CompilerObj)first).getFirstToken();
    return null;
  }

  public void setPredicates(Object[] predicates)
  {
    mPredicates = predicates;
  }

  /**
   * The predicates as written after a step ("[a][b]"), or null.
   */
  public String getPredicateStr()
  {
    if (mPredicates == null || mPredicates.length == 0)
      return null;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < mPredicates.length; i++)
      sb.append('[').append(mPredicates[i]).append(']');
    return sb.toString();
  }

  public void setItemData(ItemData[] items)
  {
    mItems = items;
  }

  /**
   * The items this part selects; with deep, the first items found in its
   * components when it has none of its own.
   */
  public ItemData[] getItemData(boolean deep)
  {
    if (mItems != null || !deep)
      return mItems;
    for (int i = 0; i < mComponents.size(); i++)
    {
      Object c = mComponents.elementAt(i);
      Object[] parts = (c instanceof Object[]) ? (Object[])c : new Object[] { c };
      for (Object p : parts)
      {
        if (p instanceof CompilerObj)
        {
          ItemData[] items = ((CompilerObj)p).getItemData(true);
          if (items != null)
            return items;
        }
      }
    }
    return null;
  }

  public String toString()
  {
    return mText;
  }
}
