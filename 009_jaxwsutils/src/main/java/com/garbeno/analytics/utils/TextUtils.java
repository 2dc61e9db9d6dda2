package com.garbeno.analytics.utils;

import java.util.ArrayList;
import java.util.List;

public class TextUtils
{
	/**
	 * Reads a list of enum constant names separated by commas, blanks or '|', such as
	 * "SESSIONS, HANDLES". Names match in any case; an unknown name throws.
	 */
	public static <E extends Enum<E>> List<E> enumListFromString(String strList, Class<E> enumClass)
	{
		List<E> ret = new ArrayList<E>();
		if (strList == null)
			return ret;
		for (String strName : strList.split("[,;|\\s]+"))
		{
			if (strName.length() == 0)
				continue;
			E found = null;
			for (E e : enumClass.getEnumConstants())
			{
				if (e.name().equalsIgnoreCase(strName))
				{
					found = e;
					break;
				}
			}
			if (found == null)
				throw new IllegalArgumentException("Unknown value " + strName + " for " + enumClass.getName());
			ret.add(found);
		}
		return ret;
	}
}
