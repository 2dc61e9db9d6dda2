/*
 * Holds the constants and lookup tables shared by the data model. Each primitive kind gets a
 * sentinel that marks a missing value. Maps convert between schema type names, Java classes and
 * the TYPE enum, and a fixed set lists the accepted CSS property names. Enums cover output
 * formats, sort order, node kinds, components and function kinds. Implementers such as
 * BusinessContext inherit all of this and use XSD2TYPE to type each field path.
 */
package oracle.xdo.template.online.dms.common;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

public interface IData {    
   
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one, so a real value
     * of about 4.9e-324 reads as missing.
     */
    public static double DOUBLE_NULL = Double.MIN_VALUE;
    /**
     * The int and long sentinels are the most negative values, so those minima can't be stored as
     * real data.
     */
    public static int    INT_NULL    = Integer.MIN_VALUE;
    public static long   LONG_NULL   = Long.MIN_VALUE;
    /**
     * Date(0) is zero milliseconds after the epoch, so a genuine epoch date can't be told apart
     * from a missing one.
     */
    public static Date   DATE_NULL   = new Date(0);
    public static Byte  BOOLEAN_NULL = (byte)-1;
    public static int    KEY_NULL    = -1;
    public static int    STRING_IND_NULL = 0;
    public static final String CURRENT_SERVER_URL_VAR = "$CURRENT_SERVER_URL";
    public static final String CURRENT_SERVER_URL_KEY = "xslt.CURRENT_SERVER_URL";

    public static final String OUTPUT_FORMAT_KEY = "FORMAT_KEY";
    
    public enum TYPE {STRING, DOUBLE, INTEGER, LONG, BOOLEAN, DATE, KEY, NULL, UNSUPPORTED}
    
    /**
     * Maps the short names text, number and date, and the listed xsd: names, to a TYPE. xsd:float
     * folds into DOUBLE and xsd:base64Binary into STRING. Any other name gives null from get;
     * BusinessContext.init stores that null as is, while convertType turns it into TYPE.NULL.
     */
    public static final Xsd2TypeMap XSD2TYPE = new Xsd2TypeMap();
    public static final class Xsd2TypeMap extends HashMap<String, TYPE> {
      private static final long serialVersionUID = -3582026940117585625L;

      public Xsd2TypeMap() {
        super.put("text",      TYPE.STRING);
        super.put("number",    TYPE.DOUBLE);
        super.put("date",      TYPE.DATE);
        
        super.put("xsd:string",  TYPE.STRING);
        super.put("xsd:double",  TYPE.DOUBLE);
        super.put("xsd:float",   TYPE.DOUBLE);
        super.put("xsd:integer", TYPE.INTEGER);
        super.put("xsd:boolean", TYPE.BOOLEAN);
        super.put("xsd:string",  TYPE.STRING);
        super.put("xsd:date",    TYPE.DATE);
        super.put("xsd:base64Binary", TYPE.STRING);
      }
    };
    
    /**
     * The reverse map has no entry for LONG, KEY, NULL or UNSUPPORTED, so get yields null for
     * those. A round trip loses detail: xsd:float maps to DOUBLE, which maps back to xsd:double.
     */
    public static final Type2XsdMap TYPE2XSD = new Type2XsdMap();
    public static final class Type2XsdMap extends HashMap<TYPE, String>
    {
      private static final long serialVersionUID = 1L;

      public Type2XsdMap() {
        super.put(TYPE.STRING,    "xsd:string");
        super.put(TYPE.DOUBLE,    "xsd:double");
        super.put(TYPE.INTEGER,   "xsd:integer");
        super.put(TYPE.BOOLEAN,   "xsd:boolean");
        super.put(TYPE.STRING,    "xsd:string");
        super.put(TYPE.DATE,      "xsd:date");
      }
    }
    
    public static final Xsl2TypeMap XSL2TYPE = new Xsl2TypeMap();
    public static final class Xsl2TypeMap extends java.util.HashMap<String,TYPE>
    {
      private static final long serialVersionUID = 437057321391365484L;

      public Xsl2TypeMap() {
        super.put("text",      TYPE.STRING);
        super.put("number",    TYPE.DOUBLE);
        super.put("date",      TYPE.DATE);
      }
    }
    
    /**
     * Keys are exact Class objects, so a subclass of Date or any unlisted class finds no entry.
     * Float maps to DOUBLE, the same as Double.
     */
    public static final Class2TypeMap CLASS2TYPE = new Class2TypeMap();
    public static final class Class2TypeMap extends java.util.HashMap<Class<?>,TYPE>
    {
      private static final long serialVersionUID = -1868209529023708489L;

      public Class2TypeMap() {
        super.put(java.lang.Double.class,    TYPE.DOUBLE);
        super.put(java.lang.Float.class, TYPE.DOUBLE);
        super.put(java.lang.Integer.class,   TYPE.INTEGER);
        super.put(java.lang.Long.class,      TYPE.LONG);
        super.put(java.lang.Boolean.class,   TYPE.BOOLEAN);
        super.put(java.lang.String.class,    TYPE.STRING);
        super.put(Date.class,       TYPE.DATE);
      }
    }

    /**
     * A TreeSet keeps the names sorted and holds each only once, so the repeated margin and
     * padding adds leave a single entry each.
     */
    public static final Set<String> SUPPORTED_CSS_KEYS = new CSSKeys();
    static final public class CSSKeys extends TreeSet<String> {
      private static final long serialVersionUID = 8838131778883511714L;

      public CSSKeys() {
        super.add("font-family");
        super.add("font-size");
        super.add("font-weight");
        super.add("font-style");
        super.add("color");
        super.add("border-top");
        super.add("border-right");
        super.add("border-bottom");
        super.add("border-left");
        super.add("border");
        super.add("background-color");
        super.add("margin");
        super.add("padding");
        super.add("margin");
        super.add("padding");
        super.add("text-align");
        super.add("vertical-align");
        super.add("text-indent");
        super.add("text-decoration");
        super.add("width");
        super.add("height");
      }
    };
    
    /**
     * BusinessContext.getFormatType looks up each constant by its exact name string; any other
     * string gives null.
     */
    public enum FORMAT {PagedHTML, PDF, PDFZ, RTF, HTML, MHTML, EXCEL, EXCEL_MHTML, XLSX, PPTMHT, PPTX, FO, PDFA, PDFX, UNSUPPORTED}
        
    public enum SORT_ORDER {ASCENDING, DESCENDING, NONE}
    
    public enum NODE_TYPE {LEAF, GROUP, SEPERATOR, NULL, UNSUPPORTED}
    
    static public enum COMPONENT {
      TABLE, 
      CROSSTAB, 
      CHART, 
      LIST, 
      DATA_FIELD, 
      DYNAMIC_IMAGE, 
      REPEAT_SECTION, 
      LAYOUT_GRID, 
      TEXT_BOX, 
      UNDEFINED;
    }
    
    public static enum FUNC_TYPE {
      DIV,
      MULT,
      PLUS,
      MINUS,
      SUM,
      COUNT,
      COUNT_DISTINCT,
      MAX,
      MIN,
      AVG,
      FIELD,
      CONSTANT,
      NEGATE,
      IDENTITY;
    }

  public class SortInfo {

    SORT_ORDER mSortOrder;
    int mPriority;
    
    /**
     * Only the exact lowercase strings "descending" and "ascending" set an order. Any other
     * string, including null or "ASCENDING", leaves mSortOrder null rather than NONE, so hasSort
     * returns false.
     */
    public SortInfo(String sortOrder, int priority) {
      if ("descending".equals(sortOrder)) {
        mSortOrder = SORT_ORDER.DESCENDING;
      } else if ("ascending".equals(sortOrder)) {
        mSortOrder = SORT_ORDER.ASCENDING;
      } else {
        mSortOrder = null;
      }
      
      mPriority = priority;
    }
    
    public SortInfo(SORT_ORDER sortOrder, int priority) {
      mSortOrder = sortOrder;
      mPriority  = priority;        
    }
    
    public boolean hasSort() {
      return (mSortOrder != null);
    }
    
    public void setSortOrder(SORT_ORDER sortOrder) {
      mSortOrder = sortOrder;
    }
    
    public void setSortPriority(int priority) {
      mPriority = priority;
    }
    
    public SORT_ORDER getSortOrder() {
      return mSortOrder;
    }
    
    public int getSortPriority() {
      return mPriority;
    }
    
    public String toString() {
      return "Sort Priority: " + mPriority + ", Sort Order: " + mSortOrder;
    }
  }
}
