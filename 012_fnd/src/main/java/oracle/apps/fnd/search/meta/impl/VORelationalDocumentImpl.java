package oracle.apps.fnd.search.meta.impl;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.jbo.domain.Date;
import oracle.jbo.server.ViewDefImpl;

/**
 * A basic implementation of a relational document. NOT to be implemented 
 * at top level...
 *
 */
public class VORelationalDocumentImpl extends VODocumentImpl {
    public static final String RCS_ID = 
        "$Header: VORelationalDocumentImpl.java 120.3.12010000.3 2009/04/14 13:36:17 devuser ship $";
     
    
    /**
     * Each link takes batchSize bind markers, and one query covers at most this many parents per
     * link.
     */
    private int batchSize = 10;
    
    /**
     * Gets the current batch Size for querying child documents
     * 
     * @return batchSize size of batch
     */
    public int getBatchSize() {
        return batchSize;
    }

    /**
     * Sets the current batch Size for querying child documents
     * 
     * @param batchSize size of batch
     */
    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public VORelationalDocumentImpl(ViewDefImpl viewDef) {
        super(viewDef.getName());
        // assign runs inside the constructor, before setTopLevel can be called, so the top-level
        // checks and language fields never apply here.
        assign(viewDef);
    }

    
    @Override
    public String getSelectStatement(IndexableDocument parentDoc)  {        

        if (links == null || links.length == 0) {
            return query;
        }
        
        // The query is wrapped so that filters apply to its output columns. With two links and a
        // batchSize of 3 the result is "select * from (q)  WHERE (pk1 in (:1,:2,:3)) AND (pk2 in
        // (:4,:5,:6))".
        String queryStmt = "select * from (" + query + ") ";
        
        String whereClause = "";
        
        // A link without a primary key is left out; the markers are numbered over the links kept.
        for (int i = 0, n = 0; i < links.length; i++) {
            if (links[i].primaryKey != null && links[i].primaryKey.length() != 0) {
                whereClause = addLink(whereClause, links[i].primaryKey, n++);
            }
        }
        
        return queryStmt + whereClause;  
        
    }
    
 
    
    /**
     * Link i is bound from the parent field links[i].foreignKey using the type of linkAttr[i], so
     * links and linkAttr must line up by position.
     */
    public void bind(PreparedStatement statement, List parentDocs) throws SQLException {
 
        if (linkAttr == null) {
            return;        
        }
        
        for (int i = 0, n = 0; i < links.length; i++) {        
            if (links[i].primaryKey != null && links[i].primaryKey.length() != 0) {
                _bind(statement, parentDocs, links[i].foreignKey, i, n++);
            }
        }
                
    }
    

    private String addLink(String queryStmt, String primaryKey, int offset) {
        String stmt = queryStmt;
        
        if (primaryKey != null && primaryKey.length() != 0) {

            // Only the clause built so far is searched, not the wrapped query.
            if (stmt.toUpperCase().indexOf("WHERE ") != -1) {
                stmt += (" AND (" + primaryKey + " in (");
            } else {
                stmt += (" WHERE (" + primaryKey + " in (");                                
            }
            
        }
        
        for (int i = 0; i < batchSize; i++) {
            // The markers for link offset run from offset * batchSize + 1 to (offset + 1) *
            // batchSize.
            stmt += (":" + ((i + offset * batchSize) + 1));
            if (i < batchSize - 1) {
                stmt += ",";
            }            
        
        }
    
        return stmt + "))";    
    }


    /**
     * Binds in values of a given link 
     * 
     * @param statement statement to bind into
     * @param parentDocs current parent documents 
     * @param foreignKey foreign key 
     * @param offset index of the link, which gives the type of its attribute
     * @param marker position of the link among those bound, which numbers its markers 
     * @throws SQLException can be thrown by the statement
     */   
    private void  _bind(PreparedStatement statement, List parentDocs, String foreignKey, int offset, int marker) throws SQLException {

        if (linkAttr == null) {
            return;        
        }
        
        // Parent i fills marker marker * batchSize + i + 1, matching addLink. For example, with a
        // batchSize of 10, marker 1 and i 0, it fills :11.
        for (int i = 0; i < parentDocs.size(); i++) {
            IndexableDocument parentDoc = (IndexableDocument)parentDocs.get(i);
            if (parentDoc == null) {
               // The first null entry ends binding for this link, and the markers after it stay
               // unbound.
               break;
            }                
            Object fieldValue = parentDoc.getFieldValue(foreignKey);
            
            if (fieldValue == null) {
                statement.setObject(marker * batchSize + i + 1, null);                                
            } else {
            
                if (linkAttr[offset].getJavaType() == oracle.jbo.domain.Number.class) {
                    statement.setBigDecimal(marker * batchSize + i + 1, 
                                                             new BigDecimal(fieldValue.toString()));                
                } else if (linkAttr[offset].getJavaType() == Date.class) {
                    statement.setDate(marker * batchSize + i + 1, (java.sql.Date)fieldValue);
                } else {
                    statement.setString(marker * batchSize + i + 1, fieldValue.toString());
                }
            
            }    
        
        
        }
        
    }
}
