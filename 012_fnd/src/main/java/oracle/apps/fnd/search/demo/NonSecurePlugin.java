package oracle.apps.fnd.search.demo;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;

/**
 * A dummy security plug-in that is used to display all records as secure
 *
 */
public class NonSecurePlugin implements Securable
{
public static final String RCS_ID = "$Header: NonSecurePlugin.java 120.0.12010000.2 2009/04/14 12:16:54 devuser noship $";

/**
 * getAcl and getSecurityKeys both return this same key, so every document's ACL matches the search
 * key.
 */
private static String FORM_FUNC_SEC_KEY = "xyz100001x";
private static String FORM_FUNC_SEC_UNKEY = "xyz100001y";

/**
  * Is ACL enabled
  *
  * @param ctx SearchContext
  * @return always true
  */
public boolean isAclEnabled(SearchContext ctx)
{
  // This always reports true, so ACL checks are always made against the fixed key.
  return true;
}


/**
 * Retrieve the Security Attribute ACL values for the document BEING examined
 * for secure attribute
 *
 * @param ctx SearchContext
 * @param doc IndexableDocument containing property information for the document
 * @param secureAttributeName String name of the attribute being checked for security
 * @return String[] list of values to used to secure the current attribute of the document
 */
public String[] getSecureAttrAcl(SearchContext ctx, IndexableDocument doc,
  String secureAttributeName)
{
  // A missing attribute value gives the placeholder "invalidvalue"; any other value is lowercased.
  Object value = doc.getFieldValue(secureAttributeName);
  if (value == null)
    return new String[] { "invalidvalue" };
  else
    return new String[] { value.toString().toLowerCase() };
}


/**
 * Not required
 *
 * @param ctx SearchContext
 * @param secureAttributeName String name of the attribute being checked for security
 * @return null
 */
public String[] getSecureAttrKeys(SearchContext ctx, String secureAttributeName)
{
   return null;
}


/**
 * Returns the fixed form function security key as the document ACL
 *
 * @param ctx SearchContext
 * @param doc IndexableDocument to check security return value from
 * @return String[] to securoty check against
 */
public String[] getAcl(SearchContext ctx, IndexableDocument doc)
{
  return new String[]{FORM_FUNC_SEC_KEY};
}


/**
 * Return security key value used to secure response values against
 *
 * @param ctx SearchContext
 * @return String[] containing security value to use to check documents
 * values with
 */
public String[] getSecurityKeys(SearchContext ctx)
{
  return new String[]{FORM_FUNC_SEC_KEY};
}

}
