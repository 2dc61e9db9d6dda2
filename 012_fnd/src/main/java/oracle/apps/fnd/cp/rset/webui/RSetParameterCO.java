/*
 * Renders and saves the concurrent-program parameters of one request set program. On render, the
 * program row selected in RSetPVO1 is matched in RSetProgramVO1 and the matching row of
 * RSetParametersDFVO1 is made current. When the program takes arguments, a descriptive flexfield
 * bean for its parameter definition is attached to the page. On submit, values entered in that
 * current row's Attribute columns are copied into SharedValuesVO1 for each shared parameter the
 * program uses, and the module's updateSharedParams then saves them. Submit reads whatever row
 * render made current.
 */
package oracle.apps.fnd.cp.rset.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.rset.server.RSetProgramVOImpl;
import oracle.apps.fnd.cp.rset.server.SharedParamsVORowImpl;
import oracle.apps.fnd.cp.rset.server.SharedValuesVORowImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class RSetParameterCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: RSetParameterCO.java 120.6.12010000.2 2009/09/17 11:32:56 rroe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");
 
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processRequest(pageContext, webBean);
     
     OAApplicationModule am =  pageContext.getApplicationModule(webBean);
     
     OAViewObject reqSetVO = (OAViewObject)am.findViewObject("RSetPVO1");
     Row selRow = reqSetVO.first();

     // Request Set Program Id of the first row of RSetPVO1
     Number rspId = 
           (Number)selRow.getAttribute("RequestSetProgramId");          

     
     
     // Without a program id there is nothing to filter on, so no parameter region is built.
     if (rspId == null)
        return;
        

     OAMessageLayoutBean messageLayout = 
              (OAMessageLayoutBean)createWebBean(
              pageContext, "MESSAGE_LAYOUT_BEAN", null, null);

 
     
     RSetProgramVOImpl progVO = (RSetProgramVOImpl)
         pageContext.getApplicationModule(webBean).findViewObject(
        "RSetProgramVO1");
     
         // Only the first matching program row is used. With no match, nothing further is rendered
         // and no parameter row is made current.
         Row[] progVORows = progVO.getFilteredRows(
                                                  "RequestSetProgramId",
                                                  rspId.toString());
         String progName = null;
         String progAppl = null;
         String hasArgs  = null;

         if (progVORows != null && progVORows.length > 0)
         {
           Row progVORow = progVORows[0];

           progName = (String)progVORow.getAttribute("Programname");
           progAppl = (String)progVORow.getAttribute("Applicationname");
           hasArgs = (String)progVORow.getAttribute("Hasargs"); 
         
           OAViewObjectImpl paramVO = 
                  (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RSetParametersDFVO1");
           Row[] paramRows = paramVO.getFilteredRows("RequestSetProgramId",rspId.toString());
           if (paramRows !=null && paramRows.length >0)
           {
              Row paramRow = paramRows[0];
              // This is the row processFormRequest later reads as the current row. If no parameter
              // row matches, the previous current row is left as it was.
              paramVO.setCurrentRow(paramRow);
           }
           OAException warning = null;
           // All three checks must pass: both names are needed to locate the flexfield, and
           // Hasargs must be exactly Y.
           if (progName != null && progAppl != null && 
             "Y".equals(hasArgs))
           {  
                OADescriptiveFlexBean paraDFBean =
                    (OADescriptiveFlexBean)createWebBean(
                        pageContext, "DESCRIPTIVE_FLEX", null, null);

             
                paraDFBean.setAttributeValue(REGION_APPLICATION_ID, 
                                                new Integer(0));
                   paraDFBean.setAttributeValue(REGION_CODE, 
                                               "REQUESTPARAMETER");
                // Parameter flexfields are named $SRS$. followed by the program name, so program
                // FOO uses $SRS$.FOO. processFormRequest builds the same name to find shared
                // parameters.
                paraDFBean.setAttributeValue(FLEXFIELD_NAME,
                                              "$SRS$." + progName);
                paraDFBean.setAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME,
                                              progAppl);
                paraDFBean.setViewUsageName("RSetParametersDFVO1");
                if (warning != null)
                   throw warning;

                // The flexfield goes inside the message layout, and the layout is added to this
                // region, only when a flexfield is built. Otherwise the layout created above is
                // never attached.
                messageLayout.addIndexedChild(paraDFBean);
                webBean.addIndexedChild(messageLayout);
                paraDFBean.mergeSegmentsWithParent(pageContext);

           }  
         }

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processFormRequest(pageContext, webBean);
     
     OAApplicationModule am =  pageContext.getApplicationModule(webBean);
     
     OAViewObjectImpl paramVO = 
          (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RSetParametersDFVO1");

    Row paramRow = paramVO.getCurrentRow(); 
    // No current row means no parameter row was made current, so nothing is saved, including the
    // updateSharedParams call.
    if (paramRow == null)
       return;
       
     String rspId = (String)paramRow.getAttribute("RequestSetProgramId");
     String progName = (String)paramRow.getAttribute("ProgramName");

     OAViewObjectImpl spVO = 
          (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("SharedParamsVO1");

     // Rows are narrowed first by flexfield name and then, in the loop, by comparing the program
     // id as text with the String read from the parameter row.
     Row[] spRows = spVO.getFilteredRows("DescriptiveFlexfieldName", "$SRS$." + progName);

     OAViewObjectImpl svVO = 
          (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("SharedValuesVO1");

     Row[] svRows = null;

     for (int i=0; spRows != null && i < spRows.length; i++)
     {
        SharedParamsVORowImpl row = (SharedParamsVORowImpl)spRows[i];

        Number currRspId = row.getRequestSetProgramId();
    
          
         if (currRspId.toString().equals(rspId))
         {
            String sharedParamName = row.getSharedParameterName();

            // Parameters with no shared name are skipped, so only shared parameters have values
            // copied.
            if (sharedParamName !=null)
            {
                String appColName = row.getApplicationColumnName();
                
                String attrInd;

                appColName.toUpperCase().indexOf("ATTRIBUTE");
                // Takes everything after the first nine characters and assumes the column name
                // starts with ATTRIBUTE. For example, ATTRIBUTE12 gives 12, so the value is read
                // from the parameter row's Attribute12.
                attrInd = appColName.toUpperCase().substring("ATTRIBUTE".length());

                svRows = svVO.getFilteredRows("SharedParameterName",
                                              sharedParamName);
                if (svRows != null && svRows.length > 0)
                {
                    String enteredValue = (String)paramRow.getAttribute("Attribute" + attrInd);
                    // Only the first shared value row with this name receives the entered value; a
                    // null entry is copied as null.
                    SharedValuesVORowImpl svRow = (SharedValuesVORowImpl)svRows[0];
                    svRow.setValue(enteredValue);
                }
            }
         }
         
     }

     // Runs after the loop even when no shared parameter matched, so the module is asked to save
     // on every submit that has a current parameter row.
     am.invokeMethod("updateSharedParams");
  }
}
