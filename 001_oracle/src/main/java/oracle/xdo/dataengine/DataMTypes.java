/*
 * Holds the engine's internal data type codes and translates them to and from JDBC type codes,
 * attribute type names and XSD type strings. Every member is static and the class cannot be
 * instantiated. The three private arrays are read in parallel by index to map an XSD string to an
 * internal code or to a table column type.
 */
package oracle.xdo.dataengine;

import java.sql.Types;

import oracle.xdo.common.xml.table.XTConstants;

public final class DataMTypes{

    /**
     * The value that getDataTypeMapping and getDataType return when no match is found.
     */
    public static final int DATATYPE_UNKNOWN = Integer.MAX_VALUE;

    public static final int DATATYPE_NUMBER = 1;
    public static final int DATATYPE_STRING = 2;
    public static final int DATATYPE_DATETIME = 3;
    public static final int DATATYPE_BOOLEAN = 4;
    public static final int DATATYPE_CLOB = 5;
    public static final int DATATYPE_BLOB = 6;
    public static final int DATATYPE_BFILE = 8;
    public static final int DATATYPE_CURSOR = 10;
    public static final int DATATYPE_XML = 20;
    public static final int DATATYPE_VO = 30;
    public static final int DATATYPE_LEXICAL = 40;
    public static final int DATATYPE_INTEGER = 50;
  /**
   *  This is for bit datatype
   */
    public static final int DATATYPE_BITS = 60;

    public static final String DT_STRING = "xsd:string";
    public static final String DT_DATE = "xsd:date";
    public static final String DT_INTEGER = "xsd:integer";
    public static final String DT_NUMERIC = "xsd:float";
    public static final String DT_DOUBLE = "xsd:double";


    /**
     * The three arrays must stay the same length and order; index 3 maps xsd:float to
     * DATATYPE_NUMBER and to the table type DOUBLE.
     */
    private static final String[] DT_TYPES =
    { DT_STRING, DT_DATE, DT_INTEGER, DT_NUMERIC, DT_DOUBLE };
    private static final int[] DT_TYPES_I =
    { DATATYPE_STRING, DATATYPE_DATETIME, DATATYPE_NUMBER, DATATYPE_NUMBER, DATATYPE_NUMBER };
    private static final XTConstants.DTYPE[] XT_DT_TYPES =
    { XTConstants.DTYPE.STRING, XTConstants.DTYPE.DATE, XTConstants.DTYPE.INT, XTConstants.DTYPE.DOUBLE, XTConstants.DTYPE.DOUBLE };

    /**
     * Starts from DATATYPE_STRING, so cases that only break, such as array, struct, other, real,
     * decimal and null, map to string just like the default.
     */
    public static int convertJDBCType2DE(int type)  {
        int dtype = DATATYPE_STRING;
        switch ( type ) {
        // Both BIT and BOOLEAN map to DATATYPE_BITS, not DATATYPE_BOOLEAN.
        case -7:
          //bit
          dtype = DATATYPE_BITS;
          break;
        case 2:
            //numeric
            dtype = DATATYPE_NUMBER;
            break;
        case 2003:
            //array
            break;
        case 2002:
            //struct
            break;
        case 1111:
            //other
            break;
        // CLOB falls through to LONGVARCHAR, so both are read as CLOB.
        case 2005:
            //clob
        case -1:
            //longvarchar
            dtype = DATATYPE_CLOB;
            break;
        // VARBINARY, LONGVARBINARY and BLOB are all treated as BLOB.
        case -3:
        case -4:
        case 2004:
            // BLOB
            dtype = DATATYPE_BLOB;
            break;
        case 4:
            // INTEGER
            dtype = DATATYPE_NUMBER;
            break;
        case 16:
            // BOOLEAN
            dtype = DATATYPE_BITS;
            break;
        case 12:
            //varchar
        case 1:
            //char
            dtype = DATATYPE_STRING;
            break;
        case 8:
            //double
        case 6:
            //float
            dtype = DATATYPE_NUMBER;
            break;
        case 7:
            //real
            break;
        case 5:
            //smallint
            dtype = DATATYPE_NUMBER;
            break;
        case 3:
            //decimal
            break;
        case 0:
            //null
            break;
        case -6:
            //tinyint
            dtype = DATATYPE_NUMBER;
            break;
        case -5:
            //bigInt
            dtype = DATATYPE_NUMBER;
            break;
        // Date/time types. These map to DATATYPE_DATETIME
        case Types.DATE:
        case Types.TIME:
        case Types.TIMESTAMP:
            dtype = DATATYPE_DATETIME;
            break;

        case -10:
            //ref cursor type
            dtype = DATATYPE_CURSOR;
            break;
        case -13: //bfile
            dtype = DATATYPE_BFILE;
            break;
        default:
            dtype = DATATYPE_STRING;
        }

        return dtype;
    }

  /**
   * Gets the data type for the attribute type name
   *
   * @param type a <String> value representing the attribute type
   * @return a <int> representing the data type of the attribute
   */
  public static int getDataTypeMapping(String type) {
    // Matches names in any letter case; a null name throws NullPointerException.
    if (type.equalsIgnoreCase("CHARACTER"))
      return DATATYPE_STRING;
    else if (type.equalsIgnoreCase("NUMBER"))
      return DATATYPE_NUMBER;
    else if (type.equalsIgnoreCase("DATE"))
      return DATATYPE_DATETIME;
    else if (type.equalsIgnoreCase("BOOLEAN"))
      return DATATYPE_BOOLEAN;
    else
      return Integer.MAX_VALUE;
  }

    /**
     * Needs an exact, case-sensitive XSD string: "xsd:double" gives DATATYPE_NUMBER, and
     * "XSD:DOUBLE" gives Integer.MAX_VALUE.
     */
    public static int getDataType( String type ) {
        for ( int i = 0; i < DT_TYPES.length; i++ ){
            if ( DT_TYPES[i].equals( type ) )
                return DT_TYPES_I[i];
        }
        return Integer.MAX_VALUE;
    }

    /**
     * An unknown string yields DOUBLE, not an unknown marker.
     */
    public static XTConstants.DTYPE getXTDataType( String type ) {
        for ( int i = 0; i < DT_TYPES.length; i++ ){
            if ( DT_TYPES[i].equals( type ) )
                return XT_DT_TYPES[i];
        }
        return XTConstants.DTYPE.DOUBLE;
    }


    /**
     * One switch takes both internal codes and some JDBC codes, such as Types.TIMESTAMP,
     * Types.CLOB and Types.BLOB; any code not listed gives "xsd:string".
     */
    public static String getXSDType( int dataType ) {

        switch ( dataType ) {
        case DATATYPE_XML: 
        case -10: 
            return "xsd:xml";
        case DATATYPE_DATETIME:
        case Types.TIMESTAMP:
        case 1002:
            return "xsd:date";
        case Types.CLOB:
        case Types.LONGVARCHAR:
            return "xsd:clob";
        case Types.BLOB:
        case -13:
            return "xsd:blob";
        case DATATYPE_BOOLEAN:
            return "xsd:boolean";
        case DATATYPE_NUMBER:
        case 11:
            return DT_DOUBLE;
        // Character data types
        case DATATYPE_STRING:
        case DATATYPE_LEXICAL:
        case 1001:
        case DATATYPE_UNKNOWN:
        default:
            //Default to string
            return "xsd:string";
        }
    }

    /**
     * A private constructor keeps the class from being created, so it is used only through its
     * static members.
     */
    private DataMTypes(){
        //to prevent instaniation.
    }
}
