/*
 * Response body of the cascade parameter-values call, holding the returned parameter value list.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getCascadeParameterValueList operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getCascadeParameterValueListResponse", propOrder = {
    "_return"
})
public class GetCascadeParameterValueListResponse {

    // The field is named _return because return is a Java keyword; the annotation maps it back to
    // the XML element name return.
    @XmlElement(name = "return")
    protected ParameterValueList _return;

    public ParameterValueList getReturn() {
        return _return;
    }

    public void setReturn(ParameterValueList value) {
        this._return = value;
    }

}
