package oracle.apps.fnd.services.rest.adaptor;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds the data type and IN/OUT mode of a PL/SQL argument.
 *
 */

public class PlSqlHelperBean {

public static final String RCS_ID="$Header: PlSqlHelperBean.java 120.0.12010000.1 2009/08/16 20:25:27 devuser noship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");

	
	private String dataType;
	/**
	 * Compared by the adaptor against "IN", "OUT" and "IN/OUT".
	 */
	private String inout;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getInout() {
		return inout;
	}

	public void setInout(String inout) {
		this.inout = inout;
	}

	/**
	 * Always true, so every argument row from the lookup is kept in args.
	 */
	public boolean validate()
	{
		// No validation; every argument is accepted.
		return true;
	}

}
