/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A Transferable that carries one Java object, in the flavor of the
 * object's class.
 */
public class ObjectTransferable implements Transferable
{
  public static Transferable createTransferable(Object data)
  {
    return new ObjectTransferable(data);
  }

  protected ObjectTransferable(Object data)
  {
    _data = data;
    _flavor = TransferUtils.getDataFlavor(data);
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[]{_flavor};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return _flavor.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException
  {
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);
    return _data;
  }

  private final Object _data;
  private final DataFlavor _flavor;
}
