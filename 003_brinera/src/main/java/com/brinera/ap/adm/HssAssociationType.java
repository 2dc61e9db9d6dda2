package com.brinera.ap.adm;

import com.brinera.ap.IAPAssociationType;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPClassType;

/**
 * <code>HssAssociationType</code> describes the collection of associations
 * amongst objects of various classes.
 * 
 */
public class HssAssociationType extends HssComponentItemType
        implements IAPAssociationType
{    
    /**
     *  Returns the id of the class at the other end of the association.
     *  
     *  @return  Class id.
     */
    public String getContainedClass()
    {
        return m_containedClass;
    }
    
    /**
     * Retrieves the class at the other end of the relationship
     * 
     * @return the class type at the other end of the relationship
     */
    public IAPClassType getContainedClassType()
    {
        return m_containedClassType;
    }
    
    /**
     *  Determines whether an object is to be loaded from the driver on demand.
     */
    public boolean isLoadable()
    {
        return m_loadable;
    }
    
    /**
     * Returns whether an association is a to-many or to-one.
     * 
     * @return true if a to-many, false if a to-one.
     */
    public boolean isToMany()
    {
        return m_toMany;
    }
    
    /**
     * Returns the type of this association: 0 for a child association,
     * 3 for a reflexive association.
     */
    public int getType()
    {
        return m_assocType;
    }
    
    /**
     * Sets the type of this association.
     * 
     */
    void setAssociationType(int inType)
    {
        m_assocType = inType;
    }
    
    boolean isChild()
    {
       // isChild and isReflexive both derive from m_assocType, so setAssociationType alone decides
       // them. Any code other than 0 or 3 is neither.
       return (m_assocType == 0);
    }
    
    /**
     * Sets the id of the class at the other end of the association.
     * 
     *  @param inID is the id of the contained class.
     */
    void setContainedClass(String inID)
    {
        m_containedClass = inID;
    }
    
    /**
     * @param inClassType is the class type of the contained object.
     */
    void setContainedClassType(HssClassType inClassType)
    {
        m_containedClassType = inClassType;
    }
    
    /**
     *  Sets the "loadable" attribute of this association.
     */
    void setLoadable(boolean inIsLoadable)
    {
        m_loadable = inIsLoadable;
    }
    
    /**
     * Checks whether this is a reflexive association.  
     */
    boolean isReflexive()
    {
        return (m_assocType == 3);
    }
    
    /**
     * Sets whether an association is to-many or to-one.
     * 
     * @param forToMany true if a to-many, false if a to-one.
     */
    void setToMany(boolean forToMany)
    {
        m_toMany = forToMany;
    }
    
    /**
     * Creates an item instance for this association. The instance 
     * will manage the collection of associated objects.
     */
    HssComponentItemInstance createInstance(IAPBase inOwner)
    {
        // Each call creates a new, empty instance owned by inOwner. Its collection and cache are
        // created later, on demand.
        return new HssAssociationInstance(this, inOwner);
    }
    
    //
    //  Private members
    //
    
    private HssClassType m_containedClassType = null;
    private String m_containedClass = null;
    /**
     * Both flags default to false, so a type is not loadable and is to-one until set.
     */
    private boolean m_loadable;
    private boolean m_toMany;
    /**
     * Defaults to 0, so a type whose association type is never set counts as a child association.
     */
    private int m_assocType;
}
