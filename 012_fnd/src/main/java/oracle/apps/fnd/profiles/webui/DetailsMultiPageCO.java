package oracle.apps.fnd.profiles.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

public class DetailsMultiPageCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: DetailsMultiPageCO.java 120.0 2005/05/07 10:45:59 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  private void setSpecialLovRelations(OAPageContext pageContext
                                      ,OAMessageLovInputBean textInputLov) {
    // Set LOV VO Associations
    Dictionary[] lovRelations = new Dictionary[5];

    for (int i = 0; i < lovRelations.length; i++) {
      lovRelations[i] = new ArrayMap(4);
    }
    
    lovRelations[0].put("lovItemName", "LookupCode"); // key from LOV VO
    lovRelations[0]
        .put("lovBaseItemName", "ValueLOV"); // key from Parent (base VO)        
    lovRelations[0].put("lovDirection", "RESULT");
    lovRelations[0].put("lovRequiredFlag", "N");

    lovRelations[1].put("lovItemName", "DerivedOption"); // key from LOV VO
    lovRelations[1]
        .put("lovBaseItemName", "DerivedProfileName"); // key from Parent (base VO)        
    lovRelations[1].put("lovDirection", "RESULT");
    lovRelations[1].put("lovRequiredFlag", "N");

    lovRelations[2].put("lovItemName", "DerivedValue"); // key from LOV VO
    lovRelations[2]
        .put("lovBaseItemName", "DerivedProfileValue"); // key from Parent (base VO)        
    lovRelations[2].put("lovDirection", "RESULT");  
    lovRelations[2].put("lovRequiredFlag", "N");   

    lovRelations[3].put("lovItemName", "Meaning"); // key from LOV VO
    lovRelations[3]
        .put("lovBaseItemName", "ProfileOptionName"); // key from Parent (base VO)        
    lovRelations[3].put("lovDirection", "PASSIVE_CRITERIA");
    lovRelations[3].put("lovRequiredFlag", "N");   

    lovRelations[4].put("lovItemName", "LookupCode"); // key from LOV VO
    lovRelations[4]
        .put("lovBaseItemName", "ValueLOV"); // key from Parent (base VO)        
    lovRelations[4].put("lovDirection", "CRITERIA");  
    lovRelations[4].put("lovRequiredFlag", "N");   

    
    // Set information onto the LOV        
    textInputLov.setLovRegion(pageContext,
                              "/oracle/apps/fnd/lov/webui/FndProfileDerivedLovRN",
                               0,
                               lovRelations);
    
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // Get page URL parameters
    String pProfileName = pageContext.getParameter("ProfileName");  
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String pLevel = pageContext.getParameter("Level");
    String pContextId = pageContext.getParameter("ContextId");
    String pUserId = pageContext.getParameter("UserId");
    String pAppId = pageContext.getParameter("AppId");
    String pRespId = pageContext.getParameter("RespId");
    String pRespAppId = pageContext.getParameter("RespAppId");
    String pSite = pageContext.getParameter("SiteLevel");

    OADefaultSingleColumnBean multiTable =
      (OADefaultSingleColumnBean)webBean.findIndexedChildRecursive("FNDPROFILEDETAILSMULTIREGION");

    multiTable.setText(multiTable.getText() + pageContext.getParameter("Desc"));

    if ("SITE".equals(pLevel)) {
      pUserId = "";
      pAppId = "";
      pRespId = "";
      pRespAppId = "";
      pSite = "on";
    } else if ("APPLICATION".equals(pLevel)) {
      pUserId = "";
      pAppId = pContextId;
      pRespId = "";
      pRespAppId = "";
      pSite = "off";
    }
    else if ("RESPONSIBILITY".equals(pLevel)) {
      pUserId = "";
      pAppId = "";
      pRespId = pContextId;
      pRespAppId = pageContext.getParameter("ContextAppId");
      pSite = "off";
    }
    else if ("USER".equals(pLevel)) {
      pUserId = pContextId;
      pAppId = "";
      pRespId = "";
      pRespAppId = "";
      pSite = "off";
    }


    // Setup parameters to VO method 
    Serializable[] params =
    { pProfileName, pUserId, pAppId, pRespAppId, pRespId, pSite };

    ((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ProfileDetailsMultiVO")).invokeMethod("QueryDetails",
                                                                                                          params);

    ArrayList attrList =
      (ArrayList) ((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ProfileDetailsMultiVO")).invokeMethod("getVoErrors");

    // Prepare the table and set the profile name text
    OAFormValueBean formBean =
      (OAFormValueBean)webBean.findIndexedChildRecursive("ProfileOptionName");    
    OATableBean table = (OATableBean)formBean.getAttributeValue(PARENT);
    table.prepareForRendering(pageContext);
    formBean.setText(pageContext, pProfileName);

    // Figure out if or not we need a LOV
    OAFormValueBean st=(OAFormValueBean)webBean.findIndexedChildRecursive("SqlValidation");
    String SQLValidationString = st.getText(pageContext);

    // If there is a LOV
    if (SQLValidationString != null) {   
      // Set up the LOV fields
      webBean.findIndexedChildRecursive("ValueLOV").setRendered(true);
      webBean.findIndexedChildRecursive("Value").setRendered(false);

      // Collect the information necessary to set up LOV VO
      String ProfileName = pageContext.getParameter("ProfileName");

      // Setup parameters to OAM methods 
      Serializable[] params2 = { ProfileName, SQLValidationString };

      OAMessageLovInputBean textInputLov =
        (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ValueLOV");

      OADataBoundValueViewObject dbvo =
        new OADataBoundValueViewObject(textInputLov, "ReadOnly");
      textInputLov.setAttributeValue(READ_ONLY_ATTR, dbvo);

      if (ProfileName.equals("PRINTER") | ProfileName.equals("GL_SET_OF_BKS_NAME")
          | ProfileName.equals("PER_SECURITY_PROFILE_ID")
          | ProfileName.equals("AX_APPLICATION_NAME")
          | ProfileName.equals("FA_SECURITY_PROFILE_ID")
                  ) {
        // Set special relations
        setSpecialLovRelations(pageContext, textInputLov);
      } else { 
        // Get the associated LOVSql statement
        String LovSql = (String) am.invokeMethod("getLovSql", params2);

        // Get the list of columns to be displayed in the resulting table            
        String[] Columns =
          (String[])am.invokeMethod("getColumns", params2);

        // Create the view and activate record
        Serializable[] VOparams =
        { LovSql, "LovVO", SQLValidationString };
        Vector attributes = (Vector) am.invokeMethod("createLovVO", VOparams);
        String voName = "LovVO";
        
        int columnCount = 0;

        // Set binding variables
        // positions [0] and [1] map the value field as result and criteria
        // position [2] is always the profile name
        // position [3] is always the SQLValidationString 
        Dictionary[] lovRelations = new Dictionary[4];

        for (int i = 0; i < lovRelations.length; i++) {
          lovRelations[i] = new ArrayMap(4);
        }

        Serializable[] param =
        { "0" };
        
        if ((((String) am.invokeMethod("getDisplayedSelectIntoField",
                                        param))).equals("TRUE")) {           
            lovRelations[0].put("lovItemName", "LookupCode"); // key from LOV VO
            lovRelations[0].put("lovBaseItemName",
                                "ValueLOV"); // key from Parent (base VO)        
            lovRelations[0].put("lovDirection", "RESULT");
            lovRelations[0].put("lovRequiredFlag", "N");

            lovRelations[1].put("lovItemName", "LookupCode"); // key from LOV VO
            lovRelations[1].put("lovBaseItemName",
                                "ValueLOV"); // key from Parent (base VO)        
            lovRelations[1].put("lovDirection", "CRITERIA");
            lovRelations[1].put("lovRequiredFlag", "N");

        } 
        else {
            lovRelations[0].put("lovItemName", "Meaning"); // key from LOV VO
            lovRelations[0].put("lovBaseItemName",
                                "ValueLOV"); // key from Parent (base VO)        
            lovRelations[0].put("lovDirection", "RESULT");
            lovRelations[0].put("lovRequiredFlag", "N");

            lovRelations[1].put("lovItemName", "Meaning"); // key from LOV VO
            lovRelations[1].put("lovBaseItemName",
                                "ValueLOV"); // key from Parent (base VO)        
            lovRelations[1].put("lovDirection", "CRITERIA");
            lovRelations[1].put("lovRequiredFlag", "N");
        }

        lovRelations[2].put("lovItemName", "ProfileName"); // key from LOV VO
        lovRelations[2].put("lovBaseItemName",
                            "ProfileOptionName"); // key from Parent (base VO)        
        lovRelations[2].put("lovDirection","PASSIVE_CRITERIA");
        lovRelations[2].put("lovRequiredFlag", "N");

        lovRelations[3].put("lovItemName", "SqlValidation"); // key from LOV VO
        lovRelations[3].put("lovBaseItemName",
                            "SqlValidation"); // key from Parent (base VO)        
        lovRelations[3].put("lovDirection", "PASSIVE_CRITERIA");
        lovRelations[3].put("lovRequiredFlag", "N");

        // Set information onto the LOV        
        textInputLov.setLovRegion(pageContext,
                                  textInputLov
                                  .getLovRegionCode(),
                                  textInputLov
                                  .getLovRegionApplicationId(), lovRelations);
      }
    }
    // There's no LOV need so set up the plain old field 
    else {
      webBean.findIndexedChildRecursive("ValueLOV").setRendered(false);
      webBean.findIndexedChildRecursive("Value").setRendered(true);
      
      //Same code for setting read_only_attr as done for LOV
      OAMessageTextInputBean textInput =
        (OAMessageTextInputBean) webBean.findIndexedChildRecursive("Value");
      OADataBoundValueViewObject dbvo =
        new OADataBoundValueViewObject(textInput, "ReadOnly");
      textInput.setAttributeValue(READ_ONLY_ATTR, dbvo);
      
    }

    if (attrList.size() > 0) {
      OAAttrValException.raiseBundledOAAttrValException((List) attrList);
    }            
    
    // image icon stuff
    OAImageBean levelImageBean =
        (OAImageBean)webBean.findIndexedChildRecursive("LevelImage");

      // Create bits for the cb value to take apart
      FixedBoundValue imageDirectory =
         new FixedBoundValue("/OA_MEDIA/");
      OADataBoundValueViewObject levelBinding = 
       new OADataBoundValueViewObject(levelImageBean,
                                      "LevelImage");

     // Now create the composite bound value
     ConcatBoundValue levelCBV =
           new ConcatBoundValue(new BoundValue[]
                                { imageDirectory, levelBinding });

     levelImageBean.setAttributeValue(SOURCE_ATTR, levelCBV);            
  }

  public void processFormRequest(OAPageContext pc, OAWebBean webBean) {
    super.processFormRequest(pc, webBean);


 if (pc.getParameter("Submit") != null) {
   
    pc.getApplicationModule(webBean).getTransaction().commit();
    OAException message = new OAException("FND","HE_SAVED",null,(byte) 3,null);
    pc.putDialogMessage(message);
    pc.forwardImmediatelyToCurrentPage(null, true, "N");

   }

  }
}
