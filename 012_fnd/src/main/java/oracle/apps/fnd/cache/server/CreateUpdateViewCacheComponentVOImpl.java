package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object whose query methods rebuild the WHERE clause and its positional bind values, then
 * run the query. Each call replaces the previous filter.
 */
public class CreateUpdateViewCacheComponentVOImpl extends OAViewObjectImpl 
{
         public static final String RCS_ID = "$Header: CreateUpdateViewCacheComponentVOImpl.java 120.1 2005/08/29 11:06:52 devuser noship $";
	/**
	 * This is the default constructor.
	 */
	public CreateUpdateViewCacheComponentVOImpl() 
	{
	}

	/**
	*
	 * @param CaCompId
	*/

	public void initQuery(String CaCompId) 
	{
	    StringBuffer whereClause = new StringBuffer(100);
	    Vector parameters = new Vector(1);
	    int bindCount = 0;

	    int count = 0;

	    // Reset the where clause params before they are set again below.
	    setWhereClauseParams(null);

	    // Build the where clause and parameter list as parameters are provided.
	    if (CaCompId!=null &&  !("".equals(CaCompId.trim())))
	    {
			Integer Id = null;
			try
			{
				Id = new Integer(CaCompId);
			}
			catch (Exception e)
			{
			}
			
		// Binds are positional, and the number after the colon is 1-based. The first value in the
		// parameter array fills :1.
		whereClause.append(" CA_COMP_ID = :");
			bindCount++;
		whereClause.append(bindCount);
		parameters.addElement(Id);
				count++;
	    }
	   
	    // The clause is set even when empty, so a blank id leaves no CA_COMP_ID filter from this
	    // method.
	    setWhereClause(whereClause.toString());

	    // Set the bind values.
	    // Note:  The parameter list needs to be copied to an array in order
	    //        for the setWhereClauseParams() method to be happy.
	    Object[] params = new Object[bindCount];
	    // The array is sized by bindCount, so its length matches the number of placeholders
	    // written into the clause.
	    parameters.copyInto(params);
	    setWhereClauseParams(params);

	    // Execute the resulting query.
	    executeQuery();
	}
	
	
	
   

	public void initQuery(Vector CaCompID) 
	{
	StringBuffer whereClause = new StringBuffer(100);
	StringBuffer CompIDs = new StringBuffer(100);
	Vector parameters = new Vector();
	int bindCount = 0;


	// Reset the where clause params before they are set again below.
	setWhereClauseParams(null);

		if(CaCompID != null)
		{
			// One numbered placeholder per element, in order. Three ids give " CA_COMP_ID in
			// (:1,:2,:3)" with parameters in the same order.
			for( int i =0; i< CaCompID.size(); i++)
			{
				bindCount++;
				if (i == 0)
				{
					CompIDs.append( ":" + bindCount);
				}
				else
				{
					CompIDs.append(",:" + bindCount);
				}
				parameters.addElement(CaCompID.get(i));
			}
		}

		if (bindCount == 0)
		{
			CompIDs.append("NULL");
		}
		whereClause.append(" CA_COMP_ID in (" + CompIDs + ")");
		
	setWhereClause(whereClause.toString());

	// Set the bind values.
	// Note:  The parameter list needs to be copied to an array in order
	//        for the setWhereClauseParams() method to be happy.
	Object[] params = new Object[bindCount];
	parameters.copyInto(params);
	setWhereClauseParams(params);
	
	// Execute the resulting query.
	executeQuery();
	}

	public void initQueryWithStatEnabledFlag(Vector CaCompID,String statEnabledFlag) 
	{
	StringBuffer whereClause = new StringBuffer(100);
	StringBuffer CompIDs = new StringBuffer(100);
	Vector parameters = new Vector();
	int bindCount = 0;

	// Reset the where clause params before they are set again below.
	setWhereClauseParams(null);

		if(CaCompID != null)
		{
			for( int i =0; i< CaCompID.size(); i++)
			{
				bindCount++;
				if (i == 0)
				{
					CompIDs.append( ":" + bindCount);
				}
				else
				{
					CompIDs.append(",:" + bindCount);
				}
				parameters.addElement(CaCompID.get(i));
			}
		}

		if (bindCount == 0)
		{
			CompIDs.append("NULL");
		}
		whereClause.append(" CA_COMP_ID in (" + CompIDs + ")");

		// The flag's bind number follows the ids. Two ids give ":1,:2" and then STAT_ENABLED_FLAG
		// = :3.
		whereClause.append(" AND STAT_ENABLED_FLAG = :");
		bindCount++;
		whereClause.append(bindCount);
		parameters.addElement(statEnabledFlag);
		// The array length is the id count plus one, which matches the placeholders, with the flag
		// value last.
		Object[] params = new Object[bindCount];
		parameters.copyInto(params);


	setWhereClause(whereClause.toString());
	setWhereClauseParams(params);
	executeQuery();
	}
	

	public void initQuery(Vector applicationNames,Vector componentKeys) 
	{
	  StringBuffer whereClause = new StringBuffer(100);
	  StringBuffer application_names = new StringBuffer(100);
	  StringBuffer component_keys = new StringBuffer(100);
	  Vector parameters = new Vector();

	  // Reset the where clause params before they are set again below.
	  setWhereClauseParams(null);

		if(applicationNames!=null && applicationNames.size() > 0)
		{
			application_names.append("'"+applicationNames.get(0)+"'");
			for( int i =1; i< applicationNames.size(); i++)
			{
				application_names.append(",'" + applicationNames.get(i) + "'");
			}
		}

		if(componentKeys!=null && componentKeys.size() > 0)
		{
			// Component keys are bound as :1 to :n, in the order of the vector.
			component_keys.append(":1");
			parameters.addElement(componentKeys.get(0));
			for( int i =1; i< componentKeys.size(); i++)
			{
				component_keys.append(",:" + (i + 1));
				parameters.addElement(componentKeys.get(i));
			}
		}

	if (parameters.size() == 0)
	{
		component_keys.append("NULL");
	}
	whereClause.append(" Component_Key in (" + component_keys + ")");
		
	setWhereClause(whereClause.toString());
	// The array is sized from the collected values, so the bind count equals the number of keys.
	Object[] params = new Object[parameters.size()];
	parameters.copyInto(params);
	setWhereClauseParams(params);
	executeQuery();
	}
	
}
