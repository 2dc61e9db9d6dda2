package oracle.xdo.essjdbcacc;

import com.garsaza.access.Access;
import com.garsaza.comutil.Util;

/**
* Marker interface for the Ralnetia JDBC access classes.
*/
public interface EssJdbcacc extends com.garsaza.comutil.Util, Access {}
