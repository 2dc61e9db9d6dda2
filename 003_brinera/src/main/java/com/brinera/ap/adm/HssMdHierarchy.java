package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchy;

public class HssMdHierarchy extends HssCompositeObject
      implements IAPMdHierarchy
{
   protected HssMdHierarchy(HssConnSessionWrapper connSession)
   {
      super(connSession);
   }

   public HssMdHierarchy(HssConnSessionWrapper connSession, IAPBase parent, String name, String key)
          throws APException
   {
      super(connSession, parent, name, key);
   }

    /**
     * Only 1 is kept; every other value, negative or large, is stored as 0.
     */
    public void setDefaultTraversal(int defaultTraversal)
    {
    	if(defaultTraversal == 1)
    		m_defaultTraversal = defaultTraversal;
    	else
    		m_defaultTraversal = 0;
    }
    
    public int getDefaultTraversal()
    {
    	return m_defaultTraversal;
    }
       
    private int m_defaultTraversal = 0;
    
   /** Returns the dimension to which the hierarchy belongs.
    *
    * @return the dimension to which the hierarchy belongs.
    * @see com.brinera.ap.IAPMdDimension
    */
   public IAPMdDimension getDimension()
   {
      // The parent must be an IAPMdDimension, or the cast fails.
      return (IAPMdDimension)getParent();
   }

   /** Returns a <code>IAPIterator</code> that allows enumeration of all
    * hierarchy relation objects within the hierarchy.
    *
    * @return an <code>IAPIterator</code>
    * @see com.brinera.ap.IAPMdHierarchyRelation
    */
   public IAPIterator getHierarchyRelations()
      throws APException
   {
      return getChildIterator("HR");
   }

   /** Returns an <code>IAPIterator</code> that allows enumeration of all
    * named groups within this hierarchy.
    *
    * @return an <code>IAPIterator</code>
    */
   public IAPIterator getNamedGroups()
      throws APException
   {
      return getChildIterator("NG");
   }

   /** Validates changes made to a hierarchy.
    *
    * @return true if the hierarchy is valid.
    */
   public boolean validate()
      throws APException
   {
      // Always reports the hierarchy as valid and performs no checks.
      return true;
   }
}
