/*
 * Wraps one generated name/value pair and forwards each getter and setter to it, so changes land
 * directly in the wrapped object.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

public class SawNameValuePairImpl implements SawNameValuePair {
    private NameValuePair pair;
    
    /**
     * Starts from a fresh pair made by the shared JAXB object factory.
     */
    public SawNameValuePairImpl() {
        pair = JaxbObjectFactory.getFactory().createNameValuePair();
    }

    public SawNameValuePairImpl(NameValuePair pair) {
        this.pair = pair;
    }
    public String getName() {
        return pair.getName();
    }

    public void setName(String name) {
        pair.setName(name);
    }

    public String getValue() {
        return pair.getValue();
    }

    public void setValue(String value) {
        pair.setValue(value);
    }

    /**
     * Returns the wrapped object itself, which report parameters put back into their own generated
     * list.
     */
    public Object getNameValuePair() {
        return pair;
    }
}
