package oracle.xdo.dataengine.datasource.vows;

/**
 * Plain holder for one column's name, label, types, ordering, parent group, level and value.
 * Setters store their arguments as given.
 */
public class VOWSColumn {

	 protected String m_name ;
	  protected String  m_label;
	  protected String  m_dataType;
	  protected String  m_type;
	  protected String  m_description;
	  /**
	   * Defaults to "None". This class has no getter or setter for it.
	   */
	  protected String  m_breakOrder="None";
	  protected String  m_fieldOrder;
	  protected Object m_parentGroup=null;
	  /**
	   * The level stays 0 and the parent group stays null until they are set.
	   */
	  protected int m_level=0;
	  protected String m_value;

	public String getM_name() {
		return m_name;
	}

	public void setM_name(String m_name) {
		this.m_name = m_name;
	}

	public String getM_label() {
		return m_label;
	}

	public void setM_label(String m_label) {
		this.m_label = m_label;
	}

	public String getM_dataType() {
		return m_dataType;
	}

	public void setM_dataType(String m_dataType) {
		this.m_dataType = m_dataType;
	}

	public String getM_type() {
		return m_type;
	}

	public void setM_type(String m_type) {
		this.m_type = m_type;
	}

	public String getM_description() {
		return m_description;
	}

	public void setM_description(String m_description) {
		this.m_description = m_description;
	}

	

	public String getM_fieldOrder() {
		return m_fieldOrder;
	}

	public void setM_fieldOrder(String m_fieldOrder) {
		this.m_fieldOrder = m_fieldOrder;
	}

	public Object getM_parentGroup() {
		return m_parentGroup;
	}

	public void setM_parentGroup(Object m_parentGroup) {
		this.m_parentGroup = m_parentGroup;
	}

	public int getM_level() {
		return m_level;
	}

	public void setM_level(int m_level) {
		this.m_level = m_level;
	}

	public String getM_value() {
		return m_value;
	}

	public void setM_value(String m_value) {
		this.m_value = m_value;
	}

	
}
