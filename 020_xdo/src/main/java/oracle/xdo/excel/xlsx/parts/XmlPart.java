package oracle.xdo.excel.xlsx.parts;

import java.io.IOException;
import java.util.zip.ZipEntry;

import oracle.xdo.generator.pptx.parts.Part;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * A part of an Open XML package written as one XML entry: subclasses give
 * the name, the content type and the body.
 */
public abstract class XmlPart implements Part
{
  protected String mPartName;

  protected XmlPart(String partName)
  {
    mPartName = partName;
  }

  public String getPartName()
  {
    return "/" + mPartName;
  }

  public void outputTo(ZIPWriter out) throws IOException
  {
    out.putNextEntry(new ZipEntry(mPartName));
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
    writeBody(out);
    out.closeEntry();
  }

  protected abstract void writeBody(ZIPWriter out) throws IOException;

  protected static String esc(String s)
  {
    return oracle.xdo.common.ooxml.StAXUtil.escape(s);
  }
}
