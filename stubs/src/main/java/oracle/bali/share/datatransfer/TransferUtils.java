/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;

/**
 * Data flavors of Java objects passed within one virtual machine.
 */
public final class TransferUtils
{
  public static DataFlavor getDataFlavor(Class type)
  {
    try
    {
      return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType +
                            ";class=\"" + type.getName() + "\"",
                            null, type.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public static DataFlavor getDataFlavor(Object data)
  {
    return getDataFlavor(data.getClass());
  }

  public static boolean supportsDataFlavor(DataFlavor[] flavors,
                                           DataFlavor flavor)
  {
    if (flavors == null)
      return false;
    for (int i = 0; i < flavors.length; i++)
      if (flavor.equals(flavors[i]))
        return true;
    return false;
  }

  private TransferUtils()
  {
  }
}
