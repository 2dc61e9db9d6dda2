package com.garsaza.tools.TestTool;

import com.garsaza.access.Access;
import com.garsaza.comutil.Util;

/**
 * TestToolInt provides shared constants specific to TestTool.
 *
 */

public interface TestToolInt extends Access, Util {
}
