package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPFunctionInstance;
import com.brinera.ap.IAPFunctionParameter;
import com.brinera.ap.IAPIterator;

import java.text.MessageFormat;

/**
 * A function definition with a name, description, numeric ID, MessageFormat script tag and
 * single-member flag. Its parameters live in the "FuncPara" child collection.
 */
public class HssFunction 
    extends HssCompositeObject
    implements IAPFunction { 

  /**
   * Public field, set by the constructor and read through getEvaluatesToSingleObject().
   */
  public boolean m_returnsSingleMember;

    /**
     * Creates a function object.
     *
     * @param session ConnSession this object belongs on.
     * @param parent
     * @param functionID
     * @param name
     * @param description 
     * @param scriptTag the function script.
     * @throws APException error creating this function object.
     */
    public HssFunction( HssConnSessionWrapper session, 
                        IAPBase parent, 
                        int functionID, 
                        String name, 
                        String description, 
                        String scriptTag , 
                        boolean returnsSingleMember)
        throws APException
    {
	super(session,parent,name,name);
	super.setDescription(description);
        m_functionID = functionID;
	m_functionScriptTag = scriptTag;
        m_returnsSingleMember = returnsSingleMember;
	
	// A null session is allowed when a parent is given, and the parent's session is adopted. With
	// both null the object has no session.
	if (session == null && parent != null)
	{
	    setSession(((HssObject)parent).getSession());
	}

    }
    
    /**
     * Returns true if this function evaluates to a single member,
     * false if it returns multiple members.  
     *
     * @return true if this function evaluates to a single member,
     * false if it returns multiple members.
     */
     public boolean getEvaluatesToSingleObject()
     {
	 return m_returnsSingleMember;
     }
    
    /**
     * Returns the description of this function.
     *
     * @return the description of this function.
     */
     public String getFunctionDescription()
     {
	return getDescription();     
     }
    
    /**
     * Returns the function ID for this function.
     *
     * @return the function ID for this function.
     */
    public int getFunctionID() 
    {
	return m_functionID;
    }
    
    /**
     * Returns the name of this function.
     *
     * @return the name of this function.
     */
    public String getFunctionName()
    {
	return getName();	
    }
    
    /**
     * Returns the function script tag of this function.
     *
     * @return the function script tag of this function.
     */
    public String getFunctionScriptTag() throws APException
    {
	// Out-parameter required by item(). Its value is not read here.
	int ordinal[] = new int[1];
	IAPFunctionParameter param;
	IAPIterator it = getParameters();
	// Add 1 arg to accomodate for the function name
	Object arguments[] = new Object[it.getCount() + 1];
	// Slot {0} of the script tag is the function name, and slots {1}..{n} are the parameters in
	// collection order. For example, tag "{0}({1})" with name "Foo" and parameter "Bar" gives
	// "Foo(Bar)".
	arguments[0] = this.getFunctionName();
	for (int i=1; i <= it.getCount(); i++)
	{
	    param = (IAPFunctionParameter)it.item(ordinal);
	    // Exact, case-sensitive match. An "Inclusive" parameter fills its slot with the number
	    // 1.0, which MessageFormat prints as "1", instead of the parameter name.
	    if (param.getParameterName().equals("Inclusive"))
	    {
		arguments[i] = new Double(1.0);
	    }
	    else
		arguments[i] = param.getParameterName();
	    // Moves the shared iterator so the next item() returns the following parameter. The loop
	    // counter only bounds how many are read.
	    it.next();
	}
	String result = MessageFormat.format(m_functionScriptTag, arguments);
	return result;
    }

  
    /**
     * Returns an iterator over this functions parameters.
     *
     * @return IAPIterator an iterator over {@link IAPFunctionParameter} objects.
     * @throws APException API error getting parameters for this
     * function.
     */
    public IAPIterator getParameters() throws APException  
    {
	return getChildIterator("FuncPara");
    }

    /**
     * Returns a new blank function instance that matches this function.
     *
     * @return the function instance created.
     * @throws APException Error creating a function instance.
     */
    public IAPFunctionInstance createFunctionInstance() throws APException
    {
	return new HssFunctionInstance( getSession(), this );
    }
  
    /**
     * Creates the child collections for this function.
     */
    protected void createChildCollections(){
	// Registers the parameter collection so that getChildIterator("FuncPara") can find it.
	registerChildClass(new HssFunctionParameterCollection(this, getSession()));
    }
    
    // package

    void setFunctionScriptTag(String scriptTag) {
        // Package-private. HssFunctionCollection.refreshFunction() uses it to resync the template.
        m_functionScriptTag = scriptTag ;
    }


    // member fields

    protected String m_functionScriptTag;	    
    private int m_functionID;


}
