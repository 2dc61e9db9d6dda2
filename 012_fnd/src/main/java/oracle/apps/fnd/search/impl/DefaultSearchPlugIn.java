package oracle.apps.fnd.search.impl;

import java.util.Iterator;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.User;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.IndexablePostProcessor;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * The default implementation for the plugins. The developers can override the 
 * methods of this class to customise the search plugins
 */

public class DefaultSearchPlugIn
        implements Securable, IndexablePostProcessor {

    /**
     * Resource information
     */
    public static final String RCS_ID = "$Header: DefaultSearchPlugIn.java 120.2.12010000.3 2009/04/14 12:29:51 jdoe ship $";

    /**
     * Evaluated when the class loads, recording RCS_ID under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(DefaultSearchPlugIn.RCS_ID,
                                       "oracle.apps.fnd.search.impl");

    /**
     * getAcl gives every document this key. getSecurityKeys gives it only to users allowed the
     * searchable object's UI function. Everyone else gets FORM_FUNC_SEC_UNKEY, which getAcl never
     * returns.
     */
    private static String FORM_FUNC_SEC_KEY = "xyz100001x";

    private static String FORM_FUNC_SEC_UNKEY = "xyz100001y";



    public DefaultSearchPlugIn() {

        // Nothing to do here
    }

    /**
     * This method is called to know if the ACL is enabled for this searchable 
     * object or not. Override this method if you want to disable ACL for this 
     * searchable object.
     *
     * @param ctx Search Context
     */
    public boolean isAclEnabled(SearchContext ctx) {
        return true;
    }

    /**
     * Returns the ACL for an object level secured attribute of the document:
     * the lower-cased field value, or "invalidvalue" when the field is not set.
     *
     * @param ctx Search Context
     * @param doc IndexableDocument
     * @param attributeName String
     */
    public String[] getSecureAttrAcl(SearchContext ctx,
                                     IndexableDocument doc,
                                     String attributeName) {
        Object value = doc.getFieldValue(attributeName);
        
        if(value == null)
           return new String[]{"invalidvalue"};
        
        // Lower-cased, so a value of "AbC" becomes "abc". Keys from an overriding
        // getSecureAttrKeys have to use the same case.
        return new String[]{value.toString().toLowerCase()};
    }

    /**
     * Returns the security keys for an object level secured attribute. The
     * default implementation returns null.
     *
     * @param ctx Search Context
     * @param attributeName String
     */
    public String[] getSecureAttrKeys(SearchContext ctx,
                                      String attributeName) {

        return null;
    }


    public String[] getAcl(SearchContext ctx, IndexableDocument doc) {

        return new String[]{
            FORM_FUNC_SEC_KEY};
    }

    public String[] getSecurityKeys(SearchContext ctx) {

        // The search context must hold a WebAppsContext, or this cast throws.
        WebAppsContext appsCtx = (WebAppsContext)ctx.getAppsContext();

        SearchableObject obj = ctx.getSearchableObject();

        FunctionSecurity fs = new FunctionSecurity(appsCtx);

        // The searchable object must be set on the context first, or this throws
        // NullPointerException.
        String funcName = obj.getUIFunction();

        Function func = fs.getFunction(funcName);

        User user = fs.getUser();

        // The function is tested against the user's responsibilities. Only a pass yields the key
        // that documents carry.
        if (fs.testFunctionForUserResps(func, user, null))
            return new String[]{
                FORM_FUNC_SEC_KEY};
        else
            return new String[]{
                FORM_FUNC_SEC_UNKEY};

    }


    public void indexPostProcess(SearchContext ctx, IndexableDocument doc) {

        try {

            Set set = doc.getFields().keySet();

            Iterator iter = set.iterator();

            while (iter.hasNext()) {

                FieldDefinitionImpl field = (FieldDefinitionImpl)iter.next();

            }
        } catch (Exception ex) {
        }
    }

}
