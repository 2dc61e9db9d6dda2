/*
 * Holds report metadata as values keyed by Constants.PropertyKey, with an optional Record as a
 * fallback. Values stored through the setters take precedence. Only when a key has no stored value
 * and its type is mbase is the record consulted, and a RecordException there is logged and yields
 * null.
 */
package oracle.xdo.servlet.resources;

import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.mbase.Record;
import oracle.xdo.servlet.resources.mbase.RecordException;

public class MetadataImpl implements Metadata {

	private Map<Constants.PropertyKey, Object> properties = null;
	
	private Record record = null;
	
	MetadataImpl() {
		// EnumMap throws NullPointerException on a null key, so a map passed to setProperties must
		// not contain one.
		properties = new EnumMap<Constants.PropertyKey, Object>(Constants.PropertyKey.class);
	}
	
	@Override
	public Object getProperty(Constants.PropertyKey key) {
		Object value = null;
		if (key == null) {
			return value;
		}
		
		value = properties.get(key);
		// A stored null value counts as absent, so the record is still read for that key.
		if (record != null && value == null && key.getKeyType() == Constants.PropertyKeyType.mbase) {
			try {
				value = record.get(key.getKey());
			} catch (RecordException re) {
				Logger.log(this, re.getMessage(), Logger.EXCEPTION);
			}
		}
		
		return value;
	}

	void setProperties(final Map<Constants.PropertyKey, String> propMap) {		
		properties.putAll(propMap);
	}
	
	void setProperty (final Constants.PropertyKey key, final String value) {
		if (key == null) {
			throw new NullPointerException("Key is null");
		}
		properties.put(key, value);
	}
	
	void setProperty(final Constants.PropertyKey key, final Date d) {
		if (key == null) {
			throw new NullPointerException("Key is null");
		}
		properties.put(key, d);
	}
	
	void setRecord(Record rec) {
		this.record = rec;
	}

}
