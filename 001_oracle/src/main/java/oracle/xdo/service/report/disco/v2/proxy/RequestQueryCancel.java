package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Cancel request: arg0 carries the session, arg1 the query. Under field access the argN names are
 * the element names, so renaming them changes the request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "requestQueryCancel", propOrder = {
    "arg0",
    "arg1"
})
public class RequestQueryCancel {

    protected SessionKey arg0;
    protected QueryKey arg1;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link SessionKey }
     *     
     */
    public SessionKey getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link SessionKey }
     *     
     */
    public void setArg0(SessionKey value) {
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     * 
     * @return
     *     possible object is
     *     {@link QueryKey }
     *     
     */
    public QueryKey getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueryKey }
     *     
     */
    public void setArg1(QueryKey value) {
        this.arg1 = value;
    }

}
