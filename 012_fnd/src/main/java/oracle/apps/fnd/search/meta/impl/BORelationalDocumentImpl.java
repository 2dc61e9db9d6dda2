/*
 * Document for one child query group that fetches its rows for a batch of parent documents at
 * once. getSelectStatement appends one IN list of numbered placeholders per link to the group's
 * query, and bind fills those placeholders from each parent's foreign-key field values. Both
 * constructors run the superclass assign; the two-argument one sets the group number first.
 */
package oracle.apps.fnd.search.meta.impl;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;

public class BORelationalDocumentImpl extends BODocumentImpl
{
  public static final String RCS_ID = "$Header: BORelationalDocumentImpl.java 120.3.12010000.3 2009/04/14 13:14:48 devuser ship $";
  
  /**
   * Number of placeholders in each link's IN list; it must be the same when the statement is built
   * and when it is bound.
   */
  private int batchSize = 10;
  
  public int getBatchSize()
  {
    return batchSize;
  }
  
  public void setBatchSize( int batchSize)
  {
    this.batchSize = batchSize;
  }
  
  public BORelationalDocumentImpl( RelationalSearchableObject rso  )
  {
    super(rso.getName() );
    assign(rso);
  }

  public BORelationalDocumentImpl( RelationalSearchableObject rso, int queryGroup  )
  {
    super(rso.getName() );
    setGroupNum(queryGroup);
    assign(rso);
  }
  
  //Here parentDoc is a dummy.
  public String getSelectStatement(IndexableDocument  parentDoc)
  {
    // Example with batchSize 3 and two links: " AND (P.ID in (:1,:2,:3)) AND (Q.ID in
    // (:4,:5,:6))"; the text starts with " AND", so the group query must already hold a WHERE.
    String queryStmt = _query;
    String whereClause     = "";

    links = getLinks();
    
    for( int i = 0; i<links.length; i++ )
    {
      whereClause = addLink(whereClause, links[i].primaryKey, i);
    }

    return queryStmt + whereClause;
  }

  public void bind(PreparedStatement statement, List parentDocs) throws SQLException
  {
    links        = getLinks();

    for (int i=0; i<links.length; i++)
    {
      _bind(statement, parentDocs, links[i].foreignKey,  
                            links[i].dataType, i);  
    }
  }

  private String addLink(String queryStmt,
                         String primaryKey, int offset)
  {
    String stmt = queryStmt;
    
    if ( primaryKey != null && primaryKey.length() != 0)
      stmt += " AND ("+primaryKey + " in (";
      
    for( int i = 0; i<batchSize; i++ )
    {
      stmt += ":"+ (i +offset*batchSize + 1);
      
      if(i<batchSize-1)
      stmt += ",";
    }
    return  stmt + "))";
  }

  private void _bind(PreparedStatement statement,
                    List parentDocs,String foreignKey,
                    String dataType, int offset)
  throws SQLException

  {
    // Parameter index is offset*batchSize+i+1; parentDocs must hold at most batchSize entries or
    // the indexes run into the next link's range, and the loop stops at the first null entry.
    for (int i = 0; i< parentDocs.size(); i++)
    {
      IndexableDocument parentDoc = (IndexableDocument)parentDocs.get(i);
      
      if(parentDoc == null)break;

      // The parent value is read by the part of the foreign key after its first dot, e.g.
      // "E.DEPT_ID" reads "DEPT_ID".
      Object obj    =
      parentDoc.getFieldValue(foreignKey.substring(foreignKey.indexOf(".")+1));
      
      // if obj is null, setting it to null type.
      if(obj==null)
      {statement.setObject(offset*batchSize + i + 1, null);}
      else if(dataType.equalsIgnoreCase("NUMBER"))
        {statement.setBigDecimal(offset*batchSize + i + 1, new BigDecimal(obj.toString()));}
      else if(dataType.equalsIgnoreCase("DATE"))
        {statement.setDate( offset*batchSize + i + 1, (Date)obj);}
      else
      {statement.setString( offset*batchSize + i + 1, obj.toString());}
    }
  }
}
