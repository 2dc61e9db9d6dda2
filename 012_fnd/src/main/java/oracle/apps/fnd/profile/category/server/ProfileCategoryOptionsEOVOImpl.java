package oracle.apps.fnd.profile.category.server;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/*
+==================================================================+
| File Name     :ProfileCategoryOptionsEOVOImpl.java    
|                                                               
| Description   : ProfileCategoryOptionsEOVO - View object, join is on Entity object              
|                                                                 
+==================================================================+
*/

public class ProfileCategoryOptionsEOVOImpl extends OAViewObjectImpl 
{

   /**This is the default constructor (do not remove)
    */
  public ProfileCategoryOptionsEOVOImpl()
  {
  }

    // Uses bind variables to implement "where" clause
    public void initQuery(String categoryName, String applicationId) 
    {
      // Clears any bind values left from an earlier call, so only the two set below are used.
      setWhereClauseParams(null);
      // Position 0 takes the category name and position 1 the application id, so the where clause
      // needs exactly two bind slots in this order.
      setWhereClauseParam(0, categoryName);
      setWhereClauseParam(1, applicationId);
    
      // The query runs at once, so callers see fresh rows right after this returns.
      executeQuery();
    }

    /**
     * Sets the display sequence of each row to the position of its profile
     * option id in optionIdList and reinserts the rows in that order.
     */
    public void reorderRows(ArrayList optionIdList, String pCategoryName)
    {
        // The current range and size
        int currentRangeStart = getRangeStart();
        int currentRangeSize = getRangeSize();
    
        // assign the new size
        final int newTempRangeSize = -1;
        final int newTempRangeStart = 0;
        setRangeStart(newTempRangeStart);
        // A range size of -1 makes the range cover every row, so getAllRowsInRange returns all
        // rows rather than one page.
        setRangeSize(newTempRangeSize);
        Row[] rows = getAllRowsInRange();
        int rowCount = rows.length;
        
        // Use a temp array to store the re-ordering
        Row[] tempRow = new Row[rows.length];
        
        ArrayList syncArray = new ArrayList(rows.length+1);
        
        // Go thru each row in order
        int displayOrder = 0;
        int vals = optionIdList.size();
    
        // Go thru the rows, and set the display value for each row
        for (int i = 0; i < rowCount; i++)
        {
            ProfileCategoryOptionsEOVORowImpl row = 
                                            (ProfileCategoryOptionsEOVORowImpl)rows[i];
            Number row_optionId = row.getProfileOptionId();
  
            boolean found = false;
            // The search stops at the first match, so if an id appears twice in optionIdList only
            // its first position is used.
            for (int j = 0; !found && j < vals; j++)
            {
                // A row whose profile option id is null throws NullPointerException here.
                if (row_optionId.equals(optionIdList.get(j)))
                {
                    // The display sequence is the zero-based list position. For optionIdList [30,
                    // 10, 20], the row with id 10 gets 1 and goes into slot 1.
                    displayOrder = j;
                    found = true;
                    row.setDisplaySequence(new Number(displayOrder));
                    // A null category name leaves the row's existing category unchanged.
                    if (pCategoryName != null) 
                      {
                        row.setCategoryName(pCategoryName);
                      }
                    // The slot is the list position, so every matched position must be below the
                    // row count or this store throws ArrayIndexOutOfBoundsException.
                    tempRow[j] = row;
                }
            }
        }

        // reset the range to 0, so we can do a set of removeAndRetain
        setRangeStart(newTempRangeStart);
        // All rows are taken out before any are put back, so the insert indexes count from an
        // empty range.
        for (int i = 0; i < rowCount; i++)
        {
            // removeAndRetain takes the row out of the collection but keeps it, so it can be
            // inserted again below.
            rows[i].removeAndRetain();
        }
        
        // Insert the rows at the appropriate place
        for (int i = 0; i < rowCount; i++)
        {
            // Inserting tempRow in index order leaves the rows in the order of optionIdList.
            insertRowAtRangeIndex(i, tempRow[i]);
        }

        // Put back the range size and start the caller had
        setRangeSize(currentRangeSize);
        setRangeStart(currentRangeStart);
    }
  
 public static final String RCS_ID="$Header: ProfileCategoryOptionsEOVOImpl.java 120.1 2005/08/16 07:09:49 devuser noship $";
	 public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
}
