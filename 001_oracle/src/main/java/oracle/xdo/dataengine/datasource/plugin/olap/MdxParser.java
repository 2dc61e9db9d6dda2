/*
 * Finds `${name}` bind placeholders in an MDX query string and splices values into them.
 * parseQuery scans the query given to the constructor. It records each distinct name once, both in
 * an ordered list and in a name-keyed table, together with the placeholder's full source text. The
 * name getters and the instance substitution read that state, so parseQuery has to run first.
 * Values set on the recorded parameters are then applied either by plain text replacement or by
 * rescanning a query and looking each name up. A static helper reformats date-like strings with a
 * date mask.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;
import oracle.apps.fnd.i18n.common.util.FormatMaskUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.Format;

public class MdxParser {
  public static final String BIND_DATA_PREFIX = "${";
  public static final String BIND_DATA_SUFFIX = "}";

  /**
   * Holds parameters in first-occurrence order; m_param holds the same objects keyed by name, for
   * duplicate checks and lookup.
   */
  protected List<MdxParameter> m_parameters = new ArrayList<>();
  protected String m_query =null;  
  protected Hashtable m_param = new Hashtable();
    public MdxParser() {
        
    }
    public MdxParser(String query) {
        m_query =query;
    }
  public void parseQuery() {
      int i1 = 0;
      int i2 = 0;
      int i3 = 0;
      // Trace for "a ${X} b ${Y}": i1=2 and i2=5, so the name is "X" and the source is "${X}".
      // Scanning resumes at i3=6, finds the next "${" at 9, and the loop ends when no further "${"
      // follows.
      while ((i1 = m_query.indexOf(BIND_DATA_PREFIX, i3)) != -1) {
          i2 = m_query.indexOf(BIND_DATA_SUFFIX, i1);
              if (i2 == -1) {
                  break; // unclosed bind variable
              }
              if (i2 > i1){
                  String name = m_query.substring(i1 + BIND_DATA_PREFIX.length(),i2);
                  MdxParameter mp = new MdxParameter();
                  mp.name = name;
                  mp.source= m_query.substring(i1, i2 + BIND_DATA_SUFFIX.length());
                  // A repeated placeholder is recorded only once; its source text is identical
                  // anyway, since it is built only from the name.
                  if ( !m_param.containsKey(mp.name) ) { // Prevents dupes...
                        m_param.put(mp.name, mp);
                        m_parameters.add(mp);
                  }            
              }
         i3 = i2 + BIND_DATA_SUFFIX.length();      
      }
  }  
  protected List getBindParameters() {
    return m_parameters;
  }  
  /**
   * The array is sized from the list, so it is empty when nothing was parsed, and names come in
   * first-occurrence order.
   */
  public String[] getParameterNames() {
      int i =0;
      String params[] = new String[m_parameters.size()];
    if (m_parameters != null && m_parameters.size() > 0) {
      for (Iterator it = m_parameters.iterator();it.hasNext(); ) {
          MdxParameter mparam =(MdxParameter)it.next();
         params[i++]=mparam.name;
      }        
        
    }    
    return  params;
     
  }
  /**
   * Maps each name to its placeholder text, e.g. "Year" to "${Year}".
   */
  public HashMap<String,String> getParameters() {
      int i =0;
      HashMap<String,String> params  = new HashMap<String,String>(m_parameters.size());
    if (m_parameters != null && m_parameters.size() > 0) {
      for (Iterator<MdxParameter> it = m_parameters.iterator();it.hasNext(); ) {
          MdxParameter mparam =it.next();
          params.put(mparam.name,mparam.source);        
      }        
        
    }    
    return  params;
     
  }
  /**
   * String.replace swaps every occurrence, so a single entry covers a placeholder repeated in the
   * query. A null value deletes the placeholder; for example, value "2012" turns "[${Year}]" into
   * "[2012]".
   */
  public static String substituteBindValues(String query,List<MdxParameter> bindValues ) {
      String q =query;
    if (bindValues != null && bindValues.size() > 0) {
      for (Iterator it = bindValues.iterator(); it.hasNext(); ) {
          MdxParameter mparam =(MdxParameter)it.next(); 
          if ( mparam.value==null ){
              q =q.replace(mparam.source,"");
          }else {
              q =q.replace(mparam.source,mparam.value);  
          }
      }    
    
    }
      return q;
  }    
    
    
  /**
   * Perform bind data substitution with the parsed parameter values
   * 
   * @param query
   *            input string
   * @return output string
   */
  public String substituteBindValues(String query) {
    int i1 = 0;
    int i2 = 0;
    int i3 = 0;

    StringBuffer q = new StringBuffer();
    while ((i1 = query.indexOf(BIND_DATA_PREFIX, i3)) != -1) {
        // Copies the literal text between the end of the previous placeholder and the start of
        // this one.
        q.append(query.substring(i3, i1));
        i2 = query.indexOf(BIND_DATA_SUFFIX, i1);
        if (i2 == -1) {
            // unclosed bind variable: keep the rest as it is
            i3 = i1;
            break;
        }
        if (i2 > i1) {
            String name = query.substring(i1 + BIND_DATA_PREFIX.length(),i2);
            // Resolves the value through the table filled by parseQuery; a null value appends
            // nothing, so the placeholder vanishes from the output.
            MdxParameter mp = (MdxParameter) this.m_param.get(name);
            if ( mp.getValue()==null ){
              q.append("");    
            }else {
              q.append(mp.getValue());
            }

        }
      i3 = i2 + BIND_DATA_SUFFIX.length();     
    }
    // Appends everything after the last handled placeholder, or the whole query when none was
    // found.
    q.append(query.substring(i3, query.length()));

    return q.toString();
  }
  /**
   * Parses value into a Timestamp, then formats it with dateFormat and its detected mask type. Any
   * exception is logged and yields "".
   */
  protected static String getFormatedString(String dateFormat,String value) {
      SimpleDateFormat sDateFormat=null;
      try {
          int i = FormatMaskUtil.detectDateFormatMaskType(dateFormat);
          if ( i== 13) {
              i=11; // mask type 13 is handled as 11
          }

      java.sql.Timestamp ts=null;
      // indexOf returning 0 or -1 both count as "no T", so a T in first position does not select
      // the ISO form. "2012-01-01 00:00:00.0" has a colon and no T, so it is parsed with
      // "YYYY-MM-DD HH24:MI:SS".
      if ( value.indexOf("T")<=0 ) { 
        if ( value.indexOf(":")<=0 ) { 
            ts = Format.getDateObject("YYYY-MM-DD", value) ;
        } else {
            ts = Format.getDateObject("YYYY-MM-DD HH24:MI:SS", value) ;
        }    

      }  else {
        ts = Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM", value) ;
      }
          sDateFormat  = new SimpleDateFormat();
          sDateFormat.setLenient(false);
          sDateFormat.applyPattern(i, dateFormat);            
      return sDateFormat.format(ts);
      }catch ( Exception e) {
         Logger.log(e);
      }
      return "";
  }

  /**
   * Parses a sample query with Qtr and Year placeholders, assigns values, substitutes them with
   * the static form, and prints the result along with a formatted sample date.
   */
  public static void main(String args[]) {

    String query = "WITH\n" + 
                   "set [Years2]  as '{[Year].[${Qtr}]}'\n" + 
                   "SELECT \n" + 
                   "  NON EMPTY {[Product].[Product],[Product].[Audio],[Product].[Stereo],[Product].[Compact_Disc],[Product].[Visual],[Product].[Television],[Product].[VCR],[Product].[Camera]} ON Axis(0),\n" + 
                   "  NON EMPTY Hierarchize([Market].Generations(2).Members) ON Axis(1)\n" + 
                   "FROM Demo.Basic\n" + 
                   "WHERE ([Year].[${Year}])";
    MdxParser mparser = new MdxParser(query);
    mparser.parseQuery();
    List l = mparser.getBindParameters();
    for (Iterator it = l.iterator(); it.hasNext(); ) {
        MdxParameter mparam =(MdxParameter)it.next();
        if ( mparam.name.equals("Qtr")){
            mparam.value="Qtr1";
        }
        if ( mparam.name.equals("Year")){
            mparam.value="2012";
        }
        
    }
          
    String newQuery =substituteBindValues(query,l);
    System.out.println(newQuery);
    System.out.println(getFormatedString("MMMMM","2012-01-01 00:00:00.0"));
      
  }

}
