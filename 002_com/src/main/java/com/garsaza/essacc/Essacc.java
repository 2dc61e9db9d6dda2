package com.garsaza.essacc;

import com.garsaza.access.Access;
import com.garsaza.comutil.Util;

/**
 * Combines Util and Access for the Ralnetia classes; it adds no members.
 */
public interface Essacc extends Util, Access {
}
