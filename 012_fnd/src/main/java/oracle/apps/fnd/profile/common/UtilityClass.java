package oracle.apps.fnd.profile.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is a Utility Class for Profiles Oracle Application Framework page
 */
public class UtilityClass
{
  public static final String RCS_ID = "$Header: UtilityClass.java 120.0.12010000.1 2009/08/13 15:21:10 ruddas noship $"; 
  public static final boolean RCS_ID_RECORDED = 
   	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.common");
	
	/**
	 * Utility method for Profile Value that handles and validates Dual SQL text. 
	 * It checks the string for VISIBLE_OPTION_VALUE and PROFILE_OPTION_VALUE
	 * (in either order) followed by FROM, DUAL, WHERE and AND.
	 */
	public boolean test4dualWhereAnd(String str_test)
	{
		boolean result = false;
		// A null argument throws at toUpperCase. An empty string returns false.
		String upper = str_test.toUpperCase();
		int len = 0;
		int count =0;
		
		len = upper.length();  // get length of passed string.
		if (len > 0 )
		{
			int indx=0;  // current positional index in string.
			
			// The first keyword is counted whether or not it is found. If it is missing, indx
			// becomes -1 and every later search is skipped.
			indx = upper.indexOf("VISIBLE_OPTION_VALUE",indx);   // index of visible value
			count++;											  // update count.
			// A match at index 0 counts as not found, so a keyword at the very start of the text
			// fails.
			if ((indx > 0) && (indx < len) )
			{
				indx = upper.indexOf("PROFILE_OPTION_VALUE",indx); // check for profile value
				if (indx > 0)
				{
					count++;  // found profile value
				}
			}  // if profile value
			if ((indx > 0) && (indx < len) )
			{
				// Each search starts at the previous match's start, so keywords must appear in
				// order. Matching is on plain substrings, so "AND" also matches inside words such
				// as "STANDARD".
				indx = upper.indexOf("FROM",indx);					// check for From
				if (indx > 0)
					count++;										// found from
			}  // if from
			if ((indx > 0) && (indx < len) )
			{
				indx = upper.indexOf("DUAL",indx);					// check for DUAL
				if (indx > 0)
					count++;										// found dual
			}  // if dual
			if ((indx > 0) && (indx < len) )
			{
				indx = upper.indexOf("WHERE",indx);					// should be where
				if (indx > 0)
					count++;										// found where
			}  // if where
			if ((indx > 0) && (indx < len) )
			{
				indx = upper.indexOf("AND",indx);   				// should be AND
				if (indx > 0)
					count++;										// found and
			}  // if AND
			// Six means all five searches succeeded after the first keyword. For example, "SELECT
			// 'Y' VISIBLE_OPTION_VALUE, 'Y' PROFILE_OPTION_VALUE FROM DUAL WHERE 1=1 AND 2=2"
			// gives 6.
			if (count == 6)
				result = true;  // set result.
			if (!result)
			{
			  // The second pass tries the two value columns in the opposite order, keeping the
			  // same keyword sequence after them.
			  count = 0;
			  indx=0;
			  indx = upper.indexOf("PROFILE_OPTION_VALUE",indx);   // index of profile value
			  count++;											  // update count.
			  if ((indx > 0) && (indx < len) )
			  {
				indx = upper.indexOf("VISIBLE_OPTION_VALUE",indx); // check for visible value
				if (indx > 0)
				{
					count++;  // found visible value
				}  // if found.
			  }  // if visible value.
			  if ((indx > 0) && (indx < len) )
			  {
			    indx = upper.indexOf("FROM",indx);					// check for from
				if (indx > 0)
				{
					count++;  	// found from
				}  // if from
			  }  // if find from.
			  if ((indx > 0) && (indx < len) )
			  {
				 indx = upper.indexOf("DUAL",indx);					// check for dual
				 if (indx > 0)
				 {
					count++;  	// found dual
				 }  // if dual
			  }  // if find dual.
			  if ((indx > 0) && (indx < len) )
			  {
				 indx = upper.indexOf("WHERE",indx);					// check for where
				 if (indx > 0)
				 {
					count++;  	// found where
				 }  // if where
			  }
			  if ((indx > 0) && (indx < len) )
			  {
				 indx = upper.indexOf("AND",indx);					// check for and
				 if (indx > 0)
				 {
					count++;  	// found and
				 }  // if and
			  }
			  if (count == 6)
			   result = true;  // set result.
			}
		
		}  // if len 
		return result;
	} // test4dualWhereAnd


	/**
	 * Utility method for Profile Value that handles and validates Dual SQL text. 
	 * It checks the string for PROFILE_OPTION_VALUE and VISIBLE_OPTION_VALUE
	 * (in either order) followed by FROM, DUAL and WHERE.
	 */
	public boolean test4DualWhere(String str_sql)
	{
		boolean result = false;
		// There is no length check here: an empty string finds nothing, leaves the count at 1 and
		// returns false.
		String upper = str_sql.toUpperCase();
		int len = 0;
		int count =0;
		int indx=0;  // current positional index in string.
		
		len = upper.length();  // get length of passed string.
		indx = upper.indexOf("PROFILE_OPTION_VALUE",indx);   // index of profile value
		count++;											  // update count.
		if ((indx > 0) && (indx < len) )
		{
			indx = upper.indexOf("VISIBLE_OPTION_VALUE",indx); // check for visible value
			if (indx > 0)
			{
				count++;  // found visible value
			}  // if second find.
		}  // if visible value.
		if ((indx > 0) && (indx < len) )
		{
			indx = upper.indexOf("FROM",indx);					// check for From
			if (indx > 0)
				count++;										// found from
		}  // if from
		if ((indx > 0) && (indx < len) )
		{
			indx = upper.indexOf("DUAL",indx);					// check for DUAL
			if (indx > 0)
				count++;										// found dual
		}  // if dual
		if ((indx > 0) && (indx < len) )
		{
			indx = upper.indexOf("WHERE",indx);					// should be where
			if (indx > 0)
				count++;										// found where
		}  // if where
		// Five means PROFILE_OPTION_VALUE, VISIBLE_OPTION_VALUE, FROM, DUAL and WHERE were all
		// found in that order, none of them at index 0.
		if (count == 5)
			result = true;  // set result.
		if (!result)
		{
		  count = 0;
		  indx=0;
		  indx = upper.indexOf("VISIBLE_OPTION_VALUE",indx);   // index of visible value
		  count++;											  // update count.
		  if ((indx > 0) && (indx < len) )
		  {
			indx = upper.indexOf("PROFILE_OPTION_VALUE",indx); // check for profile value
			if (indx > 0)
			{
			  count++;  // found profile value.
			}
		  }  // if profile value.
		  if ((indx > 0) && (indx < len) )
		  {
			indx = upper.indexOf("FROM",indx);					// check for from
			if (indx > 0)
			{
			  count++;  	// found from
			}  // if from
		  }  // if find from.
		  if ((indx > 0) && (indx < len) )
		  {
			indx = upper.indexOf("DUAL",indx);					// check for dual
			if (indx > 0)
			{
			  count++;  	// found dual
			}  // if dual
		  }  // if find dual.
		  if ((indx > 0) && (indx < len) )
		  {
			indx = upper.indexOf("WHERE",indx);					// check for where
			if (indx > 0)
			{
			  count++;  	// found where
			}  // if where
		  }  // if find where.
		  if (count == 5)
		   result = true;  // set result.
		}  // if choosing visible value first.
		
		return result;
	} // test4DualWhere


}
