package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndDocumentsLongTextVOImpl extends OAViewObjectImpl 
{

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndDocumentsLongTextVOImpl()
  {
  }

    
  // sample
        public void sampleFndDocumentsLongTextVOImplExportable()
        {


    	    	}
  
 // sample
         public void sampleFndDocumentsLongTextVOImplExportable2(String testParam1)
         {


     	    	}

       /**
        * This class keeps its version header but does not pass it to
        * VersionInfo.recordClassVersion, unlike the short-text classes.
        */
       public static final String RCS_ID="$Header: FndDocumentsLongTextVOImpl.java 120.0 2005/05/07 11:09:28 builduser noship $";   
}
