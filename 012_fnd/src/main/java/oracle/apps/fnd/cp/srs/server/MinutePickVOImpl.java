/*
 * Fills this view object once with sixty rows for minutes 0 to 59, each with a two-digit label and
 * the matching Integer value.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class MinutePickVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: MinutePickVOImpl.java 120.1 2005/08/17 14:16:03 buser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");


  public void initMinutes()
  {		
		setMaxFetchSize(0);
		
		// Once any row exists the method returns, so repeat calls add nothing.
		if (getRowCount() > 0) 
			return;
					
		for (int i = 0; i < 60; i++) 
		{
			OAViewRowImpl row = (OAViewRowImpl) createRow();			
			// Single digits get a leading zero, e.g. 7 becomes "07".
			if (i < 10)
				row.setAttribute("Minute", "0" + i );
			else 
				row.setAttribute("Minute", Integer.toString(i));
			
			row.setAttribute("MinuteValue", new Integer(i));			
			getDefaultRowSet().insertRowAt(i, row);			   
		}  

  }
}
