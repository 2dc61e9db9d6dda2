/*
 * Wraps one v5 SOAP NameValuePair and forwards name and value reads and writes to it.
 * getNameValuePair returns the raw pair, which the other wrappers cast back when building SOAP
 * filter and property arrays.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import oracle.xdo.service.report.saw.soap.v5.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

public class SawNameValuePairImpl implements SawNameValuePair {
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

    public Object getNameValuePair() {
        return pair;
    }
}
