package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "worksheetList", propOrder = {
    "worksheets"
})
public class WorksheetList {

    // nillable keeps null worksheet entries as nil elements instead of dropping them.
    @XmlElement(nillable = true)
    protected List<Worksheet> worksheets;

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
        // Lazily created so this never returns null; there is no setter, so the list is filled
        // through this reference.
        if (worksheets == null) {
            worksheets = new ArrayList<Worksheet>();
        }
        return this.worksheets;
    }

}
