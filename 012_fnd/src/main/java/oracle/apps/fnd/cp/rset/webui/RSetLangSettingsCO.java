/*
 * Fills the language, territory and numeric character LOV fields from the saved NLS settings of
 * the current request set program. processRequest takes RequestSetProgramId from the first row of
 * RSetPVO1 and looks up matching rows in NLSSettingsVO by that id as text. It makes the first
 * match current and copies NlsLanguage, NlsTerritory and NumChar into the three LOV inputs. With
 * no id or no match, the fields keep whatever the page gives them. A missing view object raises
 * FND_VIEWOBJECT_NOT_FOUND.
 */
package oracle.apps.fnd.cp.rset.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.jbo.Row;

public class RSetLangSettingsCO extends OAControllerImpl
{

    public RSetLangSettingsCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject rsetPVO = (OAViewObject)am.findViewObject("RSetPVO1");
        if(rsetPVO == null)
        {
            MessageToken errTokens[] = {
                new MessageToken("VONAME", "RSetPVO")
            };
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        }
        // RSetPVO1 must already hold a row here, because its first row is read with no null check.
        Row rsetRow = rsetPVO.first();
        oracle.jbo.domain.Number rspId = (oracle.jbo.domain.Number)rsetRow.getAttribute("RequestSetProgramId");
        OAViewObject nlsSettingVO = (OAViewObject)am.findViewObject("NLSSettingsVO");
        if(nlsSettingVO == null)
        {
            MessageToken nlsErrTokens[] = {
                new MessageToken("VONAME", "NLSSettingsVO")
            };
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", nlsErrTokens);
        }
        Row nlsSettingRows[] = null;
        // With a null id, the array stays null and no field is filled.
        if(rspId != null)
            nlsSettingRows = nlsSettingVO.getFilteredRows("RequestSetProgramId", rspId.toString());
        if(nlsSettingRows != null && nlsSettingRows.length > 0)
        {
            // Only the first match is used; any further rows for the same program are ignored, and
            // this one becomes NLSSettingsVO's current row.
            Row nlsSettingRow = nlsSettingRows[0];
            nlsSettingVO.setCurrentRow(nlsSettingRow);
            String language = (String)nlsSettingRow.getAttribute("NlsLanguage");
            String territory = (String)nlsSettingRow.getAttribute("NlsTerritory");
            String numchar = (String)nlsSettingRow.getAttribute("NumChar");
            // All three LOV beans must exist under this bean; setText writes the saved value,
            // possibly null, into each field.
            OAMessageLovInputBean languagelov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("FndCPLanguageLOV");
            languagelov.setText(pageContext, language);
            OAMessageLovInputBean territorylov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("FndCPTerritoryLOV");
            territorylov.setText(pageContext, territory);
            OAMessageLovInputBean numcharlov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("FndCPNumCharLOV");
            numcharlov.setText(pageContext, numchar);
        }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }

    public static final String RCS_ID = "$Header: RSetLangSettingsCO.java 120.0.12010000.2 2009/09/17 11:31:18 devuser noship $";
    public static final boolean RCS_ID_RECORDED;

    static 
    {
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: RSetLangSettingsCO.java 120.0.12010000.2 2009/09/17 11:31:18 devuser noship $", "%packagename%");
    }
}
