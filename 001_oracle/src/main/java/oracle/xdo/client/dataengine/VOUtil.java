/*
 * Static helpers shared by the view object data engine: temporary file and stream handling, XML
 * text escaping, and parsers for the compact string formats that describe row set levels, group
 * and element tag mappings, and bind conditions. The stream helpers print IOExceptions instead of
 * throwing them, so callers carry on after a failed flush, close or write. The tag parsers form a
 * chain: populateXmlTags splits the input into groups, populateElementTags reads each group header
 * and its element entries, and populateElementDetails turns one entry into a DataElement. All
 * three fill maps supplied by the caller.
 */
package oracle.xdo.client.dataengine;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class VOUtil {


    /**
     * New temporary file names start with this prefix plus ten random characters and end with the
     * suffix.
     */
    private static final String s_TMP_PREFIX = "xdm-vo-";
    private static final String s_TMP_SUFFIX = ".tmp";
    public static final String s_DATA_CHUNK_SIZE = "ChunkSize";

    public static final int s_CACHE_SIZE = 10;
    public static final String s_FUSION_SECURITY_ENABLED =
        "fusion_security_enabled";
    public static final String s_MAX_SAMPLE_ROWS = "max_sample_rows";
    public static final String s_RESULTS_READY = "ResultsReady";
    public static final String s_CANCELLED = "Cancelled";
    public static final String s_PROCESSING = "Processing";
    public static final String s_FAILED = "Failed";
    public static final String s_XDO_EXCEPTION_NAME = "${xdo-exception:}";
    public static final String s_APPLSESSION_UTIL_CLASS =
        "oracle.apps.fnd.applcore.common.ApplSessionUtil";
    public static final String s_ESS_APPLSESSION_ID = "ess_applsession_id";
    public static final String s_XDO_USER_NAME = "xdo_user_name";
    public static final String s_CONNECT_STRING = "db_connect_string";
    public static final String s_CONNECT_STRING_USER = "db_connect_string_user";
    public static final String s_CONNECT_STRING_PWD = "db_connect_string_pwd";
    public static final String s_XDO_LOG_MSG = "${xdo-log-message:}";
    public static final String s_XDO_LOG_MSG_BEGIN =
        "${xdo-log-message-begin:}";
    public static final String s_XDO_LOG_MSG_END = "${xdo-log-message-end:}";
    public static final String s_VO_ROWSET_NAMES = "vo_name_levels";

    public static final int s_CONFIG_APP_MODULE = 1;
    public static final int s_JNDI_APP_MODULE = 2;

    public static final String s_lazyLoad = "lazy_loading";
    public static final String s_direct_stream = "direct_stream";
    public static final String s_sql_execution = "sql_execution";
    public static final String s_xml_tag_names = "xml_tag_names";
    public static final String s_xml_tag_case = "xml_tag_case";
    public static final String s_include_group_list =  "include_group_list";
    
    public static final String XML_TAG_LOWER_CASE = "lower";
    public static final String XML_TAG_UPPER_CASE = "upper";
    public static final String XML_TAG_AS_ARE= "as_are";
    

    /**
     * Tag-case codes returned by getXMLTagCase and read by getStringCase; AS_ARE, like any other
     * code, leaves text unchanged.
     */
    public static final int UPPER = 1;
    public static final int LOWER = 2;
    public static final int AS_ARE = 4;

    /**
     * Pieces that populateElementDetails joins around a tag name to form start and end tags such
     * as <NAME> and </NAME>.
     */
    public static final String ROWSET_TAG = "LIST_";
    public static final String STRAT_OPEN_TAG = "<";
    public static final String STRAT_CLOSE_TAG = ">";
    public static final String END_OPEN_TAG = "</";
    public static final String CLOSE_NULL_TAG = "/>";
    public static final String END_CLOSE_TAG = ">";


    /**
     * Reads the java.io.tmpdir system property; a missing or blank value raises IOException
     * instead of returning empty, so getTempFile never receives an empty directory.
     */
    public static String getAppsTempDir() throws IOException {
        String tmpdir = null;

        tmpdir = System.getProperty("java.io.tmpdir");

        if (tmpdir == null || tmpdir.trim().equals("")) {
            throw new IOException("No Temp direcory found on the system. Please specify a valid directory path..");
        }

        return tmpdir;
    }


            /**
             * Wraps the stream in a UTF-8 writer with a 1,024,000-character buffer. If the writer
             * cannot be built, the error is printed and null is returned, so callers must check
             * before writing.
             */
            public static BufferedWriter getBufferedWriter(OutputStream outStream){

                 BufferedWriter bufferedWriter=null;

                        try {
                            bufferedWriter= new BufferedWriter( new OutputStreamWriter(outStream, "UTF-8"),1024000);                            
                        } catch (IOException ioe) {
                            System.out.println(ioe.getStackTrace());
                        }

                return bufferedWriter;
              }
    
    
    /**
     * Null writers are ignored; a flush failure is printed, not thrown.
     */
    public static void flushStream(BufferedWriter out){
            
                if(out != null){
                        try {
                            out.flush();
                        } catch (IOException ioe) {
                           System.out.println(ioe.getStackTrace());
                        }
                  }
            }
    
            /**
             * The inner finally makes close run even when flush throws; either failure is then
             * printed.
             */
            public static void closeOutputStream(OutputStream out){
                if(out != null){
                        try {
                            try {
                                out.flush();
                            } finally {
                                out.close();
                            }
                        } catch (IOException ioe) {
                           System.out.println(ioe.getStackTrace());
                        }
                  }

                }

            public static void closeInputStream(InputStream in){
                if(in!=null){
                    try {
                        in.close();
                    } catch (IOException ioe) {
                       System.out.println(ioe.getStackTrace());
                            }
                    }
                
            }

             /**
              * Only IOException is caught; a null writer raises NullPointerException to the
              * caller.
              */
             public static void writeToStream(String xmlString,BufferedWriter bw){
                try {
                     bw.write(xmlString);
                    
                } catch (IOException ioe) {
                       System.out.println(ioe.getStackTrace());
                 }
                 
            }


    /**
     * Being static and synchronized, concurrent calls run one at a time. Returns the canonical
     * path of a new empty file in the temp directory.
     */
    public static synchronized String getTempFile() throws IOException {
        String tempDir = VOUtil.getAppsTempDir();
        
        if (tempDir != null && tempDir.length() > 0) {
            return createTmpFile(s_TMP_PREFIX, s_TMP_SUFFIX,
                                 tempDir).getCanonicalPath();
        } else {
            return null;
        }
    }

    /**
     * Get random 10 character alphanumeric string.
     * @return randomPrefix
     */
    protected static String getRandomPrefix() {
        String chars =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer prefix = new StringBuffer();
        try {
            // If SHA1PRNG is unavailable, the catch block builds the prefix from Math.random
            // instead.
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            for (int i = 0; i < 10; i++) {
                Integer pos = sr.nextInt(chars.length());
                char ch = chars.charAt(pos);
                prefix.append(ch);
            }
        } catch (Exception e) {
            for (int i = 0; i < 10; i++) {
                // A value from 0 to 99 is reduced by remainder into the 62 valid indexes; for
                // example, 75 becomes 13, which is the character d.
                int pos = (int)(Math.random() * 100) % chars.length();
                char ch = chars.charAt(pos);
                prefix.append(ch);
            }
        }
        return prefix.toString();
    }

    /**
     * Create a temporary file
     * @param prefix Prefix of the file
     * @param suffix Suffix of the file
     * @param dir Directory where to create the file
     * @return File
     * @throws IOException Throws an IOException if temp file creation fails
     */
    public static File createTmpFile(String prefix, String suffix,
                                     String dir) throws IOException {
        File file = null;
        File directory = null;
        //Check to see if suffix is not null else use default.
        if (suffix == null) {
            suffix = s_TMP_SUFFIX;
        }
        //generate random string to append to the prefix
        prefix = prefix + getRandomPrefix();
        // Check to see if dir is not null else use temp directory
        if (dir != null) {
            directory = new File(dir);
        }
        // File.createTempFile needs a prefix of at least three characters, which the ten random
        // characters always supply; a null directory makes it use the platform default temp
        // directory.
        file = File.createTempFile(prefix, suffix, directory);
        return file;
    }


    /**
     * Escape a string.
     * @param o Object to escape.
     * @return String result of escaped.
     */
    public static String escapeText(Object o) {
        if (o == null) {
            return "";
        }

        // Any object is escaped through its String.valueOf text.
        String s = (String.valueOf(o)).toString();

        // Text without any of the five special characters is returned unescaped.
        if (s.indexOf('<') == -1 && s.indexOf('>') == -1 &&
            s.indexOf('&') == -1 && s.indexOf('\"') == -1 &&
            s.indexOf('\'') == -1) {
            return s;
        } else {
            StringBuffer sb = new StringBuffer();
            // Delimiters come back as their own tokens, so each special character is replaced
            // individually. Example: a<b&c becomes a&lt;b&amp;c.
            StringTokenizer st = new StringTokenizer(s, "<>&\"\'", true);

            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                switch (token.charAt(0)) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '\"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(token);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Parses text like {A:1,B:2,C:3}, where each token between braces or commas is NAME:LEVEL.
     * Level 1 entries go into the returned list; any other level becomes a child of the node that
     * get(level - 1) finds on the first list entry. In the example, B goes under A, and C goes
     * under A's last child B. A level above 1 before any level 1 entry, a token without a colon,
     * or a non-numeric level throws.
     */
    public static ArrayList getRowSetNames(String s) {
        ArrayList list = new ArrayList();
        StringTokenizer st = new StringTokenizer(s, "{,}");
        while (st.hasMoreTokens()) {
            String n = st.nextToken();
            VORowSet rset = new VORowSet();
            rset.setM_name(n.substring(0, n.indexOf(":")));
            int level = Integer.parseInt(n.substring(n.indexOf(":") + 1));
            rset.setM_level(level);
            if (level == 1)
                list.add(rset);
            else {
                ((VORowSet)list.get(0)).get(level -
                                            1).addChild(rset);
            }
        }
        return list;
    }

    /**
     * Renders the full stack trace of e as text; errors while closing the writers are ignored.
     */
    public static String getExceptionString(Exception e) {
        StringWriter w = null;
        PrintWriter pr = null;
        String expString = "";
        try {
            w = new StringWriter();
            pr = new PrintWriter(w);
            e.printStackTrace(pr);
            pr.flush();
            expString = w.toString();
        } finally {
            if (pr != null) {
                try {
                    pr.close();
                } catch (Exception ex) {

                }
            }
            if (w != null) {
                try {
                    w.close();
                } catch (Exception ex) {

                }
            }
        }
        return expString;
    }


    /**
     * Matching ignores case, so Upper gives UPPER; anything other than upper or lower gives
     * AS_ARE, and a null value throws.
     */
    public static int getXMLTagCase(String value){
                if(value.equalsIgnoreCase(XML_TAG_UPPER_CASE)){
                    return VOUtil.UPPER;
                }else if(value.equalsIgnoreCase(XML_TAG_LOWER_CASE)){
                    return VOUtil.LOWER;
                }
                return VOUtil.AS_ARE;
            }


    /**
     * Null input comes back as null; only UPPER and LOWER change the text.
     */
    public static String getStringCase(String input,int property){
        
          if(input==null)
            return input;
        
               if(property==VOUtil.UPPER){
                    return input.toUpperCase();
                  }else if(property==VOUtil.LOWER){
                    return input.toLowerCase();
                  }
               return input;
          }
    
    
        
    /**
     * Splits s on } so each token holds one group, for example
     * G_1.parent.{ApplicationId:APPLICATION_ID:double:3:, and hands it to populateElementTags.
     * grpMap receives group name to prefix, and elmMap receives group name to a map of
     * DataElements. grpMap is printed to standard output at the end.
     */
    public static void populateXmlTags(HashMap grpMap,
                                        HashMap elmMap,
                                       int tagCase,
                                       String s){
         
            StringTokenizer st = new StringTokenizer(s, "}");
            StringBuffer sb = new StringBuffer();

        while (st.hasMoreTokens()) {

            String token = st.nextToken();
            populateElementTags(grpMap,elmMap,tagCase,token);

                switch (token.charAt(0)) {
                    case '}':
                        sb.append(token);
                        break;
                    default:
                        sb.append(token);
                 }
            }
              System.out.println(grpMap);
        }
    
    
        /**
         * Tokenizes on { and , and keeps the delimiters. The text before { is the header: for
         * G_1.parent. the group name is parent, taken between the first dot and the trailing dot,
         * and grpMap maps parent to G_1 in the requested case. A group name containing cur. keeps
         * only what follows the last cur., so G_1.cur.Dept. gives Dept. Each comma sends the
         * pending entry to populateElementDetails with that group's map, and an entry not ended by
         * a comma is sent after the loop.
         */
        public static void populateElementTags(HashMap grpMap,
                                                HashMap grpElmMap,
                                                int tagCase,
                                                String str){


                StringTokenizer st = new StringTokenizer(str, "{,", true);
                String token="";
                String grpName="";
                       
                while (st.hasMoreTokens()) {

                       String tokenStr = st.nextToken();

                        switch (tokenStr.charAt(0)) {
                             case '{':
                                 HashMap elmMap = new HashMap();
                                 grpName=token.substring(token.indexOf(".")+1,token.length()-1);
                               if(grpName.indexOf("cur.")>-1){
                                 grpName= grpName.substring(grpName.lastIndexOf("cur.")+4);
                               }
                                grpMap.put(grpName,VOUtil.getStringCase(token.substring(0,token.indexOf(".")),tagCase));
                                grpElmMap.put(grpName,elmMap);
                                break;
                             // Element entries must follow a {; before one, grpName is empty, the
                             // lookup finds no map, and populateElementDetails receives null.
                             case ',':
                                populateElementDetails((HashMap)grpElmMap.get(grpName),tagCase,token);
                                token = "";
                                break;
                            default:
                                token = tokenStr;
                          
                             }

                      }
                if(!token.equals("")){
                       populateElementDetails((HashMap)grpElmMap.get(grpName),tagCase,token);
                       token = "";
                   }

                }

         /**
          * Splits one entry on colons into source, name, data type, rounding and format mask, in
          * that order, ignoring any further fields. For ApplicationId:APPLICATION_ID:double:3:
          * with UPPER, the tags are <APPLICATION_ID> and </APPLICATION_ID> and rounding is 3;
          * nothing follows the last colon, so no format mask is set. The element is stored under
          * its source, replacing any earlier entry with the same source.
          */
         public static void populateElementDetails(HashMap elmMap,
                                                  int tagCase,
                                                  String str){

                    StringTokenizer st = new StringTokenizer(str, ":");;
                    String token="";
                    DataElement de = new DataElement();
                    int i=0;
                    while (st.hasMoreTokens()) {
                            
                      token = st.nextToken();

                       switch (++i) {
                            case 1:
                                de.setSource(token);
                                break;
                           case 2:
                                de.setName(token);
                                // Only the tags take the case conversion; the stored name keeps
                                // its original case.
                                de.setStartTag(VOUtil.STRAT_OPEN_TAG+getStringCase(token, tagCase)+VOUtil.STRAT_CLOSE_TAG);
                                de.setEndTag(VOUtil.END_OPEN_TAG+getStringCase(token, tagCase)+VOUtil.END_CLOSE_TAG);
                                break;
                           case 3:
                                de.setDatatype(token);
                                break;
                           case 4:
                                de.setRound(token);
                                break;
                           case 5:
                                de.setFormatMask(token);
                                break;
                           }
                        }
                        elmMap.put(de.getSource(),de);
                  }
    
            
    /**
     * Parses a space-separated condition. Example: "DEPT_ID = :Bind_DeptId AND" gives column
     * DEPT_ID, condition "=", bind value DeptId and join AND. A bind with a value is added when
     * AND or OR follows it; the last bind is added only if column, value and condition are all set.
     */
    public static List<Bind> populateBinds(String s){
        StringTokenizer st = new StringTokenizer(s, " ");;
       List<Bind> m_binds = new ArrayList<Bind>();
       Bind bind = new Bind();
        
            while (st.hasMoreTokens()) {
                // A bind that already holds a column, a value and a join is replaced by a fresh
                // one before the next token is read.
                if(bind.getColumnName() != null && 
                   bind.bindValue != null && bind.join!=null)
                bind = new Bind();
                
                
                String token = st.nextToken();
                switch (token.charAt(0)) 
                    {
                    // Only the first character is checked, so tokens such as >= or <> are stored
                    // whole as the condition.
                    case '=':
                    case '>':
                    case '<':
                        bind.condition=token.trim();
                    break;
                    // :Bind_ is matched in any letter case and its six characters are then cut
                    // off, so :BIND_DeptId gives DeptId.
                    case ':':
                        if(token.toUpperCase().indexOf(":BIND_")>-1)
                            bind.bindValue = token.substring((":Bind_").length());
                           
                    break;
                    case ' ':
                    break;
                        
                    default:
                       // AND or OR closes the current bind, which is kept only if it has a bind
                       // value; a new bind starts either way. For A = :Bind_X AND B > 5, the first
                       // bind is kept here, and B > 5 is dropped at the end because it has no bind
                       // value.
                       if(token.toUpperCase().equals("AND") || token.toUpperCase().equals("OR") ){
                       bind.join=token.trim();
                        if(bind.bindValue != null)
                            m_binds.add(bind);
                        bind = new Bind();
                       }else{
                        // A word becomes the column only before a condition has been seen, so
                        // literal values after the operator are ignored.
                        if(!token.trim().isEmpty() && bind.condition == null){
                            bind.columnName = token.trim();
                        }
                       }
                    }

            }

            // The last bind is kept without a join.
            if(bind.columnName != null && 
               bind.bindValue != null && bind.condition!=null)
               m_binds.add(bind);
        
       
        return m_binds;
      }
 
  /**
   * Runs populateXmlTags on two sample groups with upper-case tags; grpMap ends up mapping parent
   * to G_1 and JournalDetailsRow to G_2, and is printed.
   */
  public static void main(String[] args) {

                String s="G_1.parent.{ApplicationId:APPLICATION_ID:double:3:,JournalName:JOURNAL_NAME:string:3:,Description:DESCRIPTION:string:3:,}"+
                "G_2.JournalDetailsRow.{ApplicationId:APPLICATION_ID:double:3:,OrganizationId:ORGANIZATION_ID:double:3:,JournalHeaderName:JOURNAL_HEADER_NAME:string:3:,HeaderDescription:HEADER_DESCRIPTION:string:3:,}";

                HashMap grpMap = new HashMap();
                HashMap elmMap = new HashMap();
                
               populateXmlTags(grpMap,elmMap,VOUtil.UPPER,s);
            }

        }
