/*
 * Decides whether the current user may see private or internal interfaces and whether method
 * grants apply, by asking the page context to test a named function. The answer is cached in the
 * application module as "T" or "F" under that same function name, so only the first call per
 * module runs the test. Later calls read the cached string back. Deprecated, planned and obsolete
 * interfaces are always allowed, without reading either argument.
 */
package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;

public final class PermissionsUtil
{

  public static final String RCS_ID =
    "$Header: PermissionsUtil.java 120.2 2008/03/28 11:45:54 devuser ship $";
  /**
   * Evaluated once when the class is initialised, so RCS_ID is registered under this package as a
   * side effect of loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");

  /**
   * Returns the VIEW_PRIVATE_INTERFACES answer: on the first call the function is tested and the
   * result cached, and after that the cached "T" or "F" is converted.
   */
  public static Boolean getIsPrivateAllowed(OAPageContext pageContext, OAApplicationModuleImpl am) 
    {
    // The function check result is cached in the application module as "T" or "F"
    String allowPrivateString =(String) am.getValue(RepositoryConstants.Function.VIEW_PRIVATE_INTERFACES);
    Boolean allowPrivate=null;
    // A null value means this module has not yet been asked, so the function is tested only here.
    if(allowPrivateString==null)
    {
      if (pageContext.testFunction(RepositoryConstants.Function.VIEW_PRIVATE_INTERFACES))
      {
        allowPrivate = new Boolean(true);
        am.putValue(RepositoryConstants.Function.VIEW_PRIVATE_INTERFACES, "T");
      }
      else
      {
        allowPrivate = new Boolean(false);
        am.putValue(RepositoryConstants.Function.VIEW_PRIVATE_INTERFACES, "F");
      }
    }
    else
    {             
       // The comparison is case-sensitive, so any cached value other than exactly "T", such as
       // "t", gives false.
       allowPrivate = allowPrivateString.equals("T") ? new Boolean(true) : new Boolean(false);
    }        
   
    
    return  allowPrivate  ;
  }
  
  /**
   * Follows the same cache-then-test steps as getIsPrivateAllowed, keyed by
   * VIEW_INTERNAL_INTERFACES.
   */
  public static Boolean getIsInternalAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    String allowInternalString =(String) am.getValue(RepositoryConstants.Function.VIEW_INTERNAL_INTERFACES);
    Boolean allowInternal=null;        
    if(allowInternalString==null)
    {
        if (pageContext.testFunction(RepositoryConstants.Function.VIEW_INTERNAL_INTERFACES))
        {
          allowInternal = new Boolean(true);
          am.putValue(RepositoryConstants.Function.VIEW_INTERNAL_INTERFACES, "T");
        }
        else
        {
          allowInternal = new Boolean(false);
          am.putValue(RepositoryConstants.Function.VIEW_INTERNAL_INTERFACES, "F");
        }
    }           
    else
      allowInternal = allowInternalString.equals("T") ? new Boolean(true) : new Boolean(false);
    return allowInternal;
  }
  
  public static Boolean getIsDeprecatedAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    // Always true, whatever the page context or module holds; neither argument is touched.
    Boolean allowDeprecated=new Boolean(true);
    
    return allowDeprecated;
  }
  
  public static Boolean getIsPlannedAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    Boolean allowPlanned=new Boolean(true);
    
    return allowPlanned;
  }
  
  public static Boolean getIsObsoleteAllowed(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    Boolean allowObsolete=new Boolean(true);
    
    return allowObsolete;
  }

  
  /**
   * Returns a primitive, unlike the Boolean getters, and is cached under METHOD_GRNT in the same
   * way.
   */
  public static boolean performsMethodGrant(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    boolean methodGrants = false;
    String methodGrantsString = (String) am.getValue(RepositoryConstants.Function.METHOD_GRNT);
    if(methodGrantsString == null)
    {
      if (pageContext.testFunction(RepositoryConstants.Function.METHOD_GRNT))
      {
        methodGrants = true;
        am.putValue(RepositoryConstants.Function.METHOD_GRNT, "T");
      }
      else
      {
        methodGrants = false;
        am.putValue(RepositoryConstants.Function.METHOD_GRNT, "F");
      }
    }
    else
    {
      // Here the match ignores case, so a cached "t" gives true, whereas the private and internal
      // checks would read it as false.
      methodGrants = "T".equalsIgnoreCase(methodGrantsString);       
    }        
  
    return methodGrants;
  }
}
