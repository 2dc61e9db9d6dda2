/*
 * JAXB wrapper holding properties, each serialized as a repeated VOPropertyList element that may
 * be nil.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "voPropertiesList", propOrder = { "voPropertyList" })
public class VoPropertiesList {

	@XmlElement(name = "VOPropertyList", nillable = true)
	protected List<VoProperty> voPropertyList;

	// Creates an empty list on first call, so callers add properties to the returned live list;
	// there is no setter.
	public List<VoProperty> getVOPropertyList() {
		if (voPropertyList == null) {
			voPropertyList = new ArrayList<VoProperty>();
		}
		return this.voPropertyList;
	}
}
