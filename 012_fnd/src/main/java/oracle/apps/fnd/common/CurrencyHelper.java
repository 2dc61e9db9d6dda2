package oracle.apps.fnd.common;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.fnd.util.AppsConcurrentHashMap;
import oracle.jbo.common.Diagnostic;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * CurrencyHelper.java - This class provides sevices to determine the
 * number of decimal places for a particular currency code, to validate
 * that a particular currency amount is in a valid format, convert from
 * formatted amount that a user would enter to a valid numeric value
 * that can be saved into the database, and to generate a formatted
 * currency amount from a numeric value.
 * <br>
 * Given a currency code, the CurrencyHelper will lookup information
 * about the currency through the FND_CURRENCY package, as well as
 * the user's NLS settings to determine the correct format.
 */

public class CurrencyHelper {
    /** CVS ID string. */
    public static final String RCS_ID =
      "$Header: CurrencyHelper.java 120.2 2008/01/25 16:00:16 devuser ship $";
    /**
     * Evaluated once, when the class is initialised, which is when the version is recorded.
     */
    public static final boolean
      RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  
    /**
     * Shared by all callers. Keyed by currency code, each value is the String[5] built in
     * getCurrencyInfoFromDB.
     */
    static AppsConcurrentHashMap mStCache = new AppsConcurrentHashMap();
    /**
     * Java masks keyed by currency code, filled by getJavaFormatMask.
     */
    static AppsConcurrentHashMap mJavaFormatCache = new AppsConcurrentHashMap(); 
    /**
     * Java masks keyed by the Oracle mask text they were converted from.
     */
    static AppsConcurrentHashMap mOracle2JavaFormatCache = new AppsConcurrentHashMap();

    private boolean mDebug = false;
    
    /**
     * This method will lookup the format mask that is
     * registered for a currency code.
     * @param pCtx - The applications context
     * @param currencyCode - The currency code used for lookup.
     * @return String - The currency format mask corresponding to the currency 
     *                  code passed.
     */
    public static String getCurrencyFormatMask(AppsContext pCtx, 
                                               String currencyCode)
    {
        // A cache hit needs no connection. On a miss the database lookup also fills the cache, and
        // a failed lookup yields null.
        String[] currInfo = 
          (String[])mStCache.get(currencyCode);
        
        String formatMask = null;
        
        if(currInfo != null)
        {
            formatMask = currInfo[0];
        }
        else
        {
            currInfo = 
               getCurrencyInfoFromDB(pCtx, currencyCode);
            
            if(currInfo != null)
            {
                formatMask = currInfo[0];
            }
        }
        
        return formatMask;
    }

    /**
     * First, the method will determine the format mask for the currency
     * code passed, then the method will generate a formatted value from
     * the double numeric that is passed.
     *
     * @param pCtx - The applications context.
     * @param currencyCode  - the currency code used for lookup.
     * @param numericValue - The value to format.
     * @return String - The formatted value, based on the currency code passed.
     */
    public static String getFormattedNumericValue(AppsContext pCtx, 
                                                  String currencyCode, 
                                                  double numericValue)
     throws SQLException
    {
        String formatMask = getCurrencyFormatMask(pCtx, currencyCode);
        String formattedNumericValue = 
            getFormattedNumericValue(pCtx, numericValue, 
                                     formatMask);
        
        return formattedNumericValue;
    }
    
    /**
     * First, the method will determine the format mask for the currency
     * code passed, then the method will generate a formatted value from
     * the double numeric that is passed.
     *
     * @param nlsServices 
     * @param pCtx - The applications context.
     * @param currencyCode  - the currency code used for lookup.
     * @param numericValue - The value to format.
     * @return String - The formatted value, based on the currency code passed.
     */
    public static String getFormattedNumericValue(OANLSServices nlsServices, AppsContext pCtx, 
                                                  String currencyCode, 
                                                  double numericValue)
     throws SQLException
    {
        String formatMask = getCurrencyFormatMask(pCtx, currencyCode);
        // Boxed so the shared formatter can choose the Double formatting path.
        Double numericObj = new Double(numericValue);
        String formattedNumericValue = 
            getFormattedNumericValue(nlsServices, pCtx, numericObj, formatMask);
        
        return formattedNumericValue;
    }
    
    /**
     * First, the method will determine the format mask for the currency
     * code passed, then the method will generate a formatted value from
     * the BigDecimal numeric that is passed.
     *
     * @param nlsServices 
     * @param pCtx - The applications context.
     * @param currencyCode  - the currency code used for lookup.
     * @param numericValue - The value to format.
     * @return String - The formatted value, based on the currency code passed.
     */
    public static String getFormattedNumericValue(OANLSServices nlsServices, AppsContext pCtx, 
                                                  String currencyCode, 
                                                  BigDecimal numericValue)
     throws SQLException
    {
        String formatMask = getCurrencyFormatMask(pCtx, currencyCode);
        String formattedNumericValue = 
            getFormattedNumericValue(nlsServices, pCtx, numericValue, formatMask);
        
        return formattedNumericValue;
    }
    
    /**
     * This method will generate a formatted value from the numeric that
     * is passed based on the specified Oracle-style format mask passed.
     * @param pCtx - The applications context.
     * @param numericValue - the double value to format.
     * @param formatMask - the Oracle-style format mask to use for formatting.
     * @return String - The formatted value.
     */
    public static String getFormattedNumericValue(AppsContext pCtx, 
                                                  double numericValue, 
                                                  String formatMask)
      throws SQLException
    {
        Double numericObj = new Double(numericValue);
        // Passing null services makes the formatter build OANLSServices from pCtx.
        return getFormattedNumericValue(null, pCtx, numericObj, formatMask);
    }
    
    /**
     * This method will generate a formatted value from the numeric that
     * is passed based on the specified Oracle-style format mask passed
     * adorning th NLS specific symbols from the specific OANLSServices session
     * @param nlsServices - nls services defined
     * @param pCtx - The applications context.
     * @param numericValue - the number value to format.
     * @param formatMask - the Oracle-style format mask to use for formatting.
     * @return String - The formatted value.
     */
    private static String getFormattedNumericValue(OANLSServices nlsServices, AppsContext pCtx, 
                                                  Number numericValue, 
                                                  String formatMask)
        throws SQLException
    {
        String formattedNumericValue = null;
       
        // get current services available
        if( nlsServices == null && pCtx != null)
        {
        	// in case this was called from somebody who does not have the OANLSServices defined
        	nlsServices = new OANLSServices(pCtx);         
        }
      
        // formatMask must be non-null; a cache or database miss in getCurrencyFormatMask returns
        // null.
        int maskLength = formatMask.length();
 
	String signFormat = null;
	String tempMask = formatMask;
	String currencySymbol = null;

	boolean trimSpace = false;
	// try to find if we have a FM in front to ensure we can trim spaces later
        if ("FM".equals(formatMask.substring(0, 2)))
          {
		trimSpace = true;
          }

	// find out the 9 character in string mask so we can ensure an L will be adorned with the
	// currency symbol
	int idx = formatMask.indexOf("9");
	// An 'L' directly before the first '9' marks a mask that wants the local currency symbol. The
	// symbol is prepended after all sign handling.
	if(idx > 0 && formatMask.charAt(idx-1) == 'L')
	{
		currencySymbol = "L"; 		
	}

	// ensure we have a $ in front
	idx = formatMask.indexOf("$");
	// A '$' within the first three characters counts, so a prefix such as "FM$" still qualifies.
	if (idx != -1 && idx < 3)
	{
		currencySymbol = "$";
	}

	// Only one sign code is honoured, checked in this order: MI, PR, PT, a trailing S, then a
	// leading S. Trailing codes are stripped from tempMask so they do not reach the Java pattern.
	String lastTwoChars = formatMask.substring(maskLength-2);
	if( lastTwoChars.equals("MI") )
	{
		signFormat = "XXX-";
		tempMask = formatMask.substring(0, maskLength-2);
	}
	else if( lastTwoChars.equals("PR") )
	{
		signFormat = "<XXX>";
		tempMask = formatMask.substring(0, maskLength-2);
	}
	else if (lastTwoChars.equals("PT"))
	{
		signFormat = "(XXX)";
		tempMask = formatMask.substring(0, maskLength-2);
	}
	else if(formatMask.charAt(maskLength-1) == 'S')
	{
		signFormat = "XXX+";
		tempMask = formatMask.substring(0, maskLength-1);
	}
	else if(formatMask.charAt(0) == 'S')
	{
		// tempMask keeps the leading S. convertOracle2JavaFormat drops everything before the first
		// '9', so the S never reaches the Java pattern.
		signFormat = "+XXX";
	}
	String javaFormatMask = convertOracle2JavaFormat(pCtx, tempMask);

        // now use services available to format
	if( numericValue instanceof BigDecimal)
	{
        	formattedNumericValue = nlsServices.bigDecimalToString((BigDecimal)numericValue, javaFormatMask);
	}
	else if (numericValue instanceof Double)
	{
		formattedNumericValue = nlsServices.NumberToString((Double)numericValue, javaFormatMask);
	}

	boolean negValue = false;
	// A minus is recognised only at position 0 of the formatted text. It is then replaced by the
	// mask's sign style, e.g. "-12.50" becomes "<12.50>" for PR and "12.50-" for MI or a trailing
	// S. With a leading S the minus is kept as it is.
	if( formattedNumericValue.charAt(0) == '-')
	{
		negValue = true;
	}
		
	StringBuffer formattedNumericValueBuf = new StringBuffer();

// now build up proper sign locations based on negative, positive values
// put a negative sign into the format
	if( negValue)
	{
		if("<XXX>".equals(signFormat))
		{
			formattedNumericValue = formattedNumericValueBuf.append("<").append(formattedNumericValue.substring(1)).append(">").toString();
		}
		else if("(XXX)".equals(signFormat))
		{
			formattedNumericValue = formattedNumericValueBuf.append("(").append(formattedNumericValue.substring(1)).append(")").toString();
		}
		else if( "XXX-".equals(signFormat) || "XXX+".equals(signFormat))
		{
			formattedNumericValue = formattedNumericValueBuf.append(formattedNumericValue.substring(1)).append("-").toString();
		}
	}
	else // pad with spaces or add a plus sign for non-negative values
	{
		// Non-negative values get a space wherever a negative value would carry a sign character.
		// This keeps positive and negative amounts the same width: "12.50" becomes " 12.50 " for
		// PR and "12.50 " for MI.
		if( "<XXX>".equals(signFormat)) 
		{
			formattedNumericValue = formattedNumericValueBuf.append(" ").append(formattedNumericValue).append(" ").toString();
		}
		else if("XXX-".equals(signFormat))
		{
			formattedNumericValue = formattedNumericValueBuf.append(formattedNumericValue).append(" ").toString();
		}
		else if( "XXX+".equals(signFormat))
		{
			formattedNumericValue = formattedNumericValueBuf.append(formattedNumericValue).append("+").toString();
		}
		else if( "+XXX".equals(signFormat))
		{
			formattedNumericValue = formattedNumericValueBuf.append("+").append(formattedNumericValue).toString();
		}
	}
	
	// Trimming happens after the sign padding, so an FM mask removes those pad spaces. It happens
	// before the currency symbol is added, so the symbol ends up directly against the number.
	if( trimSpace)
	{
		formattedNumericValue = formattedNumericValue.trim();
	}

	// Adorn the L or $ when we have these in front.
	if( "$".equals(currencySymbol))
	{
		// The symbol goes in front of any sign marker, e.g. "$<12.50>".
		formattedNumericValue ="$"+ formattedNumericValue;
	}
	else if( "L".equals(currencySymbol))
	{
		formattedNumericValue = nlsServices.getOracleCurrencySymbol() + formattedNumericValue;
	}
		
 
        return formattedNumericValue;
    }
    
    /**
     * This method will generate a formatted value from the string numeric that
     * is passed based on the specified Oracle-style format mask passed
     * adorning th NLS specific symbols from the specific OANLSServices session
     * @param pCtx - The applications context.
     * @param numericValue - the string number value to format.
     * @param formatMask - the Oracle-style format mask to use for formatting.
     * @return String - The formatted value.
     */
    public static String getFormattedNumericValue(AppsContext pCtx, 
                                                  String numericValue, 
                                                  String formatMask)
        throws SQLException
    {
        return getFormattedNumericValue(null, pCtx, numericValue, formatMask);
    }

    /**
     * This method will generate a formatted value from the numeric that
     * is passed based on the specified Oracle-style format mask passed
     * @param nlsServices 
     * @param pCtx - The applications context.
     * @param numericValue - the string number value to format.
     * @param formatMask - the Oracle-style format mask to use for formatting.
     * @return String - The formatted value.
     */
    public static String getFormattedNumericValue(OANLSServices nlsServices, AppsContext pCtx,
                                                  String numericValue, 
                                                  String formatMask)
        throws SQLException
    {
        String numericChars = null;
       
        if( nlsServices == null && pCtx != null)
        {
        	// in case this was called from somebody who does not have the OANLSServices defined
        	nlsServices = new OANLSServices(pCtx);         
        }
        if( nlsServices != null)
        {
        	// get decimal character and group separator
        	numericChars = nlsServices.getUserOracleNumericCharacters();
        }
        else if ( pCtx!= null)
        {
        	// get the decimal character and group separator
        	numericChars = 
                pCtx.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");        
        }

        // Null and empty input return null rather than a formatted zero.
        if((numericValue == null) || "".equals(numericValue))
	    // zero length or null value numeric value should return null;
        { 
            return null; 
        }

        String formattedNumericValue = null;
        char decimal = '\0';
        char group = '\0';
        
        // parse the profile to get the decimal character and the
        // group separating character.
        if( numericChars != null)
        {
            decimal = numericChars.charAt(0);
            group = numericChars.charAt(1);
        }
        
        //now check the numericValue
        double dValue =
            Double.valueOf(toCononicalStringNumber(numericValue, decimal, group)).doubleValue();
        
        formattedNumericValue = 
            getFormattedNumericValue(nlsServices, pCtx, new Double(dValue), formatMask);
 
        return formattedNumericValue;
    }

    public static double getNumericValue(OANLSServices nlsServices, AppsContext pCtx,
                                         String formattedValue, 
                                         String currencyCode)
      throws Exception
    {
        double numericValue = 0;
        
        // A missing value or currency yields 0 instead of an error.
        if((formattedValue == null) || (currencyCode == null))
        {
            return numericValue;
        }
        
        String formatMask = getCurrencyFormatMask(pCtx, currencyCode);
        numericValue = getNumericValue(nlsServices, pCtx, formattedValue, 
                                       formatMask, currencyCode);
        
        return numericValue;
    }

    public static BigDecimal getBigDecimalValue(OANLSServices nlsServices, AppsContext pCtx,
                                         String formattedValue, 
                                         String currencyCode)
      throws Exception
    {
        BigDecimal numericValue = new BigDecimal(0);
    
        // A missing value or currency yields BigDecimal zero instead of an error.
        if((formattedValue == null) || (currencyCode == null))
        {
            return numericValue;
        }
        
        String formatMask = getCurrencyFormatMask(pCtx, currencyCode);

	try{
        numericValue = getBigDecimalValue(nlsServices, pCtx, formattedValue, 
                                       formatMask, currencyCode);
	}
	catch (Exception e)
	{
		throw e;
	}
        return numericValue;
    }
    
    public static double getNumericValue(AppsContext pCtx, String formattedValue, 
                                         String currencyCode)
      throws Exception
    {
        double numericValue = 0;
        
        if((formattedValue == null) || (currencyCode == null))
        {
            return numericValue;
        }
        
        String formatMask = getCurrencyFormatMask(pCtx, currencyCode);
	numericValue = getNumericValue(pCtx, formattedValue, 
                                       formatMask, currencyCode);
        
        return numericValue;
    }
    
    public static double getNumericValue(AppsContext pCtx, String formattedValue,
                                         String formatMask,
                                         String currencyCode)
      throws Exception
    {
	return getNumericValue(null, pCtx, formattedValue, formatMask, currencyCode);
    }

    private static double getNumericValue(OANLSServices nlsServices, AppsContext pCtx,
                                         String formattedValue,
                                         String formatMask,
                                         String currencyCode)
      throws Exception
    {
	formattedValue = getNumericStringValue(nlsServices, pCtx, formattedValue, formatMask, currencyCode);
        return Double.valueOf(formattedValue).doubleValue();
    }

    private static BigDecimal getBigDecimalValue(OANLSServices nlsServices, AppsContext pCtx,
                                         String formattedValue,
                                         String formatMask,
                                         String currencyCode)
      throws Exception
    {
	formattedValue = getNumericStringValue(nlsServices, pCtx, formattedValue, formatMask, currencyCode);
        // The canonical string is used as is, so no double rounding happens on this path.
        return new BigDecimal(formattedValue);
    }

    private static String getNumericStringValue(OANLSServices nlsServices, AppsContext pCtx,
                                         String formattedValue,
                                         String formatMask,
                                         String currencyCode)
      throws Exception
    {
       // get current services available
        if( nlsServices == null && pCtx != null)
        {
        	// in case this was called from somebody who does not have the OANLSServices defined
        	nlsServices = new OANLSServices(pCtx);         
        }

      pCtx.getUserId();
      
      String numericChars = null;

      // get the currency info from the cache if it's cached 
      // if the currency info is not cached, the cache will be
      // filled by calling the getCurrencyInfoFromDB method
      String []currInfo = 
        (String[])mStCache.get(currencyCode);
        
      // Fills mStCache on a miss, so later parses of this currency skip the database.
      if(currInfo == null) {         
         currInfo = getCurrencyInfoFromDB(pCtx, currencyCode);
      }

      numericChars = nlsServices.getUserOracleNumericCharacters();

      char decimalChar = '\0';
      if(numericChars != null) {         
         decimalChar = numericChars.charAt(0);
      }
      
      String origFormattedValue = formattedValue;
        
      // Precision from GET_INFO, stored as text in currInfo[1].
      int precision = Integer.parseInt(currInfo[1]);
      
      // Checked on the untrimmed input. With precision 0, any occurrence of the decimal character
      // rejects the value.
      if(precision == 0) {     
         // ======================================================  
         // There should be no decimal separator if the
         // precision is zero.
         // ======================================================
         if(formattedValue.indexOf(decimalChar) != -1) { 
           StringBuffer errText = 
                 new StringBuffer(getMessage(pCtx,
                                             "FND",
                                             "NO DECIMAL CURRENCY",
                                             null));
           throw new Exception(errText.append(": ").append(origFormattedValue).toString());

         }
      }

      //=======================================================
      // trim leading and trailing spaces
      //=======================================================
      formattedValue = formattedValue.trim(); 
      
      //=======================================================
      // check for the positive sign
      //=======================================================
      
      if(formattedValue.indexOf("+") == 0) {
         // Only a "+" at the very start is removed.
         formattedValue = trimString(formattedValue, "+");
      }
      
      //=======================================================
      // check for negative sign. And remove the negative sign if 
      // it was found. 
      //=======================================================

      String negSignErrToken = null;
  
      // Only one negative style is examined, in the order "-", "(", "[", "<". A trailing minus is
      // moved to the front: "12.50-" becomes "-12.50". A leading minus falls through both branches
      // unchanged.
      if(formattedValue.indexOf("-") != -1) { 

         // =====================================================================  
         // the "-" sign is at the end.          
         // =====================================================================  
         if(formattedValue.indexOf("-") == formattedValue.length()-1) {  
            formattedValue = "-" + trimString(formattedValue, "-");
         }
         else if(formattedValue.indexOf("-") > 0) {  
            // =======================================================  
            // "-" sign is neither at the beginning nor at the end.
            // Format the error message and set it to be thrown.  
            // ======================================================  
            negSignErrToken = "-"; 
         }
      }                 
      else if(formattedValue.indexOf("(") != -1) { 
        
         // =====================================================================  
         // remove "(" and ")" characters and negate number
         // ======================================================================

         if(formattedValue.indexOf("(") == 0) {  
            formattedValue = trimString(formattedValue, "(");
            formattedValue = "-" + trimString(formattedValue, ")");
         } else {  
            // =======================================================  
            // "(" is not at the begining.
            // Format the error message and set it to be thrown.  
            // ======================================================  
            negSignErrToken = "("; 
         }
      }                 
      else if(formattedValue.indexOf("[") != -1) {  
         // ============================================================  
         // remove "[" and "]" characters and negate number  
         // ============================================================

         if(formattedValue.indexOf("[") == 0) {  
            formattedValue = trimString(formattedValue, "[");
            formattedValue = "-" + trimString(formattedValue, "]");

         } else {  
            // ====================================================  
            // "[" is not at the begining.
            // Format the error message and set it to be thrown.  
            // ===================================================  
            negSignErrToken = "["; 
         }
      }
      else if(formattedValue.indexOf("<") != -1) {  
         // ============================================================  
         // remove "<" and ">" characters and negate number  
         // ============================================================

         if(formattedValue.indexOf("<") == 0) {  
            formattedValue = trimString(formattedValue, "<");
            formattedValue = "-" + trimString(formattedValue, ">");

         } else {  
            // =========================================================  
            // "<" is not at the begining.
            // Format the error message and set it to be thrown.  
            // =========================================================  
            negSignErrToken = "<"; 
         }
      }  

      // Every sign error is raised here, after all sign checks. The message shows the value as it
      // stood after the trim and any "+" removal.
      if(negSignErrToken != null) {
         String errText = 
              getMessage(pCtx,
                         "FND",
                         "CURR_CONVERT_NEG_FAIL",
                         new MessageToken[]{
                                   new MessageToken("CURR_VAL",
                                                    formattedValue),
                                   new MessageToken("NEG_SIGN",
                                                    negSignErrToken)});
         throw new Exception(errText);
      }

      //=====================================================
      // Check to see that the number is in a valid
      // format (3 digits between group separators).
      //=====================================================
         
      String groupSeparator = numericChars.substring(1);
      char groupSeparatorChar = groupSeparator.charAt(0);

      // Grouping is validated only when a separator is present. Values without one go straight to
      // canonical conversion.
      if(formattedValue.indexOf(groupSeparator) 
         != -1) 
      {
         String left = null;
         
         int decimalIndex = -1;
         int groupIndex = -1;
    
         int leftCount = 0;
         int gc = 0;
         
         char c; 
         
         // ======================================================
         // just look at the left of the decimal char.
         // ======================================================
         left = 
            formattedValue.substring(formattedValue.indexOf("-") + 1);
         
         // ======================================================
         // If the number contains leading zeros 
         // ignore them for the purpose of validation.
         // ======================================================
         while(left.startsWith("0")) {
            left = 
               left.substring(1);
         }
         
         decimalIndex = left.indexOf(decimalChar);
         groupIndex   = left.indexOf(groupSeparator);

         // =======================================================
         // check to see if the decimal char has a lower index
         // than the group separator. If so, we have an invalid
         // number format.
         // ======================================================

         if(decimalIndex != -1 && 
	   groupIndex != -1 &&
	   groupIndex > decimalIndex) 
         {
           // The sample shown in the message depends on precision. With precision 2, group ',' and
           // decimal '.', it is "9,999.99". Precisions other than 2 and 3 fall back to "9999".
           String sampleNum = "9999";
           
           if(precision == 2) {
              sampleNum = 
                "9" + groupSeparator + "999" + decimalChar + "99";
           } else if(precision == 3) {
              sampleNum = 
                "9" + groupSeparator + "999" + decimalChar + "999";
           }    

           String errText =  getMessage(pCtx,
                                        "FND",
                                        "DYN_CURR_FAIL",
                                        new MessageToken[]{
                                              new MessageToken("AMOUNT",
                                                               origFormattedValue),
                                              new MessageToken("POS_VAL",
                                                               sampleNum),
                                              new MessageToken("NEG_VAL",
                                                               "-"+sampleNum)});
           throw new Exception(errText);
         }
          
         // Restricts the grouping check to the integer part, before the decimal character.
         leftCount = left.indexOf(decimalChar);
         if(leftCount == -1) {
            leftCount = left.length();
         }
         left = 
           left.substring(0, leftCount);
         
         // =============================================================
         // group numbers on the left side of the decimal display char.
         // by checking for the group separator - every 3 numbers.
         // =============================================================
         gc = left.length();
         // A separator is accepted only where the distance from the end of the integer part is a
         // multiple of 4. For "1,234,567" (gc = 9) the commas sit at i = 5 and i = 1, giving 4 and
         // 8. In "12,34" the comma is at distance 3, so the value is rejected.
         for(int i = leftCount -1; i >= 0; i--) {
            c = left.charAt(i);

            if(c == groupSeparatorChar) {
               if((gc-i)%4 == 0) {
                  continue;
               } else {
                  // ===========================================
                  // this number is not correct
                  // ===========================================
                  String sampleNum = "9999";
                  if(precision == 2) {
                     sampleNum = new StringBuffer("9")
                                          .append(groupSeparator)
                                          .append("999")
                                          .append(decimalChar)
                                          .append("99")
                                          .toString();
                  } else if(precision == 3) {
                     sampleNum = new StringBuffer("9")
                                          .append(groupSeparator)
                                          .append("999")
                                          .append(decimalChar)
                                          .append("999")
                                          .toString();
                  }    

                  String errText =  getMessage(pCtx,
                                               "FND",
                                               "DYN_CURR_FAIL",
                                               new MessageToken[]                  
                                                     {new MessageToken("AMOUNT",
                                                                       origFormattedValue),
                                                      new MessageToken("POS_VAL",
                                                                       sampleNum),
                                                      new MessageToken("NEG_VAL",
                                                                       "-" + sampleNum)});
                  throw new Exception(errText);
               }
            } else if((gc-i)%4 == 0) {
               gc++;
            }
         }
         
         // Only the first group separator is removed here. toCononicalStringNumber then drops
         // every remaining one and maps the decimal character to '.'.
         formattedValue = trimString(formattedValue, groupSeparator);
       }

       return(toCononicalStringNumber(formattedValue,decimalChar,groupSeparatorChar));
   }

  /**
   * Removes only the first occurrence of removeChar; a string without it is returned unchanged.
   */
  private static String trimString(String inputStr, String removeChar)
  {
    int charIndex = inputStr.indexOf(removeChar);
      
    String tempStr = inputStr;
  
    //============================================
    // remove the first occurrence of the removeChar
    // in the inputStr.
    //=============================================
    if(charIndex != -1)
    {
      tempStr = tempStr.substring(0, 
                             tempStr.indexOf(removeChar)) +
                            tempStr.substring(tempStr.
                            indexOf(removeChar) + 
                            1);

      charIndex = tempStr.indexOf(removeChar);
    }
     
    return tempStr;            
  }

    /*
     * The effect of this method is to store the currency 
     * information for the current currency code in the 
     * st cache and return the element where the formatMask
     * is stored for the current currency, scale and precision
     * extended precision, minimum accountable unit of the 
     * currency.
     */
  private static String[] getCurrencyInfoFromDB(AppsContext pCtx, 
                                                String currencyCode)
  {
      Connection aConn = pCtx.getLocalJDBCConnection(); 

      if(aConn == null) {     
         Diagnostic.println("CurrencyHelper: getCurrencyFormatMask: " +
            "getLocalJDBCConnection returned null");
         return null;
      }
    
      String[] currInfo = null;

      OracleCallableStatement cStmt     = null;
      PreparedStatement  stmt  = null;
      ResultSet          rset  = null;
          
      try {
         // One round trip fetches the format mask and the precision values. Parameter 2 is the
         // currency for GET_FORMAT_MASK and parameter 3 the currency for GET_INFO, so the same
         // code is bound twice.
         String sqlStmt =
            " begin " +
            " :1 := FND_CURRENCY.GET_FORMAT_MASK(:2," +
              // maximum length of return value
               " 64);" +  
            "  FND_CURRENCY.GET_INFO(:3, :4, :5, :6); " +
            " end; " ;
         cStmt =
           (OracleCallableStatement)aConn.prepareCall(sqlStmt);
          
            // register output parameter (column 1)
         cStmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 100);
            // set value for the input parameter (@1)
         cStmt.setString(2, currencyCode);
            // set value for the input parameter (@1 of the second sp)
         cStmt.setString(3, currencyCode);
         cStmt.registerOutParameter(4, java.sql.Types.NUMERIC);
         cStmt.registerOutParameter(5, java.sql.Types.NUMERIC);
         cStmt.registerOutParameter(6, java.sql.Types.NUMERIC);
            // execute the block
         cStmt.execute();

         // Layout shared by every reader of mStCache: [0] format mask, [1] precision, [2] extended
         // precision, [3] minimum accountable unit, [4] the session NLS_NUMERIC_CHARACTERS. The
         // entry is cached per currency code only, so [4] reflects the session that first loaded
         // it.
         currInfo = new String[5];
         currInfo[0] = cStmt.getString(1);
         currInfo[1] = Integer.toString(cStmt.getInt(4));
         currInfo[2] = Integer.toString(cStmt.getInt(5));
         currInfo[3] = Double.toString(cStmt.getDouble(6));
    
         String nlsNumericQuery = 
            "select value from v$nls_parameters "+
            " where parameter = 'NLS_NUMERIC_CHARACTERS' ";  
               
         stmt = aConn.prepareStatement(nlsNumericQuery);

            // ======================================================  
            // define the column as VARCHAR with a maximum length of 64
            // ======================================================  
         ((OraclePreparedStatement)stmt).
            defineColumnType(1, java.sql.Types.VARCHAR, 64);
  
            // execute and resultset
         rset = stmt.executeQuery();
  
         if(rset.next()) {

            currInfo[4] = rset.getString(1);
         }
          
            //======================================================== 
            // cache the format mask using the currency code as key
            //========================================================
         mStCache.put(currencyCode, 
                         currInfo);
         
      } catch (SQLException ex) {    

         // The entry is not cached on failure, so the next lookup for this currency tries the
         // database again. The finally block still runs after this return and releases the
         // connection.
         return null;
   
      } finally { 

         try {
            if(cStmt != null) {
               cStmt.close();
            }
            if(stmt != null) {
               stmt.close();
            }
            if(rset != null) {
               rset.close();
            }
                  
             //======================================================= 
             // release the connection back to the middle tier
             //======================================================= 
            pCtx.releaseLocalJDBCConnection(aConn);        
         
         } catch(Exception ex) {
                  
         }  
      }
        
      return currInfo;
   }//end method getCurrencyInfoFromDB

    /*
     * Reads the precision, extended precision and minimum
     * accountable unit of the currency from the database.
     */
  private static String[] getPrecisionInfoFromDB(AppsContext pCtx, 
                                                 String currencyCode)
  {
      Connection aConn = pCtx.getLocalJDBCConnection(); 

      if(aConn == null) {     
         Diagnostic.println("CurrencyHelper: getCurrencyFormatMask: " +
            "getLocalJDBCConnection returned null");
         return null;
      }
    
      String[] precisionInfo = null;

      OracleCallableStatement cStmt     = null;
      ResultSet          rset  = null;
          
      try {
         String sqlStmt =
            " begin " +
            " FND_CURRENCY.GET_INFO(:1, :2, :3, :4); " +
            " end; " ;
         cStmt =
           (OracleCallableStatement)aConn.prepareCall(sqlStmt);
          
         cStmt.setString(1, currencyCode);
         cStmt.registerOutParameter(2, java.sql.Types.NUMERIC);
         cStmt.registerOutParameter(3, java.sql.Types.NUMERIC);
         cStmt.registerOutParameter(4, java.sql.Types.NUMERIC);
         cStmt.execute();

         // Index 0 is left null; indexes 1 to 3 match the layout used by getCurrencyInfoFromDB.
         precisionInfo = new String[4];
         precisionInfo[1] = Integer.toString(cStmt.getInt(2));
         precisionInfo[2] = Integer.toString(cStmt.getInt(3));
         precisionInfo[3] = Double.toString(cStmt.getDouble(4));
         
      } catch (SQLException ex) {    

         return null;
   
      } finally { 

         try {
            if(cStmt != null) {
               cStmt.close();
            }
            if(rset != null) {
               rset.close();
            }

             //======================================================= 
             // release the connection back to the middle tier
             //======================================================= 
            pCtx.releaseLocalJDBCConnection(aConn);        
         
         } catch(Exception ex) {
                  
         }  
      }
        
      return precisionInfo;
   }//end method getPrecisionInfoFromDB


  /**
   * If we can determine an aceptable currency format
   * from the cache
   * or from the loaded from the database and convert it
   * to the format that the generic NumberFormat 
   * parsing methods will parse correctly.
   *
   * Oracle uses 9's for digits. You have to convert that
   * to a valid Java Number format which uses "#" in place
   * of all "9", replace "G" with "," and "D" with "."
   */
   private static String 
     convertOracle2JavaFormat(AppsContext ctx, String oracleFormatMask)
   {
      String javaFormatMask = 
         (String)mOracle2JavaFormatCache.get(oracleFormatMask); 

      if(javaFormatMask != null) {

         return javaFormatMask;
      }    

      // Everything before the first '9' (FM, L, $, a leading S) is discarded. For example,
      // "FML999G990D00" becomes "###,##0.00".
      int idx = oracleFormatMask.indexOf("9");
      javaFormatMask = 
         oracleFormatMask.substring(idx);
      javaFormatMask = 
         OAFwkUtils.replace(javaFormatMask, "9", "#");
      javaFormatMask = 
         OAFwkUtils.replace(javaFormatMask, "G", ",");
      javaFormatMask = 
         OAFwkUtils.replace(javaFormatMask, "D", ".");

      // Keyed by the Oracle mask text. Nothing in this class removes entries.
      mOracle2JavaFormatCache.put(oracleFormatMask,
                                  javaFormatMask); 

      return javaFormatMask;
   }//end method convertOracle2JavaFormat

  
   public static String getJavaFormatMask(AppsContext ctx,
                                          String currencyCode)
   {
      String javaFormatMask =
         (String)mJavaFormatCache.get(currencyCode);

      // The mask is built once per currency and reused. Later profile changes do not affect a
      // cached entry.
      if(javaFormatMask == null) {

         javaFormatMask = 
            buildJavaFormatMask(ctx, currencyCode);

         mJavaFormatCache.put(currencyCode,
                              javaFormatMask);

      }

      return javaFormatMask;

   }//end method getJavaFormatMask

   /** 
    * get the javaFormatMask for a particular currencyCode
    */
   private static String
     buildJavaFormatMask(AppsContext ctx, String currencyCode)
   {
         String formatMask = null;

         String []currInfo = 
           (String[])mStCache.get(currencyCode);

         int precision = -1;
         int extPrecision = -1;
         double minUnit = -1;

         if(currInfo == null) {         
            currInfo = getCurrencyInfoFromDB(ctx, currencyCode);
         }

         // Relies on the currInfo layout from getCurrencyInfoFromDB: [1] precision, [2] extended
         // precision, [3] minimum accountable unit.
         precision = Integer.parseInt(currInfo[1]);
         extPrecision = Integer.parseInt(currInfo[2]);
         minUnit = (Double.valueOf(currInfo[3])).doubleValue();
         
         String dispGrpSep = null;
         String profileValue = null;
         dispGrpSep = 
            ctx.getProfileStore()
               .getProfile("CURRENCY:THOUSANDS_SEPARATOR");

         String numericChars = null;
         String decimalChar  = null;
         String thousandSeparator = null;

         if("Y".equals(dispGrpSep) || precision > 0) {
            numericChars = 
               ctx.getProfileStore()
                  .getProfile("ICX_NUMERIC_CHARACTERS");

            if(numericChars == null) {
               // When the user profile gives no numeric characters, the session's
               // NLS_NUMERIC_CHARACTERS value captured in currInfo[4] is used instead.
               numericChars = currInfo[4];
            }

            if(numericChars != null) {
               decimalChar = numericChars.substring(0,1);
               thousandSeparator = numericChars.substring(1);
            }
         } 

         int decimalWidth = 0;
         if(precision > 0) {
                                //--------------------- 
            decimalWidth = 1 + precision; 
                                //--------------------- 
         } 

         // The whole mask is kept within 64 characters. For precision 2, decimalWidth is 3
         // (separator plus two digits), so wholeWidth is 61.
         int wholeWidth = 64 - decimalWidth;

         if(wholeWidth < 0) {
            // Only reached when precision exceeds 63. getJavaFormatMask caches this empty result
            // like any other mask.
            formatMask = "";
            return formatMask;
         }

         String mask = "0";

         if(wholeWidth > 1) {

            // Builds the integer part right to left from a single "0". At every fourth position a
            // separator is added instead of a digit, so groups of three appear: i=2 gives "#0",
            // i=3 gives "##0", i=4 gives ",##0", i=5 gives "#,##0".
            for(int i = 2; i < wholeWidth; i++) {

               if("Y".equals(dispGrpSep) && (i%4 == 0)) 
               {
                  if(i < wholeWidth -1) {
                     mask = thousandSeparator + mask;
                  }
               } 
               else if(i != wholeWidth)
               {// ==================================
                  // prepend an optional digit
                  // placeholder
                  // ==================================
                  mask = "#" + mask; 
               }
            }
         }

         // The fraction has exactly precision fixed zeros after the decimal character, e.g. ".00"
         // for precision 2.
         if(precision > 0) {

             mask = mask + decimalChar;

             // Each "0" forces a digit, so trailing zeros are always shown.
             for(int i = 0; i < precision; i++) 
             {
                 mask = mask + "0";
             }
         }
           
         formatMask = mask;

         return formatMask;

   }//end method buildJavaFormatMask

   /**
    * Returns a string representation of this number based on 
    * canonical representation of decimals.
    * i.e. "123.54" Note that the decimal separator is a period.
    */
   private static String 
      toCononicalStringNumber(String text, 
                              char decimalSeperator,
                              char groupSeparator) 
   {

        if(text ==  null) {   
          return null; 
        }

        // With neither character present the text is already canonical. Otherwise group separators
        // are dropped and the decimal character becomes '.'. For example, "1.234,56" with decimal
        // ',' and group '.' gives "1234.56".
        if((text.indexOf(decimalSeperator) == -1) 
           && text.indexOf(groupSeparator) == -1)
        // =========================================  
        // check to see if the decimal char and 
        // the group separator char is present,
        // if if not, then no need to go further.
        // =========================================  
        {   
           return(text);    
        }

        StringBuffer sb = new StringBuffer(text.length());
        char c;
        
        for(int i = 0; i < text.length(); i++) 
        {    
           c = text.charAt(i);

           if(c != groupSeparator) {

              if(c == decimalSeperator) {
                 c = '.';
              }

              sb.append(c);
           } 
        }

        return sb.toString();
   }//end method toCononicalStringNumber
	
   private static final String getMessage(AppsContext ctx, 
                                          String appShortCode,
                                          String mesgName,
                                          MessageToken[] messageTokens)
   {

     Message mesg = new Message(appShortCode, mesgName);

     if(messageTokens != null) {
         
       for(int i = 0; i < messageTokens.length; i++) {
           
         // Tokens with a null or empty name are skipped rather than set.
         if(messageTokens[i].getTokenName() != null &&
            !"".equals(messageTokens[i].getTokenName())) 
         {   
            mesg.setToken(messageTokens[i].getTokenName(),
                          messageTokens[i].getTokenValue(),
                          messageTokens[i].isTranslated());
         }    
       }
     }

     // The text is resolved through the context's resource store, so it follows that context's
     // language.
     String msgStr = mesg.getMessageText(ctx.getResourceStore());
     return msgStr;
   }//end method getMessage
	
}//end class CurrencyHelper
