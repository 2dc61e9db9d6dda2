package oracle.xdo.service.report.saw.wrapper.v6;

import oracle.xdo.service.report.saw.soap.v6.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * Thin wrapper. Every getter and setter reads or writes the wrapped v6 pair directly.
 */
public class SawNameValuePairImpl implements SawNameValuePair {
	private NameValuePair pair;

	public SawNameValuePairImpl() {
		// Starts with a fresh pair from the shared JAXB object factory.
		pair = JaxbObjectFactory.getFactory().createNameValuePair();
	}

	/**
	 * Keeps the given pair by reference, so changes are visible both ways.
	 */
	public SawNameValuePairImpl(NameValuePair pair) {
		this.pair = pair;
	}

	/**
	 * Get the name for this pair.
	 *
	 * @return The name.
	 */
	public String getName() {
		return pair.getName();
	}

	/**
	 * Set the name.
	 *
	 * @param aString The name to set.
	 */
	public void setName(String aString) {
		pair.setName(aString);
	}

	/**
	 * Get the value for this pair.
	 *
	 * @return The value.
	 */
	public String getValue() {
		return pair.getValue();
	}

	/**
	 * Set the value.
	 *
	 * @param aString The value to set.
	 */
	public void setValue(String aString) {
		pair.setValue(aString);

	}

	/**
	 * Get the encapsulated v6 NameValuePair object.
	 *
	 * @return Object which should be a v6 NameValuePair.
	 */
	public Object getNameValuePair() {
		// Returns the wrapped instance itself.
		return pair;
	}


}
