package oracle.apps.fnd.cp.rset.server;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/*
 * Implementation of VO LayoutVO.
 */
public class LayoutVOImpl extends OAViewObjectImpl {
    
    //Rivision Control Header
    public static final String  RCS_ID = 
        "$Header: LayoutVOImpl.java 120.3 2008/06/13 08:41:52 asmith ship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public LayoutVOImpl() {
    }


    /**
     * Adds one transient layout row built from the given values. Note that outputFormat comes
     * after territory in the parameter list. Any exception while creating, filling or inserting
     * the row is passed on to the caller as an OAException.
     */
    public void insertData(String template, String language, String territory,
                           String outputFormat, String langterr,
                           String applShortName, String programShortName,
                           String rspId, String templateCode) {
        //create a new row into the VIEW Object.

        if (getMaxFetchSize()!=0)
            setMaxFetchSize(0);
        try{ 
        LayoutVORowImpl layoutRow = (LayoutVORowImpl)createRow();

        layoutRow.setTemplate(template);
        layoutRow.setLanguage(language);
        layoutRow.setTerritory(territory);
        layoutRow.setOutputformat(outputFormat);
        layoutRow.setLangterr(langterr);
        layoutRow.setApplshortname(applShortName);
        layoutRow.setProgramshortname(programShortName);
        layoutRow.setRequestSetProgramId(rspId);
        layoutRow.setTemplatecode(templateCode);
        
        //Now insert the row into the VO.
        insertRow(layoutRow);
        }
        catch(Exception ex){
            throw OAException.wrapperException(ex);
        }


    }


    /**
     * For each request-set program whose layout flag is "E", copies the first layout found by
     * RSetCopyLayoutVO1 into this view object. Each matching program gets one row.
     */
    public void insertDataByRSetProgramVO() {
        /*
    * setting RSetProgramVO
    */

        RSetProgramVOImpl progVO = (RSetProgramVOImpl)getApplicationModule().findViewObject("RSetProgramVO1");
        // reset() puts the iterator before the first row, so the first next() returns row one.
        progVO.reset();
        String templateName = null;
        String setApplicationId = null;
        RSetProgramVORowImpl progRow = null;
        Row slectedlayoutRow = null;

        OAViewObject rsetDetailsVO = (OAViewObject)getApplicationModule().findViewObject("RSetDetailsVO1");

        // The whole call fails if the details view object is not in the application module.
        if (rsetDetailsVO == null ) {
            MessageToken[] errTokens =
            { new MessageToken("VONAME", "RSetDetailsVO1") };
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        }

        rsetDetailsVO.clearCache();

        Row rSetDetRow = rsetDetailsVO.first();

        // With no details row, setApplicationId stays null and is passed as null to the
        // copy-layout query.
        if (rSetDetRow != null) {
            setApplicationId = ((oracle.jbo.domain.Number)rSetDetRow.getAttribute("ApplicationId")).toString();
        }

        progRow = (RSetProgramVORowImpl)progVO.next();

        while (progRow != null) {

            if ("E".equals(progRow.getLayout())) {

                // Rows flagged "E" must carry these ids. Calling toString on a null id throws.
                String rsParentId = progRow.getParentrequestid_2().toString();
                String requestSetId = progRow.getRequestsetid_2().toString();
                String requestSetProgramId = progRow.getRequestSetProgramId_2().toString();

                String applName = progRow.getApplicationname();
                String programName = progRow.getProgramname();

                // get the parent request id, request set Id, application id and RequestSetProgramId for previous layout selection.
                /*
                 * RSetCopyLayoutVO lookup
                 */
                OAViewObject clVO = (OAViewObject)getApplicationModule().findViewObject("RSetCopyLayoutVO1");

                if (clVO == null) {
                     MessageToken[] errTokens =
                { new MessageToken("VONAME", "RSetCopyLayoutVO") };
                     throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
               }

                clVO.clearCache();

                // Order matters. initQuery receives parent request id, request set id, application
                // id, then request set program id.
                Serializable[] parameters = { rsParentId, requestSetId, setApplicationId, requestSetProgramId };

                /*
                 * invoking initQuery method of RSetCopyLayoutVO
                 */
                clVO.invokeMethod("initQuery", parameters);


                // Only the first copied layout is used for each program. Programs with none get no
                // row.
                slectedlayoutRow = clVO.first();


                if (slectedlayoutRow != null) {
                    templateName = (String)slectedlayoutRow.getAttribute("TemplateName");
                    String format = (String)slectedlayoutRow.getAttribute("Argument5");
                    String name = (String)slectedlayoutRow.getAttribute("Name");
                    String terrName = (String)slectedlayoutRow.getAttribute("TerritoryShortName");
                    // Joins language and territory names with a colon, e.g. "American
                    // English:United States".
                    String templateLanguage = name + ":" + terrName;
                    String language = (String)slectedlayoutRow.getAttribute("Argument3");
                    String territory = (String)slectedlayoutRow.getAttribute("Argument4");
					String templateCode = (String)slectedlayoutRow.getAttribute("TemplateCode");
                    /*
                     * method to insert data
                     */
                    insertData(templateName, language, territory, format,
                               templateLanguage, applName, programName,
                               requestSetProgramId, templateCode);
                }
            }

            progRow = (RSetProgramVORowImpl)progVO.next();
        }
    }
}
