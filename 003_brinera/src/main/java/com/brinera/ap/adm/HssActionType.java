package com.brinera.ap.adm;

import com.brinera.ap.IAPActionInstance;
import com.brinera.ap.IAPActionType;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPParameterType;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Parameter names are kept twice. m_paraNames holds declaration order for index access, and
 * m_parameters maps each name to its type for lookup. Both must change together, as
 * setParameterType does.
 */
public class HssActionType extends HssComponentItemType implements IAPActionType {
	public String getDescription() {
		return m_description;
	}
	
	/******************************************************
	 *  Returns the number of rule attributes defined for
	 *  	the implied IAPActionType
	 ******************************************************/
	public int getParameterCount() {
		return m_paraNames.size();
	}
	
	/******************************************************
	 *  Gets the name of the rule attribute by index (starting
	 *   with zero).
	 ******************************************************/
	public String getParameterName(int index) {
		// An index out of range throws ArrayIndexOutOfBoundsException.
		return (String)m_paraNames.elementAt(index);
	}
	
	/******************************************************
	 *  Gets the IAPParameterType of the rule attribute by name
	 ******************************************************/
	public IAPParameterType getParameterType(String name) {
		// An unknown name yields null.
		return (IAPParameterType) m_parameters.get(name);
	}
	
	/******************************************************
	 *  Gets the IAPParameterType of the rule attribute by index
	 ******************************************************/
	public IAPParameterType getParameterType(int index) {
		return getParameterType(getParameterName(index));
	}

	/******************************************************
	 *  Gets the IAPParameterType of the result of a rule
	 ******************************************************/
	public IAPParameterType getResultType() {
		return m_result;
	}
	
	/******************************************************
	 *  Creates and returns a new IAPActionInstance over 
	 *  	the implied IAPActionType object
	 ******************************************************/
	public IAPActionInstance createActionInstance() {
		// The new instance has no bound object.
		return (IAPActionInstance)createInstance(null);
	}
	void setDescription(String description) {
		m_description = description;
	}
	void setIsSpecial(boolean bSpecialAction) {
		m_bSpecialAction = bSpecialAction;
	}
	void setIsDirectCall(boolean bDirectCall) {
		m_bIsDirectCall = bDirectCall;
	}
	
	void setParameterType(HssParameterType para) {
		// a null parameter resets the parameter list
		if (para == null) {
			m_paraNames = new Vector();
			m_parameters = new Hashtable();
			return;
		}
		// A repeated name is appended to the order list again but replaces the map entry, so the
		// count and the name list include it twice.
		m_paraNames.addElement(para.getName());
		m_parameters.put(para.getName(), para);
	}
	void setResultDataType(int type) {
		// All result settings go to the single result type made with this object, which every
		// instance reads through getResultType.
		m_result.setDataType(type);
	}
	int getResultDataType() {
		return m_result.getDataType();
	}
	void setResultStyle(int style) {
		m_result.setStyle(style);
	}
	int getResultStyle() {
		return m_result.getStyle();
	}
	boolean isSpecial() {
		return m_bSpecialAction;
	}
	boolean isDirectCall() {
		return m_bIsDirectCall;
	}
	boolean contains(String name) {
		return m_parameters.containsKey(name);
	}
	HssComponentItemInstance createInstance(IAPBase object) {
		return new HssActionInstance(this,object);
	}
	
	boolean resultIsMultiValue() {
		return m_result.isMultiValue();
	}
	private Hashtable m_parameters = new Hashtable();
	private HssParameterType m_result = new HssParameterType();
	private String m_description;
	private Vector m_paraNames = new Vector();
	private boolean m_bSpecialAction;
	private boolean m_bIsDirectCall;
}
