package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/** The template that lays out the request's output for each language of the request. */
public class LayoutDefaultVOImpl extends OAViewObjectImpl
{
  public LayoutDefaultVOImpl()
  {
  }

  /**
   * Adds the template found for a language (the one it is for): its name, language (as shown, and ISO), territory
   * and format.
   */
  public void insertData(String templateObtained, String templateName, String templateLanguage, String format,
                         String forLanguage, String language, String territory, String templateCode,
                         String applicationShortName)
  {
    setMaxFetchSize(0);
    OAViewRowImpl row = (OAViewRowImpl)createRow();
    row.setAttribute("TemplateObtained", templateObtained);
    row.setAttribute("TemplateName", templateName);
    row.setAttribute("TemplateLanguage", templateLanguage);
    row.setAttribute("Format", format);
    row.setAttribute("ForLanguage", forLanguage);
    row.setAttribute("Language", language);
    row.setAttribute("Territory", territory);
    row.setAttribute("TemplateCode", templateCode);
    row.setAttribute("ApplicationShortName", applicationShortName);
    insertRow(row);
  }
}
