/*
 * JAXB wrapper for the bind attributes of a ViewDef, serialized as repeated m_list elements that
 * may be nil.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "voBindAttributeList", propOrder = { "voBindAttributeList" })
public class VoBindAttributeList {

	@XmlElement(name = "m_list", nillable = true)
	protected List<VoBindAttribute> voBindAttributeList;

	// Returns the stored list as is, which is null when none was set or unmarshalled, unlike the
	// lazily created lists in VoParametersList and VoPropertiesList.
	public List<VoBindAttribute> getVoBindAttributeList() {
		return voBindAttributeList;
	}

	public void setVoBindAttributeList(List<VoBindAttribute> voBindAttributeList) {
		this.voBindAttributeList = voBindAttributeList;
	}
}
