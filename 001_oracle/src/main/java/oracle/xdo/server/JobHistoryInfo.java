/*
 * Read-only view of one job history entry: ids, owner, report, status and creation date, plus the
 * XML data and document output as streams, each with a content type and an availability flag.
 */
package oracle.xdo.server;

import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

public interface JobHistoryInfo
{
  public String geJobName();

  public Date getDateCreated();

  public String getDocumentDataContentType();

  public InputStream getDocumentOutput() throws ServerException;

  public int getJobId();

  public Properties getMessage();

  public int getOutputId();

  public Properties getOutputParameters();

  public String getReportName();

  public String getReportURL();

  public int getStatus();

  public String getUsername();

  public InputStream getXMLData() throws ServerException;

  public String getXMLDataContentType();

  public boolean isDocumentDataAvailable();

  public boolean isXMLDataAvailable();
}
