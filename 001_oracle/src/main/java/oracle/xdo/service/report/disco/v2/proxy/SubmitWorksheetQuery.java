package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for submitting a worksheet query; propOrder fixes the argument sequence: session,
 * worksheet, parameter selections, options.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "submitWorksheetQuery", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3"
})
public class SubmitWorksheetQuery {

    // The argN field names become element names under field access; renaming or reordering them
    // changes what the service receives.
    protected SessionKey arg0;
    protected WorksheetKey arg1;
    // A null arg2 writes no element at all, while a ParameterSelectList with an empty list still
    // writes an empty arg2 element.
    protected ParameterSelectList arg2;
    protected QueryOption arg3;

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
     *     {@link WorksheetKey }
     *     
     */
    public WorksheetKey getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorksheetKey }
     *     
     */
    public void setArg1(WorksheetKey value) {
        this.arg1 = value;
    }

    /**
     * Gets the value of the arg2 property.
     * 
     * @return
     *     possible object is
     *     {@link ParameterSelectList }
     *     
     */
    public ParameterSelectList getArg2() {
        return arg2;
    }

    /**
     * Sets the value of the arg2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParameterSelectList }
     *     
     */
    public void setArg2(ParameterSelectList value) {
        this.arg2 = value;
    }

    /**
     * Gets the value of the arg3 property.
     * 
     * @return
     *     possible object is
     *     {@link QueryOption }
     *     
     */
    public QueryOption getArg3() {
        return arg3;
    }

    /**
     * Sets the value of the arg3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueryOption }
     *     
     */
    public void setArg3(QueryOption value) {
        this.arg3 = value;
    }

}
