package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.bali.share.util.IntegerUtils;

/**
 * View object for document categories.
 * @see oracle.apps.fnd.server.FndDocumentCategoriesVO
 */
public class FndDocumentCategoriesVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: FndDocumentCategoriesVOImpl.java 120.0 2005/05/07 11:09:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

	  /**Binds the first where-clause parameter and runs the query.
	   */
	  public void initQuery(String name) 
	  {
		  // Only position 0 is bound here. Any where clause set earlier, for example by
		  // initQuery2, stays in force.
		  setWhereClauseParam(0,name);

		  executeQuery();

	  }
	  
	  /**Runs the query filtered by user name and, when given, by application id.
	   * An application id that is not a number leaves the query unfiltered by it.
	   */
	  public void initQuery2(String name, String userName,String applicationId) 
	  {
		  // An empty application id is treated like null and takes the branch without the
		  // application filter.
		  if((applicationId != null) && !(applicationId.equals("")))
		  {
	  
		  try
		  {
		  // The :2 and :3 placeholders take positions 1 and 2. Position 0 stays bound to name.
		  oracle.jbo.domain.Number appId = new oracle.jbo.domain.Number(applicationId);
		  setWhereClause("user_name like :2 and application_id = :3");
		  setWhereClauseParam(0,name);
		  setWhereClauseParam(1,userName);
		  setWhereClauseParam(2,appId);
		  }
		  catch(Exception exe)
		  {
		  setWhereClause("user_name like :2");
		  setWhereClauseParam(0,name);
		  setWhereClauseParam(1,userName);
		  }
		  }
		  else
		  {
		  setWhereClause("user_name like :2");
		  setWhereClauseParam(0,name);
		  setWhereClauseParam(1,userName);
		  }
		  executeQuery();

	  }

   /**Returns the id of the category with the given name, or null if none matches.
     */
      public Integer validateCategoryName(String categoryName ) {
        Integer catId = null;
        // Clears the where clause and bindings left by initQuery or initQuery2 before binding
        // position 0. Only the first matching row is read.
        setWhereClause(null);
        setWhereClauseParams(null);
         setWhereClauseParam(0,categoryName);
        executeQuery();
        if (hasNext())
        {
         FndDocumentCategoriesVORowImpl cRow =(FndDocumentCategoriesVORowImpl) next();
          catId = IntegerUtils.getInteger(cRow.getCategoryId().intValue());
        }
        return catId;
      }

  public void sampleFndDocumentCategoriesVOImplExportable()
  {
  }

  public void sampleFndDocumentCategoriesVOImplExportable2(String testParam1)
  {
  }
}
