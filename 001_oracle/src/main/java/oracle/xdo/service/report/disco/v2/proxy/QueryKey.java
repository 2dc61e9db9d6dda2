package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Single-string wrapper used as arg1 of RequestQueryCancel and as the return of
 * SubmitWorksheetQueryResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryKey", propOrder = {
    "key"
})
public class QueryKey {

    protected String key;

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

}
