package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryMemberReference;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.bapi.BAPIDimTabularFunctions;
import com.brinera.ap.bapi.IAPBAPIMdDimension;
import com.brinera.ap.bapi.IBAPIDimTabularFunctions;

public class HssMdDimension extends HssCompositeObject
      implements IAPBAPIMdDimension
{
   /**
    * Sets only the conversion switch; IsOptional keeps its default of false.
    */
   protected HssMdDimension(boolean convertToMDX, HssConnSessionWrapper connSession)
   {
      super(connSession);
      m_convertLegacyMQToMDX = convertToMDX;
   }

   /**
    * Attaches the dimension to the given cube as its parent; getCube casts that parent back.
    */
   protected HssMdDimension(String name, String key, IAPBase cube, HssConnSessionWrapper connSession, boolean isOptional)
      throws APException
   {
      super(connSession, cube, name, key);
      IsOptional = isOptional;
   }

   /** Returns the cube to which this dimension belongs.
    *
    * @return the parent cube of the dimension
    * @see com.brinera.ap.IAPMdCube
    */
   public IAPMdCube getCube()
   {
      return (IAPMdCube)getParent();
   }

   /** Returns an iterator that enumerates the expression operators supported
    * in queries against the cube to which this dimension belongs.
    *
    * @return an iterator over the functions.
    * @see IAPQryOperator
    */
   public IAPIterator getExpressionOperators()
      throws APException
   {
      return getChildIterator("Operator");
   }

   /** Indicates if all hierarchies in this dimension are flat format.
    *
    * @return true if all hierarchies are flat format.
    */
   public boolean isFlatHierarchiesOnly()
      throws APException
   {
      // Returns the public FlatHierarchies field, which is false unless assigned;
      // getIsFlatHierarchiesOnly returns the same field.
      return (FlatHierarchies);
   }

   /** Returns an <code>IAPIterator</code> that allows enumeration of all the
    * hierarchies within this cube dimension.
    *
    * @return an <code>IAPIterator</code> over the hierarchies within the
    * cube dimension.
    * @see #getPropertyValue
    */
   public IAPIterator getHierarchies()
      throws APException
   {
      return getChildIterator("Hi");
   }

   /** Indicates if all hierarchies in this dimension are flat format.
    *
    * @return true if all hierarchies are flat format.
    */
   public boolean getIsFlatHierarchiesOnly()
      throws APException
   {
      return FlatHierarchies;
   }

   /** Indicates if this dimension is optional.
    *
    * @return true if this dimension is optional.
    */
   public boolean getIsOptional()
      throws APException
   {
      return IsOptional;
   }

   /** Returns an <code>IAPIterator</code> that allows enumeration of all the
    * member functions that make up this Cube Dimension.
    *
    * @return an <code>IAPIterator</code> over the member functions within
    * this cube.
    * @see com.brinera.ap.IAPFunction
    */
   public IAPIterator getMemberFunctions()
      throws APException
   {
      return getChildIterator("Func");
   }

    private BAPIDimTabularFunctions m_rTabularFunctions = null;
    
    public IBAPIDimTabularFunctions getTabularFunctions()
	{
		// Created on first use and reused for this dimension.
		if (m_rTabularFunctions == null)
		{
			m_rTabularFunctions = new BAPIDimTabularFunctions(getSession(), this);
		}
		
		return m_rTabularFunctions;
	}
	
   public IAPIterator getMemberSelections()
      throws APException
   {
      return getChildIterator("MemSel");
   }

   public boolean isOptional()
      throws APException
   {
      return (IsOptional);
   }

   /** Adds a new child to the cube dimension.
     *
     * @param object The new child for the cube dimension.
     *
     * @see #removeChild
     * @see #updateChild
     */
    
    public void addChild(IAPBase object) throws APException
    {
        // in V1 mode, wrap the change in a transaction unless one is already running
        boolean bTransactionHasBegun = false;
        if  (getSession().isV1Mode())
        {
        	HssTransaction transaction = (HssTransaction) getSession().getCurrentTransaction();
        	if (transaction == null)
        	{
        		transaction = new HssTransaction(getSession());
        		getSession().setCurrentTransaction(transaction);
        	}
        	// Begins only a transaction that is not yet running; one already begun is left for its
        	// owner to commit.
        	if (!transaction.hasBegun())
        	{
        		transaction.begin();
        	}
        	else
        		bTransactionHasBegun = true;
        }
        
        boolean bAdded = false;
        try
        {
        super.addChild(object);
        // Copies a member selection's name, description and expression string into its properties
        // before the commit below.
        checkPersistentMS(object);
        bAdded = true;
        }
        finally
        {
        // Commits only what this call began, or aborts it if the add failed.
        if ( !bTransactionHasBegun && getSession().isV1Mode())
        {
        	HssTransaction transaction = (HssTransaction) getSession().getCurrentTransaction();
        	if (bAdded)
        		transaction.commit();
        	else
        		transaction.abort();
        }
        }
    }
   /** Creates a new Member Reference that may be used as an operand within a query expression.
    * @param name The name of the new member reference.
    * @param key The key of the new member reference.
    * 
    * @see com.brinera.ap.IAPQryMemberReference
    */
   public IAPQryMemberReference createMemberReference(String name, String key)
      throws APException
   {
   		// Builds the reference with this dimension as its owner; this method does not add it to
   		// any child collection.
   		return new HssQryMemberReference(name, key, this, getSession());
   }


    public IAPQryMemberSelection createMemberSelection()
      throws APException
    {
		// Any failure, including the cast, becomes APException code 1085 with the cause attached.
		try {
    		// createChild sets this dimension as the parent of the new selection
    		IAPQryMemberSelection memSel = (IAPQryMemberSelection) createChild("MemSel");
    		// Also records the dimension on the selection itself, in addition to setting it as the
    		// parent.
    		memSel.setDimension(this);
    		return memSel;
		}
		catch (Exception e){
			throw HssEnvironment.createException(this, "1085", e, getLocale()); 
		}
    }

   /**
    * Follows the same transaction rule as addChild: it joins a running transaction, or else begins
    * and commits around the update.
    */
   public void updateChild(IAPBase object) throws APException
    {
        boolean bTransactionHasBegun = false;
        if  (getSession().isV1Mode())
        {
        	HssTransaction transaction = (HssTransaction) getSession().getCurrentTransaction();
        	if (transaction == null)
        	{
        		transaction = new HssTransaction(getSession());
        		getSession().setCurrentTransaction(transaction);
        	}
        	if (!transaction.hasBegun())
        	{
        		transaction.begin();
        	}
        	else
        		bTransactionHasBegun = true;
        }
        super.updateChild(object);
        checkPersistentMS(object);
        if ( !bTransactionHasBegun && getSession().isV1Mode())
        {
        	HssTransaction transaction = (HssTransaction) getSession().getCurrentTransaction();
        	transaction.commit();
        }
    }
    
    
    protected void setConvertLegacyMQToMDX(boolean b)
    {
    	m_convertLegacyMQToMDX = b;
    }
    protected boolean getConvertLegacyMQToMDX()
    {
    	return m_convertLegacyMQToMDX;
    }
    
    /**
     * Registers member functions and operators. Unlike in the cube, the operator collection here
     * gets no composite owner.
     */
    protected void createChildCollections()
    {
		registerChildClass(new HssFunctionCollection(this, getSession()));
		m_operators = new HssQryOperatorCollection(null, getSession());
		registerChildClass(m_operators);
	}
	
    /**
     * Only member selections are touched; other objects pass through unchanged.
     */
    private void checkPersistentMS(IAPBase object) throws APException{
    	if(object instanceof IAPQryMemberSelection){
    		((IAPPropertiedInstance)object).setPropertyValue("Name",((IAPNamedObject)object).getName());
    		((IAPPropertiedInstance)object).setPropertyValue("Description",((IAPNamedObject)object).getDescription());
    		((IAPPropertiedInstance)object).setPropertyValue("Contents",((IAPQrySupportExpressions)object).getExpressionString(1));
    	}
    		
    }
    /**
     * These fields are public and written directly, and the getters add no checks.
     */
    public boolean FlatHierarchies = false;
    public boolean IsOptional = false;
    private HssQryOperatorCollection m_operators;
    private boolean m_convertLegacyMQToMDX = false;
}
