/*
 * Stores string values under integer property codes in one Hashtable: setProperty writes a value,
 * getSpecific reads it back through SearchUtil.trimCdata, getAll hands out the live table itself,
 * and clone gives a copy with its own table, so later puts on one don't show in the other.
 */
package oracle.apps.fnd.search;

import java.util.Hashtable;

import oracle.apps.fnd.search.util.SearchUtil;

public class Properties implements Cloneable {

    public static final String RCS_ID = "$Header: Properties.java 120.2.12010000.3 2009/04/14 14:08:06 builduser ship $";

    Hashtable _properties = new Hashtable();

    public Properties() {}

    /**
     * Returs the specified property
     *
     */
    public String getSpecific(int property) {
        // A code that was never set returns the empty string instead of null.
        if (_properties.get(new Integer(property)) != null) {
            return SearchUtil.trimCdata(_properties.get(
                                                    new Integer(property)).toString());
        } else {
            return "";
        }
    }

    public void setProperty(int property, String value) {
        if (value != null) {
            _properties.put(new Integer(property),value);
        } else {
            // Hashtable rejects null values with a NullPointerException, so a null value is stored
            // as the empty string instead.
            _properties.put(new Integer(property),"");
        }
    }

    public Hashtable getAll() {
        return _properties;
    }

    public Object clone() {
        try{
            Properties propertiesClone = new Properties();
            propertiesClone._properties = (Hashtable)_properties.clone();
            return propertiesClone;
        } catch(Exception ex){
            throw new RuntimeException("Exception: " +ex.getMessage());
        }
    }
}
