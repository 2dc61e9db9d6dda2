package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "submitWorksheetQueryResponse", propOrder = {
    "_return"
})
public class SubmitWorksheetQueryResponse {

    // return is a Java keyword, so the field is _return and the element name is set explicitly;
    // propOrder still uses the field name _return.
    @XmlElement(name = "return")
    protected QueryKey _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link QueryKey }
     *     
     */
    public QueryKey getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueryKey }
     *     
     */
    public void setReturn(QueryKey value) {
        this._return = value;
    }

}
