package oracle.xdo.webservice.util;

import java.util.Locale;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.LayoutTemplate;
import oracle.xdo.server.ReportDefinition;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.webservice.exception.OperationFailedException;

/**
 * Keeps a report's definition in step with the layout files the report services upload and
 * remove.
 */
public class WSCommon
{
  private WSCommon() { }

  /**
   * Lists an uploaded layout in the report's definition: a template named templateName, its file
   * templateFileName, of the given type and locale. A template of that name already listed (a
   * further locale of it was uploaded) leaves the definition as it is.
   */
  public static void updateReportDefinitionForUploadTemplate(String reportAbsPath,
                                                             String templateFileName,
                                                             String templateName,
                                                             String templateType, Locale locale,
                                                             ServerSession sess)
    throws OperationFailedException
  {
    try
    {
      ReportDefinition def = sess.getReportDefinition(reportAbsPath);
      if (indexOf(def.getLayoutTemplateNames(), templateName) >= 0)
        return;
      LayoutTemplate template = sess.getLayoutManager().createTemplate();
      template.setName(templateName);
      template.setURL(templateFileName);
      template.setType(templateType);
      if (locale != null)
        template.setLocale(locale.toString());
      def.addLayoutTemplate(template);
      sess.commitReport(reportAbsPath, def);
    }
    catch (ReportException e)
    {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException("WSCommon::updateReportDefinitionForUploadTemplate Failure: "
                                         + "cannot read the definition of report [" + reportAbsPath + "] due to " + e);
    }
    catch (ServerException e)
    {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException("WSCommon::updateReportDefinitionForUploadTemplate Failure: "
                                         + "cannot save the definition of report [" + reportAbsPath + "] due to " + e);
    }
  }

  /**
   * Takes the removed layout out of the report's definition: the template named layoutName, or
   * named as the layout file without its extension. Nothing changes when no template matches.
   */
  public static void updateReportDefinitionForRemoveTemplate(String reportAbsPath, String layoutName,
                                                             ServerSession sess)
    throws OperationFailedException
  {
    try
    {
      ReportDefinition def = sess.getReportDefinition(reportAbsPath);
      String[] names = def.getLayoutTemplateNames();
      String name = layoutName;
      if (indexOf(names, name) < 0 && name.lastIndexOf('.') > 0)
        name = name.substring(0, name.lastIndexOf('.'));
      if (indexOf(names, name) < 0)
        return;
      def.removeLayoutTemplate(name);
      sess.commitReport(reportAbsPath, def);
    }
    catch (ReportException e)
    {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException("WSCommon::updateReportDefinitionForRemoveTemplate Failure: "
                                         + "cannot read the definition of report [" + reportAbsPath + "] due to " + e);
    }
    catch (ServerException e)
    {
      Logger.log(e, Logger.ERROR);
      throw new OperationFailedException("WSCommon::updateReportDefinitionForRemoveTemplate Failure: "
                                         + "cannot save the definition of report [" + reportAbsPath + "] due to " + e);
    }
  }

  private static int indexOf(String[] names, String name)
  {
    for (int i = 0; names != null && i < names.length; i++)
      if (names[i].equals(name))
        return i;
    return -1;
  }
}
