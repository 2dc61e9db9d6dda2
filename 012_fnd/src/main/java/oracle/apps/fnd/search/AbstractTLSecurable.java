package oracle.apps.fnd.search;

/**
 * Holds a translation strategy name and its parameters for classes that are both Translatable and
 * Securable.
 */
public abstract class AbstractTLSecurable implements Translatable, Securable {

	public static final String RCS_ID =
		"$Header: AbstractTLSecurable.java 120.0.12010000.3 2009/04/14 11:54:44 devuser noship $";

	public static final String EBS_TL_LOOKUP =
		"oracle.apps.fnd.search.impl.EbsAttrLookupImpl";

	/**
	 * Starts as an empty string, so it is non-null unless null is set.
	 */
	private String DEFAULT_STRATEGY = "";

	private Object[] params = null;

	/**.
	 * @param strategy the value to store in DEFAULT_STRATEGY
	 */
	public void setTLStrategy(String strategy) {
		DEFAULT_STRATEGY = strategy;
	}

	/**.
	 * @return the value of DEFAULT_STRATEGY
	 */
	public String getTLStrategy() {
		return DEFAULT_STRATEGY;
	}

	/**.
	 * @return the value of params
	 */
	public Object[] getTLParams() {
		return params;
	}

	/**.
	 * @param tlParams to set parms
	 */
	public void setTLParams(Object[] tlParams) {
		// The array itself is stored, so later changes by the caller show through.
		this.params = tlParams;
	}
}
