/*
 * Marker interface joining Util and Access, implemented by MsmdSchemaObject.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.Access;
import com.garsaza.comutil.Util;

public interface Msmdacc extends Util, Access  {

}
