package com.garbeno.analytics.web.jaxwsutils.jaxbsoapobjects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The SOAP Body: its child elements are kept as they are, as DOM elements or, for classes
 * known to the JAXB context, as bound objects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="BodyType", propOrder={"any"})
public class BodyType
{
	@XmlAnyElement(lax=true)
	protected List<Object> any;

	public List<Object> getAny()
	{
		if (this.any == null)
			this.any = new ArrayList<Object>();
		return this.any;
	}
}
