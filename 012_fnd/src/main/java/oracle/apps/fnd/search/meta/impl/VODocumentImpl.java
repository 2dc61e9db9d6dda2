package oracle.apps.fnd.search.meta.impl;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.jbo.AttributeDef;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Default implementation of a document definition. This is the base
 * implementation for a ViewObject based document definition.
 *
 */
public class VODocumentImpl extends AbstractDocumentDefinition {
    public final static String RCS_ID =
        "$Header: VODocumentImpl.java 120.18.12010000.4 2009/08/26 13:45:36 devuser ship $";
    
    /**
     * Property names read from the view definition (in setAttribute) and from each view attribute
     * (in assign). A property whose name matches none of these is ignored.
     */
    private static String VISIBILITY_LEVEL = "CRAWL_VISIBILITY_LEVEL";
    private static String SEARCH_SERVICE_PLUG_IN = "CRAWL_SEARCH_PLUGIN";
    private static String UI_FUNCTION = "CRAWL_UI_FUNCTION";
    private static String INDEX_OPTION = "CRAWL_IS_INDEXED";
    private static String STORE_OPTION = "CRAWL_IS_STORED";
    private static String EVENT_OPTION = "CRAWL_CHANGE_EVENT_NAME";
    private static String NOTIFICATION_OPTION = "CRAWL_IS_CHANGE_NOTIFICATION";
    private static String DRIVING_TABLE = "CRAWL_DRIVING_TABLE";
    private static String UNION_TO = "CRAWL_UNION_TO";
    private static String DOCUMENT = "VO_DOCUMENTATION";
    private static String UI_FUNCTION_PARAM = "CRAWL_UI_FUNC_PARAM_NAME";
    private static String DISPLAY_NAME = "VO_DISPLAY_NAME";
    private static String APP_CODE = "VO_REP_PRODUCT";
    private static String IS_DATE_BASED = "CRAWL_IS_DATE_BASED";
    private static String IS_DISPLAYED = "CRAWL_IS_DISPLAYED";
    private static String IS_SECURE = "CRAWL_IS_SECURE";
    private static String IS_TITLE = "CRAWL_IS_TITLE";
    private static String WEIGHT = "CRAWL_WEIGHT";
   private static String ATTACHMENT = "CRAWL_IS_ATTACHMENT_ID";
   private static String LANGUAGE = "CRAWL_IS_LANGUAGE";
    /**
     * Class used for Links in a master detail like relationship.
     */
    public static class VLink {
        /**
         * In VORelationalDocumentImpl, foreignKey names the parent document field whose values are
         * bound, and primaryKey names the child column filtered with IN (...).
         */
        public String foreignKey;
        public String primaryKey;
    }
    

    /**
     * Creates a document implementation based on the single params
     * @param docAlias optional alias for VO document
     */
    public VODocumentImpl(String  docAlias) {
        super(docAlias);
    }


    /**
     * Attributes to bind in from the parent for building child query
     */
    protected AttributeDefImpl[] linkAttr;

    /**
     * Query used to populate document	
     */
    protected String query;

    private boolean customQuery;
    private boolean topLevel;
    /**
     * Sets the attributes (links) that will be bound in from the
     * Parent record  
     * 
     * @param linkAttr set of attributes (foriegn keys) to bind in 
     * from parent 
     */
    public void setLinkAttr(AttributeDefImpl[] linkAttr) {
        this.linkAttr = linkAttr;
    }


    /**
     * Construct the appropriate SelectStatement in the proper
     * child or parent context.
     * 
     * @param parentDoc parent document (null if this is a top level document)
     * @return select statement for this document
     */
    public String getSelectStatement(IndexableDocument parentDoc) {
        // parentDoc is not consulted here. The stored where clause, if any, is appended to the
        // query.
        String stmt = query;
        String where = getWhereClause();

        if (where == null || where.length() == 0) {
            return stmt;
        }

        // The search ignores case and matches "WHERE " only outside parentheses and quoted text.
        // For example, query "select * from t where a=1" with clause "b=2" gives "select * from t
        // where a=1 AND b=2".
        if (hasOuterWhere(stmt)) {
            stmt +=(" AND "  +  where);
        } else {
            stmt += (" WHERE " + where);
        }
        return stmt;


    }

    private static boolean hasOuterWhere(String stmt) {
        String upper = stmt.toUpperCase();
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < upper.length(); i++) {
            char c = upper.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && upper.startsWith("WHERE ", i)) {
                return true;
            }
        }
        return false;
    }

   /**
    * Must be called before assign, because assign reads topLevel for the display name and app code
    * checks and for language fields.
    */
   public void setTopLevel(boolean toplevel){
     topLevel=toplevel;
   }

    /**
     * Populates a document definition using the information from 
     * the associated view object
     * @param viewDef viewObject to use for population
     */
    void assign(ViewDefImpl viewDef) {
        // query may be null, and customQuery records which case applies.
        customQuery = (viewDef.getQuery() != null);
        query = viewDef.getQuery();

        // There is no where clause support for Query based VODocumentImpl
        setWhereClause(null);
        
        Map properties = viewDef.getProperties();
        Iterator iterator = properties.keySet().iterator();
        while (iterator.hasNext()) {
            // Each value passes through "" + value, so a null value arrives as the string "null".
            String key = (String)iterator.next();
            // set the attribute
            setAttribute(key, "" + properties.get(key));
        }
        
        
        // These checks run only after every view property has been applied, so the display name
        // and app code may come from either the VO_ or the SVC_ keys. A null or empty value
        // throws.
        if(topLevel){
          SearchableObject so = getSearchableObject();
          if(so.getDisplayName() == null || so.getDisplayName().equals("")){
              throw new RuntimeException("Display name not set for the Searchable object.");
          }
          if(so.getAppShortCode() == null || so.getAppShortCode().equals("")){
              throw new RuntimeException("App short code not set for the Searchable object.");
          }
        }


        // We need to evaluate the list of attributes using the ViewAttribute 
        // definitions from the view definition
        ArrayList aDefList = new ArrayList();
        // Skipped attributes leave no gap in the list, so an index in aDefs need not equal the
        // attribute index in the view.
        for (int i = 0; i < viewDef.getAttributeCount(); i++) {
            try {
                aDefList.add(viewDef.getAttributeDef(i));
            } catch (Exception e) {
                // attributes that cannot be read are skipped
            }
        }

        AttributeDef[] aDefs = new AttributeDef[aDefList.size()];
        aDefs = ((oracle.jbo.AttributeDef[])aDefList.toArray(aDefs));

        
        for (int i = 0; i < aDefs.length; i++) {
            // Every attribute must be a ViewAttributeDefImpl, or the cast throws
            // ClassCastException.
            ViewAttributeDefImpl aDef = (ViewAttributeDefImpl)aDefs[i];
            
            // attribute kind 6 is a link to another view definition
            int attrKind = aDef.getAttributeKind();
            
            if (attrKind != 6) {
                // Attributes without a column name give null and never become fields.
                FieldDefinitionImpl field = createFieldDefinition(aDef);
                if (field == null) {
                    continue;
                }

                // This flag can later be forced to true by the language property.
                field.setPrimaryKey(aDef.isPrimaryKey());
                properties = aDef.getProperties();
                iterator = properties.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    // Boolean options are true only for the exact string "true". A missing key
                    // leaves the field's default unchanged.
                    String value = (String)properties.get(key);
                    if (DOCUMENT.equals(key)) {
                        field.setDisplayName(value);
                    } else if (INDEX_OPTION.equals(key)) {
                        field.setIndexed("true".equals(value));
                    } else if (STORE_OPTION.equals(key)) {
                        field.setStored("true".equals(value));
                    } else if (IS_SECURE.equals(key)) {
                        field.setSecure("true".equals(value));
                    } else if (IS_TITLE.equals(key)) {
                        field.setTitle("true".equals(value));
                    } else if (IS_DISPLAYED.equals(key)) {
                        field.setDisplayed("true".equals(value));
                    } else if (IS_DATE_BASED.equals(key)) {
                        field.setDateBased("true".equals(value));
                    } else if (UI_FUNCTION_PARAM.equals(key)) {
                        if (value != null) {
                            field.setParameterName(value);
                        }
                    } else if (VISIBILITY_LEVEL.equals(key)) {
                        if (value != null) {
                            field.setVisiblityLevel(value);
                        }
                    } else if (WEIGHT.equals(key)) {
                        if (value != null) {
                            // The value must parse as a float, e.g. "2.5" gives a boost of 2.5. A
                            // non-numeric value throws NumberFormatException out of assign.
                            field.setBoost(Float.parseFloat(value));
                        }
                    }else if(ATTACHMENT.equals(key)){
			field.setAttachment("true".equals(value));
                    }else if(LANGUAGE.equals(key)){
                    	// Language handling applies only to top-level documents. It adds the field
                    	// to the key and records the attribute name, not the column name, on the
                    	// searchable object.
                    	if(topLevel){
                    		if("true".equals(value)){
                    			field.setPrimaryKey(true);
                    			field.setLanguageField(true);
                    			getSearchableObject().setLanguageFieldName(aDef.getName());
                    		}
                    	}
                    }
                }
                // The field is added only after all of its properties have been applied.
                addField(field);
            
            
                
            
            } // end if regular attribute
            
            // Any failure to load, find or run addChild is rethrown as a RuntimeException that
            // carries only the original message.
            if(attrKind == 6) {
                // child documents are added through EbsUtil, loaded reflectively
                try {
                    Class[] pTypes = {VODocumentImpl.class, ViewAttributeDefImpl.class};
                    Object[] args = {this, aDef};
                    ClassLoader loader = Thread.currentThread().getContextClassLoader();
                    Class ebsUtilClass = loader.loadClass("oracle.apps.fnd.search.util.EbsUtil");
                    Method addChildMethod = ebsUtilClass.getMethod("addChild", pTypes);
                    // addChild is static, so it is invoked with a null target. It takes
                    // (VODocumentImpl, ViewAttributeDefImpl).
                    addChildMethod.invoke(null, args);
                    
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());                
                }            
            } 

        } // end for all attributes

    }

    
    /**
     * Binds in values of link attributes
     * 
     * @param statement statement to bind into
     * @param parentDoc current parent document 
     * @throws SQLException can be thrown by the statement
     */
    public void bind(PreparedStatement statement, IndexableDocument parentDoc) throws SQLException {

        if (linkAttr == null) {
            return;        
        }
        
        // loop through the linked attributes and bind them in to the 
        // prepared statement
        for (int i = 0; i < linkAttr.length; i++) {
            // Parameter i + 1 (JDBC indexes start at 1) takes the parent value for linkAttr[i], so
            // the order of linkAttr must match the order of bind markers in the query.
            String fieldName = linkAttr[i].getColumnName();
            Object fieldValue = parentDoc.getFieldValue(fieldName);
            if (fieldValue == null) {
                statement.setObject(i + 1, null);                                
            
            } else {
            
                if (linkAttr[i].getJavaType() == oracle.jbo.domain.Number.class) {
                    // Numbers are rebuilt as a BigDecimal from their text form. Dates are cast, so
                    // the parent value must already be a java.sql.Date. Any other type is bound as
                    // its string form.
                    statement.setBigDecimal(i + 1, new BigDecimal(fieldValue.toString()));                
                } else if (linkAttr[i].getJavaType() == Date.class) {
                    statement.setDate(i + 1, (java.sql.Date)fieldValue);
                } else {
                    statement.setString(i + 1, fieldValue.toString());
                }
            
            }    
        
        
        }
        
        
    }


    /**
     * Sets an attribute on the current document. this is used for all
     * VO documents (including VR).
     *  
     * @param attrName document attribute name
     * @param attrValue document attribute value
     */
    private void setAttribute(String attrName, String attrValue) {
        // When so is null, only the table name and app short code are recorded.
        SearchableObject so =  getSearchableObject();                               
       
        // These are separate ifs rather than part of the chain below, so DRIVING_TABLE and
        // APP_CODE also reach the searchable object.
        if (DRIVING_TABLE.equals(attrName)) {
            setTableName(attrValue);            
        }
               
        if (APP_CODE.equals(attrName)) {
            setAppShortCode(attrValue) ;            
        }
                      
        if (so != null) {        
              
            if (SEARCH_SERVICE_PLUG_IN.equals(attrName)) {
                so.setPlugInName(attrValue);
            } else if (VISIBILITY_LEVEL.equals(attrName)) {                
                so.setVisibilityLevel(attrValue);
            } else if (UI_FUNCTION.equals(attrName)) {
                so.setUIFunction(attrValue);
            } else if (EVENT_OPTION.equals(attrName)) {
                so.setChangeEvent(attrValue);
            } else if (DRIVING_TABLE.equals(attrName)) {
                so.setDrivingTableName(attrValue);
            } else if (DISPLAY_NAME.equals(attrName)) {
            	so.setDisplayName(attrValue);
            } else if ("SVC_DISPLAY_NAME".equals(attrName)) {
            	so.setDisplayName(attrValue);
            } else if (APP_CODE.equals(attrName)) {          
            	so.setAppShortCode(attrValue);
            } else if ("SVC_REP_PRODUCT".equals(attrName)) {
            	so.setAppShortCode(attrValue); 
            } else if (NOTIFICATION_OPTION.equals(attrName)) {                       
                so.setChangeNotification("true".equals(attrValue));                
            } else if (UNION_TO.equals(attrName)) {
                so.setUnionToSVO(attrValue);
            }
        }
    }    

    /**
     * Factory method used to create the correct flavor of the
     * field definition. This version uses the ViewAttributeDefImpl.
     * 
     * @param vaDef type to construct a field devinition from
     * @return field definition constructed off vaDef, or null if the
     * attribute has no column name
     */
    private FieldDefinitionImpl createFieldDefinition(ViewAttributeDefImpl vaDef) {
        // A null result tells assign to skip this attribute.
        if (vaDef.getColumnName() == null) {
            return null;
        }
        // The binding is the alias name, while the name is the attribute name.
        FieldDefinitionImpl fd = new FieldDefinitionImpl(vaDef.getColumnName());
        fd.setBinding(vaDef.getAliasName());
        fd.setColumnName(vaDef.getColumnName());
        fd.setName(vaDef.getName());
        fd.setDataType(vaDef.getObjectType());
        return fd;        
    }


}
