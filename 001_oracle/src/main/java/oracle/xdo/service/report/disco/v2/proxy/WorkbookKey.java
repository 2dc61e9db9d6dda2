package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * connKey comes before key in the element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workbookKey", propOrder = {
    "connKey",
    "key"
})
public class WorkbookKey {

    // Innermost link of the key chain: ParameterKey holds a WorksheetKey, which holds this, which
    // holds the ConnectionKey.
    protected ConnectionKey connKey;
    protected String key;

    /**
     * Gets the value of the connKey property.
     * 
     * @return
     *     possible object is
     *     {@link ConnectionKey }
     *     
     */
    public ConnectionKey getConnKey() {
        return connKey;
    }

    /**
     * Sets the value of the connKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConnectionKey }
     *     
     */
    public void setConnKey(ConnectionKey value) {
        this.connKey = value;
    }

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
