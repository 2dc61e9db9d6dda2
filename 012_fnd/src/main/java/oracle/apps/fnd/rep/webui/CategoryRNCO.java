/*
 * Builds a read-only list of generic category name and value pairs inside a hide/show header, but
 * only while that header is disclosed. The CategoryValue request parameter picks the source:
 * "Y-INTERFACE" reads the class-level categories view object and "Y" reads the method-level one.
 * Consecutive rows with the same category name become one labelled text item whose values are
 * joined into a single string. processFormRequest reloads the page when the header is shown or
 * hidden, so that processRequest runs again and builds or skips the list to match the new state.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.rep.server.ClassGenericCategoriesVOImpl;
import oracle.apps.fnd.rep.server.ClassGenericCategoriesVORowImpl;
import oracle.apps.fnd.rep.server.MethodGenericCategoriesVOImpl;
import oracle.apps.fnd.rep.server.MethodGenericCategoriesVORowImpl;
import oracle.jbo.RowSetIterator;

public class CategoryRNCO extends OAControllerImpl
{
    /**
     * Version string passed to VersionInfo when the class loads.
     */
    public static final String RCS_ID="$Header: CategoryRNCO.java 120.0 2005/05/07 08:48:53 builder noship $";
    /**
     * Evaluated once during static initialisation, which registers RCS_ID under the given module
     * name.
     */
    public static final boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.webui");

       
    
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
       
        // Both lookups must find their beans; a missing region name gives null and the later calls
        // fail with a NullPointerException.
        OAHideShowHeaderBean hideShow = (OAHideShowHeaderBean) webBean.findChildRecursive("CategoryHSRN");
        OAMessageComponentLayoutBean content = (OAMessageComponentLayoutBean) webBean.findIndexedChildRecursive("NameValueRN");
        
        // Partial render mode "self" lets the header refresh on its own when it is toggled.
        hideShow.setPartialRenderMode("self");
 
        // Suffix for the generated bean IDs, starting at 1 and increased once per added item, so
        // "CategoryText1", "CategoryText2" and so on stay unique within the region.
        int count = 1;
        
        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        
        // When the header is collapsed, no view object is read and no items are created.
        if (hideShow.isDisclosed(pageContext))
          {
            // Two separate checks on the same parameter, so at most one branch runs per request.
            if("Y-INTERFACE".equals((String)pageContext.getParameter("CategoryValue")))
                {
                  ClassGenericCategoriesVOImpl vo = (ClassGenericCategoriesVOImpl) am.findViewObject("ClassGenericCategoriesVO1");
                  // Used only to test for an empty result; the loop below reads rows through its
                  // own iterator.
                  ClassGenericCategoriesVORowImpl row = (ClassGenericCategoriesVORowImpl) vo.first();
                  ClassGenericCategoriesVORowImpl nextRow = null;
                  // A secondary iterator walks the rows by range index without moving the view
                  // object's default iterator; the finally block closes it.
                  RowSetIterator pointRow = vo.createRowSetIterator("pointRow");
                  StringBuffer categoryValues = new StringBuffer();
          
                  int rowCount = vo.getRowCount();

                  if (row != null) 
                      {
                        try {
                              if (rowCount > 0)
                                {
                                // Setting the range to start at 0 with a size equal to the row
                                // count puts every row in one range, so each index from 0 to
                                // rowCount-1 maps to a row.
                                pointRow.setRangeStart(0);
                                pointRow.setRangeSize(rowCount);                

                                for (int i=0;i<rowCount;i++)
                                  {
                                    row = (ClassGenericCategoriesVORowImpl)pointRow.getRowAtRangeIndex(i);
                                    // Looks one row ahead so that runs of equal category names can
                                    // be detected.
                                    nextRow = (ClassGenericCategoriesVORowImpl)pointRow.getRowAtRangeIndex(i+1);                
                     
                                    // A new text bean is created for each group, so the label and
                                    // value stay matched even when groups are merged.
                                    OAMessageStyledTextBean categoryTextBean = (OAMessageStyledTextBean)createWebBean(pageContext,"MESSAGE_TEXT",null, "CategoryText"+count);
                                    categoryTextBean.setCSSClass("OraDataText");
                                    categoryTextBean.setLabel(row.getCategoryName());

                                    // Only adjacent rows are merged; if equal names are not next
                                    // to each other in the row order, they produce separate items.
                                    if (nextRow!=null && row.getCategoryName().equals(nextRow.getCategoryName()))
                                      {
                                        //collect all values of consecutive rows sharing this category name
                                        categoryValues.setLength(0);
                                        while (nextRow!=null && row.getCategoryName().equals(nextRow.getCategoryName()))
                                          {
                                            categoryValues = categoryValues.append(row.getCategoryValue());
                                            if (row.getCategoryName().equals(nextRow.getCategoryName()))
                                              {
                                                categoryValues=categoryValues.append(", \t");
                                              }
                                            // Advancing i here means the outer for loop skips the
                                            // rows already merged.
                                            i++;
                                            row = (ClassGenericCategoriesVORowImpl)pointRow.getRowAtRangeIndex(i);
                                            nextRow = (ClassGenericCategoriesVORowImpl)pointRow.getRowAtRangeIndex(i+1);     
                                          }                                  
                                        // The last row of a run is appended after the loop without
                                        // a trailing separator.
                                        categoryValues = categoryValues.append(row.getCategoryValue()); 
                                        categoryTextBean.setText(pageContext,categoryValues.toString());
                                        content.addIndexedChild(categoryTextBean);
                                        count++;
                                      }        
                                    else
                                      {
                                        categoryTextBean.setText(pageContext,row.getCategoryValue());
                                        content.addIndexedChild(categoryTextBean);
                                        count++;                                    
                                      }
                                  }
                                }
                         } 
                        finally
                          {
                            // Runs even if building a bean throws, so the iterator is always
                            // closed once the loop has been entered.
                            pointRow.closeRowSetIterator();
                          }
                      } 
                }
              
            // Same grouping logic as the interface branch, but it reads method categories and
            // separates values with ", " only.
            if("Y".equals((String)pageContext.getParameter("CategoryValue")))
              {
                MethodGenericCategoriesVOImpl methodvo = (MethodGenericCategoriesVOImpl) am.findViewObject("MethodGenericCategoriesVO1");
                MethodGenericCategoriesVORowImpl row = (MethodGenericCategoriesVORowImpl) methodvo.first();
                MethodGenericCategoriesVORowImpl nextRow = null;
                // This iterator is also named "pointRow"; the earlier one has already been closed
                // by the time this branch could run.
                RowSetIterator pointRow = methodvo.createRowSetIterator("pointRow");
                StringBuffer categoryValues = new StringBuffer();

                int rowCount = methodvo.getRowCount();
        
                if (row != null) 
                   {
                       try {
                            if (rowCount > 0)
                              {
                              pointRow.setRangeStart(0);
                              pointRow.setRangeSize(rowCount);                
                              
                              for (int i=0;i<rowCount;i++)
                              {
                                row = (MethodGenericCategoriesVORowImpl)pointRow.getRowAtRangeIndex(i);
                                // Look-ahead row used to find where a run of equal category names
                                // ends.
                                nextRow = (MethodGenericCategoriesVORowImpl)pointRow.getRowAtRangeIndex(i+1);       
                                OAMessageStyledTextBean categoryTextBean = (OAMessageStyledTextBean)createWebBean(pageContext,"MESSAGE_TEXT",null, "CategoryText"+count);           
                                categoryTextBean.setCSSClass("OraDataText");
                                categoryTextBean.setLabel(row.getCategoryName());

                                    // Example with rows (X,a),(X,b),(X,c) gives one item labelled
                                    // X with the text "a, b, c".
                                    if (nextRow!=null && row.getCategoryName().equals(nextRow.getCategoryName()))
                                      {
                                        //collect all values of consecutive rows sharing this category name
                                        categoryValues.setLength(0);
                                        while (nextRow!=null && row.getCategoryName().equals(nextRow.getCategoryName()))
                                          {
                                            categoryValues = categoryValues.append(row.getCategoryValue());
                                            if (row.getCategoryName().equals(nextRow.getCategoryName()))
                                              {
                                                categoryValues=categoryValues.append(", ");
                                              }                                            
                                            // Moves past the rows consumed by this group before
                                            // the outer loop continues.
                                            i++;
                                            row = (MethodGenericCategoriesVORowImpl)pointRow.getRowAtRangeIndex(i);
                                            nextRow = (MethodGenericCategoriesVORowImpl)pointRow.getRowAtRangeIndex(i+1);                                     
                                          }                                  
                                        // Adds the final value of the run without a separator.
                                        categoryValues.append(row.getCategoryValue());                                      
                                        categoryTextBean.setText(pageContext,categoryValues.toString());
                                        content.addIndexedChild(categoryTextBean);
                                        count++;
                                      }
                                    else
                                      {                               
                                        categoryTextBean.setText(pageContext,row.getCategoryValue());
                                        content.addIndexedChild(categoryTextBean);
                                        count++;                                                
                                      }

                              }
                              }
                          } 
                         finally
                          {
                            // Releases the secondary iterator after the rows have been read.
                            pointRow.closeRowSetIterator();
                          }
                   }
              }
           
          }
    }


  /**
   * Form submission logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        // The hide/show header sends an "event" parameter of "show" or "hide" when it is toggled.
        String hideShowEvent = pageContext.getParameter("event");
    
        if ("show".equals(hideShowEvent)||"hide".equals(hideShowEvent)) 
          {
            // Forwards to the current page with the root application module kept (retainAM true),
            // so processRequest builds the list again for the new disclosed state.
            pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);    
          }
    }
    
}
