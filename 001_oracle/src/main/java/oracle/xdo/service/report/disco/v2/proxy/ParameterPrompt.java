package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Same single-string shape; prompt is the element name on the wire, and a null prompt is omitted
 * from the marshalled output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterPrompt", propOrder = {
    "prompt"
})
public class ParameterPrompt {

    protected String prompt;

    /**
     * Gets the value of the prompt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrompt() {
        return prompt;
    }

    /**
     * Sets the value of the prompt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrompt(String value) {
        this.prompt = value;
    }

}
