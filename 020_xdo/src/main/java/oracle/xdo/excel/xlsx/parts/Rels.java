package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * A relationships part (e.g. "_rels/.rels"): its relationships get the ids
 * rId1, rId2, ... in the order they are added.
 */
public class Rels extends XmlPart
{
  private Vector mTypes = new Vector();
  private Vector mTargets = new Vector();
  private Vector mModes = new Vector();

  public Rels(String partName)
  {
    super(partName);
  }

  public String getContentType()
  {
    return "application/vnd.openxmlformats-package.relationships+xml";
  }

  /** Adds a relationship and returns its id. */
  public String add(String type, String target)
  {
    return add(type, target, null);
  }

  public String add(String type, String target, String targetMode)
  {
    mTypes.addElement(type);
    mTargets.addElement(target);
    mModes.addElement(targetMode == null ? "" : targetMode);
    return "rId" + mTypes.size();
  }

  public int size()
  {
    return mTypes.size();
  }

  protected void writeBody(ZIPWriter out) throws IOException
  {
    out.print("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">");
    for (int i = 0; i < mTypes.size(); i++)
    {
      String mode = (String)mModes.elementAt(i);
      out.print("<Relationship Id=\"rId" + (i + 1) + "\" Type=\"" + mTypes.elementAt(i) + "\" Target=\""
                + esc((String)mTargets.elementAt(i)) + "\"" + (mode.length() > 0 ? " TargetMode=\"" + mode + "\"" : "") + "/>");
    }
    out.println("</Relationships>");
  }
}
