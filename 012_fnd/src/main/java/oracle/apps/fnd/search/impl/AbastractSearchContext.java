/*
 * Keeps per-search state: a HashMap attribute store plus fields for the session, external apps
 * context, writer, output stream and searchable object. Each constructor first applies its
 * optional argument, then calls init. init places a new SecurityContext in the map under
 * SEARCH_SECURITY_CONTEXT, so the security-context accessors read and write through the same
 * attribute store. The static getSearcher helpers resolve a Searcher through a searchable object's
 * search engine and turn any failure into a SearchException.
 */
package oracle.apps.fnd.search.impl;

import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.search.HitsMetaData;
import oracle.apps.fnd.search.IndexingException;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchException;
import oracle.apps.fnd.search.Searcher;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * An abstract SearchContext implementation class
 */
public abstract  class AbastractSearchContext  implements SearchContext{

    /** Resource information */
    public static final String RCS_ID = "$Header: AbastractSearchContext.java 120.6.12010000.3 2009/04/14 12:24:26 jdoe ship $";




    /**
     * Backing store for setAttribute/getAttribute and for the security context; being a HashMap,
     * it accepts null keys and values.
     */
    HashMap map = new HashMap();

    protected void init(){
          SecurityContext secCtx = new SecurityContext();
           setAttribute(SEARCH_SECURITY_CONTEXT, secCtx);

    }


    public AbastractSearchContext(){
        // Nothing to do
        init();
    }
    

    /**
     * The argument picks its slot: a Map has its entries copied, a Writer becomes the writer, and
     * anything else, null included, becomes the external apps context. init runs afterwards, so a
     * SEARCH_SECURITY_CONTEXT entry in a passed Map is replaced by a fresh SecurityContext.
     */
    public AbastractSearchContext(Object c){
        if(c instanceof Map){
            map.putAll((Map)c);

        }else if(c instanceof Writer){
            this.writer = (Writer)c;
        }else{
            externalContext = c;
        }
        init();
    }    

    protected static String SEARCH_SECURITY_CONTEXT="SEARCH_SECURITY_CONTEXT";

    SearchableObject searchableObject;

    Object session;

    Object externalContext;

    protected Writer writer;

    protected OutputStream stream;

    HitsMetaData hmd;

     public Object getSession() {
        return session;
    }

    public void bindSession(Object o) {
        session = o;
    }
    
    /**
     * Casts whatever is stored under the key, so a value of another type placed there with
     * setAttribute throws ClassCastException here.
     */
    public  SecurityContext getSecurityContext (){
        return (SecurityContext)getAttribute(SEARCH_SECURITY_CONTEXT);
    }

    public void setSecurityContext (SecurityContext secCtx) {
       setAttribute(SEARCH_SECURITY_CONTEXT, secCtx);
    }


    public void addErrorMessage(String key, int arg) {
        // Do nothing here
    }


    public void setAttribute(Object key,Object value) {
        map.put(key,value);
    }

    public Object getAttribute(Object key) {
        return map.get(key);
    }

    public void setWriter(Writer w) {
        writer = w ;
    }

    public Writer getWriter() {
        if(writer == null )
            return null;
        return writer ;
    }

    public OutputStream getOutputStream() {
        return stream;
    }

    public void setOutputStream(OutputStream out) {
        // Do nothing here
    }
    
    public Object getAppsContext() {
        return externalContext;
    }

    public void setAppsContext(Object ctx) {
        externalContext = ctx;
    }


    public SearchableObject getSearchableObject() {
        return  searchableObject;
    }

    public void setSearchableObject(SearchableObject searchable) {
        searchableObject = searchable ;
        
    }

    public void release() {

    }



    /**
      * Convenience method
      * @param ctx Search Context
      * @param searchableObject Searchable object
      */
     public static Searcher getSearcher(SearchContext ctx,
                                        SearchableObject searchableObject)
             throws SearchException {
         // A null searchable object yields null instead of an exception.
         if (searchableObject == null)
            return null;

         // Any exception from the engine lookup, a SearchException included, is rethrown as a new
         // SearchException that keeps only the message.
         try {
             Searcher searcher =
                     searchableObject.getSearchEngine().getSearcher(ctx);
                 
             if (searcher != null)
                 return searcher;
         } catch (Exception e) {
             throw new SearchException(e.getMessage());
         }

         return null;
     }

     /**
      * Convenience method
      * @param ctx Search Context
      * @param searchableObjectName Searchableobject name
      */
     public static Searcher getSearcher(SearchContext ctx,
                                        String searchableObjectName) throws SearchException,
                                             IndexingException {

         // When the name resolves to null, the other overload returns null.
         return getSearcher(ctx,ctx.getSearchableObject(searchableObjectName));
     }

}
