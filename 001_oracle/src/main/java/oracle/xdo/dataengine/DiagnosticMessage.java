/*
 * Writes a diagnostic message code through Diagnostics only when the data model session holds a
 * non-empty diagnostic vector whose first element reads as true. It does nothing when msgCode is
 * null or diagnostics are off.
 */
package oracle.xdo.dataengine;

import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.diagnostic.Diagnostics;

public class DiagnosticMessage
{

  /**
   * Synchronized on the class, so calls from all threads run one at a time.
   */
  public synchronized static void insertMessage(String msgCode)
  {
    try
    {
      Object Obj = DataModelSessionContext.get("datamodel-diagnostic-Object");
      if(msgCode != null && Obj != null && ((Vector)Obj).size() > 0)
      {
        String diagnosticObj = (String)((Vector)Obj).get(0);
        // Boolean.valueOf(String) is true only for "true" in any letter case; any other text, or
        // null, leaves diagnostics off.
        if(Boolean.valueOf(diagnosticObj))
        {
          Diagnostics.log(msgCode, "");
        }
      }   
    }
    catch(XDOException e)
    {
      // A failed session lookup is printed and swallowed, so callers never see the exception.
      e.printStackTrace();
    }
  }


}
