package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPActionInstance;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdAdm;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryCubeRegion;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPTransaction;
import com.brinera.ap.adm.bapi.BAPICubeTabularFunctions;
import com.brinera.ap.adm.bapi.BAPIVarDimension;
import com.brinera.ap.bapi.IAPBAPIMdCube;
import com.brinera.ap.bapi.IAPBAPIMdDimension;
import com.brinera.ap.bapi.IBAPICubeTabularFunctions;

/**     Implements IAPBAPIMdCube.
 */

public class HssMdCube extends HssCompositeObject
      implements IAPBAPIMdCube
{
   /**
    * Bare constructor; the cube gets no parent, name or key here.
    */
   protected HssMdCube(HssConnSessionWrapper connSession)
   {
      super(connSession);
   }

   /**
    * Stores the two legacy-to-MDX conversion switches; the plain constructor leaves both false.
    */
   protected HssMdCube(boolean convertMQToMDX, boolean convertDQToMDX, HssConnSessionWrapper connSession)
   {
   	  super(connSession);
      m_convertLegacyMQToMDX = convertMQToMDX;
      m_convertLegacyDQToMDX = convertDQToMDX;
   }

   /**
    * Attaches the cube to the given domain as its parent; getDomain and getDimensionName cast that
    * parent back.
    */
   public HssMdCube(HssConnSessionWrapper connSession, IAPDomain cubeAdmin, String name, String key)
          throws APException
   {
      super(connSession, (IAPBase)cubeAdmin, name, key);
   }

   /** Returns an <code>IAPIterator</code> that allows enumeration of all the
    * cube functions within this cube.
    *
    * @returns an <code>IAPIterator</code> over the functions within the cube.
    * @see com.brinera.ap.IAPFunction
    */
   public IAPIterator getCubeFunctions()
   		throws APException
   {
	  // Each call builds a new unparented collection from the meta class's function types; with
	  // zero types the iterator is empty.
	  int numFuncs = getMetaClassType().getFunctionTypeCount();
	  HssCollection funcColl = new HssCollection("", null, null);

	  for (int i=0; i<numFuncs; i++)
	  {
		  IAPFunction function = getMetaClassType().getFunctionType(i);
		  funcColl.add((IAPBase)function);
	  }
      return funcColl.getIterator();
   }

   /** Returns an iterator that allows enumeration of all the
    * cube regions within this cube.
    *
    * @returns an <code>IAPIterator</code> over the cube regions within the cube.
    * @see com.brinera.ap.IAPQryCubeRegion
    */
   public IAPIterator getCubeRegions()
   		throws APException
   {
        return getChildIterator("CubeRegion");
   }

   /** Returns a <code>IAPIterator</code> that allows enumeration of all the
    * dimensions within this cube.
    *
    * @returns an <code>IAPIterator</code> over the dimensions within the cube.
    * @see com.brinera.ap.IAPMdDimension
    */
   public IAPIterator getDimensions()
   		throws APException
   {
      return getChildIterator("Dim");
   }

   /** Returns the name of the dimension which contains a specified member. Pass in a run-time 
    * object name in RST format to specify the member, e.g. <tt>"MyMember|Dim\MyDim\MyHi\MyParent\"</tt>
    *
    * @param rstMemberName the RST name of a member.
    *
    * @return the name of the dimension, or null if none was returned.
    */
    public String getDimensionName(String rstMemberName)
   	throws APException
   {
   	    // The parent must be an IAPMdAdm, or the cast fails before any transaction is created.
   	    IAPMdAdm adm = (IAPMdAdm)getParent();
		IAPTransaction transaction = adm.createTransaction();
	    IAPActionInstance action = createActionInstance("GetDimensionName");
	    action.setParameterValue("MemberName", rstMemberName);
	    
		// The action runs inside its own begin and commit, and the result is read only after the
		// commit.
		transaction.begin();
		execute(action);
		transaction.commit();			
		
	    String result = action.getResultValue();
	    // An empty result is reported as null, the same as no result.
	    if ((result != null) && (result.length() != 0))
	    {
	         return result;
	    }
        return null;
                    
   }

    /** Returns a dimension of the cube for use with variables.
     *
     * @param rstDimName The dimension name
     *
     * @returns an IAPBAPIMdDimension object for the named dimension.
     */
    public IAPBAPIMdDimension getDimForVarOnly(String rstDimName)
    {
        // A new wrapper is built on every call and is not cached here.
        return new BAPIVarDimension(this, rstDimName);
    }
    
    public IBAPICubeTabularFunctions getTabularFunctions()
	{
		// Created on first use and reused for the life of this cube.
		if (m_rTabularFunctions == null)
		{
			m_rTabularFunctions = new BAPICubeTabularFunctions(getSession(), this);
		}
		
		return m_rTabularFunctions;
	}
		
	public IAPDomain getDomain()
	{
		return (IAPDomain)getParent();
	}
	
    /**
     * In V1 mode the change joins the session's current transaction, creating and registering one
     * if there is none.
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
        	// A transaction already begun belongs to an outer caller, and the flag records that so
        	// this call leaves it open.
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
        // Copies a cube region's name, description and region string into its properties after the
        // add, before the commit below.
        checkPersistentCR(object);
        bAdded = true;
        }
        finally
        {
        // Commits only a transaction this call began, or aborts it if the add failed. Outside V1
        // mode nothing is begun or committed here.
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
    
    /** Creates a new cube region.
     *
     * @return A new <code>IAPQryCubeRegion</code> object which should be completed
     *    and, after being attached to a cube view, updated.
     *
     * @see #removeChild
     * @see #addChild
     * @see #updateChild
     * @see com.brinera.ap.IAPQryCubeRegion
     */
    public IAPQryCubeRegion createCubeRegion()
   		throws APException
    {
    	try
    	{
    		// Any failure, including a failed cast, surfaces as APException code 1085 with the
    		// cause attached.
    		HssQryCubeRegion cubeR = (HssQryCubeRegion)createChild("CubeRegion");
    		return cubeR;
    	}
    	catch (Exception e)
    	{
    		throw HssEnvironment.createException(this, "1085", e, getLocale()); 
    	}
    }
    
    public IAPQryCubeView createCubeView() 
    		throws APException
    {
    		try{
    			// Wraps failures the same way as createCubeRegion.
    			return (IAPQryCubeView)createChild("CubeView");
    		}
    		catch (Exception e){
    			throw HssEnvironment.createException(this, "1085", e, getLocale()); 
    		}	
    }

    /**
     * Follows the same transaction rule as addChild: it joins a running transaction, or else
     * begins and commits around the update.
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
        checkPersistentCR(object);
        if ( !bTransactionHasBegun && getSession().isV1Mode())
        {
        	HssTransaction transaction = (HssTransaction) getSession().getCurrentTransaction();
        	transaction.commit();
        }
    }
    
    protected void setConvertLegacyDQToMDX(boolean b)
    {
    	m_convertLegacyDQToMDX = b;
    }
    protected boolean getConvertLegacyDQToMDX()
    {
    	return m_convertLegacyDQToMDX;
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
     * Filled lazily by getTabularFunctions.
     */
    private BAPICubeTabularFunctions m_rTabularFunctions = null;
    private HssQryOperatorCollection m_operators ;
    private boolean m_convertLegacyDQToMDX;
    private boolean m_convertLegacyMQToMDX;
    
    /**
     * Registers the cube-view and operator collections, and also keeps the operator collection in
     * m_operators.
     */
    protected void createChildCollections()
    {
    	registerChildClass(new HssQryCubeViewCollection(this, getSession()));//QueryCubeView
    	m_operators = new HssQryOperatorCollection(this, getSession());
    	registerChildClass(m_operators); //Operator
    }
	
	/**
	 * Matches the given name case-insensitively against this cube's "SV" children. Any exception
	 * while iterating is printed and treated as no match.
	 */
	boolean isSV(String s)
	{
		try
		{
			IAPIterator it = getChildIterator("SV");
			// Single-slot output argument required by item(); its value is not read.
			int [] ordinal = new int[1];

			it.first();
			while (!it.done())
			{
				IAPNamedObject sv = (IAPNamedObject)it.item(ordinal);
				
				if (sv.getName().equalsIgnoreCase(s))
				{
					return true;
				}
				
				it.next();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * Removes the leading '$' from each token that names one of this cube's SV children and leaves
	 * all other text as it is. A token runs from '$' to the next whitespace, comma or end of
	 * string. Example: if "abc" is an SV and "zz" is not, "$abc, $zz" becomes "abc, $zz".
	 */
	String stripSVPrefix(String des)
	{
		int start = 0;
		int index2 = 0;
		int length = des.length();
		String result = "";
		
		while (start < length)
		{
			if (des.charAt(start) != '$')
			{
				start++;
				continue;
			}

			// Copies the text between the previous token and this '$'.
			result += des.substring(index2, start); // sets index at index of '$'

			// Starts at the '$' itself, which never stops the scan, so index2 ends at the token's
			// terminator or at the end.
			for (index2 = start; index2 < length; index2++)
			{
				char ch = des.charAt(index2);
				
				if (Character.isWhitespace(ch) || ch == ',')
				{
					break;		// sets index2 at whitespace or comma
				}
			}
			
			if (isSV(des.substring(start+1, index2)))	// skip prefixing $ char
			{
				result += des.substring(start+1, index2);
			}
			else
			{
				result += des.substring(start, index2);
			}

			// Scanning resumes at the terminator, which is copied along with the next chunk.
			start = index2;
		}
		
		// Appends whatever follows the last token. With no '$' at all, this is the whole input.
		result += des.substring(index2, length);

		return result;
	}
    
    /**
     * Only cube regions are touched; any other object passes through unchanged.
     */
    private void checkPersistentCR(IAPBase object) throws APException{
    	if(object instanceof IAPQryCubeRegion){
    	((IAPPropertiedInstance)object).setPropertyValue("Name",((IAPNamedObject)object).getName());
    	((IAPPropertiedInstance)object).setPropertyValue("Description",((IAPNamedObject)object).getDescription());
    	((IAPPropertiedInstance)object).setPropertyValue("Contents",((HssQryCubeRegion)object).getCubeRegionString());
    	}
    }
}
