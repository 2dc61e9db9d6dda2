/*
 * Holds a report set's definition stream. Every assignment updates the in-memory modification
 * time, and IsAssignedInputStream tells whether a stream is currently held.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

/**
 * A report set of the catalog with its definition's content.
 */
public abstract class AbstractReportSet extends AbstractCatalogObject implements ReportSet
{
  private InputStream inputStream = null;

  AbstractReportSet()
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
    // Assigning null still updates the modification time.
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  final boolean IsAssignedInputStream()
  {
    return inputStream != null;
  }
}
