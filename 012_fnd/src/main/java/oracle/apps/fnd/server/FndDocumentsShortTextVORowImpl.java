package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndDocumentsShortTextVORowImpl extends OAViewRowImpl 
{

  /**
   * Used by the switches below and by the AppSourceVersion accessors. They must stay aligned with
   * the attribute positions in the view definition.
   */
  protected static final int MEDIAID = 0;
  protected static final int SHORTTEXT = 1;
  protected static final int APPSOURCEVERSION = 2;


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndDocumentsShortTextVORowImpl()
  {
  }

  /**
   * 
   * Gets FndDocumentsShortText entity object.
   */
  public FndDocumentsShortTextEOImpl getFDST()
  {
    // Index 0 is the first entity usage of this row. The cast fails if that usage is backed by
    // another entity class.
    return (FndDocumentsShortTextEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute MediaId
   */
  public oracle.jbo.domain.Number getMediaId()
  {
    // MediaId and ShortText are read by name, while AppSourceVersion is read by index. Both forms
    // must resolve to the same attribute definitions.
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
   * Gets the attribute value for the calculated attribute ShortText
   */
  public String getShortText()
  {
    return (String)getAttributeInternal("ShortText");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for calculated attribute ShortText
   */
  public void setShortText(String value)
  {
    setAttributeInternal("ShortText", value);
  }

  
  
  // sample
          public void sampleFndDocumentsShortTextVORowImplExportable()
          {


      	    	}
      
     // sample
             public void sampleFndDocumentsShortTextVORowImplExportable2(String testParam1)
             {


         	    	}

      public static final String RCS_ID="$Header: FndDocumentsShortTextVORowImpl.java 120.0 2005/05/07 11:09:43 builduser noship $";
      
    	 // Records this class's version when the class is loaded.
    	 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    	         "oracle.apps.fnd.server");

/**
 * Gets the attribute value for AppSourceVersion, using the alias name
 * AppSourceVersion
 */
public String getAppSourceVersion() {
  // Index lookup: reordering attributes in the view definition changes what this returns without
  // any compile error.
  return (String) getAttributeInternal(APPSOURCEVERSION);
}

/**
 * Sets <code>value</code> as the attribute value for AppSourceVersion
 */
public void setAppSourceVersion(String value) {
  setAttributeInternal(APPSOURCEVERSION, value);
}

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based dispatch used by the framework. Each case must match the attribute its constant
    // names.
    switch (index)
      {
      case MEDIAID: 
        return getMediaId();
      case SHORTTEXT: 
        return getShortText();
      case APPSOURCEVERSION: 
        return getAppSourceVersion();

      default: 
        // Indexes other than 0 to 2 belong to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // The casts throw ClassCastException for a value of the wrong type. Null passes every cast.
    switch (index)
      {
      case MEDIAID: 
        setMediaId((oracle.jbo.domain.Number)value);
        return;
      case SHORTTEXT: 
        setShortText((String)value);
        return;
      case APPSOURCEVERSION: 
        setAppSourceVersion((String) value);
        return;     
      default: 
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }
}
