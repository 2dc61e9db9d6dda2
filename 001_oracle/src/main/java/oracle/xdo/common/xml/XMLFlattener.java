package oracle.xdo.common.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.XDOException;
import oracle.xdo.common.xml.flatten.FlattenXML;

/**
 * Writes hierarchical XML data as flat XML: one element per innermost group,
 * holding the fields of all the groups around it (see FlattenXML).
 */
public class XMLFlattener
{
  private InputStream mIn;

  public XMLFlattener(InputStream in)
  {
    mIn = in;
  }

  public void outputFlatXML(OutputStream out) throws IOException
  {
    FlattenXML f = new FlattenXML();
    f.setData(mIn);
    f.setOutput(out);
    f.setOutputType(FlattenXML.OUTPUT_XML);
    try
    {
      f.process();
    }
    catch (XDOException e)
    {
      throw new IOException(e.getMessage(), e.getCause() != null ? e.getCause() : e);
    }
  }
}
