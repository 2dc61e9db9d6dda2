/*
 * Builds rows in memory rather than reading them. Each insertData call creates one row holding a
 * template's name, language, territory, output format and combined language-territory value, and
 * adds that row to the view object's row set.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class LayoutOptionsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: LayoutOptionsVOImpl.java 120.1 2006/04/11 04:51:31 devone noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    
public LayoutOptionsVOImpl() {}

public void 
insertData(String templateName,String language,String territory,String outputFormat,String langTerr) 
{

     // A max fetch size of zero stops the view object from fetching rows from the database, so the
     // set holds only rows inserted here.
     if (getMaxFetchSize() != 0)
        setMaxFetchSize(0);
        // Every row gets this same fixed template code, whatever the arguments are.
        String templateCode = "code";
        OAViewRowImpl progRow = (OAViewRowImpl)createRow();
   
        progRow.setAttribute("Templatename",    templateName);
        progRow.setAttribute("Language",        language);
        progRow.setAttribute("Territory",       territory);
        progRow.setAttribute("Outputformat",    outputFormat);
        progRow.setAttribute("Templatecode",    templateCode);
        progRow.setAttribute("Langterr",  langTerr);
        insertRow(progRow);

} // end insertData
}
