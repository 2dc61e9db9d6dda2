package oracle.apps.fnd.profiles.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Key;
import oracle.jbo.RemoveWithDetailsException;
import oracle.jbo.RowSetIterator;

// ---------------------------------------------------------------------
// ---  View Object Generation class: categoryVOImpl
// ---    Java implementation class for View - categoryVO
// ---------------------------------------------------------------------
public class categoryVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
{
    public static final String   RCS_ID="$Header: categoryVOImpl.java 120.0 2005/05/07 10:45:36 appldev noship $";
    public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");
  

    public categoryVOImpl()
    {
    }


  public void setContextRow( String pName )
  {
    // Set the CurrentRow to the Row defined by the key value (pName)
    Object[] lKey = new Object[1];
    // The key has one element, the category name, the same shape that
    // categoryEOImpl.createPrimaryKey builds.
    lKey[0] = pName;
    Key lRowKey = new Key(lKey);
    setCurrentRow( getRow( lRowKey ) );
  }


  //Set bind variables for lookup of categories by name and description prefix
  public void initQuery(String pName, String pDescription)
  {
    // Clears any positional where-clause parameters left from an earlier query before the named
    // bind values are applied.
    setWhereClauseParams(null);

    Hashtable bindVariableValues = new Hashtable(2);

    // Hashtable rejects null values, so a null argument leaves that bind variable out rather than
    // putting null.
    if( pName != null )
    {
      // The trailing % gives a prefix match: "AB" becomes "AB%".
      bindVariableValues.put("Name", pName + "%");
    }
    if( pDescription != null )
    {
      bindVariableValues.put("Description", pDescription + "%");
    }
    initQuery(bindVariableValues);
    executeQuery();
  } //initQuery


  public void deleteRow(String pRowId) throws RemoveWithDetailsException {
    // Reuses the iterator named "deleteRows" if one exists, otherwise creates it under that name.
    RowSetIterator deleteRowsRsi = findRowSetIterator("deleteRows");
    if (deleteRowsRsi == null) {
        deleteRowsRsi = createRowSetIterator("deleteRows");
    }
    // Walks every row and removes each one whose row id text equals pRowId, not just the first.
    // Rows without a row id are skipped, and if nothing matches, nothing is removed.
    try {
    while (deleteRowsRsi.hasNext()) {
        //Returns the next Row of the RowSetIterator which is of type categoryVORowImpl
        categoryVORowImpl currRow = (categoryVORowImpl)deleteRowsRsi.next();

        //Check if the currReference is the one to be deleted
        if (currRow.getRowId1() != null && currRow.getRowId1().toString().equals(pRowId)) {
           //Delete the current row
           currRow.remove();

        }
    }
    } finally {
    deleteRowsRsi.closeRowSetIterator();
    }
  }


}
