package oracle.xdo.dataengine.util;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import oracle.xdo.common.config.ConfigLocation;
import oracle.xdo.common.config.ConfigReader;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.dataengine.DataModelProps;
import oracle.xml.parser.v2.XMLNode;

/**
 *  <p>This is a helper class for Dataengine. This providesd the API for
 *  some common tasks like escaping SQL statements, xml text etc. 
 */

public class DEUtil {
    private static final String PREFIX_TMP = "xdm-";
    private static final String PREFIX_TMP_IDX = "xdm-idx-";

    private DEUtil() { }
    
    
    /**
     * This method converts a given String and replaces the occurances of search string
     * that are followed by ',', ';', ')', ']', '[', a quote or the end of the string
     * with replacement String
     *
     * @param String The String to search and replace characters 
     * @param String the char to search within String
     * @param String the replacement String 
     * 
     * @return String The String obtained on replacing search char with replacement String.
     */
     public static String replace(String str, String searchString, String replacementString) {
         if (str == null || searchString == null)
             return str;
         // A null replacement inserts the literal text "null".
         if (replacementString == null)
             replacementString = "null";
         
         String nextChar = "";
         
         int start = 0;   
         int end = str.indexOf(searchString,start);
        
         if (end == -1)   // search string is not present in str , just return
             return str;
         
         // if searchstring is present then go on
         StringBuffer sb = new StringBuffer();
         while (end != -1) {
             // Only looks one character past the match when one exists. A match at the very end is
             // always replaced.
             if (str.length() > end+searchString.length())
               nextChar = str.substring(end+searchString.length(),searchString.length()+end+1);
             else  
               nextChar = "";
               
             nextChar = nextChar.trim();
             // Trimming makes a match followed by whitespace count as followed by nothing, so it
             // is replaced. For example, replace("a :p1 and :p10", ":p1", "5") gives "a 5 and
             // :p10", because "0" after the second match blocks it.
             if (nextChar.equals(",") || nextChar.equals(";") || nextChar.equals(")") || nextChar.equals("]") || nextChar.equals("[") || nextChar.length() == 0 || nextChar.equals("'"))
                 sb.append(str.substring(start, end)).append(replacementString);   
             else    
                 sb.append(str.substring(start, end)).append(searchString);
             
             // Scanning resumes after the whole match, so overlapping occurrences are not seen.
             start = end + searchString.length();
             end = str.indexOf(searchString, start);
         }
             sb.append(str.substring(start));
         
         return sb.toString();
     }
    
    /*
     * pattern for escaping &lt;
     */
    private static Pattern ESCAPED_LESS_THAN_PATTERN = Pattern.compile("&lt;");
    
    /*
     * pattern for escaping &gt;
     */
    private static Pattern ESCAPED_GREATER_THAN_PATTERN = Pattern.compile("&gt;");
    
    /**
     *  This method escapes special XML characters found in the given text and 
     *  returns a valid text to be included in XML body. This returns a valid 
     *  string containing character entity references of  special characters. 
     *  Special character escaped by this method are '<', '>', '&', ''', '"'. 
     *
     *@param  text  original text that has the special XML characters
     *@return      text with special XML characters escaped
     */
    public static String escapeText(String s) {
        if( s == null ) {
            return "";
        }
        
        /*
         * If none of characters '<', '>', '&', " and ', don't process it.
         */
        if( s.indexOf( '<' ) == -1 && s.indexOf( '>' ) == -1 &&
                s.indexOf( '&' ) == -1 && s.indexOf( '"' ) == -1 &&
                s.indexOf( '\'' ) == -1) {
            // With no special character, the same instance is returned unchanged.
            return s;
        }
        
        /*
         * To avoid double escape of '<' or '>', we process the html entity first.
         */
        String tmp = s;
        // Only &lt; and &gt; are decoded first. An existing "&amp;" is escaped again to
        // "&amp;amp;". For example, "a &lt; b < c" becomes "a &lt; b &lt; c".
        tmp = ESCAPED_LESS_THAN_PATTERN.matcher(tmp).replaceAll("<");
        tmp = ESCAPED_GREATER_THAN_PATTERN.matcher(tmp).replaceAll(">");
        
        /*
         * Now we process the string word by word.
         */
        StringBuffer sb = new StringBuffer();
        // Delimiters are returned as one-char tokens and tokens are never empty, so charAt(0)
        // below is always valid.
        StringTokenizer st = new StringTokenizer( tmp, "<>&\"'", true );
        while( st.hasMoreTokens() ) {
            String token = st.nextToken();
            switch( token.charAt( 0 )) {
            case '<':
                sb.append( "&lt;" );
                break;
            case '>':
                sb.append( "&gt;" );
                break;
            case '&':
                sb.append( "&amp;" );
                break;
            case '"':
                sb.append( "&quot;" );
                break;
            case '\'':
                sb.append( "&apos;" );
                break;
            default:
                sb.append( token );
                break;
            }
        }        
       
        return sb.toString();
    }

    /**
     *  This method escapes text for use inside a SQL string literal. Single
     *  quotes are doubled, and a backslash whose preceding special character
     *  was '&' is replaced with ''\''. The result is also printed to standard output.
     *
     *@param  s  original text
     *@return      text escaped for SQL
     */
    public static String escapeTextForSQL(String s) {
        if( s == null ) {
            return "";
        }
        
        StringBuffer sb = new StringBuffer();
        String prevToken = "";
        // Returning delimiters lets each quote, backslash and '&' be handled as its own token.
        StringTokenizer st = new StringTokenizer( s, "'\\&", true );
        while( st.hasMoreTokens() ) {
            String token = st.nextToken();
            switch( token.charAt( 0 )) {
            case '\'':
                sb.append( "''" );
                prevToken = token;
                break;
            case '\\':
                // prevToken changes only on special characters, so ordinary text between '&' and
                // '\' does not break the pair. For example, "&x\" becomes "&x''\''", while after a
                // quote a backslash is kept as is.
                if( prevToken.length() > 0 && prevToken.charAt( 0 ) == '&' ) {
                    sb.append( "''\\''" );
                }
                else {                    
                    sb.append( token );
                }
                prevToken = token;
                break;
            case '&':
                prevToken = token;
                sb.append( token );
                break;
            default:
                sb.append( token );
                break;
            }
        }        
                
        System.out.println( sb.toString() );
        
        return sb.toString();
    }         
   
    /**
     * Gets Temp Directory. This is the server temp directory set in
     * DataModelProps when present, otherwise the XDO system temp directory.
     *
     *@return the temp directory path
     */
    public static synchronized String getTempDirectory(){
        // An empty server temp dir counts as unset. If the XDO config loads but has no
        // system-temp-dir entry, the result is null.
        String tmpdirpath = null;

        // try to use the server temp directory from DataModelProps
        if ((DataModelProps.getServerTmpDir() != null)  && 
            !(DataModelProps.getServerTmpDir().equals("")))
            tmpdirpath = DataModelProps.getServerTmpDir();
        else
            // use xdo server properties
            tmpdirpath = getXDOTempDir();        
        return tmpdirpath;
    }

    public static String getXDOTempFile() {
        return getTempFile(PREFIX_TMP);
    }
    
    public static String getXDOTempIndexFile() {
        String tmpIndexFile = getTempFile(PREFIX_TMP_IDX);          
        Logger.log("DEUtil:setting tmpIndexfile..."+tmpIndexFile,Logger.STATEMENT);
        return tmpIndexFile;
    }

    private static synchronized String getTempFile(String fileName) {
         String tempDir = getTempDirectory();
        try{
            // With no usable directory, or on an IOException, null is returned instead of
            // throwing, so callers must handle null.
            if (tempDir != null && tempDir.length()> 0 ) {
                File tmpFile = TmpFile.createTmpFile(fileName,".tmp",tempDir);
                // The canonical path gives callers an absolute name with links and ".." resolved.
                String tmpFileName = (tmpFile.getCanonicalPath());
                return tmpFileName; 
            }
            else{
                return null;
            }    
        }
        catch(IOException ioEx){
            Logger.log(ioEx,Logger.EXCEPTION);
            Logger.log("Exception encounter while getting tmp file ....",Logger.EXCEPTION);
            return null;
        }
    }

    private static String getXDOTempDir(){        
        Properties xdoProperties = getDefaultSystemConfig();
        if (xdoProperties != null) {
            return xdoProperties.getProperty("system-temp-dir");
        }
       // java.io.tmpdir is used only when the XDO config could not be read at all.
       return System.getProperty("java.io.tmpdir");
    }


    private static Properties getDefaultSystemConfig(){
        Properties props = null;
        try {
            String defaultCoreConfigPath = ConfigLocation.getPath(0);            
            if ((defaultCoreConfigPath != null)&&(!"".equals(defaultCoreConfigPath))) {
                props = ConfigReader.read(defaultCoreConfigPath, null);
            }
        } catch (Exception exc) {
            Logger.log(exc,Logger.EXCEPTION);
        }
        return props;
    }

    public static String getValidXmlTagName(String name) {
        return getValidColumnName(name, 1);
    }
    public static String getValidXMLColumnName(String name) {
        return getValidColumnName(name, 0);
    }

    private static String getValidColumnName(String name, int flag) {
		
		if(name == null || "".equals(name)) {
			return null;
		}

		StringBuffer sb = new StringBuffer(name.length());
		
		char ch = name.charAt(0);
		
		// A leading digit, '.' or '-' gets an extra '_' in front, and that character is still
		// processed by the loop. For example, "1a b" becomes "_1a_b".
		if (Character.isDigit(ch) || ch == '.' || ch == '-') {
			sb.append('_');
		}
		
		for(int i=0; i<name.length(); i++) {
			ch = name.charAt(i);
			
			// Any character that is not a letter or digit becomes '_' unless isValidCharacter
			// allows it. With flag 0, "x.y-z" becomes "x_y_z". With flag 1 it stays "x.y-z".
			if (!Character.isLetterOrDigit(ch) && isValidCharacter(ch, flag)) {
				sb.append('_');
			} else {
				sb.append(ch);
			}
		}
		
		return sb.toString();
	}

	/**
	 * Returns true when the character must be replaced. Tag names (flag 1) keep '-', '_' and '.',
	 * and column names (flag 0) keep only '_'.
	 */
	private static boolean isValidCharacter(char ch, int flag) {
      if (flag == 1)
        return (ch != '-') && (ch != '_') && (ch!='.');
      else
        return (ch != '_');
	}


    public static String getFormattedTime(long startTime,long endTime) {
        boolean inSeconds = true; 
        double totalTime = (double)(endTime-startTime)/(double)1000;
        String timeStr = "";
        // Above 60 s the value is unrounded minutes, so 90000 ms gives "1.5 minutes". Otherwise it
        // is rounded seconds, so 1500 ms gives "2.0 seconds".
        if (totalTime > 60.00) {
            inSeconds = false;
            totalTime = totalTime/(double)60;
            timeStr = totalTime+" minutes";
        }
        else {
            totalTime = Math.round(totalTime);
            timeStr = totalTime+" seconds";
        }
        return timeStr;
    }

    public static String removeInstruction(String xml) {
        if(xml != null) {
            StringBuffer sb = new StringBuffer(xml.length());
            int fromIndex = 0;
            int index1 = -1;
            int index2;
            // Text from each "<?" up to the next "?>" after it is dropped; an unclosed "<?" stays.
            // For example, "<?xml?><a/>" gives "<a/>". The result is trimmed.
            while((index1 = xml.indexOf("<?",fromIndex)) != -1) {
                index2 = xml.indexOf("?>", index1);
                if (index2 == -1)
                    break;
                sb.append(xml.substring(fromIndex, index1));
                fromIndex = index2 + 2;
            }
            sb.append(xml.substring(fromIndex));
            return sb.toString().trim();
        }
        else {
            return null;
        }
    }

    public static String removeSQLComments(String str){ 

        StringBuffer target = new StringBuffer(); 

        boolean squote = false; 
        boolean dquote = false;
        int squoteCount = 0; 
        boolean comment = false; 
        boolean indexComment = false; 
        boolean single_line_comment = false; 
          
        for(int i = 0; i < str.length(); i++){ 
            String c = str.substring(i, i + 1); 
                

            // Literal tracking runs only outside comments. A doubled quote '' toggles squote twice
            // and leaves it unchanged.
            if (!comment && !indexComment && !single_line_comment){
               // test for single quotes only if comments are not on
               if (squoteCount == 0){
                   if (c.equals("'")){
                        squote = true;
                        squoteCount++;
                   } 
               }
               else //squoteCount > 0
               {
                   // squoteCount is already > 0, and we find another single-quote
                   // in this case, we already have a pair, so decrement squoteCount.
                   // In this case, squote is set back to false because
                   // we assume that there are no errors in the string
                   
                   if (c.equals("'")){
                        squote = false;
                        squoteCount--;
                   }
               }
            }//end if
               
               
            String c1 = null;   
            if(i == str.length()-1) { 
                c1 = c; 
            }else { 
                c1 = str.substring(i, i+2); 
            } 

            String c2 = null;   
            if(i == 0) { 
                c2 = c; 
            }else { 
                c2 = str.substring(i-1, i+1); 
            }

            if(!squote && c1.equals("/*")) { 
                if (str.startsWith("/*+", i)){
                      indexComment = true;
                }else{
                      comment = true;
                }
            } 
            // A "--" outside a literal hides everything up to and including the next newline.
            if(!squote && c1.equals("--")) { 
                single_line_comment = true; 
            }

            
            if (single_line_comment && c.equals("\n")){
               //to turn off single_lone_comments
                single_line_comment = false;
                c = "";
            }

           //avoid append comments to target 
           
            if ((!comment && !single_line_comment) && 
                (squote || !c2.equals("*/") 
                || (indexComment && !c2.equals("*/"))
                || (indexComment && c2.equals("*/")))){ 
                   target.append(c); 
            } 

            if(c1.equals("*/")) 
                comment = false; 

            if(c2.equals("*/")) 
                indexComment = false; 
        } 

        return target.toString().trim();

    }
    public static int getXMLTagCase(String value){
        // Returns 1 for upper, 2 for lower and 4 otherwise. Only 1 and 2 change case in
        // getStringCase. A null value throws.
        if (value.equalsIgnoreCase("upper")){
            return 1; }
        else if (value.equalsIgnoreCase("lower")){
            return 2; 
        }
        return 4;
    }

    public static String getStringCase(String input, int property) {
        if (input == null)
            return input;
        if (property == 1)
            return input.toUpperCase();
        else if (property == 2)
            return input.toLowerCase();
        return input;
    }   
    /**For console logging**/
    public static String XmlNode2String(XMLNode n,String type){
         String str=null;
         StringWriter sw=new StringWriter();
         try
    { 
       n.print(sw);
       str=sw.getBuffer()+"";
       sw.flush();
        sw.close();
        Logger.log("XmlNode2String:NodeValue:"+str,Logger.STATEMENT);
        // If either envelope marker is missing, substring throws. The exception is logged and the
        // full printed text is returned.
        if(type.equals("soapRequest")){
           final String begStr="<soap:Envelope"; 
           final String endStr="/soap:Envelope>";

           int startIndx=str.indexOf(begStr);
           int endIndx=str.indexOf(endStr)+endStr.length();

           str=str.substring(startIndx,endIndx);

        }
    }
    catch(Exception e)
    {
        Logger.log(e,Logger.EXCEPTION);
    }
    Logger.log("Return Value from XmlNode2String:"+str,Logger.STATEMENT);
      return str;

    }

    public static String startXmlTag(String name){
        
        return ("<"+ name + ">");

     }

    public static String endXmlTag(String name){
        
           return("</" + name + ">");

     }

    public static String arrayToCommaseparatedString(Object[] list) {
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<list.length; i++) {
            // Each element, including the last, is followed by a comma, and null elements become
            // "null". For example, {"a","b<"} gives "a,b&lt;,". An empty array gives "".
            sb.append(DEUtil.escapeText(String.valueOf(list[i]))).append(",");
        }
        return sb.toString();
    }

    /**
     * Method to check the NUll values for the input string values
     * @param s input string to be compared for hull values
     * @return True is returned if input string is null. IF string is empty, true is returned.
     */
    public static boolean isNull(String s){
        return (s==null || s.length()==0);
    }

  
  // prefixes a relative path with the file separator
    public static String getPath(String path){
      String filePath=path;
      // A leading '/' or platform separator counts as already prefixed, and null passes through.
      if(filePath!=null && !filePath.startsWith("/") && !filePath.startsWith(File.separator)){
        filePath=File.separator+filePath;
      }
      return filePath;
    }
}
