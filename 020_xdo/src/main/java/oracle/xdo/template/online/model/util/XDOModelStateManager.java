package oracle.xdo.template.online.model.util;

import java.io.FileWriter;

import oracle.xdo.template.online.model.api.IModelStateManager;

/**
 * The state of a layout model being written as XSL-FO: the writer of the XSL-FO file and the
 * indent of its levels.
 */
public class XDOModelStateManager implements IModelStateManager
{
  private FileWriter mXslfoFileWriter;
  private int mIndent;

  public XDOModelStateManager(FileWriter xslfoFileWriter, int indent)
  {
    mXslfoFileWriter = xslfoFileWriter;
    mIndent = indent;
  }

  public FileWriter getXslfoFileWriter()
  {
    return mXslfoFileWriter;
  }

  public int getIndent()
  {
    return mIndent;
  }
}
