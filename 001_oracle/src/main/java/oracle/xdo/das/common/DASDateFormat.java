/*
 * Builds one SimpleDateFormat from the fixed pattern in the constructor and hands out that same
 * shared instance on every getFormat call.
 */
package oracle.xdo.das.common;

import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;
import oracle.apps.fnd.i18n.common.util.FormatMaskUtil;

public class DASDateFormat 
{
   private final static String BIP_DATEFORMAT = "YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM";
   private SimpleDateFormat mDasDataFormat;

   public DASDateFormat()
   {
     int formatMask = oracle.apps.fnd.i18n.common.util.FormatMaskUtil.detectDateFormatMaskType(BIP_DATEFORMAT);
     // A detected mask type of 13 is replaced with 11 before the pattern is applied; any other
     // value is used unchanged.
     if (formatMask == 13)
       formatMask = 11;
     mDasDataFormat = new SimpleDateFormat();
     mDasDataFormat.applyPattern(formatMask, BIP_DATEFORMAT);
         
   }	

   public SimpleDateFormat getFormat()
   {
      return mDasDataFormat;
   }

}
