package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class OALogViewerSearchModCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: OALogViewerSearchModCO.java 120.1 2005/06/22 09:38:37 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
  }


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // On the first visit all three module checkboxes start ticked. After a submit, they are left
    // unticked here.
    boolean isReturn = pageContext.getSessionValue("LogPageReturn") != null;

    // field table for layout purposes
    OAFieldTableLayoutBean fldTblLayout = (OAFieldTableLayoutBean) this.createWebBean(pageContext, "FIELD_TABLE_LAYOUT");
    webBean.addIndexedChild(fldTblLayout);

    this.setupRow(pageContext, webBean, "ModCheck1", !isReturn, "FrameworkLabel", fldTblLayout);
    this.setupRow(pageContext, webBean, "ModCheck2", !isReturn, "AkAttributeApplId", fldTblLayout);
    this.setupRow(pageContext, webBean, "ModCheck3", !isReturn, "AkOther", fldTblLayout);
  }

  // Adds a row holding a check box and the field it belongs to
  private final void setupRow(OAPageContext pageContext, OAWebBean webBean, String checkBoxName, boolean setCheck, String labelName, OAFieldTableLayoutBean fldTblLayout)
  {
     OARowLayoutBean rowLayout = (OARowLayoutBean) this.createWebBean(pageContext, "ROW_LAYOUT");

     OAWebBean checkBox = this.createWebBean(pageContext, webBean, checkBoxName);
     ((OAMessageCheckBoxBean) checkBox).setChecked(setCheck);

     OAWebBean label = this.createWebBean(pageContext, webBean, labelName);
     // Only the AkOther input is pre-filled, and only when defaults apply. "%" with LIKE matches
     // any module.
     if (setCheck && "AkOther".equals(labelName))
     {
         ((OAMessageTextInputBean) label).setText("%");
     }

     OACellFormatBean chkBoxCellFmt = (OACellFormatBean) this.createWebBean(pageContext, "CELL_FORMAT");
     OACellFormatBean lblCellFmt = (OACellFormatBean) this.createWebBean(pageContext, "CELL_FORMAT");

     chkBoxCellFmt.addIndexedChild(checkBox);
     lblCellFmt.addIndexedChild(label);

     rowLayout.addCellFormat(chkBoxCellFmt);
     rowLayout.addCellFormat(lblCellFmt);

     fldTblLayout.addRowLayout(rowLayout);
  }
}
