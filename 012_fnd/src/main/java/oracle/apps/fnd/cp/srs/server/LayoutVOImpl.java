/*
 * Holds layout choices entered in memory. Each insertData call builds one row from its seven
 * arguments and inserts it: template, language, territory, output format, the combined
 * language-territory value, and the application and program short names.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class LayoutVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: LayoutVOImpl.java 120.0 2005/05/07 06:54:41 euser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


public void insertData(String template,String language,String territory,String  outputFormat,String  langterr,String  applShortName,String  programShortName)
{
      // A max fetch size of 0 keeps the view object from fetching database rows, so it shows only
      // inserted rows; it is reset only when not already 0.
      if(this.getMaxFetchSize()!=0)
           this.setMaxFetchSize(0);
            OAViewRowImpl progRow = (OAViewRowImpl)createRow();                                                        
            progRow.setAttribute("Template", template);
            progRow.setAttribute("Language",language);
            progRow.setAttribute("Territory", territory);
            progRow.setAttribute("Outputformat", outputFormat);
            progRow.setAttribute("Langterr", langterr);
            progRow.setAttribute("Applshortname", applShortName);
            progRow.setAttribute("Programshortname", programShortName);           
            insertRow(progRow);                                      
}
}
