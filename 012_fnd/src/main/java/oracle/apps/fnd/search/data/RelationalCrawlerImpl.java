/*
 * Pulls child rows from the database for a list of already built parent search documents and folds
 * each child's serialized text and attachments into the parent whose key matches. It also picks
 * the kind of work unit a crawl range gets. dip walks the child definitions of a parent
 * definition, calling extract for each on one shared connection that is released at the end.
 * extract runs the definition's select statement bound to the parents and passes every row, built
 * by createChildDocument, to link.
 */
package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.BORelationalDocumentImpl;
import oracle.apps.fnd.search.meta.impl.VORelationalDocumentImpl;

public class RelationalCrawlerImpl extends CrawlableFactory
{
  public final static String RCS_ID = "$Header: RelationalCrawlerImpl.java 120.13.12010000.3 2009/04/14 12:11:28 devuser ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");
  /**
   * Maps a list of parent key values, in link order, to the parent document; link rebuilds it on
   * every call and dip sets it back to null when done.
   */
  private Map hashedParent = null;
  
  public RelationalCrawlerImpl(SearchableObject searchableObject) 
  {
    super(searchableObject);
    
  }
  
  /**
   * Non-incremental crawls always get a ROWID range. Incremental ones choose by type: "EVENT",
   * "DELETE" and "DATE" each get their own unit, and any other value falls back to a ROWID range
   * rather than being rejected. When incremental is true, type must not be null, since equals is
   * called on it.
   */
  public WorkUnit createWorkUnit(String tableName, String from, String to, String type, boolean incremental)
  {
    if(incremental)
    {
      if(type.equals("EVENT"))
        return new EventLogWorkUnit(tableName);
      if(type.equals("DELETE"))
      {
        return new DeleteWorkUnit();
      }
      if(type.equals("DATE"))
      {
        return new DateWorkUnit(tableName, from, to);
      }
      
      return new RowIdWorkUnit(tableName, from, to);
    }
    
    
    return new RowIdWorkUnit(tableName, from, to);
  }
  
  protected List dip(SearchContext ctx, AbstractDocumentDefinition doc, List searchDocuments) throws SearchSecurityException 
  {
    if(log.test(this, Log.STATEMENT))
    {
      log.write(this, "Start dip(SearchContext, AbstractDocumentDefinition, List)", Log.PROCEDURE);
    }
    
    Iterator docs = doc.getDocuments().iterator();
    // One connection serves every child definition; the finally block releases it through the apps
    // context even if an extract throws.
    Connection conn = getConnection(ctx);
    
    try
    {
      while(docs.hasNext())
        extract(ctx, docs.next(), searchDocuments, conn);
    }
    finally
    {
      AppsContext appsCtx=(AppsContext)ctx.getAppsContext();
      appsCtx.releaseJDBCConnection();
      
      hashedParent = null;
      
      if(log.test(this, Log.STATEMENT))
      {
        log.write(this, "End dip(SearchContext, AbstractDocumentDefinition, List)", Log.PROCEDURE);
      }
    }
    // The list passed in is returned, with child content merged into the parents in place.
    return searchDocuments;
  }
  
  /**
   * Builds one child document from the row the result set currently points at; the caller advances
   * the cursor.
   */
  private IndexableDocument createChildDocument(SearchContext ctx, AbstractDocumentDefinition  doc, ResultSet resultSet) throws SQLException, SearchSecurityException
  {
    SearchableObject searchableObject=ctx.getSearchableObject();
    
    IndexableDocument searchDocument=searchableObject.getSearchEngine().createIndexableDocument(searchableObject);    
    StringBuffer indexContent = addResultSet(searchDocument, doc, resultSet);
    searchDocument.setContent(indexContent.toString());
    return searchDocument;
  }    
  
  /**
   * Errors are logged and swallowed here, so a failing child definition leaves the parents
   * unchanged or partly filled and dip goes on to the next definition.
   */
  private List extract(SearchContext ctx, Object pSearchDocument, List parentsDocs, Connection connection)
  {
    if(log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start extract(SearchContext, Object, List)", Log.PROCEDURE);
    }
    
    PreparedStatement st = null;
    ResultSet rs = null;
    
    try
    {
      // without a connection there is nothing to extract
      if(connection == null)
      {
        return parentsDocs;
      }
      
      BORelationalDocumentImpl BODoc = null;
      VORelationalDocumentImpl VODoc = null;
      AbstractDocumentDefinition  searchDocument = null;
      String selectStmt = null;
      
      if(pSearchDocument instanceof VORelationalDocumentImpl)
      {
        VODoc = (VORelationalDocumentImpl)pSearchDocument;
        // The batch size never exceeds the number of parents: with 3 parents and a crawler batch
        // size of 100 it is set to 3, matching the parents bound next.
        VODoc.setBatchSize(Math.min(parentsDocs.size(), this.getBatchSize()));
        selectStmt = VODoc.getSelectStatement(null);
      }
      else if(pSearchDocument instanceof BORelationalDocumentImpl)
      {
        BODoc = (BORelationalDocumentImpl)pSearchDocument;
        BODoc.setBatchSize(Math.min(parentsDocs.size(), this.getBatchSize()));
        selectStmt = BODoc.getSelectStatement(null);
      } 
      
      if(log.test(this, Log.STATEMENT))
      {
        log.write(this, "select statement "+selectStmt, Log.STATEMENT);
      }
      
      try
      {
        st = connection.prepareStatement(selectStmt);
        // bind parameters to select statement
        if(pSearchDocument instanceof VORelationalDocumentImpl)
          VODoc.bind(st, parentsDocs);
        else if(pSearchDocument instanceof  BORelationalDocumentImpl)
          BODoc.bind(st,parentsDocs);
        
          
        st.execute();
        rs = st.getResultSet();
        
        long i = 0;
        if(pSearchDocument instanceof VORelationalDocumentImpl)
          searchDocument = VODoc;
        else if(pSearchDocument instanceof BORelationalDocumentImpl)
          searchDocument = BODoc;
        
        // Each row becomes one child; a child whose key matches no parent is logged in link and
        // dropped.
        while(rs.next())
        {
          link(createChildDocument(ctx, searchDocument, rs), parentsDocs, searchDocument);              
          i++;
        }
      }
      catch(SQLException e)
      {
        log.write(this, "Cannot create child documents: " + e.getMessage(), Log.EXCEPTION);
      }
      catch(Exception e)
      {
        log.write(this, "Cannot create child documents", Log.EXCEPTION);
      }
    }
    catch(Exception e)
    {
      log.write(this, "Cannot create child documents", Log.EXCEPTION);
    }
    finally
    {
      // release resources
      try
      {
        // Close failures are ignored so they cannot replace the outcome already logged.
        if(rs != null)
        {
          rs.close();
        }
        
        if(st != null)
        {
          st.close();
        }
      }
      catch(Exception ex){}
      if(log.test(this, Log.PROCEDURE))
      {
        log.write(this, "End extract(SearchContext, Object, List)", Log.PROCEDURE);
      }
    }
    
    return parentsDocs;
  }    
  
  private void link(IndexableDocument child, List parentsDocs, AbstractDocumentDefinition doc)
  {
    if(log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start link(SearchContext, List, AbstractDocumentDefinition)", Log.PROCEDURE);
    }
    
    AbstractDocumentDefinition searchDocument=doc;
    AbstractDocumentDefinition.DocLink[] links = searchDocument.getLinks();
    
    
    StringBuffer stringBuffer = null;
    
    ArrayList pkList = null;
    IndexableDocument parent = null;
    
    hashedParent = new HashMap();
    /*  Hash parentDoc to PK-Values of the parent
     *  For child - Find the parent using PK-values of parent selected as FK-values
     *  Add child serialized content to parent document
     */
    
    for(int i = 0; i < parentsDocs.size(); i++)
    {
      // Each parent's key is the list of its values for every link's fkFieldBindName; a later
      // parent with an equal key replaces an earlier one in the map.
      parent = (IndexableDocument) parentsDocs.get(i);
      pkList = new ArrayList();
      for(int j = 0; j < links.length; j++)
      {
        pkList.add(parent.getFieldValue(links[j].fkFieldBindName));
      }
      hashedParent.put(pkList, parent);
    }
    
    // The child's key takes each link's pkFieldBindName in the same order, and the lists compare
    // element by element: parent values [10, "A"] match child values [10, "A"], but not [10].
    pkList = new ArrayList();
    for(int j = 0; j < links.length; j++)
    {
      pkList.add(child.getFieldValue(links[j].pkFieldBindName));
    }
    
    parent = (IndexableDocument) hashedParent.get(pkList);
    
    if(parent == null)
    {
      if(log.test(this, Log.EXCEPTION))
      {
        log.write(this, "Failed to find parent for a list of documents. Internal error.", Log.EXCEPTION);
      }
    }
    else
    {
      // The serialized child goes after the existing parent content, followed by a newline, so the
      // parent grows by one block per matched child row.
      stringBuffer = new StringBuffer(parent.getContent()).append(serialize(doc, child));
      
      // add any attachments
      parent.getAttachments().addAll(child.getAttachments());
      parent.setContent(stringBuffer.toString()+"\n"); 
    }
    
    if(log.test(this, Log.PROCEDURE))
    {
      log.write(this, "End link(SearchContext, List, AbstractDocumentDefinition)", Log.PROCEDURE);
    }
  }
  
}
