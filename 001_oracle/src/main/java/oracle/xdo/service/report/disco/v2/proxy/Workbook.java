package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A workbook with key, name, then its worksheets, in that element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workbook", propOrder = {
    "key",
    "name",
    "worksheets"
})
public class Workbook {

    // The key is a WorkbookKey, which holds a ConnectionKey, so a workbook is identified together
    // with its connection.
    protected WorkbookKey key;
    protected WorkbookName name;
    // nillable keeps null worksheet entries as nil elements, preserving list positions.
    @XmlElement(nillable = true)
    protected List<Worksheet> worksheets;

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link WorkbookKey }
     *     
     */
    public WorkbookKey getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkbookKey }
     *     
     */
    public void setKey(WorkbookKey value) {
        this.key = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link WorkbookName }
     *     
     */
    public WorkbookName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkbookName }
     *     
     */
    public void setName(WorkbookName value) {
        this.name = value;
    }

    /**
     * Gets the value of the worksheets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the worksheets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorksheets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Worksheet }
     * 
     * 
     */
    public List<Worksheet> getWorksheets() {
        // Created lazily so the getter never returns null; with no setter, the list is filled only
        // through the returned reference.
        if (worksheets == null) {
            worksheets = new ArrayList<Worksheet>();
        }
        return this.worksheets;
    }

}
