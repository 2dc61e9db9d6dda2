package oracle.apps.fnd.search.ses.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Attachment;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.PrimaryKey;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * The SESDocument class is the basic document object implementation 
 * for Oracle Secure Enterprise Search.
 *
 */
public class SESDocument implements IndexableDocument
{
   public static final String RCS_ID = "$Header: SESDocument.java 120.11.12010000.5 2009/05/28 11:54:45 builduser ship $";
   public static final boolean RCS_ID_RECORDED = 
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.ses.impl");

   /**
    * Returned by getAccessURL and pkToURL whenever no primary key or display link can be produced.
    */
   private static String ERROR_URL = "http://oracle.apps.search.com/error";
   /**
    * Prefix used by pkToURL; the searchable object name and the key parameters are appended to it.
    */
   private static String APPS_URL = "http://oracle.apps.search.com/appsearch/";
   /**
    * Map of actual values of this document.
    */
   protected Map fieldMap = new HashMap();
   
   /**
    * Security attribute ACL map
    */
   private Map securtAttrAcl = new HashMap();

   protected String content;
   
   private String contentType;

   /**
    * Starts empty so addField can append title parts and toString returns text until
    * setTitle(null) is called.
    */
   private String title = "";
    
   private String actionType;
   /**
    * Primary key used to identify a SESDocument.
    */
   private PrimaryKey primaryKey;
   /**
    * Searchable object that this document belongs to.
    */
   protected SearchableObject searchableObject;

   private ArrayList attachments = new ArrayList();
   
   /**
    * Language of this document
    */
   private String language;
    
   /**
    * Overriding access URL
    */
   private String accessURL;
    
   
   /**
    * Returns the document ACL stored in the field map under EBS_ACL_KEY.
    * @param ctx
    * @return document ACL, or null if no document level security enforced.
    */
   public String[] getAcl(SearchContext ctx)
   {
      // Goes through getFieldValue, so the key is upper-cased. A stored value that is not a
      // String[] makes the cast throw.
      return (String []) getFieldValue("EBS_ACL_KEY");
   }
   
   public void addAttachment(Attachment attach)
   {
      this.attachments.add(attach);
   }

   public String getLanguage()
   {
      return language;
   }

   public void setLanguage(String language)
   {
      this.language = language;
   }

   public void setAttribueAcl(String fieldName, String[] acl)
   {
      // A null ACL is ignored, so any ACL set earlier for the field stays in place.
      if (acl != null)
         securtAttrAcl.put(fieldName, acl);
   }

   public String[] getAttributeAcl(String fieldName)
   {
      return (String[]) securtAttrAcl.get(fieldName);
   }
   
   /**
    * @param searchableObject
    */
   public SESDocument(SearchableObject searchableObject)
   {
      this.searchableObject = searchableObject;
   }
   
   /**
    * Empty constructor
    */
   public SESDocument()
   {      
   }
   
   public String toString()
   {
      return getTitle();
   }
   
   /**
    * 
    * @return Returns the searchableObject.
    */
   public SearchableObject getSearchableObject()
   {
      return searchableObject;
   }

   public void setPrimaryKey(PrimaryKey key)
   {
      this.primaryKey = key;
   }

   public PrimaryKey getPrimaryKey()
   {
      // Once computed, the key is kept; setPrimaryKey replaces it.
      if (primaryKey != null)
         return primaryKey;
      
      boolean hasPrimaryKey = false;
      primaryKey = new PrimaryKey();
      // need to look at field definition and find the field that is the PK
      Iterator iter = 
         searchableObject.getDocument().getFields().iterator();
      // Needs searchableObject, which the empty constructor leaves null. Every field definition
      // must be a FieldDefinitionImpl or the cast throws.
      while (iter.hasNext())
      {
         FieldDefinitionImpl fd = (FieldDefinitionImpl) iter.next();
         if (fd.isPrimaryKey())
         {
            // Values are read case-insensitively, so a binding in any case finds a value stored by
            // setFieldValue.
            primaryKey.put(fd.getBinding(), getFieldValue(fd.getBinding()));
            hasPrimaryKey = true;
         }
      }
      
      if (!hasPrimaryKey)
      {
         primaryKey = null;
         return null;
      }
      else
         return primaryKey;
   }

   public Map getFields()
   {
      return fieldMap;
   }

   /**
    * @param key
    * @return
    */
   public Object getFieldValue(String key)
   {
      // Keys are stored upper case, so lookups are case insensitive
      return fieldMap.get(key.toUpperCase());
   }

   /**
    * @param attributeName
    * @param attributeValue
    */
   public void setFieldValue(String attributeName, Object attributeValue)
   {
      // Keys are stored upper case, so lookups are case insensitive
      fieldMap.put(attributeName.toUpperCase(), attributeValue);
   }

   public String getContent()
   {
      return content;
   }

   public void setContent(String content)
   {
      this.content = content;
   }
   
   public void setContentType(String contentType)
   {
      this.contentType = contentType;
   }

   public String getContentType()
   {
      return this.contentType;
   }

   /**
    * Uses the field's binding as the key for the field value. Title fields
    * are also appended to the document title.
    * @param field
    * @param value
    */
   public void addField(FieldDefinition field, Object value)
   {
      // Title parts are joined with no separator: "Order " then 42 gives "Order 42", and a null
      // value appends "null".
      if (field.isTitle())
         title = title + value;
      // Unlike setFieldValue, the binding is stored as given, so getFieldValue finds it only if
      // the binding is already upper case.
      fieldMap.put(((FieldDefinitionImpl) field).getBinding(), value);
   }
   
   public void setTitle(String t)
   {
      title = t;
   }

   /**
    * Gets the title of the document.
    * @return Title.
    */
   public String getTitle()
   {
      return title;
   }

   /**
    * Gets the display link for this document. This link is expected to 
    * be a full URL, having all parameters in them.
    * When exception occurs, returns error URL. 
    */
   public String getAccessURL(SearchContext ctx)
   {
      // first check if we have the access URL
      if (accessURL != null)
         return accessURL;
      
      // make sure there are primary key fields
      PrimaryKey pk = getPrimaryKey();
      if (pk == null)
      {
         return ERROR_URL;
      }

      // Keys are joined with "&" in the key set's iteration order.
      Iterator it = pk.keySet().iterator();
      StringBuffer params = new StringBuffer();
      while (it.hasNext())
      {
         String key = (String) it.next();
         Object value = pk.get(key);
         if (params.length() > 0)
            params.append("&");
         params.append(key + "=" + value);
      }
      
      // find the UI parameters
      Iterator iter = getSearchableObject().getDocument().getFields().iterator();
      StringBuffer uiParams = new StringBuffer();
      while (iter.hasNext())
      {
         FieldDefinition field = (FieldDefinition) iter.next();
         String paramName = field.getParameterName();
         if (paramName != null && paramName.length() > 0)
         {
            if (uiParams.length() > 0)
               uiParams.append("&");
            // String.valueOf turns a missing value into the text "null".
            String value = String.valueOf(getFieldValue(field.getBinding()));
            if (field.isEncrypted())
            {
               uiParams.append("{!!" + paramName + "=" + value);
            }else{
            uiParams.append(paramName + "=" + value);
         }
      }
      }
      // Any failure while building the display link yields ERROR_URL instead of an exception.
      try{
         return SearchUtil.getDisplayLink(ctx, searchableObject.getUIFunction(), uiParams.toString());
      }catch(Exception e)
      {
         return ERROR_URL;
      }
   }

   /**
    * Returns list of the attachments.
    * @return List of attachments.
    */
   public List getAttachments()
   {
      // The live list is returned, so changes made by the caller alter this document's
      // attachments.
      return attachments;
   }

   /**
    * convert primary key to a URL
    */
   private String pkToURL()
   {
      if (primaryKey == null)
         primaryKey = getPrimaryKey();
      
      if (primaryKey == null)
      {
         return ERROR_URL;
      }
      Iterator it = primaryKey.keySet().iterator();
      StringBuffer params = new StringBuffer();
      while (it.hasNext())
      {
         String key = (String) it.next();
         Object value = primaryKey.get(key);
         if (params.length() > 0)
            params.append("&");
         params.append(key + "=" + value);
      }
      // Example: name "Order" with key ID=7 gives APPS_URL followed by "Order?ID=7". Two keys give
      // "A=1&B=2", in key set order.
      return APPS_URL + getSearchableObject().getName() + "?" + params;
   }
   
   /**
    * Override access URL
    * @param accessURL
    */
   public void overrideAccessURL(String accessURL)
   {
      // When set, getAccessURL returns it without looking at primary keys or fields.
      this.accessURL = accessURL;
   }

   
   /**
    * Gets the display URL.
    */
    public String getDisplayURL()
    {
        return pkToURL();
    }

  /**
   * Returns the action type for this document: insert, replace, or delete.
   * Defaults to INSERT.
   * @return Action type of the document.
   */
  public String getActionType()
  {
    // Null means INSERT, so setActionType(null) restores the default.
    if (actionType != null)
      return actionType;
    else
      return "INSERT";
  }
  
  public void setActionType(String action)
  {
    this.actionType = action;
  }
}
