/*
 * A document handed to an Indexer. It holds typed field values, a primary key, content and content
 * type, language, action type, attachments and per-field ACL lists, plus its searchable object and
 * its display and access URLs. Crawlable.getDocument produces one, and
 * IndexablePostProcessor.indexPostProcess receives one along with the SearchContext.
 */
package oracle.apps.fnd.search;

import java.util.List;
import java.util.Map;

import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.PrimaryKey;
import oracle.apps.fnd.search.meta.SearchableObject;

public interface IndexableDocument {
    public static final String RCS_ID = "$Header: IndexableDocument.java 120.9.12010000.3 2009/04/14 12:44:55 devuser ship $";
    
    public void addField(FieldDefinition field,Object value);
    
    public Map getFields();
    
    public String[] getAcl(SearchContext sCtx);
	
	public Object getFieldValue(String fieldName);
    
    public PrimaryKey getPrimaryKey();
    
    public void setPrimaryKey(PrimaryKey pkey);
    
    public String getContentType();
    
    public void setContentType(String cType);
    
    public String getContent();
    
    public void setContent(String content);
    
    public SearchableObject getSearchableObject();
    
    public List getAttachments();
    
    public void addAttachment(Attachment a);
    
    /**
     * Pairs with getAttributeAcl through the same aclField key.
     */
    public void setAttribueAcl(String aclField, String[] acls);
	
	public String[] getAttributeAcl(String aclField);

	public void setFieldValue(String fieldName, Object value);
	
	public String getActionType();
	
	public void setActionType(String value);
	
	public String getLanguage();
	
	public void setLanguage(String lang);
	
	
	public String getDisplayURL();
		
	
	public void overrideAccessURL(String accessurl);
	
	public String getAccessURL(SearchContext sCtx);
}
