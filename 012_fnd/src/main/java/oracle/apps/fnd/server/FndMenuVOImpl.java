/*
 * Extends OAViewObjectImpl without overriding anything, so querying and row handling come from the
 * base class; both public methods have empty bodies.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndMenuVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndMenuVOImpl.java 120.0 2005/05/07 11:10:19 appldev noship $";

  /**
   * 
   * Empty sample custom method.
   */
  public void sampleFndMenuVOImplExportable()
  {
  }


 /**
  * 
  * Empty sample custom method.
  */
  public void sampleFndMenuVOImplExportable2(String testParam1)
  {
  }
}
