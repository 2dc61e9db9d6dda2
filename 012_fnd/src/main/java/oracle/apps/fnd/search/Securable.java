package oracle.apps.fnd.search;

/**
 * Defines the interface for a securable document. The ORACLE Applications
 * concept of security defines that a object be associate with an ACL. An
 * ACL defines who can read the object and under what conditions. The
 * Searcher should be able to interrogate the Securable implementation
 * at search time to decide whether to return the document to the application
 */
public interface Securable {

    /**
     * Crawl time and search time must agree. Keys stored with a document by getAcl are matched
     * against those from getSecurityKeys, so both must produce keys in the same form.
     * getSecureAttrAcl and getSecureAttrKeys form the same pairing for a single field's value.
     */
    public static final String RCS_ID = "$Header: Securable.java 120.2.12010000.3 2009/04/14 14:17:41 builduser ship $";

    /**
     * Is Acl enabled for this Securable.
     */
    public boolean isAclEnabled(SearchContext ctx);

    /**
     * Return the ACL key to be used at crawl time. At
     * crawl time, the indexer puts the acl key into 
     * the backend index (as specified by the implementation.
     * At search time the keys are requested and
     * it is up to the implementation to return the keys
     * that is associated with the context.
     */
    public String [] getAcl(SearchContext ctx, 
                            IndexableDocument doc) throws SearchSecurityException;

    /**
     * Return the ACL keys used at search time. The 
     * ACL key is the key that is returned by this
     * method at crawl time.
     */
    public String [] getSecurityKeys(SearchContext ctx) throws SearchSecurityException;  

    
    /**
     * Method to get the security keys for fine grained authorization of specific fields.
     */
     public String [] getSecureAttrKeys(SearchContext ctx, String attrValue) throws SearchSecurityException;  
    
    /**
     * Method to get the security keys for a specific fields value(acl)
     */
     public String [] getSecureAttrAcl(SearchContext ctx, IndexableDocument doc, String attrValue) throws SearchSecurityException; 
    
}
