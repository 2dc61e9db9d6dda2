/*
 * Holds a data model's definition stream. Each setInputStream call updates the object's in-memory
 * modification time, which getObjectModifiedDate reports ahead of the stored date.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

/**
 * A data model of the catalog with its definition's content.
 */
public abstract class AbstractDataModel extends AbstractCatalogObject implements DataModel
{
  private InputStream inputStream = null;

  AbstractDataModel()
  {
    super();
  }

  public InputStream getInputStream()
  {
    return inputStream;
  }

  public void setInputStream(InputStream inputStream)
  {
    this.inputStream = inputStream;
    // Setting null also counts as a change and moves the time forward.
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  final boolean IsAssignedInputStream()
  {
    return inputStream != null;
  }
}
