/*
 * Extends OAViewObjectImpl and overrides nothing; it adds only two public methods, both of which
 * return at once without effect.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
** Description         :  Root View of attachment components
*/

public class FndAttachedDocumentsVOImpl extends OAViewObjectImpl 
{

  /**
   * Does nothing beyond the implicit superclass constructor call.
   */
  public FndAttachedDocumentsVOImpl()
  {

  }

  public void sampleFndAttachedDocumentsVOImplExportable()
  {
  }


  /**
   * Returns at once, whatever testParam1 holds.
   */
  public void sampleFndAttachedDocumentsVOImplExportable2(String testParam1)
  {
  }
  // Framework version information. 
  public static final String RCS_ID="$Header: FndAttachedDocumentsVOImpl.java 120.0 2005/05/07 11:08:33 builduser noship $"; 
}
