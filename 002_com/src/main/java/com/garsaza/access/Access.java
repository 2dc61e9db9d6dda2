package com.garsaza.access;

import com.garsaza.comutil.Util;

/**
 * Title: Access (derived from Util)
 * Description: SystemUtil safe base class for all  objects.
 */
public interface Access
    extends Util
{
}
