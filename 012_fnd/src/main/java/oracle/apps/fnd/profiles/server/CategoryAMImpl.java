/*
 * Application module that gives typed access to its category view objects and view link, and
 * passes a category name on to the categoryVO instance. Each getter looks up a component by its
 * instance name and casts the result. If no component has that name the lookup gives null, and a
 * component of another type fails the cast when the getter is called. setContextRow reaches
 * categoryVO by name, not through getcategoryVO, and calls that view object's own setContextRow.
 * main starts the Business Components tester for this module.
 */
package oracle.apps.fnd.profiles.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.server.ViewLinkImpl;

// ---------------------------------------------------------------------------

public class CategoryAMImpl extends OAApplicationModuleImpl 
{
// ---------------------------------------------------------------------------

  public static final String RCS_ID="$Header: CategoryAMImpl.java 120.0 2005/05/07 10:43:41 appldev noship $";
  /**
   * Runs once when the class is initialised and registers RCS_ID under this package; the boolean
   * only keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

 /**
  * This is the default constructor (do not remove)
  */
  public CategoryAMImpl()
  {
  }

 /**
  * Container's getter for categoryVO
  */
  public categoryVOImpl getcategoryVO()
  {
    // The cast works only if the instance named categoryVO is backed by categoryVOImpl.
    return (categoryVOImpl)findViewObject("categoryVO");
  }

 /**
  * Container's getter for CategoryOptionsVO
  */
  public CategoryOptionsVOImpl getCategoryOptionsVO()
  {
    return (CategoryOptionsVOImpl)findViewObject("CategoryOptionsVO");
  }

 /**
  * Container's getter for CategoriesVL
  */
  public ViewLinkImpl getCategoriesVL()
  {
    return (ViewLinkImpl)findViewLink("CategoriesVL");
  }



public void setContextRow( String categoryName )
{
  // first obtain a temporary reference to the OATransaction
  OADBTransactionImpl trx = (OADBTransactionImpl)getOADBTransaction();

  // invokeMethod takes its arguments as an array, one slot for each parameter of the target
  // method; here that is the category name alone.
  Serializable[] parameters =  new Serializable[1];
  parameters[0]= categoryName ;

  // Gives null if no instance is named categoryVO, and the next line would then throw
  // NullPointerException.
  OAViewObject vo =  (OAViewObject)findViewObject("categoryVO");
  // The target is matched by method name at run time, so renaming the view object's setContextRow
  // or changing its parameter breaks this call only at run time.
  vo.invokeMethod("setContextRow", parameters);
    
  return;
}



    /**
     * Sample main for debugging Business Components code using the tester.
     */
 // ---------------------------------------------------------------------------
    public static void main(String[] args) 
// ---------------------------------------------------------------------------
    {
        // Opens the tester on the CategoryAMLocal configuration of this package.
        launchTester("oracle.apps.fnd.profiles.server", "CategoryAMLocal"); 
    }


   //-------------------------------------------------------------------------
   /**
    * Sample Exportable method.
    */
   //-------------------------------------------------------------------------

 // ---------------------------------------------------------------------------
   public void sampleCategoryAMImplExportable()
// ---------------------------------------------------------------------------
   {
 
   }


   //-------------------------------------------------------------------------
   /**
    * Sample Exportable method with input arguments.
    */
   //-------------------------------------------------------------------------

 // ---------------------------------------------------------------------------
   public void sampleCategoryAMImplExportable2(String testParam1)
// ---------------------------------------------------------------------------
   {
   }
}
