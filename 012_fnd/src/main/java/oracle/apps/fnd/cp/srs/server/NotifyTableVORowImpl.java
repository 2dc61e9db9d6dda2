package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for NotifyTableVO. Each getter and setter reads or writes its attribute by alias name.
 */
public class NotifyTableVORowImpl extends OAViewRowImpl
{
  /**
   * These are the attribute indices that getAttrInvokeAccessor and setAttrInvokeAccessor switch
   * on. Changing a value changes which accessor that index reaches.
   */
  protected static final int DISPLAYNAME = 0;
  protected static final int NAME = 1;
  protected static final int NORMAL = 2;
  protected static final int WARNING = 3;
  protected static final int ERROR = 4;
  protected static final int SELECTFLAG = 5;
  public static final String RCS_ID="$Header: NotifyTableVORowImpl.java 120.1 2005/08/17 14:19:18 buser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


  /**Gets Displayname using the alias name Displayname */
  public String getDisplayname()
  {
    return (String) getAttributeInternal("Displayname");
  }

  /**Sets <code>value</code> as the attribute value for Displayname using the alias name Displayname */
  public void setDisplayname(String value)
  {
    setAttributeInternal("Displayname", value);
  }

  /**Gets Name using the alias name Name */
  public String getName()
  {
    return (String) getAttributeInternal("Name");
  }

  /**Sets <code>value</code> as the attribute value for Name using the alias name Name */
  public void setName(String value)
  {
    setAttributeInternal("Name", value);
  }

  /**Gets Normal using the alias name Normal */
  public String getNormal()
  {
    return (String) getAttributeInternal("Normal");
  }

  /**Sets <code>value</code> as the attribute value for Normal using the alias name Normal */
  public void setNormal(String value)
  {
    setAttributeInternal("Normal", value);
  }

  /**Gets Warning using the alias name Warning */
  public String getWarning()
  {
    return (String) getAttributeInternal("Warning");
  }

  /**Sets <code>value</code> as the attribute value for Warning using the alias name Warning */
  public void setWarning(String value)
  {
    setAttributeInternal("Warning", value);
  }

  /**Gets Error using the alias name Error */
  public String getError()
  {
    return (String) getAttributeInternal("Error");
  }

  /**Sets <code>value</code> as the attribute value for Error using the alias name Error */
  public void setError(String value)
  {
    setAttributeInternal("Error", value);
  }

  /**Gets Selectflag using the alias name Selectflag */
  public String getSelectflag()
  {
    return (String) getAttributeInternal("Selectflag");
  }

  /**Sets <code>value</code> as the attribute value for Selectflag using the alias name Selectflag */
  public void setSelectflag(String value)
  {
    setAttributeInternal("Selectflag", value);
  }

 /**
  * A new row defaults the Normal, Warning and Error flags to "Y", set after super.create has
  * initialized the row. Selectflag gets no default here, and NotifyTableVOImpl.insertData
  * overwrites all three flags with its arguments.
  */
 @Override
 public void create(AttributeList attributeList)
  {
   super.create(attributeList);
   setNormal("Y");
   setWarning("Y");
   setError("Y");
  }

   /**
    * Indices 0 to 5 go through the typed getters above. Any other index falls through to the
    * superclass.
    */
   @Override
   protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
   {

      //specific attribute indices may be customized within the cases
    switch( index )
      {
       case DISPLAYNAME:
         return getDisplayname();
       case NAME:
         return getName();
       case NORMAL:
         return getNormal();
       case WARNING:
         return getWarning();
       case ERROR:
         return getError();
       case SELECTFLAG:
         return getSelectflag();
       default:
         return super.getAttrInvokeAccessor(index, attrDef);
     }
   }

    /**
     * Values for indices 0 to 5 are cast to String, so any other type throws ClassCastException.
     * Other indices go to the superclass.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
   {

      //specific attribute indices may be customized within the cases
    switch( index )
      {
       case DISPLAYNAME:
         setDisplayname((String)value);
       return;
       case NAME:
         setName((String)value);
       return;
       case NORMAL:
         setNormal((String)value);
       return;
       case WARNING:
         setWarning((String)value);
       return;
       case ERROR:
         setError((String)value);
       return;
       case SELECTFLAG:
         setSelectflag((String)value);
       return;
       default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
     }
   }
}
