/*
 * A plain holder for a named input object: its name, data type and value, each set and read
 * through accessors with no checks.
 */
package oracle.xdo.dataengine;

import oracle.xdo.dataengine.definition.InputObject;
import oracle.xdo.dataengine.util.schema.DataType;

public class InputObjectImpl implements InputObject {

	
        protected String    m_name ;       //name of this input object
        protected DataType  m_dataType;    //data type value     
        protected Object    m_value;       //holds the data

	public InputObjectImpl() {

	}

	public void setName(String p_name){
		m_name = p_name;
	}

	public String getName(){
		return m_name;
	}

	public void setDataType(DataType p_datatype){
		m_dataType = p_datatype;
	}
		
	public DataType getDataType(){
		return m_dataType;
	}

	/**
	 * Delegates to DataType for the type's string form, passing m_dataType as is even when unset.
	 */
	public String getDataTypeToString(){
		return DataType.getDataTypeToString( m_dataType );
	}	

	public void setValue(Object p_value){
		m_value = p_value;
	}

	public Object getValue(){
		return m_value;
	}

}//InputObjectImpl
