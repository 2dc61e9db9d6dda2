/*
 * An action instance that collects named parameter values and result values and is then executed
 * by its owner. Parameter values live in a lazily created table keyed by name, and a name the
 * action type does not declare raises message "1112". Reading or writing a declared but unset name
 * first creates and stores its parameter instance from the type. The result is one parameter
 * instance built from the type's result type, filled by setResultValueFrom and read by index. At
 * most one stream parameter is tracked, backed by a temporary file whose path becomes that
 * parameter's value.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPActionInstance;
import com.brinera.ap.IAPActionType;
import com.brinera.ap.IAPBase;

import java.io.File;
import java.io.OutputStream;
import java.util.Hashtable;

public class HssActionInstance extends HssComponentItemInstance implements IAPActionInstance {
	HssActionInstance(HssActionType type, IAPBase object) {
		super(type,object);
	}
	/******************************************************
	 *  Returns the IAPActionType of the
	 *  	implied IAPActionInstance
	 ******************************************************/
	public IAPActionType getActionType() {
		return (IAPActionType) getType() ;
	}

	/******************************************************
	 *  Returns the number of rule attributes defined for
	 *  	the implied IAPActionInstance
	 ******************************************************/
	public int getParameterCount() {
		return getActionType().getParameterCount();
	}

	/******************************************************
	 *  Gets the name of the rule attribute by index (starting
	 *   with zero).
	 ******************************************************/
	public String getParameterName(int index) {
		return getActionType().getParameterName(index);
	}

	public void setParameterValue(String name,java.io.OutputStream streamValue) throws APException {
		// create file in temp directory; its path becomes the parameter value
		if (!((HssActionType) getActionType()).contains(name)) {
			throw HssEnvironment.createException(this,"1112",name,getOwner().getLocale());
		}
		File file = null;
		try {
			// A null suffix makes createTempFile use ".tmp" in the default temp directory; any
			// failure becomes an APException carrying only the message.
			file = File.createTempFile("adm", null);
		}
		catch (Exception x) {
			throw new APException(x.getMessage());
		}
		String value = file.getAbsolutePath();
		HssParameterInstance para = (HssParameterInstance) getParaValues().get(name);
		if (para == null) {
			para = new HssParameterInstance((HssParameterType) getActionType().getParameterType(name));
			getParaValues().put(name,para);
		}
		para.setValue(value);
		// A later call with another name replaces the stored stream and path, while the earlier
		// parameter keeps its own temp path.
		m_hasStreamParameters = true ;
		m_streamParameterValue = value ;
		m_stream = streamValue ;
	}
	/******************************************************
	 *  Sets the value of the rule attribute by name
	 ******************************************************/
	public void setParameterValue(String name,String value) throws APException {
		if (!((HssActionType) getActionType()).contains(name)) {
			getOwner();
			throw HssEnvironment.createException(this,"1112",name,getOwner().getLocale());
		}
		HssParameterInstance para = (HssParameterInstance) getParaValues().get(name);
		if (para == null) {
			para = new HssParameterInstance((HssParameterType) getActionType().getParameterType(name));
			getParaValues().put(name,para);
		}
		para.setValue(value);
	}

	/******************************************************
	 *  Gets the value of the rule attribute by name
	 ******************************************************/
	public String getParameterValue(String name) throws APException {
		if (!((HssActionType) getActionType()).contains(name)) {
			throw HssEnvironment.createException(this,"1112",name,getOwner().getLocale());
		}
		// Even a read creates and stores a fresh instance for an unset name, so the value returned
		// is whatever a new instance reports.
		HssParameterInstance para = (HssParameterInstance) getParaValues().get(name);
		if (para == null) {
			para = new HssParameterInstance((HssParameterType) getActionType().getParameterType(name));
			getParaValues().put(name,para);
		}
		return para.getValue();
	}
	public String getParameterValues() throws APException {
		// Joins values in declared order, separated by '?', with null shown as empty. For example,
		// a="x", b unset and c="z" give "x??z"; zero parameters give "".
		String value = "";
		for ( int i=0; i<getParameterCount(); ++i) {
			if (i>0) {
				value += "?" ;
			}
			String paraValue = getParameterValue(getParameterName(i));
			if (paraValue == null) {
				paraValue = "";
			}
			value += paraValue;
		}
		return value;
	}
	/******************************************************
	 *  Returns the number of result columns defined for
	 *  	the implied IAPActionInstance.
	 ******************************************************/
	public int getResultCount() {
		return getResult().getValueCount();
	}
	public String getResultValue() {
		return getResult().getValue();
	}

	/******************************************************
	 *  Returns the value of the result by column index
	 *   (starting with 0)
	 ******************************************************/
	public String getResultValue(int index) {
		return getResult().getValue(index) ;
	}

	void setResultValue(String value) {
		getResult().setValue(value);
	}

	void setResultValueFrom(String value) {
		// Void results (data type 100) and empty input are ignored.
		if (resultIsVoid()) {
			return ;
		}
		if (value.length() == 0) {
			return ;
		}
		int begin = 0;
		// Multi-value results split on backslash and call setResultValue once per piece. "a\b"
		// sets "a" then "b". A trailing backslash adds nothing because the loop stops when begin
		// reaches the length, while "a\\b" yields an empty piece between "a" and "b".
		if (getResult().isMultiValue()) {
			while (begin < value.length()) {
				int end = value.indexOf("\\",begin);
				if (end < 0) {
					end = value.length();
				}
				String str = value.substring(begin,end);
				setResultValue(str);
				begin = end+1;
			}
		}
		else {
			// A single-value result takes the whole string unsplit.
			setResultValue(value);
		}
	}

	/**
	 * The index is ignored because only one stream is held.
	 */
	java.io.OutputStream getStream(int i) {
	    return m_stream ;		
	}

	int getStreamParameterCount() {
	    return m_hasStreamParameters ? 1 : 0 ;
	}

	String getStreamParameterValue(int i) {
		return m_streamParameterValue ;
	}

	void execute() throws APException {
		// The owner receives this instance together with its parameter table and result.
		getOwner().execute(this);
	}

	boolean hasStreamParameters() {
		return m_hasStreamParameters ;
	}

	private Hashtable getParaValues() {
		// Created on first use, so an instance with no parameters set never allocates the table.
		if (m_paraValues == null) {
			m_paraValues = new Hashtable();
		}
		return m_paraValues;
	}
	private HssParameterInstance getResult() {
		if (m_result == null) {
			// Built on first use from the action type's result type and then reused for all later
			// result reads and writes.
			m_result = new HssParameterInstance(getResultType());
		}
		return m_result;
	}
	private int getResultDataType() {
		return getResultType().getDataType();
	}
	private HssParameterType getResultType() {
		return (HssParameterType) getActionType().getResultType();
	}
	// data type 100 marks a void result
	private boolean resultIsVoid() {
		return getResultDataType() == 100;
	}


	//Stream parameters ADM related  variables
	private boolean m_hasStreamParameters = false ;
	private String m_streamParameterValue  = null ;
	private OutputStream m_stream = null ;
	private Hashtable m_paraValues = null;
	private HssParameterInstance m_result = null;
}
