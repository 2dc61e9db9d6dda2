package com.garsaza.bwacc;

import com.garsaza.comutil.PropertySheet;

import java.util.StringTokenizer;

/*
 * Utility class to process the WITH member declarations held in a PropertySheet.
 */
public class BWWithMemberProcessor
{
	/*
	 * Looks up the MDSelector.WithMemberDimensions property, which holds
	 * elements in braces, each starting with an index, e.g.
	 * {2,"[...]"}
	 * Returns the element whose index matches, or null.
	 */
	public static String getIndexWithMemDimElement(PropertySheet propsheet, int index)
	{
		String WITHMEMDIM = "MDSelector.WithMemberDimensions";
		String element = "";
		int element_index = 0;
		String element_dimprop = "";
		StringTokenizer withMemDimTokenizer = null;
		StringTokenizer elementTokenizer = null;
		String withmemclause = propsheet.getProperty(WITHMEMDIM);

		if( withmemclause != null )
		{
			// Every token between braces is read as an element, so elements must be adjacent and
			// each must start with an int. The first match wins, e.g. {2,"[A]"}{3,"[B]"} with
			// index 3 returns 3,"[B]".
			withMemDimTokenizer = new StringTokenizer(withmemclause, "{}");
			//Iterative Search for element
			while(withMemDimTokenizer.hasMoreTokens() )
			{
				element = withMemDimTokenizer.nextToken();
				elementTokenizer = new StringTokenizer(element, "\",");
				element_index = Integer.parseInt(elementTokenizer.nextToken());
				if (index == element_index)
					return element;
			}
		}
		return null;
	}

	/* 
	 * Checks whether the given dimensionMember occurs as the third entry
	 * of an element in the MDSelector.WithMember property.
	 */

	public static boolean checkWithMembers(PropertySheet propsheet, String dimensionMember) 
	{
		String WITHMEMPROP = "MDSelector.WithMember";
		String element = "";
		int element_index = 0;
		String element_dimprop = "";
		String element_type = "";
		StringTokenizer withPropTokenizer = null;
		StringTokenizer elementTokenizer = null;
		String withmemclause = propsheet.getProperty(WITHMEMPROP);

		if( withmemclause != null )
		{
			// Entries are split on commas only, so the third entry ends at the next comma and is
			// compared untrimmed, quotes included. Each element needs at least three entries, and
			// the second one must be numeric.
			withPropTokenizer = new StringTokenizer(withmemclause, "{}");

			//Iterative Search for dimensionMember
			while(withPropTokenizer.hasMoreTokens() )
			{
				element = withPropTokenizer.nextToken();
				elementTokenizer = new StringTokenizer(element, ",");
				element_type = elementTokenizer.nextToken();
				element_index = Integer.parseInt(elementTokenizer.nextToken());
				element_dimprop = elementTokenizer.nextToken();
                if (dimensionMember.equalsIgnoreCase(element_dimprop))
                    return true;
			}
		}
		return false;
	}
}
