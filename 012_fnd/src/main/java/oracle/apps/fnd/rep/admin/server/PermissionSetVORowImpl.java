package oracle.apps.fnd.rep.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.MenuEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View Row Object Implementation for PermissionSet VO row
 *
 */
public class PermissionSetVORowImpl extends OAViewRowImpl
{

  /**
   * Recorded with VersionInfo when the class loads, through the initializer of RCS_ID_RECORDED.
   */
  public static final String RCS_ID="$Header: PermissionSetVORowImpl.java 120.0 2005/09/02 08:46:06 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Attribute indexes. Each must equal the attribute's position in the view object definition and
   * is shared by both accessor switches.
   */
  protected static final int MENUID = 0;
  protected static final int MENUNAME = 1;
  protected static final int MENUTYPE = 2;
  protected static final int LASTUPDATEDATE = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int USERMENUNAME = 5;
  protected static final int DESCRIPTION = 6;

  /**
   *
   * Gets EO object.
   * @return the underlying menu entity
   */
  public MenuEOImpl getMenuEO() 
  {           
      // Index 0 is the menu entity behind this row.
      return (MenuEOImpl) getEntity(0);
  }


  /**
   *
   * This is the default constructor (do not remove)
   */
  public PermissionSetVORowImpl()
  {
  }

  /**
   * 
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef reference to the AttributeDefImpl object
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Maps index-based reads to the typed getters. Other indexes go to the superclass.
    switch (index) 
    {
        case MENUID: 
            return getMenuId();
        case MENUNAME: 
            return getMenuName();
        case MENUTYPE: 
            return getMenuType();
        case LASTUPDATEDATE: 
            return getLastUpdateDate();
        case CREATIONDATE: 
            return getCreationDate();
        case USERMENUNAME: 
            return getUserMenuName();
        case DESCRIPTION: 
            return getDescription();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * 
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef reference to the AttributeDefImpl object
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception 
  {
    // Maps index-based writes to the typed setters. A value of the wrong type fails the cast.
    switch (index) 
    {
        case MENUID: 
            setMenuId((oracle.jbo.domain.Number)value); 
            return;
        case MENUNAME: 
            setMenuName((String)value); 
            return;
        case MENUTYPE: 
            setMenuType((String)value); 
            return;
        case LASTUPDATEDATE: 
            setLastUpdateDate((Date)value); 
            return;
        case CREATIONDATE: 
            setCreationDate((Date)value); 
            return;
        case USERMENUNAME: 
            setUserMenuName((String)value); 
            return;
        case DESCRIPTION: 
            setDescription((String)value); 
            return;
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
     }
  }

  /**
   *
   * Gets the attribute value for MenuId using the alias name MenuId
   */
  public oracle.jbo.domain.Number getMenuId() {
      // createPermissionSet reads this right after creating the row, before commit, and returns it
      // as the new permission set id.
      return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MenuId using the alias name MenuId
   */
  public void setMenuId(oracle.jbo.domain.Number value) {
        setAttributeInternal(MENUID, value);
  }

  /**
   *
   * Gets the attribute value for MenuName using the alias name MenuName
   */
  public String getMenuName() {
      return (String)getAttributeInternal(MENUNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MenuName using the alias name MenuName
   */
  public void setMenuName(String value) {
        // createPermissionSet sets FND_FUNCTION_ followed by the object id here.
        setAttributeInternal(MENUNAME, value);
  }

  /**
   *
   * Gets the attribute value for MenuType using the alias name MenuType
   */
  public String getMenuType() {
      return (String)getAttributeInternal(MENUTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MenuType using the alias name MenuType
   */
  public void setMenuType(String value) {
        // Set to SECURITY for permission sets.
        setAttributeInternal(MENUTYPE, value);
  }

  /**
   *
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
      return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   *
   * Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate() {
      return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
  }

  /**
   *
   * Gets the attribute value for UserMenuName using the alias name UserMenuName
   */
  public String getUserMenuName() {
      return (String)getAttributeInternal(USERMENUNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for UserMenuName using the alias name UserMenuName
   */
  public void setUserMenuName(String value) {
        // Comes from getMenuDisplayName, with the function id appended when the name is already
        // taken.
        setAttributeInternal(USERMENUNAME, value);
  }

  /**
   *
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription() {
      return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
  }

}
