package com.ralnetia.services.olap.grid;

import com.ralnetia.services.olap.grid.exception.EssInvalidOptionException;

/**
 * Options of a grid request.
 */
public class RequestOptions
{
	/**
	 * How far a drill goes: to the next level, all levels, the bottom level, the siblings, the
	 * same level, the same generation, or the members of formulas.
	 */
	public static final class DrillLevel implements java.io.Serializable
	{
		public static final DrillLevel NEXTLEVEL = new DrillLevel(0);
		public static final DrillLevel ALLLEVELS = new DrillLevel(1);
		public static final DrillLevel BOTTOMLEVEL = new DrillLevel(2);
		public static final DrillLevel SIBLINGLEVEL = new DrillLevel(3);
		public static final DrillLevel SAMELEVEL = new DrillLevel(4);
		public static final DrillLevel SAMEGENERATION = new DrillLevel(5);
		public static final DrillLevel FORMULAS = new DrillLevel(6);

		private static final DrillLevel[] VALUES = { NEXTLEVEL, ALLLEVELS, BOTTOMLEVEL, SIBLINGLEVEL, SAMELEVEL,
			SAMEGENERATION, FORMULAS };

		private final int m_value;

		private DrillLevel(int value)
		{
			m_value = value;
		}

		public int getValue()
		{
			return m_value;
		}

		public static DrillLevel createFromValue(int value) throws EssInvalidOptionException
		{
			if (value < 0 || value >= VALUES.length)
				throw new EssInvalidOptionException("Drill level " + value + " is not valid");
			return VALUES[value];
		}
	}
}
