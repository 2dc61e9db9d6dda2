/*
 * Response body of the query status call, carrying the returned QueryStatus.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getQueryStatus operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getQueryStatusResponse", propOrder = {
    "_return"
})
public class GetQueryStatusResponse {

    // Mapped to the element return; it is null if that element is absent.
    @XmlElement(name = "return")
    protected QueryStatus _return;

    public QueryStatus getReturn() {
        return _return;
    }

    public void setReturn(QueryStatus value) {
        this._return = value;
    }

}
