/*
 * Declares a view object class that adds only a header string to its superclass.
 */
package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class EnableDisableVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: EnableDisableVOImpl.java 120.0 2005/05/07 08:14:48 appldev noship $";

  
}
