/*
 * Holds one name and value pair, bound by JAXB as type voProperty. The two fields are read and
 * written directly, in the order name then value.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "voProperty", propOrder = { "propertyName", "propertyValue" })
public class VoProperty {

	// With no @XmlElement, each element takes the name of its field.
	protected String propertyName;
	protected String propertyValue;
	
	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}
}
