/*
 * Declares how layout files are kept under a report's absolute path: committing a file or template
 * from a stream, optionally for a locale, removing a template by file name, and creating a
 * LayoutTemplate.
 */
package oracle.xdo.server;

import java.io.InputStream;
import java.util.Locale;

public interface LayoutManager
{
  public void commit(String reportAbsPath, String xliffFileName, InputStream content) throws ServerException;

  public void commitReportTemplate(String reportAbsPath, String templateFileName, InputStream templateContent) throws ServerException;

  public void commitReportTemplate(String reportAbsPath, String templateFileName, Locale locale, InputStream templateContent) throws ServerException;

  public LayoutTemplate createTemplate();

  public void removeReportTemplate(String reportAbsPath, String templateFileName) throws ServerException;
}
