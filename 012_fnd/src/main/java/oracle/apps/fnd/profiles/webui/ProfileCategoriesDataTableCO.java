/*
 * Prepares the profile category table for display. It stretches the table to full width, lets
 * users insert rows, and makes the category-name input read-only row by row. Form submissions go
 * to the base controller with no extra handling.
 */
package oracle.apps.fnd.profiles.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class ProfileCategoriesDataTableCO extends OAControllerImpl
{

  public static final String  RCS_ID="$Header: ProfileCategoriesDataTableCO.java 120.0 2005/05/07 10:46:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The timed procedure wraps all of the setup, including the superclass call, so the matching
    // end call has to remain the last statement.
    pageContext.startTimedProcedure(this,"processRequest");
    super.processRequest(pageContext, webBean);

    OATableBean myTableBean = (OATableBean)webBean;
    myTableBean.setWidth("100%");
    myTableBean.setInsertable(true);

        // set read only
    OAMessageTextInputBean textInput = ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndProfileCatName"));

    // The read-only state is bound to each row's ReadOnly view attribute rather than set once for
    // the table. Each row's name field is therefore locked or editable according to its own data
    // when the table renders.
    OADataBoundValueViewObject dbvo = new OADataBoundValueViewObject(textInput,"ReadOnly");
    textInput.setAttributeValue(READ_ONLY_ATTR, dbvo);

    pageContext.endTimedProcedure(this,"processRequest");
  }

}
