/*
 * Response body of the session validity check, carrying a single boolean result.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the isSessionValid operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isSessionValidResponse", propOrder = {
    "_return"
})
public class IsSessionValidResponse {

    @XmlElement(name = "return")
    protected boolean _return;

    // Uses the isX getter form for a boolean; the value is false when the field was never set.
    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
