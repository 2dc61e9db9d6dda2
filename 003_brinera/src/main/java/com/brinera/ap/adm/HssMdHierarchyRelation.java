package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdHierarchyRelation;
import com.brinera.ap.IAPMdMember;

public class HssMdHierarchyRelation extends HssCompositeObject
      implements IAPMdHierarchyRelation
{
   /**
    * Public and writable directly; setGeneration and setLevel only assign them.
    */
   public int Gen;                               /* generation */
   public int Level;                             /* level */

   /**
    * Creates the relation with no parent; setParentHierarchyRelation attaches one later.
    */
   public HssMdHierarchyRelation(HssConnSessionWrapper connSession, String key, String name,
                                 IAPMdMember member, int level, int generation)
          throws APException
   {
      super(connSession, null, name, key);
      Level = level;
      Gen = generation;
      // Marks the "HR" and "Mem" association caches as already loaded, since the member is
      // supplied directly below.
      HssCache cache = (HssCache)getAssociationInstance("HR").getCollection();
      cache.setIsLoaded();
      cache = (HssCache)getAssociationInstance("Mem").getCollection();
      cache.setIsLoaded();
      m_member = member;
   }

   public HssMdHierarchyRelation(HssConnSessionWrapper connSession) throws APException
   {
      super(connSession);
   }

   /** Returns an iterator that allows enumeration of all the
    * hierarchy relations that exist beneath the current relation.
    *
    * @return the <code>IAPIterator</code> enumerating the hierarchy relations
    * that exist beneath the current relations.
    * @see com.brinera.ap.IAPMdHierarchyRelation
    */
   public IAPIterator getChildHierarchyRelations()
      throws APException
   {
      return getChildIterator("HR");
   }

   /** Sets the generation number of this hierarchy relation.
    *
    * @param generation The generation number for this hierarchy relation.
    *
    * @see #getGeneration
    * @see com.brinera.ap.IAPMdMember
    */
    public void setGeneration(int generation)
    {
        Gen = generation;
    }

   /** Returns the generation number of this hierarchy relation.
    *
    * @return the <code>int</code> represents the generation number of
    * this hierarchy relation.
    * @see #getMember
    * @see #getParentHierarchyRelation
    */
   public int getGeneration()
   {
      return Gen;
   }

   /** Sets the level number of this hierarchy relation.
    *
    * @param level The level number for this hierarchy relation.
    *
    * @see #getLevel
    * @see com.brinera.ap.IAPMdMember
    */
    public void setLevel(int level)
    {
        Level = level;
    }
      
   /** Returns the level number of this hierarchy relation.
    *
    * @return the <code>int</code> represents the level number of
    * this hierarchy relation.
    * @see #getMember
    * @see #getParentHierarchyRelation
    */
   public int getLevel()
   {
      return Level;
   }

   /** Returns the member that occupies the current level-generation relation.
    * @return the member that occupies the current level-generation relation.
    * @see #getParentHierarchyRelation
    * @see com.brinera.ap.IAPMdMember
    */
   public IAPMdMember getMember()
   {
      // Looks up the member through the "Mem" association on first use and caches it. A failed
      // lookup leaves it null, so the lookup repeats on the next call.
      if (m_member == null)
      {
         m_member = getMember(null);
      }

      return m_member;
   }

   /** Returns the parent hierarchy relation of this hierarchy relation.
    * @return the parent hierarchy relation object.
    * @see #getGeneration
    * @see #getLevel
    * @see com.brinera.ap.IAPMdHierarchyRelation
    */
   public IAPMdHierarchyRelation getParentHierarchyRelation()
   {
      // Returns null when the parent is missing or is not a hierarchy relation.
      if (getParent() instanceof IAPMdHierarchyRelation)
      {
         return (IAPMdHierarchyRelation)getParent();
      }

      return null;
   }

   /** Returns the value for the given property. All values are
      returned as String objects.

         <p>
            Hierarchy relation properties answered directly are:

         <p><pre>
               Name        (String)
               ClassType   (String)
               Description (String)
               Gen         (integer)
               Level       (integer)
         </pre></p>

      Other properties are loaded from the member of this relation.

    * @param type the name of the property.
    * @param index the index of the value within the property.
    * @return a <code>String</code> containing the property value.
    * @see com.brinera.ap.IAPMdHierarchyRelation
    */
   public String getPropertyValue(String type, int index)
      throws APException
   {
      // These five properties come from fields and never trigger loadProperties.
      if (type.equals("ClassType"))
      {
         return getMetaClassType().getName();
      }
      else if (type.equals("Name"))
      {
         return Name;
      }
      else if (type.equals("Description"))
      {
         return Description;
      }
      else if (type.equals("Gen"))
      {
         // Gen and Level are returned as decimal strings; for example, 3 becomes "3".
         return Integer.toString(Gen);
      }
      else if (type.equals("Level"))
      {
         return Integer.toString(Level);
      }

      // Every other property needs the member's properties loaded first.
      loadProperties();

      HssPropertyInstance property = getPropertyInstance(type);

      // An unreadable property raises error code 1110 naming that property.
      if (!property.isReadable())
      {
         throw HssEnvironment.createException(
                this, "1110", type, getLocale());
      }

      return property.getValue(index);
   }

   /** Returns the number of elements of the property. If the attribute
    * is single valued, the function returns 1. If the attribute is
    * multi-valued, the number of elements of the attribute value is
    * returned.
    *
    * @param type the name of the property.
    * @return the count of the number of elements in this property.
    */
   public int getPropertyValueCount(String type)
      throws APException
   {
      // Must list the same five names as getPropertyValue, each single-valued.
      if (type.equals("ClassType") || type.equals("Name")
                 || type.equals("Description") || type.equals("Gen")
                 || type.equals("Level"))
      {
         return 1;
      }
      else
      {
         return super.getPropertyValueCount(type);
      }
   }

   /** Sets the parent hierarchy relation of this hierarchy
    * relation.
    *
    * @param parentRelation the parent hierarchy relation object
    * @see #getParentHierarchyRelation
    * @see com.brinera.ap.IAPMdHierarchyRelation
    */
   protected void setParentHierarchyRelation(IAPMdHierarchyRelation parentRelation)
   {
      setParent((IAPBase)parentRelation);
   }

   protected boolean isPropertyLoaded()
   {
      return m_propertyLoaded;
   }

   protected void addAssociation0(String roleId, IAPBase object, int positionType,
                                  IAPBase sibling, boolean checkExistence)
          throws APException
   {
      super.addAssociation0(roleId, object, positionType, sibling, checkExistence);

      // Keeps m_member in step when a member is attached; role matching ignores case.
      if (roleId.equalsIgnoreCase("Mem"))
      {
         m_member = (IAPMdMember)object;
      }
   }

   protected void addChildRelation(IAPMdHierarchyRelation childRelation)
          throws APException
   {
       addChild0((IAPBase)childRelation, false);
   }

   protected void loadProperties()
      throws APException
   {
      // Loads properties at most once per relation.
      if (m_propertyLoaded)
      {
         return;
      }

      // Copies properties from the member, then flags both the relation and the member so neither
      // reloads.
      HssMdMember mem = (HssMdMember)m_member;
      if (mem == null)
      {
         mem = (HssMdMember)getAssociatedObject("Mem", getName(), (IAPBase)null);
         m_member = mem;
      }
      HssMdMember._loadProperties(this, mem);
      m_propertyLoaded = true;
      mem.m_propertyLoaded = true;
   }

   protected void createChildCollections()
   {
   }

   IAPMdMember getMember(IAPMdMember mem)
   {
      // Clears the cache first, so m_member stays null if the lookup fails.
      m_member = null;

      try
      {
         // Looks up the member under this relation's name; mem is passed through unchanged.
         return (IAPMdMember)getAssociatedObject("Mem", getName(), (IAPBase)mem);
      }
      catch (APException ex)
      {
         // Errors are printed and reported as null instead of being thrown.
         ex.printStackTrace();
      }

      return null;
   }

   /**
    * Starts true, so loadProperties does nothing while the flag stays set.
    */
   boolean m_propertyLoaded = true;
   protected IAPMdMember m_member;
}
