/*
 * Builds report parameters from two session values of a data model session context. Each value is
 * a Vector of String arrays, and the first two entries of each array go to a parameter builder.
 * All the results are returned together in one Vector.
 */
package oracle.xdo.servlet.dataengine;

import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.DataModelSessionContext;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.dataengine.disco.DiscoParameter;
import oracle.xdo.servlet.dataengine.saw.SAWParameter;

public class DESessionUtil
{
  public static Object createReportParameters(Report r, DataModelSessionContext dmsc) throws XDOException 
  {    
    Vector pVector = new Vector();    
    Object obj = null;
    obj = dmsc.getSessionValue("saw-report-detail");
    // A missing or non-Vector value is skipped. Each element must be a String[] with at least two
    // entries, or the cast or index throws. SAW parameters come before Disco ones in the result.
    if ( obj != null && obj instanceof Vector) {
      Vector v = (Vector) obj;
      for(int i = 0; i < v.size(); i++){
        String[] s = ((String[])v.get(i));
        Vector dummy = SAWParameter.createParameters(s[0], s[1], r);
        if (dummy.size() > 0)
        {
          pVector.addAll(dummy);      
        }
      }
    }

    obj = dmsc.getSessionValue("disco-report-detail");
    if ( obj != null && obj instanceof Vector) {
      Vector v = (Vector) obj;
      for(int i = 0; i < v.size(); i++){
        String[] s = ((String[])v.get(i));
        Vector dummy = DiscoParameter.createParameters(s[0], s[1], r);
        if (dummy.size() > 0)
        {
          pVector.addAll(dummy);      
        }
      }
    }

    return pVector;
  }
}
