/*
 * Holds one entity attribute's metadata. The option setters (searchable, title, key, stored,
 * language, attachment, displayed, secured, date based, UI function parameter, visibility level
 * and weight) also write their value as text into a Properties table under an integer key.
 * BODocumentImpl.assign reads that table back through getProperties. The name, display name,
 * alias, description, data type, UI function parameter and visibility level getters pass values
 * through SearchUtil.trimCdata, and display name and alias fall back to the attribute name when
 * unset. Equality compares name and alias.
 */
package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.util.SearchUtil;

public class EntityAttrDefImpl implements EntityAttrDef, Comparable, Cloneable
{
  public static final String RCS_ID = "$Header: EntityAttrDefImpl.java 120.2.12010000.3 2009/04/14 13:15:54 devuser ship $";
    
  /**
   * Raw name as set; getAttrName and the display name and alias fallbacks all return it through
   * trimCdata.
   */
  private String               m_attrName;
  private String               m_attrDisplayName;
  private String               m_attrAlias;
  private String               m_attrDesc;
  private String               m_dataType;
  private int                 m_precision;
  private boolean              m_nullable        = false;
  private boolean              m_isPk            = false;
  private boolean              m_isUk            = false;
  private boolean m_searchable = false;
  private boolean m_title      = false;
  private boolean m_key        = false;
  private boolean m_stored     = false;
  private boolean m_language     = false;
  private boolean m_attachment   = false;
  private boolean m_displayed    =false;
  private boolean m_secured      = false;
  private boolean m_date_based  = false;
  private String m_ui_function_param;
  private String m_visibility_level;
  /**
   * Written into the table under 509 as decimal text, which assign parses as the field's float
   * boost.
   */
  private int    m_weight;

  private String m_transform_type;

  private String m_transform_value;

  /**
   * getProperties hands out this object itself, so changes made through it affect this attribute;
   * the flag fields and the table agree only when values are changed through the setters.
   */
  private Properties m_prop = new Properties();

  public String getAttrName()
  {
    return SearchUtil.trimCdata(m_attrName);
  }
  
  public void setAttrName(String attrName)
  {
    m_attrName = attrName;
  }

  public String getAttrDisplayName()
  {
    // With no display name set, the trimmed attribute name is used instead.
    return m_attrDisplayName == null?
                SearchUtil.trimCdata(m_attrName):SearchUtil.trimCdata(m_attrDisplayName);
  }
  
  public void setAttrDisplayName(String attrDisplayName)
  {
    m_attrDisplayName = attrDisplayName;
  }


  public String getAttrAlias()
  {
    // With no alias set, the trimmed attribute name is used, so BODocumentImpl binds the field by
    // its name.
    return m_attrAlias == null?SearchUtil.trimCdata(m_attrName):SearchUtil.trimCdata(m_attrAlias);
  }

  public void setAttrAlias(String attrAlias)
  {
    m_attrAlias = attrAlias;
  }

  public String getAttrDesc()
  {
    return SearchUtil.trimCdata(m_attrDesc);
  }

  public void setAttrDesc(String attrDesc)
  {
    m_attrDesc = attrDesc;
  }

  public String getDataType()
  {
    return SearchUtil.trimCdata(m_dataType);
  }

  public void setDataType(String dataType)
  {
    m_dataType = dataType;
  }

  public int getPrecision()
  {
    return m_precision;
  }

  public void setPrecision(int precision)
  {
    m_precision = precision;
  }

  public boolean isNullable()
  {
    return m_nullable;
  }

  public void setNullable(boolean nullable)
  {
    m_nullable = nullable;
  }

  public String getTransformType()
  {
    return m_transform_type;
  }

  public void setTransformType(String transformType)
  {
    m_transform_type = transformType;
  }

  public String getTransformValue()
  {
    return m_transform_value;
  }

  public void setTransformValue(String transformValue)
  {
    m_transform_value = transformValue;
  }

  
  public boolean isPrimaryKey()
  {
    return m_isPk;
  }

  public void setPrimaryKey(boolean primaryKey)
  {
    m_isPk = primaryKey;
  }

  public boolean isUniqueKey()
  {
    return m_isUk;
  }

  public void setUniqueKey(boolean uniqueKey)
  {
    m_isUk = uniqueKey;
  }

  public String getProperty(int property)
  {
    return " ";
  }

  public Properties getProperties()
  {
    return m_prop;
  }
  
  public boolean isSearchable()
  {
    return m_searchable;
  }

  public void setSearchable(boolean searchable)
  {
    m_searchable = searchable;
    // The flag is mirrored as "true" or "false" under key 500, which assign reads as the index
    // option.
    m_prop.setProperty(500, searchable?"true":"false");
  }

  public boolean isTitle()
  {
    return m_title;
  }
  
  public void setTitle(boolean title)
  {
    m_title = title;
    m_prop.setProperty(501, title?"true":"false");
  }

  public boolean isKey()
  {
    return m_key;
  }
  
  public void setKey(boolean key)
  {
    m_key = key;
    m_prop.setProperty(502, key?"true":"false");
  }

  public boolean isStored()
  {
    return m_stored;
  }
  
  public void setStored(boolean stored)
  {
    m_stored = stored;
    m_prop.setProperty(503, stored?"true":"false");
  }
  
  public boolean isLanguage()
  {
    return m_language;
  }

  public void setLanguage(boolean language)
  {
    m_language = language;
    m_prop.setProperty(508, language?"true":"false");
  }
  
  public boolean isAttachment()
  {
    return m_attachment;
  }
  
  public void setAttachment(boolean attachment)
  {
    m_attachment = attachment;
    m_prop.setProperty(507, attachment?"true":"false");
  }
  
  public boolean isDisplayed()
  {
    return m_displayed;
  }
  
  public void setDisplayed(boolean displayed)
  {
    m_displayed = displayed;
    m_prop.setProperty(504, displayed?"true":"false");
  }

  public boolean isSecured()
  {
    return m_secured;
  }
  
  public void setSecured(boolean secured)
  {
    m_secured = secured;
    m_prop.setProperty(505, secured?"true":"false");
  }

  public boolean isDateBased()
  {
    return m_date_based;
  }
  
  public void setDateBased(boolean dateBased)
  {
    m_date_based = dateBased;
    m_prop.setProperty(506, dateBased?"true":"false");
  }

  public String getUiFunctionParam()
  {
    return SearchUtil.trimCdata(m_ui_function_param);
  }

  public void setUiFunctionParam(String uiFunctionParam)
  { 
    m_ui_function_param = uiFunctionParam;
    m_prop.setProperty(510, uiFunctionParam);
  }
  
  public String getVisibilityLevel()
  {
    return SearchUtil.trimCdata(m_visibility_level);
  }

  public void setVisibilityLevel(String visibilityLevel)
  {
    m_visibility_level = visibilityLevel;
    m_prop.setProperty(204, visibilityLevel);
  }

  public int getWeight()
  {
    return m_weight;
  }

  public void setWeight(int weight)
  {
    m_weight = weight;
    // String.valueOf(3) stores "3", which assign later turns into a boost of 3.0.
    m_prop.setProperty(509, String.valueOf(weight));
  }
  
  /**
   * Comparison method to check for duplicate entity attrs from different entities.
   * Equality is tested against the attrName and attrAlias parameters.
   *
   * @param   - entityAttr of EntityAttrDefImpl implementation
   *
   * @return  - 0 if attrName and attrAlias match, 1 otherwise
   * 
   * @throws  - ClassCastException which is thrown if an object of different implementation has been 
   *            passed for comparison.
   *
  /**************************************************************************
   */
  public int compareTo(Object entityAttr) 
    throws ClassCastException
  {
    // Returns only 0 or 1, so it acts as a match test rather than an ordering. It compares the
    // getter results, so an attribute without an alias matches one with the same name whose alias
    // equals that name. Any argument that is not an EntityAttrDefImpl throws ClassCastException.
    if(entityAttr instanceof EntityAttrDefImpl)
    {
      if(getAttrName().equals(((EntityAttrDef)entityAttr).getAttrName()) && 
         getAttrAlias().equals(((EntityAttrDef)entityAttr).getAttrAlias()))
        return 0;
      else
        return 1;
    }
    else
    {
      throw new ClassCastException("Cannot compare objects. EntityAttrDefImpl expected.");
    } 
  }
  
  /**
   * Overrides default Object.equals method. Objects that are not
   * EntityAttrDefImpl are never equal. Equality is tested against the attrName
   * and attrAlias parameters.
   *
   * @param   - obj is an object of EntityAttrDefImpl implementation
   *
   * @return  - true if the objects are equal
   * 
   *
  /**************************************************************************
   */
  public boolean equals(Object entityAttr)
  {
    boolean isEqual = false;
    
    try
    {
      // Turns the ClassCastException from compareTo into false, so other types are never equal.
      isEqual = (compareTo(entityAttr)) == 0?true:false;
    }
    catch(ClassCastException cce)
    {
      isEqual = false;
    }
    
    return isEqual;
  }
  
  /**
   * Clones the entity attribute object, including its properties.
   *
   * @return  - an EntityAttrDefImpl object with its own copy of the properties.
   *
   *
  /**************************************************************************
   */
  public Object clone()
  {
    try
    {
      /*
       * [1] Clone the EntityAttrImpl object
       */
      
      EntityAttrDefImpl entityAttrDefClone = (EntityAttrDefImpl)super.clone();
      // super.clone copies fields shallowly, so the table reference is replaced with
      // m_prop.clone() to keep the copy's setters off the original's table.
      Properties propertiesClone = (Properties) m_prop.clone();
      
      // Update the properties object after cloning
      entityAttrDefClone.m_prop = propertiesClone;
      
      return entityAttrDefClone;
    }
    catch (Exception ex)
    {
      // Any failure is rethrown unchecked with only its message; the original exception is not
      // attached.
      throw new RuntimeException("Exception: "+ex.getMessage());
    } 
    
  }
  
}
