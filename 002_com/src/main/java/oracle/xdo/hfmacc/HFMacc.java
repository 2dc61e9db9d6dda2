package oracle.xdo.hfmacc;

import com.garsaza.access.Access;
import com.garsaza.comutil.Util;

/**
 * A data access extension that aids accessing
 * HFM's using BI Publisher.
 *
 *
 * All data access extensions must :
 * - implement the Access interface
 * - have a constructor of the form: Constructor(String, PropertySheet)
 * - have a toString () method
 */

public interface HFMacc extends
  Util, Access {

}
