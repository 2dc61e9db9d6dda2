package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * View object for document entities.
 * @see oracle.apps.fnd.server.FndDocumentEntitiesVlVO
 */
public class FndDocumentEntitiesVlVOImpl extends OAViewObjectImpl
{
public static final String RCS_ID=
    "$Header: FndDocumentEntitiesVlVOImpl.java 120.0 2005/05/07 11:09:15 appldev noship $";

  public void sampleFndDocumentEntitiesVlVOImplExportable()
  {
  }

  public void sampleFndDocumentEntitiesVlVOImplExportable2(String testParam1)
  {
  }
 
   /** Returns the five primary key column names of the entity with the
     * given data object code, or null if no such entity exists.
     */
    public String[ ] getPkColumns(String dataObjectCode ) {
      String[ ] pkColumns = null;
      // Clears earlier bindings and replaces any previous where clause, so the query filters on
      // dataObjectCode alone. Only the first match is read, and an entry is null where that column
      // is unset.
      setWhereClauseParams(null);
      setWhereClause("data_object_code = :1");
      setWhereClauseParam(0,dataObjectCode );
      executeQuery();
      if (hasNext())
      {
        pkColumns = new String[ 5 ];
        Row fdeRow = next();
        pkColumns[0] = (String)fdeRow.getAttribute("Pk1Column");
        pkColumns[1] = (String)fdeRow.getAttribute("Pk2Column");
        pkColumns[2] = (String)fdeRow.getAttribute("Pk3Column");
        pkColumns[3] = (String)fdeRow.getAttribute("Pk4Column");
        pkColumns[4] = (String)fdeRow.getAttribute("Pk5Column");
      }
      return pkColumns;
    }

}
