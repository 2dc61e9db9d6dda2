/*
 * Base for report objects: holds the report content stream and the ReportContext set by package
 * code, and stamps the object-modified time whenever the stream is replaced. getPropertyMap reads
 * the property bit mask from the shared metadata.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import oracle.xdo.servlet.ReportContext;

public abstract class AbstractReport extends AbstractCatalogObject implements Report {

  private InputStream inputStream = null;
  private ReportContext reportContext = null;

  AbstractReport() {
    super();
  }

  void setReportContext(ReportContext reportContext) {
    this.reportContext = reportContext;
  }

  @Override
  public InputStream getInputStream() {
    return inputStream;
  }

  @Override
  public void setInputStream(InputStream inputStream) {
    this.inputStream = inputStream;
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }

  ReportContext getReportContext() {
    return reportContext;
  }

  Long getPropertyMap() {
    return super.getMetadata().getPropertyMap();
  }

  final boolean IsAssignedInputStream() {
    return inputStream != null;
  }
}
