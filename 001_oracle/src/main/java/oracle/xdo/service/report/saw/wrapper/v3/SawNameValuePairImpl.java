/*
 * Wraps a SOAP NameValuePair so callers use the SawNameValuePair interface instead of the
 * generated type. The no-argument constructor creates a fresh pair and the other adopts the one it
 * is given. The getters and setters read and write that wrapped object directly, and
 * getNameValuePair hands back the same instance.
 */
package oracle.xdo.service.report.saw.wrapper.v3;

import oracle.xdo.service.report.saw.soap.v3.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

public class SawNameValuePairImpl implements SawNameValuePair {
    /**
     * Never null when built by the no-argument constructor; the other constructor stores whatever
     * it is given, so a null argument makes every accessor throw NullPointerException.
     */
    private NameValuePair pair;
    
    public SawNameValuePairImpl() {
        pair = new NameValuePair();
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
     * Returns the live wrapped instance, not a copy, so changes made through either reference are
     * seen by both.
     */
    public Object getNameValuePair() {
        return pair;
    }
}
