package com.garsaza.jdbcacc;

import com.garsaza.access.Access;
import com.garsaza.comutil.Util;

/**
 * Tagging interface for all classes that are part of the JDBC acc package.
 * Provides some class interoperability.
 *
 */
public interface JDBCacc
	extends Util, Access
{
}   // end of interface JDBCacc
