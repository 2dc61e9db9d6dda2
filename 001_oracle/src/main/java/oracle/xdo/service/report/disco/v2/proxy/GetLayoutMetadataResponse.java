/*
 * Response body of the layout metadata call, carrying the returned Layout.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getLayoutMetadata operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getLayoutMetadataResponse", propOrder = {
    "_return"
})
public class GetLayoutMetadataResponse {

    // Named _return because return is reserved in Java; it is bound to the element return.
    @XmlElement(name = "return")
    protected Layout _return;

    public Layout getReturn() {
        return _return;
    }

    public void setReturn(Layout value) {
        this._return = value;
    }

}
