/*
 * JAXB binding for a SOAP envelope. It holds one Body element that the schema marks as required,
 * and JAXB reads and writes it directly through the field.
 */
package com.garbeno.analytics.web.jaxwsutils.jaxbsoapobjects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="EnvelopeType", propOrder={"body"})
public class EnvelopeType
{
	@XmlElement(name="Body", required=true)
	protected BodyType body;

	public BodyType getBody()
	{
		return this.body;
	}

	public void setBody(BodyType value)
	{
		this.body = value;
	}
}
