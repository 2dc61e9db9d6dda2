package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * Supplies DataObjects by namespace and name.
 */
public interface DataProvider
{
  public DataObject getDataObject(RenderingContext context, String namespace,
                                  String name);
}
