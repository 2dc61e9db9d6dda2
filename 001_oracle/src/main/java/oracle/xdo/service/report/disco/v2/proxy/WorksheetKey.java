package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * key precedes wbKey in the element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "worksheetKey", propOrder = {
    "key",
    "wbKey"
})
public class WorksheetKey {

    protected String key;
    // The parent workbook key; with ParameterKey embedding a WorksheetKey, keys nest parameter,
    // worksheet, workbook, connection.
    protected WorkbookKey wbKey;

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

    /**
     * Gets the value of the wbKey property.
     * 
     * @return
     *     possible object is
     *     {@link WorkbookKey }
     *     
     */
    public WorkbookKey getWbKey() {
        return wbKey;
    }

    /**
     * Sets the value of the wbKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkbookKey }
     *     
     */
    public void setWbKey(WorkbookKey value) {
        this.wbKey = value;
    }

}
