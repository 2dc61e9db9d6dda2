package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for layout complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="layout">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dimensions" type="{http://proxy.v2.disco.report.service.xdo.oracle/}dimension" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="measures" type="{http://proxy.v2.disco.report.service.xdo.oracle/}measure" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layout", propOrder = {
    "dimensions",
    "measures"
})
public class Layout {

    // nillable keeps null entries: each is written as an xsi:nil element instead of being dropped,
    // so list positions survive.
    @XmlElement(nillable = true)
    protected List<Dimension> dimensions;
    // Same nillable rule as dimensions. Null measures stay as nil elements in place.
    @XmlElement(nillable = true)
    protected List<Measure> measures;

    /**
     * Gets the value of the dimensions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dimensions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDimensions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Dimension }
     * 
     * 
     */
    public List<Dimension> getDimensions() {
        // Created on first access, so this never returns null. With no setter, this is the only
        // way to fill the list. An empty list writes no dimensions elements, the same as none
        // received.
        if (dimensions == null) {
            dimensions = new ArrayList<Dimension>();
        }
        // Live list, not a copy. Edits go straight into this object.
        return this.dimensions;
    }

    /**
     * Gets the value of the measures property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the measures property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMeasures().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Measure }
     * 
     * 
     */
    public List<Measure> getMeasures() {
        // Same lazy creation as dimensions. Callers never see null here.
        if (measures == null) {
            measures = new ArrayList<Measure>();
        }
        // Live list: additions here are marshalled with the layout.
        return this.measures;
    }

}
