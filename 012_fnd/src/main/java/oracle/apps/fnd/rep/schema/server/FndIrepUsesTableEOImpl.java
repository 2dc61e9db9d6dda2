/*
 * Binds a four-attribute entity row to typed accessors for the Oracle Business Components
 * framework. Index-driven dispatch routes the framework's reads and writes to those accessors,
 * which store values through getAttributeInternal and setAttributeInternal. The entity definition
 * is found by name on first request and cached statically. All four attributes form the primary
 * key, and the five who-column setters discard their arguments.
 */
package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndIrepUsesTableEOImpl extends  OAEntityImpl 
{
  /**
   * Indexes 0 to 3 are used by the dispatch switches and the internal accessors alike. Each must
   * match the attribute's position in the entity definition.
   */
  protected static final int CLASSID =0;
  protected static final int TABLEUSED =1;
  protected static final int DISPLAYSEQUENCE =2;
  protected static final int TABLEDIRECTION =3;

  
  /** 
   * This is the default constructor.
   */
  public FndIrepUsesTableEOImpl() 
  {
  }

  public static final String RCS_ID="$Header: FndIrepUsesTableEOImpl.java 120.0 2005/05/07 08:55:37 builduser noship $";
  /**
   * Holding the result in a static final field makes the registration call run once, during class
   * initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**
   * Looks up the definition by full name on the first call and caches it. Synchronization keeps
   * concurrent first calls from racing on the null check. A null lookup result is retried on the
   * next call, and a definition that is not an OAEntityDefImpl fails the cast.
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {
    if (mDefinitionObject == null) 
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepUsesTableEO");
    }
    return mDefinitionObject;
  }
  private static OAEntityDefImpl mDefinitionObject;

   public oracle.jbo.domain.Number getClassId()
   {
     return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
   }

   public void setClassId(oracle.jbo.domain.Number value)
   {
     setAttributeInternal(CLASSID, value);
   }

   public String getTableUsed()
   {
     return (String)getAttributeInternal(TABLEUSED);
   }

   public void setTableUsed(String value)
   {
     setAttributeInternal(TABLEUSED, value);
   }

   public oracle.jbo.domain.Number getDisplaySequence()
   {
     return (oracle.jbo.domain.Number)getAttributeInternal(DISPLAYSEQUENCE);
   }

   public void setDisplaySequence(oracle.jbo.domain.Number value)
   {
     setAttributeInternal(DISPLAYSEQUENCE, value);
   }

   public String getTableDirection()
   {
     return (String)getAttributeInternal(TABLEDIRECTION);
   }

   public void setTableDirection(String value)
   {
     setAttributeInternal(TABLEDIRECTION, value);
   }

  /**
   * Returns the getter result for indexes 0 to 3 and sends any other index to the superclass.
   * Example: attr 2 yields getDisplaySequence().
   */
  protected Object getAttrInvokeAccessor(int attr, AttributeDefImpl attrDef) throws Exception
  {
    switch(attr)
    {
      case CLASSID:
        return getClassId();
      case TABLEUSED:
        return getTableUsed();
      case DISPLAYSEQUENCE:
        return getDisplaySequence();
      case TABLEDIRECTION:
        return getTableDirection();
      default:
        return super.getAttrInvokeAccessor(attr, attrDef);
    }
  }

  /**
   * Casts value to the attribute's type before calling its setter, so a mismatched type throws
   * ClassCastException while null passes through. Indexes outside 0 to 3 go to the superclass.
   */
  protected void setAttrInvokeAccessor(int attr, Object value, AttributeDefImpl attrDef) throws Exception
  {
     switch(attr)
     {
       case CLASSID:
         setClassId((oracle.jbo.domain.Number)value);
         return;
       case TABLEUSED:
         setTableUsed((String)value);
         return;
       case DISPLAYSEQUENCE:
         setDisplaySequence((oracle.jbo.domain.Number)value);
         return;
       case TABLEDIRECTION:
         setTableDirection((String)value);
         return;
       default:
         super.setAttrInvokeAccessor(attr, value, attrDef);
         return;
     }
  }

  // Who-column setters are intentionally no-ops for this entity.
  public void setCreatedBy(oracle.jbo.domain.Number createdBy)
  {
  }

  /**
   * Returns without calling setAttributeInternal, so the argument is dropped and no attribute
   * changes.
   */
  public void setCreationDate(Date creationDate)
  {
  }

  public void setLastUpdateDate(Date lastUpdateDate)
  {
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number lastUpdatedBy)
  {
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number lastUpdateLogin)
  {
  }
  
  /**
   * Add primary key definition that can be used to find a specific row.
   */ 
  public static Key createPrimaryKey(oracle.jbo.domain.Number classId, String tableUsed, oracle.jbo.domain.Number displaySequence)
  {
    // Key order is classId, tableUsed, displaySequence. All three are part of the key, so two rows
    // with the same class and table but different display sequences get distinct keys.
    return new Key(new Object[]{classId, tableUsed, displaySequence});
  }
}
