/*
 * Builds a generic LOV table at run time for a profile option whose values come from its SQL
 * validation. The application module supplies the LOV SQL, the column names and the translated
 * headings, and creates a view object named "LovVO" whose attribute names drive the loop. The
 * first attribute reuses the existing LookupCode item, the second reuses Meaning, and each later
 * one gets a new column appended to lovTable. A running column count picks the heading for each
 * displayed attribute, so hidden attributes use up no heading.
 */
package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class DetailsLOV extends OAControllerImpl {
  public static final String RCS_ID = "$Header: DetailsLOV.java 120.0 2005/05/07 10:45:56 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    Dictionary itemNames = (Dictionary) pageContext.getLovCriteriaItems();

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Get the ProfileName and SqlValidation from the LOV criteria
    String ProfileName = ((String) itemNames.get("ProfileName"));
    // Both values arrive as passive criteria that DetailsMultiPageCO maps from the base page.
    String SqlValidation = ((String) itemNames.get("SqlValidation"));    

    // Setup parameters to OAM methods 
    Serializable[] params = { ProfileName, SqlValidation };

    // Get the associated LOVSql statement
    String LovSql = (String) am.invokeMethod("getLovSql", params);

    // Get the list of columns to be displayed in the resulting table            
    String[] Columns =
      (String[])am.invokeMethod("getColumns", params);

    // Create the view and activate record
    Serializable[] VOparams =
    { LovSql, "LovVO", SqlValidation };
    // The returned Vector holds the view object's attribute names in select order, and its size
    // sets how many table columns get bound.
    Vector attributes = (Vector) am.invokeMethod("createLovVO", VOparams);
    String voName = "LovVO";
    
    OAWebBeanData LookupCode =
      (OAWebBeanData)webBean.findIndexedChildRecursive("LookupCode");
    OAWebBeanDataAttribute LookupCodeAtt =
      (OAWebBeanDataAttribute)LookupCode;
    OAWebBeanData Meaning =
      (OAWebBeanData)webBean.findIndexedChildRecursive("Meaning");
    OAWebBeanDataAttribute MeaningAtt =
      (OAWebBeanDataAttribute)Meaning;

    // Set up the LOV VO                        
    ((OAListOfValuesBean)webBean).setViewUsageName(voName);

    OATableBean lovRegion =
      (OATableBean)webBean.findIndexedChildRecursive("lovTable");

    // Indexes Columns and TranslatedHeadings and grows only for displayed attributes. For example,
    // attributes [hidden, shown, shown] take headings 0 and 1.
    int columnCount = 0;
    
    // When this is null, LookupCode and Meaning keep their existing labels, while appended columns
    // fall back to the raw names in Columns.
    String[] TranslatedHeadings = (String[])am.invokeMethod("getTranslatedHeadings");
    
    // Bind the LOV VO attributes to the table columns
    for (int i = 0; i < attributes.size(); i++) {
      // The first attribute maps to LookupCode, the second to Meaning,
        // and every further attribute gets a newly created column
        if (i == 0) {
          LookupCode.setViewUsageName(voName);
          LookupCodeAtt.setViewAttributeName((String) (attributes.elementAt(i)));

          // Check to see if the column is to be displayed or not
          Integer abc = new Integer(i);
          // The attribute index is passed as a string, for example "0", and the method answers
          // "TRUE" or "FALSE" for whether that select column is displayed.
          Serializable[] IntParam =
          { abc.toString() };
          if ((((String) am.invokeMethod("getDisplayedSelectIntoField",
                                         IntParam))).equals("TRUE")) {
            ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("LookupCode")).setQueryable(true); 
            if (TranslatedHeadings != null)
            {
              if (TranslatedHeadings[columnCount] != null)
              {
                ((OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("LookupCode"))).
                setLabel(TranslatedHeadings[columnCount]);
              }
              else
              {
                ((OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("LookupCode"))).
                setLabel(Columns[columnCount]);
              }
             }
            
            ((OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("Meaning"))).
            setRendered(false);
                                    
            // Meaning was hidden just above and only becomes visible again if attribute 1 is also
            // displayed.
            columnCount++;            
          } else {
            // Hide the columns from the LOV
            webBean.findIndexedChildRecursive("LookupCode").setRendered(false);
          }
          
        } else if (i == 1) {
          // Meaning is bound here whether or not it is displayed, so a hidden second attribute
          // still stays in the view usage.
          Meaning.setViewUsageName(voName);
          
          MeaningAtt.setViewAttributeName((String) (attributes.elementAt(i)));
          // Check to see if the column is to be displayed or not
          Integer abc = new Integer(i);
          Serializable[] IntParam =
          { abc.toString() };
          // For the two reused items, only an exact "TRUE" shows the column.
          if ((((String) am.invokeMethod("getDisplayedSelectIntoField",
                                         IntParam))).equals("TRUE")) {                       
            ((OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("Meaning"))).setRendered(true);         
            ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Meaning")).setQueryable(true);
            if (TranslatedHeadings != null)
            {
              if (TranslatedHeadings[columnCount] != null)
              {
                ((OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("Meaning"))).
                setLabel(TranslatedHeadings[columnCount]);
              }
              else
              {
                ((OAMessageStyledTextBean)(webBean.findIndexedChildRecursive("Meaning"))).
                setLabel(Columns[columnCount]);
              }
            }
            // After the first two attributes this count is 0, 1 or 2, depending on how many of
            // them were shown.
            columnCount++;
            
          } else {
            // Hide the column from the LOV
            webBean.findIndexedChildRecursive("Meaning").setRendered(false);
          }                               
        } else {      
          OAWebBean lookupField;     
          // Check if the column is to be displayed or not
          Integer abc = new Integer(i);
          Serializable[] IntParam =
          { abc.toString() };
          // For appended attributes the test is reversed: only an exact "FALSE" makes a hidden
          // field, and any other answer creates a visible, queryable text column.
          if ((((String) am.invokeMethod("getDisplayedSelectIntoField",
                                         IntParam))).equals("FALSE")) {    
            // Hidden field
            lookupField =
              createWebBean(pageContext, "HIDDEN");
          } else {  
            // MessageStyledText
            lookupField =
              createWebBean(pageContext, "MESSAGE_TEXT");           
            ((OAMessageStyledTextBean)(lookupField)).setQueryable(true);
            // The null check comes first, so a missing headings array falls back to Columns
            // without being indexed.
            if (TranslatedHeadings != null && TranslatedHeadings[columnCount] != null)
            {
              ((OAMessageStyledTextBean)(lookupField)).setLabel(TranslatedHeadings[columnCount]);
            }
            else
            {
              ((OAMessageStyledTextBean)(lookupField)).setLabel(Columns[columnCount]);
            }
            columnCount++;
          }
          
          // New columns are added after the table's existing children, so they appear in attribute
          // order after LookupCode and Meaning.
          lovRegion.addIndexedChild(lookupField);
          ((OAWebBeanData)lookupField).setViewUsageName(voName);
          ((OAWebBeanDataAttribute)lookupField).setViewAttributeName((String)(attributes.elementAt(i)));                            
        }
      }
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
