package com.brinera.ap.adm;

import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPFunctionInstance;
import com.brinera.ap.IAPFunctionParamInstance;
import com.brinera.ap.IAPFunctionParameter;
import com.brinera.ap.IAPNamedObject;

/**
 * Value holder for one parameter of a function instance. The name, type, class type, optional flag
 * and description all come from the wrapped definition parameter.
 */
public class HssFunctionParamInstance 
    extends HssNamedObject
    implements IAPFunctionParameter, IAPFunctionParamInstance 
{    
    public HssFunctionParamInstance( IAPFunctionInstance parent, IAPFunctionParameter functionParameter)
    {
	// The parent must be an HssLeafObject, and its session is reused.
	super(((HssLeafObject)parent).getSession(), (IAPBase)parent);
	m_functionParam = functionParameter;
    }

    public int getClassType(){
	return m_functionParam.getClassType();
    }
    
    public IAPFunctionInstance getFunctionInstance(){
	return (IAPFunctionInstance)getParent();
    } 

    public boolean isOptional(){
	return m_functionParam.isOptional();
    }

    public String getParameterDescription(){
	return ((IAPNamedObject) m_functionParam).getDescription();
    }


     
    /**
     * Returns the name of this function parameter. 
     *
     * @return the name of this function parameter.
     */
    public String getParameterName()
    {
	return ((IAPNamedObject) m_functionParam).getName();
    }

    /**
     * REQUIRED.
     * Returns a constant that defines the type of this function parameter,
     * as given by the underlying function parameter.
     *
     * @return the type of this function parameter
     */
    public int getType()
    {
        return m_functionParam.getType();
    }
    public void setValue(String paramValue){
	m_value = paramValue;
    }

    public void setValue(Object paramValue){
	m_value = paramValue;
    }


    /**
     * Throws ClassCastException if setValue(Object) stored a non-String, such as a nested function
     * instance.
     */
    public String getValue(){
	return (String) m_value;
    }

    public Object getValueAsObject(){
	return m_value;
    }

    /**
     * Null until setValue() is called. The expression builders treat null as empty or as a
     * default.
     */
    private Object m_value;

    private IAPFunctionParameter m_functionParam;
}
