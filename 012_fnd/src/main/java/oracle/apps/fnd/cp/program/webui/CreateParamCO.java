/*
 * Drives the page where a concurrent program parameter is added or updated, with transaction
 * values as the shared state between its two handlers. processRequest titles the page by mode,
 * loads value set and default type details into the fields when updating, and applies the value
 * set LOV selection when the tVALUESETLOV flag is present. It also makes the Token field required
 * only for some execution methods. processFormRequest captures the add or update mode, checks
 * prompts, entity validation, sizes and the default value on Apply, then returns to the program
 * page. A value set LOV pick sets tVALUESETLOV and re-renders the page, and cancel discards the
 * parameter changes.
 */
package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.server.EntityImpl;

/**
 * Controller code for the add / update concurrent program parameter page
 */
public class CreateParamCO extends OAControllerImpl {
  public static final String RCS_ID =
    "$Header: CreateParamCO.java 120.13 2006/09/05 18:38:39 devuser noship $";
  /**
   * Evaluated once when the class is initialized, so the RCS_ID header is recorded with
   * VersionInfo as a side effect of loading the controller.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Procedure to handle the processRequest for the parameter page
   * Input parameters:
   * pageContext - current context of the running page
   * webBean - web Bean corresponding to this region
   */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean webBean) {

    // The base class handling runs first, before any bean on the page is changed.
    super.processRequest(pageContext, webBean);

    // The flag stays in the transaction across requests; nothing in this controller reads it back.
    pageContext.putTransactionValue("tCreateParamVisited", "true");

    // The parameter belongs to the current row of ConcurrentProgramVO, and that row's execution
    // method decides at the end whether Token is required.
    OAViewObjectImpl concVO =
      (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("ConcurrentProgramVO");
    // A missing view object stops rendering with the translated FND_VIEWOBJECT_NOT_FOUND message,
    // with the VO name substituted for the VONAME token.
    if (concVO == null) {
      MessageToken[] errTokens =
      { new MessageToken("VONAME", "ConcurrentProgramVO") };
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);

    }
    // A current row is required here; if getCurrentRow returned null, the next statement would
    // throw NullPointerException.
    Row concVORow = concVO.getCurrentRow();

    String execMethodCode =
      (String)concVORow.getAttribute("ExecutionMethodCode");


    // Only the exact value "Y" selects update mode; null or any other value renders the create
    // page. processFormRequest removes this flag on non-LOV posts and puts it back when a size
    // check redisplays the page.
    String isUpdateParam = (String) pageContext.getTransactionValue("tUPDATEPARAM");
    if("Y".equals(isUpdateParam))
    {
      // Update Parameter
      String paramName = (String) ((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO")).invokeMethod("getParameterName");
      MessageToken[] tokens = { new MessageToken("PARAMNAME", paramName)};
      String updateParamTitle = pageContext.getMessage("FND","FND_CP_UPDATE_PARAMETER", tokens);
      pageContext.getPageLayoutBean().setTitle(updateParamTitle);
    }
    else
    {
      // Create Parameter
      String createParamTitle = pageContext.getMessage("FND","FND_CP_ADD_PARAMETER", null);
      pageContext.getPageLayoutBean().setTitle(createParamTitle);

      // clear the value set and default type LOVs
      OAMessageLovInputBean VSInputBean1 =
      (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ValueSet");
      VSInputBean1.setText(pageContext, "");

      OAMessageLovInputBean DefInputBean1 =
      (OAMessageLovInputBean)webBean.findIndexedChildRecursive("DefTypeLOV");
      DefInputBean1.setText(pageContext, "");

      // Create mode starts with a concatenated description size of 25 and a description size of
      // 50; the LOV branch pushes these same two numbers into the view object row.
      OAMessageTextInputBean concatDescBean = (OAMessageTextInputBean)
                                               webBean.findIndexedChildRecursive("ConcatenatedDescSize");
      concatDescBean.setValue(pageContext, new Integer(25));
      OAMessageTextInputBean descSizeBean = (OAMessageTextInputBean)
                                             webBean.findIndexedChildRecursive("DescriptionSize");
      descSizeBean.setValue(pageContext, new Integer(50));

    }//else

    // Update-mode loading is skipped on the render after a value set LOV pick, so the stored value
    // set cannot overwrite the one just chosen.
    if("Y".equals(isUpdateParam) && (pageContext.getTransactionValue("tVALUESETLOV") == null))
    {
      OAFormValueBean flexValSetIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("FlexValSetId");
      // An empty or null hidden value set id means the parameter has no value set, and the lookup
      // and the description size rule below are skipped.
      String sFlexValSetId = (String) flexValSetIdBean.getValue(pageContext);

      if((sFlexValSetId != null) && (!("".equals(sFlexValSetId))))
      {
        OAViewObjectImpl paramValueSetNameVO = (OAViewObjectImpl) pageContext.getApplicationModule(webBean).findViewObject("ParamValueSetNameVO");
        Serializable[] valSetNameParams = {sFlexValSetId};
        // initQueryAndGetValueSetName returns a Hashtable keyed by attribute name. When it returns
        // null, the fields keep their current values and validationType and descriptionFlag stay
        // null, so the rule below leaves DescriptionSize editable.
        Hashtable valueSetInfo = (Hashtable) paramValueSetNameVO.invokeMethod("initQueryAndGetValueSetName", valSetNameParams);
        String validationType = null;
        String descriptionFlag = null;
        if(valueSetInfo != null)
        {
          String flexValueSetName = (String) valueSetInfo.get("FlexValueSetName");
          String description = (String) valueSetInfo.get("Description");
          // MaximumSize and NumberPrecision are jbo Numbers and go into their beans through
          // setValue unchanged, while each String attribute is written as text with null turned
          // into "".
          oracle.jbo.domain.Number maximumSize = (oracle.jbo.domain.Number) valueSetInfo.get("MaximumSize");
          validationType = (String) valueSetInfo.get("ValidationType");
          String alphanumericAllowedFlag = (String) valueSetInfo.get("AlphanumericAllowedFlag");
          String numericModeEnabledFlag = (String) valueSetInfo.get("NumericModeEnabledFlag");
          String upperCaseOnlyFlag = (String) valueSetInfo.get("UpperCaseOnlyFlag");
          String formatType = (String) valueSetInfo.get("FormatType");
          oracle.jbo.domain.Number numberPrecision = (oracle.jbo.domain.Number) valueSetInfo.get("NumberPrecision");
          String minimumValue = (String) valueSetInfo.get("MinimumValue");
          String maximumValue = (String) valueSetInfo.get("MaximumValue");
          descriptionFlag = (String) valueSetInfo.get("DescriptionFlag");
          String securityEnabledFlag = (String) valueSetInfo.get("SecurityEnabledFlag");


          // Each value set attribute is copied into the page bean of the same meaning, so the form
          // posts them back with the parameter.
          OAMessageLovInputBean  VSInputBean =
           (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ValueSet");
           VSInputBean.setText(pageContext,((flexValueSetName == null) ? "" : flexValueSetName  ));

          OAMessageStyledTextBean  ValDescBean =
            (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("ValDesc");
            ValDescBean.setText(pageContext,((description == null) ? "" : description ));

          OAFormValueBean  VSMaxSizeBean =
            (OAFormValueBean)webBean.findIndexedChildRecursive("VSMaxSize");
            VSMaxSizeBean.setValue(pageContext,maximumSize );

          OAFormValueBean  ValTypeBean =
            (OAFormValueBean)webBean.findIndexedChildRecursive("ValidationType");
            ValTypeBean.setText(pageContext,((validationType == null) ? "" : validationType ));

          OAFormValueBean HiddenAlphaAllowedBean =
           (OAFormValueBean)webBean.findIndexedChildRecursive("HiddenAlphaAllowed");
           HiddenAlphaAllowedBean.setText(pageContext, ((alphanumericAllowedFlag == null) ? "" : alphanumericAllowedFlag));

          OAFormValueBean  NumericModeEnabledBean =
           (OAFormValueBean)webBean.findIndexedChildRecursive("NumericMode");
           NumericModeEnabledBean.setText(pageContext, ((numericModeEnabledFlag == null) ? "" : numericModeEnabledFlag));

          OAFormValueBean  UpperCaseBean =
           (OAFormValueBean)webBean.findIndexedChildRecursive("UpperCase");
           UpperCaseBean.setText(pageContext, ((upperCaseOnlyFlag == null) ? "" : upperCaseOnlyFlag));

          OAFormValueBean  FormatTypeBean =
           (OAFormValueBean)webBean.findIndexedChildRecursive("FmtTypeItem");
           FormatTypeBean.setText(pageContext, ((formatType == null) ? "" : formatType));

          OAFormValueBean  NumPrecisionBean =
           (OAFormValueBean)webBean.findIndexedChildRecursive("NumPrecision");
           NumPrecisionBean.setValue(pageContext, numberPrecision);

          OAFormValueBean  HiddenMinValueBean =
             (OAFormValueBean)webBean.findIndexedChildRecursive("HiddenMinValue");
             HiddenMinValueBean.setText(pageContext, ((minimumValue == null) ? "" : minimumValue));

          OAFormValueBean  HiddenMaxValueBean =
           (OAFormValueBean)webBean.findIndexedChildRecursive("HiddenMaxValue");
            HiddenMaxValueBean.setText(pageContext, ((maximumValue == null) ? "" : maximumValue));

          OAFormValueBean  ParamDescBean =
             (OAFormValueBean)webBean.findIndexedChildRecursive("ParamDescFlag");
             ParamDescBean.setText(pageContext, ((descriptionFlag == null) ? "" : descriptionFlag));

          OAFormValueBean  SecurityFlagBean =
            (OAFormValueBean)webBean.findIndexedChildRecursive("SecurityFlag");
            SecurityFlagBean.setText(pageContext, ((securityEnabledFlag == null) ? "" : securityEnabledFlag)  );

          //if securityEnabledFlag == N for the value set then disable the Security Enabled Flag in Parameters page
          if("N".equals(securityEnabledFlag))
            ((OAMessageCheckBoxBean)webBean.findChildRecursive("EnableSecurityFlag")).setReadOnly(true);
          else
            ((OAMessageCheckBoxBean)webBean.findChildRecursive("EnableSecurityFlag")).setReadOnly(false);

        } // valueSetInfo != null


         // Because && binds tighter than ||, the field is read-only when the type is F with
         // description flag N, or whenever the type is N. For example, type "F" with flag "Y"
         // stays editable, while type "N" with flag null becomes read-only.
         OAMessageTextInputBean DescSizeBeaninDB =
         (OAMessageTextInputBean) webBean.findIndexedChildRecursive("DescriptionSize");

         //description size is read only when the value set has no description
         if("F".equals(validationType) && "N".equals(descriptionFlag) || "N".equals(validationType))
         {
            DescSizeBeaninDB.setReadOnly(true);
            DescSizeBeaninDB.getStyleClass();
            // The style class is changed only in the read-only branch; the editable branch leaves
            // whatever style the bean already carries.
            DescSizeBeaninDB.setStyleClass("OraDataText");
         }
         else
         {
            DescSizeBeaninDB.setReadOnly(false);
         }
     }

      // Still in update mode, the default type description is looked up from the hidden lookup
      // code, and an empty code clears the LOV text instead.
      OAFormValueBean defaultTypeIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("DefTypeLookupCode");
      String sDefaultTypeId = (String) defaultTypeIdBean.getValue(pageContext);

      if((sDefaultTypeId != null) && (!("".equals(sDefaultTypeId))))
      {
        OAViewObjectImpl paramDefaultTypeDescVO= (OAViewObjectImpl) pageContext.getApplicationModule(webBean).findViewObject("ParamDefaultTypeDescriptionVO");
        Serializable[] defaultTypeParams = {sDefaultTypeId};
        // initQueryAndGetDefaultType returns the description text to show; null is displayed as an
        // empty string.
        String paramDefaultTypeDesc = (String) paramDefaultTypeDescVO.invokeMethod("initQueryAndGetDefaultType", defaultTypeParams);

        OAMessageLovInputBean deftypeLOVBean =
        (OAMessageLovInputBean) webBean.findIndexedChildRecursive("DefTypeLOV");
        deftypeLOVBean.setText(pageContext, ((paramDefaultTypeDesc == null) ? "" : paramDefaultTypeDesc));
       }
       else
         {
            OAMessageLovInputBean deftypeLOVBean =
            (OAMessageLovInputBean) webBean.findIndexedChildRecursive("DefTypeLOV");
            deftypeLOVBean.setText(pageContext, "");
         }

    }//if tUPDATEPARAM == Y

    // The results are fetched for the LOV named by the request's "source" parameter, but they are
    // used only while tVALUESETLOV is set, which processFormRequest sets when the ValueSet LOV
    // fires.
    Hashtable lovResults = pageContext.getLovResultsFromSession(pageContext.getParameter("source"));
    if(pageContext.getTransactionValue("tVALUESETLOV") != null)
    {
      // Every value set LOV return clears the default value text, even when no row was picked and
      // the results are null.
      OAMessageTextInputBean  ParamDefaultValueBean =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ParamDefaultValue");
      ParamDefaultValueBean.setText(pageContext, "");

      // From LOV Query.... we have selected a row...
      if(lovResults != null)
      {
         // Each LOV result is pushed into the ParamDescFlexColVO row through a view object method.
         // A key missing from the results passes null; for example, no ValDesc key calls
         // setValueSetDescription(null).
         OAViewObjectImpl descFlexVO = (OAViewObjectImpl) pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO");
          String valSetDesc = null;
          if(lovResults.containsKey("ValDesc"))
          {
            valSetDesc = (String)lovResults.get("ValDesc");
          }
          Serializable[] valSetDescParams = {valSetDesc};
          descFlexVO.invokeMethod("setValueSetDescription", valSetDescParams);

          String flexValSet = null;
          if(lovResults.containsKey("ValueSet"))
          {
            flexValSet = (String)lovResults.get("ValueSet");
            Serializable[] valSetParams = {flexValSet};
            descFlexVO.invokeMethod("setFlexValSetName", valSetParams);

            // The picked name is set after the create-mode clearing above, so it survives this
            // render in both modes.
            OAMessageLovInputBean  vSInputBean =
            (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ValueSet");
            vSInputBean.setText(pageContext,flexValSet);

            //if securityEnabledFlag == N for the value set then disable the Security Enabled Flag in Parameters page
            OAFormValueBean flexValSetIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive("FlexValSetId");
            // If the hidden value set id is empty, the EnableSecurityFlag checkbox keeps its
            // current read-only state.
            String sFlexValSetId = (String) flexValSetIdBean.getValue(pageContext);

            if((sFlexValSetId != null) && (!("".equals(sFlexValSetId))))
            {
              OAViewObjectImpl paramValueSetVO = (OAViewObjectImpl) pageContext.getApplicationModule(webBean).findViewObject("ParamValueSetNameVO") ;
              Serializable[] valueSetParams = {sFlexValSetId};
              Hashtable valueSetInfo = (Hashtable) paramValueSetVO.invokeMethod("initQueryAndGetValueSetName",valueSetParams);

              if(valueSetInfo != null)
              {
                String secEnabledFlag = (String) valueSetInfo.get("SecurityEnabledFlag");
                if("N".equals(secEnabledFlag))
                    ((OAMessageCheckBoxBean)webBean.findChildRecursive("EnableSecurityFlag")).setReadOnly(true);
                else
                   ((OAMessageCheckBoxBean)webBean.findChildRecursive("EnableSecurityFlag")).setReadOnly(false);
              }//if valueSetInfo is not Null
            } // if value set id is present
          } //if value sets are set from the lovResults to the descFlexVO
            // using descFlexVO.invokeMethod
            OAMessageTextInputBean DescSizeBeaninDB =
            (OAMessageTextInputBean) webBean.findIndexedChildRecursive("DescriptionSize");

           OAFormValueBean VSMaxSizeBeanInURL =
           (OAFormValueBean)webBean.findIndexedChildRecursive("VSMaxSize");
           String maxSize = null;
           // maxSize stays null when the LOV did not return VSMaxSize, and null is then passed to
           // setDescriptionSize.
           if(lovResults.containsKey("VSMaxSize"))
           {
             maxSize = (String)lovResults.get("VSMaxSize");
           }
           Serializable[] dispDescparams = {maxSize};
           descFlexVO.invokeMethod("setDescriptionSize", dispDescparams);

           OAFormValueBean ValidationTypeBean =
           (OAFormValueBean)webBean.findIndexedChildRecursive("ValidationType");
           String validationType = null;
           String descriptionFlag = null;
           // The validation type and description flag from the LOV feed the same read-only rule
           // that update mode applies, with the same operator precedence.
           if(lovResults.containsKey("ValidationType"))
           {
             validationType = (String)lovResults.get("ValidationType");
           }

           if(lovResults.containsKey("ParamDescFlag"))
           {
             descriptionFlag = (String)lovResults.get("ParamDescFlag");
           }

           //description size is read only when the value set has no description
           if("F".equals(validationType) && "N".equals(descriptionFlag) || "N".equals(validationType))
           {
             DescSizeBeaninDB.setReadOnly(true);
             DescSizeBeaninDB.setStyleClass("OraDataText");
           }
           else
           {
             DescSizeBeaninDB.setReadOnly(false);
           }

          // Validation type P writes "P" into the row's security range through setSecurityRange
          // and locks the SecurityRange choice; any other type, including null, unlocks it.
          OAMessageChoiceBean  securityBean =
          (OAMessageChoiceBean)webBean.findIndexedChildRecursive("SecurityRange");

          //disable the security Range if the validation type is P
          if("P".equals(validationType))
          {
            Serializable[] securityRangeParams = {"P"};
            descFlexVO.invokeMethod("setSecurityRange", securityRangeParams);
            securityBean.setReadOnly(true);
          }
          else
          {
            securityBean.setReadOnly(false);
          }

          //display size = value set maximum size, capped at 50
          if(maxSize != null && !("".equals(maxSize)))
          {
            // Integer.parseInt throws NumberFormatException if the LOV returned non-numeric text.
            // For example, "30" sets display size 30, while "80" or "50" sets it to 50.
            int iMaxSize =  Integer.parseInt(maxSize);
            Integer intMaxSize = null;

            if(iMaxSize < 50)
            {
              intMaxSize = new Integer(iMaxSize);
              Serializable[] dispSizeParams = { intMaxSize };
              // The explicit Class array names Integer as the parameter type, so invokeMethod
              // looks up the Integer version of setDisplaySize.
              Class[] dispSizeTypes = { intMaxSize.getClass() };
              descFlexVO.invokeMethod("setDisplaySize", dispSizeParams, dispSizeTypes);
            }
            else
            {
              intMaxSize = new Integer(50);
              Serializable[] dispSizeParams = { intMaxSize };
              Class[] dispSizeTypes = { intMaxSize.getClass() };
              descFlexVO.invokeMethod("setDisplaySize", dispSizeParams, dispSizeTypes);
            }

           //if securityEnabledFlag == N for the value set then disable the Security Enabled Flag in Parameters page
           //and set it to No
           String securityFlag = null;
           // This check sits inside the non-empty maxSize branch, so it runs only when VSMaxSize
           // came back. Flag N locks the checkbox and forces its value to N; any other value
           // leaves the checkbox as it is.
           if(lovResults.containsKey("SecurityFlag"))
             securityFlag =  (String)lovResults.get("SecurityFlag");
            if("N".equals(securityFlag))
            {
              OAMessageCheckBoxBean  secEnabledFlagBeanInDB =
              (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("EnableSecurityFlag");
              secEnabledFlagBeanInDB.setReadOnly(true);
              secEnabledFlagBeanInDB.setValue(pageContext,"N");
            }

          }
          else
          {
            //if max value set size is null the description display size is set to 50
            Integer intMaxSize = new Integer(50);
            Serializable[] dispSizeParams = { intMaxSize };
            Class[] dispSizeTypes = { intMaxSize.getClass() };
            descFlexVO.invokeMethod("setDisplaySize", dispSizeParams, dispSizeTypes);
          }

          //the concatenated description size is defaulted to 25
          Integer intConcDescSize = new Integer(25);
          // This runs on every LOV return that has results, whatever the maximum size was.
          Serializable[] concDescSizeParams = { intConcDescSize };
          Class[] concDescSizeTypes = { intConcDescSize.getClass() };
          descFlexVO.invokeMethod("setConcatenatedDescSize", concDescSizeParams, concDescSizeTypes);

       } //lovResults not Null
        // The flag is used once, so the next ordinary render goes back to mode handling, including
        // the update-mode loading that this flag suppressed.
        pageContext.removeTransactionValue("tVALUESETLOV");
     } //tVALUESETLOV != null

    // Token is editable and required only for execution methods P and K; any other code, null
    // included, makes it read-only and optional. This runs on every render.
    if(!("P".equals(execMethodCode)) && !("K".equals(execMethodCode)))
    {
      ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Token")).setReadOnly(true);
      ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Token")).setRequired("no");
    }
    else
    {
      ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Token")).setReadOnly(false);
      ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Token")).setRequired("yes");
    }

  }


  /**
   * Procedure to handle form submissions for form elements in
   * the parameter page
   */
  public void processFormRequest( OAPageContext pageContext, OAWebBean webBean ) {
    super.processFormRequest( pageContext, webBean );
    // The mode is captured before the flags are removed below. If both flags are "Y", UPDATEPARAM
    // wins because it is checked second.
    String parammode = null;

    if("Y".equals((String) pageContext.getTransactionValue("tADDPARAM")))
      parammode = "ADDPARAM";

    if("Y".equals((String) pageContext.getTransactionValue("tUPDATEPARAM")))
      parammode = "UPDATEPARAM";

    // LOV events keep the mode flags so the re-render after the LOV still knows the mode; every
    // other post clears them.
    if(!pageContext.isLovEvent())
    {
      if(pageContext.getTransactionValue("tADDPARAM") != null)
        pageContext.removeTransactionValue("tADDPARAM");

      if(pageContext.getTransactionValue("tUPDATEPARAM") != null)
        pageContext.removeTransactionValue("tUPDATEPARAM");
    }

    if( pageContext.getParameter("ApplyButton") != null )
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);


        // Prompt and parameter name are read from the posted request parameters, so they reflect
        // what the user submitted.
        String formLeftPrompt = pageContext.getParameter("Prompt");
        String paramName = pageContext.getParameter("Parameter");

      OAViewObject descFlexVO =
        (OAViewObject)am.findViewObject("ParamDescFlexColVO");
      Row curRow = descFlexVO.getCurrentRow();

      // default the prompts to the parameter name when no prompt is entered
      if(formLeftPrompt == null || "".equals(formLeftPrompt.trim()))
      {
        curRow.setAttribute("FormLeftPrompt", paramName);
        curRow.setAttribute("FormAbovePrompt", paramName);
      }
      else
      {
        curRow.setAttribute("FormAbovePrompt", formLeftPrompt);
      }

      //Force the validations on the EO Attributes when required
      Key key = (Key)((OAViewObject)am.findViewObject("ParamDescFlexColVO")).invokeMethod("getKeyforCurrentRow");

      // The entity is found in the transaction by the key of the VO's current row. It is validated
      // only when tParamEoValidateRequired is present, and the flag is removed first so each
      // request for validation is used once.
      EntityImpl ent =
        (EntityImpl)(am.getOADBTransaction().findByPrimaryKey("oracle.apps.fnd.cp.program.server.ParamDescFlexColEO",key));

     if(pageContext.getTransactionValue("tParamEoValidateRequired") != null)
     {
       pageContext.removeTransactionValue("tParamEoValidateRequired");
       ent.validate();
     }

     //Display size and max description length should be equal - start
     String dispFlag = (String)curRow.getAttribute("DisplayFlag");
     // Sizes are compared only when DisplayFlag is "Y", and the casts below expect both
     // DisplaySize and MaximumDescriptionLen to be non-null.
     if(dispFlag != null && "Y".equals(dispFlag))
     {
       int dispSize = ((oracle.jbo.domain.Number)curRow.getAttribute("DisplaySize")).intValue();
       int maxDescSize =
        ((oracle.jbo.domain.Number)curRow.getAttribute("MaximumDescriptionLen")).intValue();
       oracle.jbo.domain.Number nDispSize = (oracle.jbo.domain.Number)
                                             pageContext.getTransactionValue("tDisplaySize");
       oracle.jbo.domain.Number nMaxDescSize = (oracle.jbo.domain.Number)
                                                pageContext.getTransactionValue("tMaxDescSize");
       int tDispSize = 0, tMaxDescSize = 0;

       if(nDispSize != null)
         tDispSize = nDispSize.intValue();
       if(nMaxDescSize != null)
         tMaxDescSize = nMaxDescSize.intValue();

       // only report a size mismatch once per change of the sizes
       if(dispSize != tDispSize || maxDescSize != tMaxDescSize)
       {
         tDispSize = dispSize;
         tMaxDescSize = maxDescSize;

         pageContext.putTransactionValue("tDisplaySize",
                                         new oracle.jbo.domain.Number(dispSize));
         pageContext.putTransactionValue("tMaxDescSize",
                                         new oracle.jbo.domain.Number(maxDescSize));

         // Example: display size 60 with maximum 50 stores 60/50 and raises the error with ATTMAX
         // 50. Submitting 60/50 again matches the stored pair, so the check is skipped and Apply
         // continues. Display size 40 with maximum 50 raises the second message, which has
         // severity byte 1.
         if(dispSize > maxDescSize)
         {
           // Puts back the flag removed above so the page re-rendered with this message still has
           // a mode. This writes the flag of the mode captured above.
           pageContext.putTransactionValue("UPDATEPARAM".equals(parammode) ? "tUPDATEPARAM" : "tADDPARAM", "Y");
           MessageToken[] tokens = { new MessageToken("ATTMAX",
                                                       String.valueOf(maxDescSize)) };
           // The mode flag was put back just above, so the page redisplayed with this message
           // renders in the same mode.
           throw new OAException("FND", "FLEX-DISPLAY SIZE > MAX", tokens,
                                  (byte) 0, null);
         }
         else if(dispSize < maxDescSize)
         {
           pageContext.putTransactionValue("UPDATEPARAM".equals(parammode) ? "tUPDATEPARAM" : "tADDPARAM", "Y");
           MessageToken[] tokens = { new MessageToken("ATTMAX",
                                                       String.valueOf(maxDescSize)) };
           throw new OAException("FND", "FLEX-DISPLAY SIZE < MAX", tokens,
                                  (byte) 1, null);
         }
       }
     }
      //Display size and max description length should be equal - end

      String defTypeLov = pageContext.getParameter("DefTypeLOV");
      // Once a default type is chosen, any type code other than D or T needs a default value, and
      // an empty value raises FND_CP_DEFAULT_VALUE_REQ.
      if(defTypeLov != null && !("".equals(defTypeLov)))
      {
       String defValue = pageContext.getParameter("ParamDefaultValue");
       String defaultTypeCode = pageContext.getParameter("DefTypeLookupCode");
       if(!"D".equals(defaultTypeCode) && !"T".equals(defaultTypeCode))
        {
           if(defValue == null || "".equals(defValue))
           {
             // A mode flag is put back before throwing, so the redisplayed page has a mode to
             // render in.
             pageContext.putTransactionValue("tADDPARAM", "Y");
             throw new OAException("FND", "FND_CP_DEFAULT_VALUE_REQ");
         }
       }
      } // if defTypeLov not null


      // All checks passed, so the remembered sizes are cleared and the next parameter is checked
      // afresh.
      pageContext.removeTransactionValue("tDisplaySize");
      pageContext.removeTransactionValue("tMaxDescSize");


      // Apply returns to the program page in update flow with retainAM=Y, so the parameter changes
      // stay in the same application module and transaction.
      String url = "OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG&OAFunc=FND_CP_UPDATE_CONC_PROG&PROGRAM_EVENT=UPDATE_PROGRAM&retainAM=Y&addBreadCrumb=Y";
      pageContext.setForwardURL(url, null, (byte) 0, null, null, true, "Y", (byte) 99);

    }
    else if(pageContext.isLovEvent()) // for valueSet LOV
    {
         // Only the ValueSet LOV is handled. It sets tVALUESETLOV and forwards to the current
         // page, so processRequest applies the picked values; other LOV sources fall through.
         String lovSource = pageContext.getLovInputSourceId();
         if(lovSource.equals("ValueSet"))
         {
           pageContext.putTransactionValue("tVALUESETLOV","Y");
           pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
         }
    }

  // handle cancel

   String isUpdation = (String)pageContext.getTransactionValue("tProgramState");
   String url = null;

   // Cancel is detected from the "event" request parameter; this check runs after, and
   // independently of, the Apply and LOV branches.
   if( "cancel".equals(pageContext.getParameter("event")) )
   {
     //discard the parameter changes

    OAViewObjectImpl paramVO =
    (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO");
    if(paramVO != null)
    {
       // Add mode removes the newly added row through the VO's removeAddedRow method. Update mode
       // rolls back the whole database transaction, which discards every pending change in it, not
       // only this parameter's.
       if("ADDPARAM".equals(parammode))
         paramVO.invokeMethod("removeAddedRow");

       if("UPDATEPARAM".equals(parammode))
         paramVO.getDBTransaction().rollback();

       // The value "Updation" returns to the program page in update flow; any other state, null
       // included, opens the page without the update function and event parameters.
       if("Updation".equals(isUpdation))
         url = "OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG&OAFunc=FND_CP_UPDATE_CONC_PROG&PROGRAM_EVENT=UPDATE_PROGRAM&retainAM=Y&addBreadCrumb=Y";
       else
         url = "OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG&retainAM=Y&addBreadCrumb=Y";

        // The forward keeps the application module, matching retainAM=Y in both URLs.
        pageContext.setForwardURL(url, null, (byte) 0, null, null, true, "Y", (byte) 99);

    }// Vo not null

   }// if cancel button clicked

  }// processFormRequest
}// class
