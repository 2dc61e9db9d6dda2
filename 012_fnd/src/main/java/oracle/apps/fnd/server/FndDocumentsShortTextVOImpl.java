package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndDocumentsShortTextVOImpl extends OAViewObjectImpl 
{

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndDocumentsShortTextVOImpl()
  {
  }

    // sample
        public void sampleFndDocumentsShortTextVOImplExportable()
        {


    	    	}
    
    // sample
            public void sampleFndDocumentsShortTextVOImplExportable2(String testParam1)
            {


        	    	}
    
    	 /**
    	  * RCS_ID_RECORDED is computed when the class loads. Its position relative to RCS_ID does
    	  * not matter, because RCS_ID is a compile-time constant.
    	  */
    	 public static final String RCS_ID= 
    	  "$Header: FndDocumentsShortTextVOImpl.java 120.0 2005/05/07 11:09:39 builduser noship $";
    	 
    	 // Records this class's version when the class is loaded.
    	 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    	         "oracle.apps.fnd.server");
}
