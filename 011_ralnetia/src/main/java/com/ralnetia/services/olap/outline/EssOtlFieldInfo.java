package com.ralnetia.services.olap.outline;

import java.io.Serializable;

/**
 * Own class of the thin driver: the value of one member field, read by its field id. Each id
 * holds one kind of value: a Long, a Boolean, a Short, a String, or the member's attribute
 * settings.
 */
public class EssOtlFieldInfo implements Serializable
{
	private final Serializable m_value;
	private final long m_fieldId;

	/**
	 * @exception InstantiationException if the value is not of the kind the field id holds
	 */
	public EssOtlFieldInfo(Serializable value, long fieldId) throws InstantiationException
	{
		Class<?> kind = kindOf((int)fieldId);
		if (kind == null)
			throw new InstantiationException("Unknown member field " + fieldId);
		if (value != null && !kind.isInstance(value))
			throw new InstantiationException("Member field " + fieldId + " does not hold a "
				+ value.getClass().getName());
		m_value = value;
		m_fieldId = fieldId;
	}

	private static Class<?> kindOf(int fieldId)
	{
		switch (fieldId)
		{
			case -2147483647:
			case 32768:
			case 65536:
			case 262144:
			case 536870912:
				return Long.class;
			case -2147483646:
			case 16:
			case 32:
			case 1073741824:
				return Boolean.class;
			case -2147483616:
				return EssAttributeInfo.class;
			case 2:
			case 4:
			case 8:
			case 64:
			case 256:
			case 512:
			case 1024:
			case 2048:
			case 4096:
			case 8192:
				return Short.class;
			case 128:
			case 16384:
			case 131072:
			case 524288:
			case 1048576:
			case 2097152:
			case 4194304:
			case 8388608:
			case 16777216:
			case 33554432:
			case 67108864:
			case 134217728:
			case 268435456:
				return String.class;
			default:
				return null;
		}
	}
}
