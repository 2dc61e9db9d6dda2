/*
 * List item with an optional label paragraph and an ordered body of paragraphs. It is serialized
 * as a presence flag, then the label if present, then a paragraph count and each paragraph.
 */
package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.tree.LeafDataFactory;

/**
 * An item of a List: its label (a bullet or a number, may be null) and its
 * body paragraphs.
 */
public class ListItem
{
  private Paragraph mLabel;
  private Vector mListBody = new Vector();

  public void setLabel(Paragraph label)
  {
    mLabel = label;
  }

  public Paragraph getLabel()
  {
    return mLabel;
  }

  public void addParagraph(Paragraph para)
  {
    mListBody.addElement(para);
  }

  public Vector getListBody()
  {
    return mListBody;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    // The label is reset before reading, so a false flag leaves no label from an earlier read.
    mLabel = null;
    if (in.readBoolean())
    {
      mLabel = new Paragraph();
      mLabel.readData(in, ldFac);
    }
    // The body is cleared so read paragraphs replace any held before.
    mListBody.removeAllElements();
    int n = in.readInt();
    for (int i = 0; i < n; i++)
    {
      Paragraph p = new Paragraph();
      p.readData(in, ldFac);
      mListBody.addElement(p);
    }
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    // The flag lets a null label round-trip: readData checks it before creating a Paragraph.
    out.writeBoolean(mLabel != null);
    if (mLabel != null)
      mLabel.writeData(out, ldFac);
    out.writeInt(mListBody.size());
    for (int i = 0; i < mListBody.size(); i++)
      ((Paragraph)mListBody.elementAt(i)).writeData(out, ldFac);
  }
}
