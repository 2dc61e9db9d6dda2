/*
 * Holds one relationship between a referencing side and a referenced side, each described by an
 * object type, object name, attribute name and two location strings. It is a mutable bean: every
 * setter stores its argument unchanged, and only the name and location getters transform the value
 * on the way out. Callers fill it with setters and read it through the ObjectRelDef interface.
 */
package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.ObjectRelDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * This class will hold all the aspects of the relationships between 
 * the two referencing concepts i.e. Object and its attributes
 */

public class ObjectRelDefImpl implements ObjectRelDef
{
  public static final String RCS_ID =
    "$Header: ObjectRelDefImpl.java 120.3.12010000.3 2009/04/14 13:27:00 jdoe ship $";


  /**
   * The two type fields are returned exactly as set, with no SearchUtil processing.
   */
  private String m_referencingObjectType;
  private String m_referencedObjectType;

  /**
   * The name and location fields below are stored raw and run through SearchUtil.trimCdata on
   * every read, so the raw form is never handed back.
   */
  private String m_referencingObjectName;
  private String m_referencedObjectName;

  private String m_referencingAttributeName;
  private String m_referencedAttributeName;

  private String m_referencingObjectLoc;
  private String m_referencedObjectLoc;

  private String m_referencingAttributeLoc;
  private String m_referencedAttributeLoc;

  public ObjectRelDefImpl()
  {
    super();
  }

  /**
   * Returns the stored value as is, unlike the name and location getters.
   */
  public String getReferencingObjectType()
  {
    return m_referencingObjectType;
  }

  public void setReferencingObjectType(String referencingObjectType)
  {
    m_referencingObjectType = referencingObjectType;
  }

  public String getReferencedObjectType()
  {
    return m_referencedObjectType;
  }

  public void setReferencedObjectType(String referencedObjectType)
  {
    m_referencedObjectType = referencedObjectType;
  }


  /**
   * The trim is applied each time this is called and the stored field is never changed, so a later
   * setter call replaces the untrimmed source value.
   */
  public String getReferencingObjectName()
  {
    return SearchUtil.trimCdata(m_referencingObjectName);
  }

  /**
   * Stores the raw argument, including null; any CDATA handling happens only in the getter.
   */
  public void setReferencingObjectName(String referencingObjectName)
  {
    m_referencingObjectName = referencingObjectName;
  }

  public String getReferencedObjectName()
  {
    return SearchUtil.trimCdata(m_referencedObjectName);
  }

  public void setReferencedObjectName(String referencedObjectName)
  {
    m_referencedObjectName = referencedObjectName;
  }

  public String getReferencingAttributeName()
  {
    return SearchUtil.trimCdata(m_referencingAttributeName);
  }

  public void setReferencingAttributeName(String referencingAttributeName)
  {
    m_referencingAttributeName = referencingAttributeName;
  }

  public String getReferencedAttributeName()
  {
    return SearchUtil.trimCdata(m_referencedAttributeName);
  }

  public void setReferencedAttributeName(String referencedAttributeName)
  {
    m_referencedAttributeName = referencedAttributeName;
  }

  public String getReferencingObjectLoc()
  {
    return SearchUtil.trimCdata(m_referencingObjectLoc);
  }

  public void setReferencingObjectLoc(String referencingObjectLoc)
  {
    m_referencingObjectLoc = referencingObjectLoc;
  }

  public String getReferencedObjectLoc()
  {
    return SearchUtil.trimCdata(m_referencedObjectLoc);
  }

  public void setReferencedObjectLoc(String referencedObjectLoc)
  {
    m_referencedObjectLoc = referencedObjectLoc;
  }

  public String getReferencingAttributeLoc()
  {
    return SearchUtil.trimCdata(m_referencingAttributeLoc);
  }

  public void setReferencingAttributeLoc(String referencingAttributeLoc)
  {
    m_referencingAttributeLoc = referencingAttributeLoc;
  }

  public String getReferencedAttributeLoc()
  {
    return SearchUtil.trimCdata(m_referencedAttributeLoc);
  }

  public void setReferencedAttributeLoc(String referencedAttributeLoc)
  {
    m_referencedAttributeLoc = referencedAttributeLoc;
  }
}
