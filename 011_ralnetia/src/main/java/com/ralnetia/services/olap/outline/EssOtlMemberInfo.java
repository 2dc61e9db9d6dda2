package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: the settings of one outline member, with the attribute settings
 * of an attribute member. It travels as a struct of the outline requests, field by field (see
 * EssNetClient).
 */
public class EssOtlMemberInfo implements Serializable
{
	private EssAttributeInfo m_attribute;

	public EssAttributeInfo getAttribute()
	{
		return m_attribute;
	}
}
