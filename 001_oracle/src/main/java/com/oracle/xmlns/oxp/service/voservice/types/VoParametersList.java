/*
 * JAXB wrapper holding the query parameters, each serialized as a repeated VOParameterList element
 * that may be nil.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "voParametersList", propOrder = { "voParameterList" })
public class VoParametersList {

	@XmlElement(name = "VOParameterList", nillable = true)
	protected List<VoParameter> voParameterList;

	// Creates an empty list on first call, so callers add parameters to the returned live list;
	// there is no setter.
	public List<VoParameter> getVOParameterList() {
		if (voParameterList == null) {
			voParameterList = new ArrayList<VoParameter>();
		}
		return this.voParameterList;
	}

}
