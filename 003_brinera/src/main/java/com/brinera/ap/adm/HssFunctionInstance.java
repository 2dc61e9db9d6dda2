package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPFunctionInstance;
import com.brinera.ap.IAPFunctionParamInstance;
import com.brinera.ap.IAPFunctionParameter;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.HssLoggerUtility;
import com.brinera.utility.Level;

import java.text.MessageFormat;

import org.w3c.dom.Node;

/**
 * One concrete use of an HssFunction. The parent is the definition, and each parameter gets an
 * HssFunctionParamInstance that holds its value. The name, description, ID and template are read
 * from the parent.
 */
public class HssFunctionInstance 
extends HssCompositeObject
 implements IAPFunction, IAPFunctionInstance, IAPQrySupportExpressions{

     /**
     * Creates a function instance.
      *
      * @param session the ConnSession object for this function instance.
      * @param parent the function type from which this function instance inherits.
      * @throws APException 
      */
     protected HssFunctionInstance(  HssConnSessionWrapper session, IAPFunction parent) 
	 throws APException
     {
	 // The parent supplies the name and key. It must be both IAPNamedObject and IAPLeafObject, or
	 // these casts throw ClassCastException.
	 super(session, (IAPBase)parent, ((IAPNamedObject) parent).getName(), ((IAPLeafObject)parent).getKey());
     }

    // basic methods
    
    /**
     * Returns true if this function evaluates to a single member,
     * false if it returns multiple members.  
     *
     * @return true if this function evaluates to a single member,
     * false if it returns multiple members.
     */
    public boolean getEvaluatesToSingleObject() {
        // Delegates to the parent definition, which must implement IAPFunction.
        return ((IAPFunction)this.getParent()).getEvaluatesToSingleObject();
    }

    /**
     *
     * @param grammarType   type of grammar for this expression 
     * @param expressionString
     * @return success value
     * @see #getExpressionString
     */

    public boolean setExpressionString(int    grammarType,
                                       String expressionString)
    {
        // Expressions can be read but never set. This always throws.
        throw new com.brinera.ap.adm.HssNotImplException(null, "HssQryFunctionInstance::setExpressionString()", getLocale());
    }

    /**
     *
     * @param grammarType           type of grammar for this expression 
	 * @throws APException 
     * @see #setExpressionString
     */
    public String getExpressionString(int grammarType) throws com.brinera.ap.APException
    {
        // Logs on channel 2 at DEBUG level. The argument array is built only when that level is
        // enabled.
        if (getSession().isLogEnabled(2, Level.DEBUG)) {
            Object args[] = new Object[1];
            args[0] = new Integer(grammarType);
            String debugMsg = "HssFunctionInstance: " + HssLoggerUtility.buildMethodCall("getExpressionString", args);
            getSession().logMessage(2,Level.DEBUG ,debugMsg);
        }
        
        // Grammar types other than 0 and 4 return this empty string.
        String exprString = "";
        
        switch (grammarType)
        {
            // Grammar 0 uses call syntax. Nested function instances and prompts emit their own
            // grammar-0 text. Other values are cast to String, with null treated as empty, and
            // type-3 parameters are double-quoted. For example, "F" with nested "G()" and type-3
            // value abc gives F(G(), "abc").
            case 0:
                {
                    exprString = getFunctionName() + "(";
                    
                    try
                    {
                        boolean first = true;
                        int ordinal[] = new int[1];
                        
                        IAPIterator iter = getParameterInstances();
                        iter.first();
                        
                        while (!iter.done())
                        {
                            // Values that are neither function instances nor prompts must be
                            // Strings, or the cast below throws ClassCastException.
                            Object paramValObj = ((IAPFunctionParamInstance) iter.item(ordinal)).getValueAsObject();
                            
                            if ( paramValObj instanceof HssFunctionInstance)
                            {
                                if (!first)
                                    exprString = exprString+", ";
                                else
                                    first = false;
                                
                                exprString+=((HssFunctionInstance) paramValObj).getExpressionString(0);
                            }
                            else if ( paramValObj instanceof IAPQryPrompt )
                            {
                                if (!first)
                                    exprString = exprString+", ";
                                else
                                    first = false;
                                
                                // Only IAPQryPrompt is checked. The prompt must also implement
                                // IAPQrySupportExpressions, or this cast throws.
                                exprString+=((IAPQrySupportExpressions) paramValObj).getExpressionString(0);
                            }
                            else
                            {
                                String paramValStr = (String) paramValObj;
                                if ( paramValStr == null )
                                    paramValStr ="";
                                
                                if (!first)
                                    exprString = exprString+", ";
                                else
                                    first = false;
                                
                                // string parameters are quoted
                                if (((IAPFunctionParameter) iter.item(ordinal)).getType() == 3)
                                    exprString+="\"" + paramValStr + "\"";
                                else
                                    exprString+=paramValStr;
                            }
                            iter.next();
                        }
                    }
                    catch (APException e)
                    {
                        // Any APException from the parameters yields null instead of a partial
                        // string, and the closing debug log is skipped.
                        return null;
                    }
                    
                    exprString+=")";
                    break;
                }                    
                
                // If it is a Ralnetia driver, then the cubename has $ in it,
                // must have stripped out the cubename when doing @attribute
            case 4:
                {
                    // Grammar 4 returns the script tag with its parameter values filled in.
                    exprString = this.getFunctionScriptTag();
                    // Stripping applies only to the Ralnetia driver and only when the text contains
                    // "$". The chain is function, then dimension, then cube.
                    if (getSession().isRalnetiaDriver() && exprString.indexOf("$") != -1)
                    {
                        IAPFunction function = (IAPFunction) getParent();
                        IAPMdDimension dim = (IAPMdDimension) ((IAPLeafObject) function).getParent();
                        // Without a dimension, the unstripped tag is returned.
                        if (dim == null)
                            break;
                        // The dimension's parent must be an HssMdCube, or this cast throws.
                        HssMdCube cube = (HssMdCube) (((IAPLeafObject) dim).getParent());
                        exprString = cube.stripSVPrefix(exprString);
                    }
                    break;
                }
            default:
                break;
        }
        if (getSession().isLogEnabled(2, Level.DEBUG))
        {
            String debugMsg = "HssFunctionInstance:" + "getExpressionString returning " + exprString;
            getSession().logMessage(2, Level.DEBUG, debugMsg);
        }
        
        return (exprString);
    }
    
    /**
     * Returns the description of this function.
     *
     * @return the description of this function.
     */
    public String getFunctionDescription()
    {
        return ((IAPNamedObject) this.getParent()).getDescription();
    }

    /**
     * Returns the function ID for this function.
     *
     * @return the function ID for this function.
     */
    public int getFunctionID() 
    {
        return ((IAPFunction) this.getParent()).getFunctionID();
    }

    /**
     * Returns the name of this function.
     *
     * @return the name of this function.
     */
    public String getFunctionName()
    {
	return ((IAPNamedObject) this.getParent()).getName();
    }

    /**
     * Returns the function script tag of this function.
     *
     * @return the function script tag of this function.
     * @throws APException API error getting the function script tag.
     */
    public String getFunctionScriptTag() throws APException
    {
	int ordinal[] = new int[1];
	IAPFunctionParamInstance param;
	IAPIterator it = getParameterInstances();
	// Add 1 arg to accomodate for the function name
	Object arguments[] = new Object[it.getCount() + 1];
	// Uses the same layout as HssFunction: {0} is the function name, and {1}..{n} are the
	// parameter values in order.
	arguments[0] = ((IAPFunction) this.getParent()).getFunctionName();
	for (int i=1; i <= it.getCount(); i++)
	{
	    param = (IAPFunctionParamInstance)it.item(ordinal);
	    if (param.getValueAsObject() instanceof HssFunctionInstance)
	    {
		// A nested function instance contributes its own expanded tag, so nested calls expand
		// recursively.
		arguments[i] = ((HssFunctionInstance) param.getValueAsObject()).getFunctionScriptTag();
	    }
	    else if (((IAPFunctionParameter)param).getParameterName().equalsIgnoreCase("Inclusive"))
	    {
		Double d = null;
		// The value must be a String, or this cast throws.
		String inclusive = (String) param.getValueAsObject();
		if(inclusive== null){
		    d = new Double(0.0);
		    }
		else if (((String)param.getValueAsObject()).equalsIgnoreCase("true"))
		{
		    d = new Double(1.0);
		}
		else
		    d = new Double(0.0);

		arguments[i] = d;
	    }
	    else if (((IAPFunctionParameter)param).getParameterName().equalsIgnoreCase("Property Operator"))
	    {
		// A null or empty operator defaults to "=".
		if (param.getValueAsObject() == null || ((String)param.getValueAsObject()).length() == 0)
		    arguments[i] = "=";
		else
		    arguments[i] = param.getValueAsObject();
	    }
	    else
		arguments[i] = param.getValueAsObject();
	    it.next();
	}
	// Uses the parent's raw template field. The parent's getFunctionScriptTag() would return it
	// already filled with parameter names.
	String result = MessageFormat.format(((HssFunction)getParent()).m_functionScriptTag, arguments);
	return result;
    }

    /**
     * Returns the function parameters.
     *
     * @return the function parameters.
     */
    public IAPIterator getParameterInstances() throws APException
    {
	// These are the per-instance values. getParameters() returns the definition's parameters
	// instead.
	return getChildIterator("FunctionParameterInstance");
    }
    
    /**
     * Returns an iterator over function parameter objects.
     *
     * @return IAPIterator an iterator over IAPFunctionParameter objects
     * @throws APException Error getting parameters for the function.
     */
    public IAPIterator getParameters() throws APException
    {
        return ((IAPFunction)getParent()).getParameters();
    }
    
    /**
     * 
     * @param xmlTree 
     * @return success value.
     */
    public boolean setXmlTree(Node xmlTree)
    {
        throw new HssNotImplException(null, "HssQryFunctionInstance::setXmlTree()", getLocale());
    }

    public Node getXmlTree() throws com.brinera.ap.APException
    {
        throw new com.brinera.ap.adm.HssNotImplException(null, "HssQryFunctionInstance::getXmlTree()", getLocale());
    }

    /**
     * Returns a new blank function instance that matches this function.
     *
     * @return the function instance created.
     * @throws APException Error creating a function instance.
     */    
    public IAPFunctionInstance createFunctionInstance() throws APException{
        // Builds a fresh instance from the parent definition, not a copy of this one's values.
        return ((IAPFunction)getParent()).createFunctionInstance();
    }
    
    /**
     * Seeds one value holder per definition parameter, in definition order, so values line up with
     * template slots {1}..{n}.
     */
    protected void createChildCollections(){
	// An APException stops seeding silently, leaving fewer value holders than the definition has
	// parameters.
	try {
	    registerChildClass(new HssFunctionParamInstanceCollection(this, getSession()));
	    int ordinal[] = new int[1];
	    IAPFunctionParameter oParam;
	    IAPIterator iFunction = getParameters();

	    for (iFunction.first(); !iFunction.done() ; iFunction.next())
	    {
		oParam = (IAPFunctionParameter) iFunction.item(ordinal);
		addChild0((new HssFunctionParamInstance(this, oParam)), false);
	    }
	}
	catch (APException apEx) {
	}
    }
}
