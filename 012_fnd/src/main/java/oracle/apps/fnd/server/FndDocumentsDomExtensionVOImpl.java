package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.server.RowQualifier;

/**
 *  Implementation class of FndDocumentsDomExtensionVO
 */
public class FndDocumentsDomExtensionVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID =
    "$Header: FndDocumentsDomExtensionVOImpl.java 120.0.12010000.1 2008/11/19 "+
        "08:31:27 devuser2 noship $";
  /**
   * Computed once when the class loads, so the version is recorded the first time this class is
   * used.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
   /**
    *      This is the default constructor (do not remove).
    */
  public FndDocumentsDomExtensionVOImpl() {
  }
  
  /**
   * Returns the row qualifier by delegating to the superclass.
   */ 
   public RowQualifier getRowQualifier() {
     
     // These overrides only delegate. Behaviour stays exactly that of the superclass.
     return super.getRowQualifier();
   }
   
   
  /**
   * Sets the row qualifier by delegating to the superclass.
   */ 
   public void setRowQualifier(RowQualifier rowQualifier) {
     
     super.setRowQualifier(rowQualifier);
   }
    
  
  


}
