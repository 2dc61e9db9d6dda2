package oracle.apps.fnd.rep.util;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Helper class to process and convert the filter variables in bind strings and bind values
 */
public class FilterHelper
{
  public static final String RCS_ID=
  "$Header: FilterHelper.java 120.1 2005/09/02 03:39:02 dev01 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util"); 

  // Constructor 
  public FilterHelper()
  {
  }
  
  /*
  this method processes the in statements that might come with 
  search/filter conditions and appropriately adds them to the bind String
  */
  
  public static String handleInOperator( 
                                  Object attributeValue, 
                                  int paramIdx, 
                                  List bindParams)
  {
    // Returns " in " plus numbered placeholders starting at paramIdx, adding each value to
    // bindParams in the same order. For example, the list [a, b] with paramIdx 3 gives " in
    // (:3,:4)". An empty list gives " in  ()", and null gives " in " alone.
    StringBuffer predicate = new StringBuffer();
  
    predicate.append(" in ");
    
    if (attributeValue instanceof List) {
      Object[] values = new Object[((List)attributeValue).size()];
      ((List)attributeValue).toArray(values);
      predicate.append(" (");
            
      for (int i = 0; i < values.length; i++) {
        if (i != 0) {
          predicate.append( "," );
        }
        predicate.append(":").append(paramIdx);
        // This increment is local, so the caller does not get back the next free index.
        paramIdx++;
        bindParams.add(values[i]);
      }
      predicate.append(")");
    } else if (attributeValue != null) {
      predicate.append (":"+paramIdx);  
      bindParams.add(attributeValue);
    }

    return predicate.toString();
  }  
}
