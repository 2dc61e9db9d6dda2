/*
 * Combines the Util and Access interfaces into one type with no members of its own.
 */
package com.garsaza.bwacc;

import com.garsaza.access.Access;
import com.garsaza.comutil.Util;

public interface BWacc extends Util, Access {
	
}
