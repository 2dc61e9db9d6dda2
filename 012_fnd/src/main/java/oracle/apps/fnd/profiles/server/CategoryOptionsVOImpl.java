/*
 * View object whose deleteRow removes the rows whose RowId1 matches a given id string, walking
 * them with its own named iterator instead of the default one.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;

// ---------------------------------------------------------------------------

public class CategoryOptionsVOImpl extends OAViewObjectImpl 
{
// ---------------------------------------------------------------------------

  public static final String RCS_ID="$Header: CategoryOptionsVOImpl.java 120.0 2005/05/07 10:43:50 appldev noship $";

  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.profiles.server");

 /**
  * This is the default constructor (do not remove)
  */
  public CategoryOptionsVOImpl()
  {
  }

 /**
  * Removes the rows whose RowId1 matches the given row id.
  */

 public void deleteRow(String pRowId)
 {
  // Reuses the deleteRows iterator from an earlier call if there is one, so repeated calls never
  // create it twice.
  oracle.jbo.RowSetIterator rowIt = findRowSetIterator("deleteRows");
  if (rowIt == null)
    rowIt = createRowSetIterator("deleteRows");

  // first() restarts a reused iterator at the top. It gives null on an empty row set, and then the
  // loop never runs.
  CategoryOptionsVORowImpl currRow =(CategoryOptionsVORowImpl) rowIt.first();
    
  while (currRow != null)
  {
    // Rows with no RowId1 are skipped. pRowId must match the RowID's toString form.
    if ((currRow.getRowId1() != null)  && 
         (currRow.getRowId1().toString().equals(pRowId)))
     {
       // The loop goes on with next() after a removal instead of stopping at the first match.
       currRow.remove();
       currRow = (CategoryOptionsVORowImpl) rowIt.next();
     }  
     else
     {
       currRow = (CategoryOptionsVORowImpl) rowIt.next();
     }
   }  
 }
}
