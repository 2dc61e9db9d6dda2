/*
 * Response body of the parameter metadata call, carrying the returned ParameterList.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getParameterMetadata operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getParameterMetadataResponse", propOrder = {
    "_return"
})
public class GetParameterMetadataResponse {

    // Bound to the element return; it is null if the reply omitted it.
    @XmlElement(name = "return")
    protected ParameterList _return;

    public ParameterList getReturn() {
        return _return;
    }

    public void setReturn(ParameterList value) {
        this._return = value;
    }

}
