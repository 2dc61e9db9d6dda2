package oracle.xdo.xdoaccess;

import com.garsaza.access.DataAccessException;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the variables parsed from one MDX query. parameterQuery keeps the query with each
 * dimension definition swapped for that variable's queryDimVari, so getNewQuery can put a set or
 * the default back.
 */
public class OlapJdbcDimensionVariables {

  private static final String classname = OlapJdbcDimensionVariables.class.getName();
  
  protected String originalQuery           =  null;
  
  protected String b4Select                =  null;
  protected String afterSelect             =  null;

  protected StringBuffer parameterQuery           = null;
  protected Vector<OlapJdbcDimensionVariable>     queryVariables      = null;
  protected int                                   varIndex            = 0;
  private static final String BASC                = "BASC";
  private static final String BDESC               = "BDESC";

  /**
  * Constructor Description:
  *   Creates a new OlapJdbcDimensionVariables class
  **/
  public OlapJdbcDimensionVariables() {
    queryVariables    = new Vector<OlapJdbcDimensionVariable>();
  }

  /**
  * add Description:
  *  Add an OlapJdbcDimensionVariable to the vector
  *
  * @param  dimVar variable to add
  **/
  public void add(OlapJdbcDimensionVariable dimVar) {
    if (dimVar != null) {
      queryVariables.addElement(dimVar);
    }
  } //  add(OlapJdbcDimensionVariable dimVar)

  /**
  * findDefaultValue Description:
  *  Not implemented; always returns null
  **/
  public String findDefaultValue(String mdxQuery, String name) {

    // Not implemented as part of this chain

    return null;

  } //  findDefaultValue(String mdxQuery, String name)

   /**
  * parseQuery Description:
  *  parse the MDX query into two parts
  **/
  public void parseQuery(String mdxQuery, Object olapSvr, String catalogName, String cubeName)
         throws DataAccessException {

    // Update the parameterQuery to replace dim var with value
    parseDimQuery(mdxQuery, olapSvr, catalogName, cubeName);
    // Collect &b1 &b2 ... bind variables used as execution arguments.
    parseBindQuery(mdxQuery, olapSvr, catalogName, cubeName);

  } //  parseQuery(String mdxQuery, Object olapSvr, String catalogName, String cubeName)
  

/**
  * parseDimQuery Description:
  *  parse the MDX query for dimension variables
  **/
  void parseDimQuery(String mdxQuery, Object olapSvr, String catalogName, String cubeName)
         throws DataAccessException {
    
    String   workQuery      = null;
    String   wkQuery        = null;  /* query in lower case for compare */

    /* tokenizers */
    StringTokenizer    queryTokenizer  = null;
    StringTokenizer    qryMbrTokenizer = null;
    
    OlapJdbcDimensionVariable   variable       = null;    /* query variable */

    int        loc                = -1;            /* position of patterns found */


    // Save original query
    originalQuery = String.valueOf(mdxQuery);

    parameterQuery = new StringBuffer();
    parameterQuery.append(mdxQuery);
    workQuery      = mdxQuery.replace('\n', ' ');
    workQuery      = workQuery.replace('\t', ' ');
 
    loc            = workQuery.indexOf("[");
    // The query must contain "[". Otherwise loc is -1 and substring throws
    // StringIndexOutOfBoundsException.
    workQuery      = workQuery.substring(loc);
 

    /* get next token in string */

    queryTokenizer = new StringTokenizer(workQuery, ",}) ", true);
    while (queryTokenizer.hasMoreTokens()) {
       String dimprop =  queryTokenizer.nextToken();

      if (dimprop.contains("levels") || dimprop.contains("generations")) {
        // Rejoins a level reference split at ")": "[Year].levels(0).members" comes back as
        // "[Year].levels(0", ")", ".members". The match is case-sensitive.
        dimprop = dimprop + queryTokenizer.nextToken();
        String levelMember = queryTokenizer.nextToken();
        if (levelMember.startsWith(".")) {
          dimprop = dimprop + levelMember;
        }
      }

      // unclosed bracket

      while ( dimprop.lastIndexOf("[") > dimprop.lastIndexOf("]")) {
          // A member name holding a space or comma is split by the tokenizer, so "[New York]"
          // arrives as "[New", " ", "York]". Tokens are appended one at a time until the bracket
          // closes. If it never closes, nextToken throws NoSuchElementException.
          dimprop = dimprop + queryTokenizer.nextToken();
      }

      // paren

      while ( dimprop.lastIndexOf("(") > dimprop.lastIndexOf(")")) {
          // Runs at most once, because the appended ")" becomes the last closing paren.
          dimprop = dimprop + ")";
      }

      qryMbrTokenizer = new StringTokenizer(dimprop, "[]");
      // The dimension name is the first text outside or between brackets, e.g. "[Year].[2001]"
      // gives "Year".
      String    dimName = qryMbrTokenizer.nextToken();
      if (dimName != null) {
        // varIndex is not reset, so indexes keep counting across repeated parses on this object.
        variable = new OlapJdbcDimensionVariable(dimName, varIndex++);
        variable.setDefault(dimprop);
        queryVariables.add(variable);
      }

      // put a variable into the query

      workQuery = workQuery.substring(dimprop.length());
      loc       = parameterQuery.indexOf(variable.queryDimDefaultValue);
      // indexOf finds the first occurrence still in the text. Occurrences already swapped for a
      // placeholder no longer match, so each definition is replaced once.
      parameterQuery.replace(loc,loc+variable.queryDimDefaultValue.length(), variable.queryDimVari);

      // The axis keyword search is lowercased so it matches in any case. The leading space keeps
      // it from matching inside member names.
      wkQuery   = workQuery.toLowerCase();
      int colLoc =  wkQuery.indexOf(" columns");
      int rowLoc =  wkQuery.indexOf(" rows");
      int pagLoc =  wkQuery.indexOf(" pages");

      // find axis numberic values

      if (colLoc == -1) {
        colLoc = wkQuery.indexOf(" axis(0)");
      }
    
      rowLoc =  wkQuery.indexOf(" rows");
      if (rowLoc == -1) {
        rowLoc = wkQuery.indexOf(" axis(1)");
      }
     
      pagLoc = wkQuery.indexOf(" pages");
      if (pagLoc == -1) {
        pagLoc = wkQuery.indexOf(" axis(2)");
      }

      /* match row or column or page */
    
      for (int cnt = 0; cnt < 1; cnt++) {
    
          // Columns come before rows and pages
          if ( (colLoc != -1) && 
               ((rowLoc == -1) || (rowLoc > colLoc)) &&
               ((pagLoc == -1) || (pagLoc > colLoc)) ) { 
            variable.queryDimAxis = "Columns";
            break;
    
          } else if ( (rowLoc != -1) && 
                      ((colLoc == -1) || (colLoc > rowLoc)) &&
                      ((pagLoc == -1) || (pagLoc > rowLoc)) ) { 
            variable.queryDimAxis = "Rows";
            break;
    
          } else if ( (pagLoc != -1) && 
                      ((colLoc == -1) || (colLoc > pagLoc)) &&
                      ((rowLoc == -1) || (rowLoc > pagLoc)) ) { 
            variable.queryDimAxis = "Pages";
            break;
          }
      }

      loc = workQuery.indexOf("[");
      if (loc == -1) {
        return;
      }
      workQuery = workQuery.substring(loc);
      // Restarts on the text from the next "[". The method returns once no "[" is left.
      queryTokenizer = new StringTokenizer(workQuery, ",}) ", true);
    }
  } //  parseDimQuery(String mdxQuery, Object olapSvr, String catalogName, String cubeName)

/**
  * parseBindQuery Description:
  *  parse the MDX query for bind value variables
  *
  **/
  protected void parseBindQuery(String mdxQuery, Object olapSvr, String catalogName, String cubeName)
         throws DataAccessException {
              
    String   workQuery      = null;      /* local copy of the query      */
    OlapJdbcDimensionVariable   variable       = null;    /* query variable */

    int        loc                = -1;            /* position of patterns found */

    workQuery = mdxQuery.replace('\n', ' ');
    workQuery = workQuery.replace('\t', ' ');

    /* find bind variables */

    for (int bindCnt = 1; bindCnt < 99; bindCnt++) {
      String bVar = "&b" + bindCnt;
      loc         = workQuery.toLowerCase().indexOf(bVar);
      if (loc == -1) {
        return;
      }

      // The position comes from the lowercased copy, but the text is read from mdxQuery. So "&B3"
      // yields the name "&B3" with default "&b3".
      String bndVarValue = mdxQuery.substring(loc, loc+2);     /* keeps the original case of &b */
      variable = new OlapJdbcDimensionVariable(bndVarValue + bindCnt);
      variable.setDefault(bVar);
      queryVariables.add(variable);
    }

  } //  parseBindQuery(String mdxQuery, Object olapSvr, String catalogName, String cubeName)


  /**
  * getQueryVariables Description:
  *  Get the mdx query variables vector
  **/
  public Vector getQueryVariables() {
    return queryVariables;
  }

/**
* getNewQuery Description:
*  create a new MDX query and replace the dimension defintions
*  according to the parameters passed by user.
**/
public  String getNewQuery() {

  /* get set and mdx */ 

  StringBuffer  newSB =  new StringBuffer();
  newSB.append(parameterQuery);
  String        newQuery = newSB.toString();
  // parseQuery must have run first. Only the text after the first "select", in any case, gets
  // substitutions, and a query without it makes substring(-1) throw.
  int           selectLoc = newQuery.toLowerCase().indexOf("select");

  String b4Select  = newQuery.substring(0, selectLoc);
  String afterSelect  = newQuery.substring(selectLoc);

  for (int variCnt = 0; variCnt < queryVariables.size(); variCnt++) {
    OlapJdbcDimensionVariable vari = queryVariables.elementAt(variCnt);

    String setValue = findSetValue(vari.queryDimVari);
    if (setValue != null) {
      
      // update set portion of query

      afterSelect = afterSelect.replace(vari.queryDimVari, setValue);

    } else {
      
      // put the default definition back in place of the variable

      afterSelect = afterSelect.replace(vari.queryDimVari, vari.queryDimDefaultValue);
    }
  }

  newQuery = b4Select.toString() + afterSelect.toString();
  return newQuery.toString();
} //  getNewQuery()

 /**
  * restoreQuery Description:
  *  return the original MDX query
  **/
 public String restoreQuery() {
   return originalQuery;
 } //  restoreQuery()


 /**
  * get Description:
  *  Get an OlapJdbcDimensionVariable line.
  *
  * @param item index of variable to retrieve
  *
  **/
 public OlapJdbcDimensionVariable get(int item) {
   return queryVariables.get(item);
 } //  get(int item)

 /**
  * get Description:
  *  Get an OlapJdbcDimensionVariable line.
  *
  * @param itemName variable name
  *
  **/
 public OlapJdbcDimensionVariable get(String itemName) {
   for (int cnt = 0; cnt < queryVariables.size(); cnt++) {
     OlapJdbcDimensionVariable vari = queryVariables.get(cnt);
     // Name lookups here ignore case, while findSetValue compares case-sensitively.
     if (vari.queryDimVari.equalsIgnoreCase(itemName)) {
       return vari;
     }
   }
   return null;
 } //  get(String itemName)

 /**
  * getByDim Description:
  *  Get an OlapJdbcDimensionVariable line.
  *
  * @param dimName dimension name
  *
  **/
 public OlapJdbcDimensionVariable getByDim(String dimName) {
   for (int cnt = 0; cnt < queryVariables.size(); cnt++) {
     OlapJdbcDimensionVariable vari = queryVariables.get(cnt);
     if (vari.queryDimName.equalsIgnoreCase(dimName)) {
       return vari;
     }
   }
   return null;
 } //  getByDim(String dimName)

 /**
  * delete Description:
  *  delete an OlapJdbcDimensionVariable line.
  *
  * @param item index of variable to delete
  *
  **/
 public void delete(int item) {
   queryVariables.remove(item);
 } //  delete(int item)

 /**
  * delete Description:
  *  delete an OlapJdbcDimensionVariable line.
  *
  * @param itemName variable name
  *
  **/
 public void delete(String itemName) {
   for (int cnt = 0; cnt < queryVariables.size(); cnt++) {
     OlapJdbcDimensionVariable vari = queryVariables.get(cnt);
     if (vari.queryDimVari.equalsIgnoreCase(itemName)) {
       queryVariables.remove(cnt--);
     }
   }
 } //  delete(String itemName)

 /**
  * setSortOrder Description:
  *  sort a variable's set by member name in ascending order.
  *
  * @param item index of variable
  *
  **/
 public void setSortOrder(int item) {
   // Ascending is the default order.
   setSortOrder(item, "BASC");
 } //  setSortOrder(int item)

 /**
  * setSortOrdernew Description:
  *  sort every variable without a set value by member name.
  *
  * @param item      unused
  * @param sortOrder Sort Order
  *
  **/
 public void setSortOrdernew(int item, String sortOrder) {
   for (int variCnt = 0; variCnt < queryVariables.size(); variCnt++) {
     OlapJdbcDimensionVariable vari = queryVariables.elementAt(variCnt);

     String setValue = findSetValue(vari.queryDimVari);
     
     if (setValue == null) {
       String dimValue = vari.getSetValue();
       String dimName  = vari.queryDimName;

       // replace dimension by sorted dimension

       // Don't want to mess with member so always assume member_name.
       
       String newValue = "Order({" + dimValue +"}," + dimName + ".CurrentMember.Member_Name,"+ sortOrder +")";
       vari.setParameter(newValue);
     }
   }
 } //  setSortOrdernew(int item, String sortOrder)


 /**
  * setSortOrder Description:
  *  sort a variable's set by member name.
  *
  * @param item      index of variable
  * @param sortOrder Sort Order, BASC or BDESC
  *
  **/
 public void setSortOrder(int item, String sortOrder) {
   
   // Orders other than BASC and BDESC leave the variable unchanged. A null sortOrder throws
   // NullPointerException.
   if ((sortOrder.equalsIgnoreCase("BASC")) || (sortOrder.equalsIgnoreCase("BDESC"))) {
     OlapJdbcDimensionVariable variable = queryVariables.get(item);
     String dimValue = variable.getSetValue();
     String dimName  = variable.queryDimName;

     // replace dimension by sorted dimension

     // Don't want to mess with member so always assume member_name.
     
     String newValue = "Order({" + dimValue +"}," + dimName + ".CurrentMember.Member_Name,"+ sortOrder +")";
     variable.setParameter(newValue);
   }
 } //  setSortOrder(int item, String sortOrder)
 


 /**
 * size Description:
 *  return the size of the dimension vector
 **/
 public int size()
 {
   return queryVariables.size();
 } //  size()


 /**
  * findSetValue Description:
  *  given a dimension variable, return the associated set value
  *
  * @param dimVar DimensionVariable name (i.e. %var)  
  *
  **/
 public String findSetValue(String dimVar) {
   for (int variCnt = 0; variCnt < queryVariables.size(); variCnt++) {
     OlapJdbcDimensionVariable vari = queryVariables.elementAt(variCnt);

     // The first variable with this exact name and a non-null set value wins.
     if (vari.queryDimVari.equals(dimVar)) {
       if (vari.queryDimSetValue != null) {
         return vari.queryDimSetValue;
       }
     }
   }
   return null;
 } //  findSetValue(String dimVar)
 
} // class OlapJdbcDimensionVariables
