package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndDocumentsLongTextVORowImpl extends OAViewRowImpl 
{

  /**
   * These index constants are declared, but the accessors below look attributes up by name and do
   * not use them.
   */
  protected static final int MEDIAID = 0;
  protected static final int LONGTEXT = 1;
  protected static final int APPSOURCEVERSION = 2;


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndDocumentsLongTextVORowImpl()
  {
  }

  /**
   * 
   * Gets FndDocumentsLongText entity object.
   */
  public FndDocumentsLongTextEOImpl getFDLT()
  {
    // Index 0 is the first entity usage of this row. The cast fails if that usage is backed by
    // another entity class.
    return (FndDocumentsLongTextEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute MediaId
   */
  public oracle.jbo.domain.Number getMediaId()
  {
    // Name lookup: the string must match the attribute name in the view definition exactly, case
    // included. The getter and the setter below must use the same string.
    return (oracle.jbo.domain.Number)getAttributeInternal("MediaId");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute MediaId
   */
  public void setMediaId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("MediaId", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute LongText
   */
  public String getLongText()
  {
    return (String)getAttributeInternal("LongText");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute LongText
   */
  public void setLongText(String value)
  {
    setAttributeInternal("LongText", value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute AppSourceVersion
   */
  public String getAppSourceVersion()
  {
    return (String)getAttributeInternal("AppSourceVersion");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute AppSourceVersion
   */
  public void setAppSourceVersion(String value)
  {
    setAttributeInternal("AppSourceVersion", value);
  }

  
  // sample
        public void sampleFndDocumentsLongTextVORowImplExportable()
        {


    	    	}
    
   // sample
           public void sampleFndDocumentsLongTextVORowImplExportable2(String testParam1)
           {


       	    	}

         public static final String RCS_ID="$Header: FndDocumentsLongTextVORowImpl.java 120.0 2005/05/07 11:09:31 builduser noship $";

  
}
