package oracle.xdo.template.online.dms.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;

import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.common.io.ZipFile;
import oracle.xdo.common.util.FormatUtil;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

/**
 * XML Data related utilities.
 *
 */
public class DMSDataUtil implements IData {

    protected static Logger sLog =
            DMSLoggerManager.getLogger( "oracle.xdo.template.online.dms.util" );

    /**
     * Only static helpers live here; the private constructor keeps the class from being
     * instantiated.
     */
    private DMSDataUtil() {

    }

    public static String formatData(String dataValue, TYPE dataType,
                                    String formatStyle, String formatMask) {
        String formattedValue = dataValue;
        if (dataType == TYPE.DOUBLE) {

        } else if (dataType == TYPE.INTEGER) {

        } else if (dataType == TYPE.DATE) {

        }
        return formattedValue;
    }

    /**
     * Returns the parent of the path with the most '/'-separated steps. For ["a/b", "a/b/c/d"] the
     * piece counts are 2 and 4, so the result is "a/b/c". On a tie the earlier path wins because
     * the test is strictly greater. The list must hold at least one path; when it is empty, parent
     * is called with null.
     */
    public static String findLongestContextPath( List<String> fieldPaths ) {
        String ctxPath = null;
        int stepCnt = 0;
        if (fieldPaths.size() == 1) {
            ctxPath = DMSXmlUtil.parent(fieldPaths.get(0));
        } else {
            int cnt = fieldPaths.size();
            for (int j = 0; j < cnt; j++) {
                String fld = fieldPaths.get(j);
                // A leading '/' adds an empty first piece, so an absolute path counts one more
                // than a relative path of the same depth.
                String[] pieces = fld.split("/");
                if (pieces.length > stepCnt) {
                    //we want the field with longest path, say 'a/b/c/d/e'
                    stepCnt = pieces.length;
                    ctxPath = fld;
                }
            }
            // return the parent. The current context of that field is shared by the measure field.
            ctxPath = DMSXmlUtil.parent(ctxPath);
        }
        return ctxPath;
    }

    /**
 * Find the longest context path by a given set of field paths, which is the
 * field path with the most steps (ie., depth).
 *
 * @param fieldPaths
 * @return
 */
    public static String findLongestContextPath( Set<String> fieldPaths ) {
        // Only absolute paths (leading '/') are kept and relative ones are ignored, so at least
        // one absolute path must be present. With a hash-ordered set, which of two equally deep
        // paths wins depends on iteration order.
        List<String> fldList = new ArrayList<String>();
        for (String fld : fieldPaths) {
            // if we have absolute path in the set, find the longest path
            if (fld.startsWith("/")) {
                fldList.add(fld);
            }
        }
        return findLongestContextPath( fldList );
    }

    /**
 * Find the maximal (not necessarily the longest) context path.
 * Form the longest if there is no relative path involved.
 * If the relative path "will go through" the parent (up) scope
 * of the field, then we need to determine the maximal context
 * path.
 *
 * @param fieldPaths
 * @return
 */
    public static String findMaximalContextPath( Set<String> fieldPaths ) {
        // Starts from "" because every string contains it, so the first parent is always taken. A
        // later parent replaces it only if it contains the current value as a substring. Parents
        // "a/b" then "a/b/c" yield "a/b/c", while unrelated parents keep whichever came first. An
        // empty set returns "".
        String maximal = "";
        for (String fld : fieldPaths) {
            String parent = DMSXmlUtil.parent( fld );
            if (parent.contains(maximal)) {
                maximal = parent;
            }
        }
        return maximal;
    }

    /**
     * Utility method to write the content of an input stream to an output stream.
     * @param in
     * @param out
     */
    public static void convertInputStreamToOutputStream(InputStream in, OutputStream out) {
        // Copies one byte at a time until end of stream, then flushes. Neither stream is closed
        // here; the caller owns both. A read or write failure is only logged, so the caller cannot
        // tell a partial copy from a complete one.
        try {
            //get the content in bytes
            int nextChar;
            while ((nextChar = in.read()) != -1) {
                out.write(nextChar);
            }
            out.flush();
        } catch (IOException e) {
            sLog.severe("Conversion from input stream to output stream failed!");
        }
    }

    /**
     * If path2 is positive related to path1. Specifically, if path1/../path2
     *
     * @param path1
     * @param path2 relative to path1
     * @return the number of steps path2 is reaching beyond path1
     */
    public static int pathStepDifference( String path1, String path2 ) {
        // The sign gives the direction: "a/b" to "a/b/c/d" gives 2, the reverse gives -2, and
        // equal paths give 0. Null or unrelated paths also give 0. The prefix must end on a step
        // boundary.
        if (path1 == null || path2 == null)
            return 0;
        if (isPathPrefix(path1, path2)) {
            return diff( path1, path2 );
        } else if (isPathPrefix(path2, path1)) {
            return -1 * diff( path2, path1 );
        }
        return 0;
    }

    /**
     * Value of a field at the current position.
     *
     * @param ifv
     * @param d
     * @return
     */
    public static String valueToString( IFieldView ifv, DataTuple d ) {
        // A missing tuple renders as an empty string rather than failing.
        if (d == null) {
            return "";
        }

        // Only the first column of the tuple is read. Expression fields keep a trailing ".0".
        TYPE type = d.getType(0);
        String val = d.serializeAt(0);

        // format double value to have no decimal places
        if (type == TYPE.DOUBLE && !ifv.isExpression()) {
            // format the double to 0 decimal place
            val = formatDoubleZeroDecimal(val);
        }
        return val;
    }

    // Find the parent/child relationship between the two path by the step difference
    private static int diff( String path1, String path2 ) {
        // path1 must be a prefix of path2. The tail starts with '/', which yields an empty first
        // piece, hence the minus one. "a/b" and "a/b/c/d" leave "/c/d", which splits into three
        // pieces, giving 2. Equal paths leave "", one piece, giving 0.
        String tailPath = path2.substring(path1.length());
        String[] splits = tailPath.split("/");
        return splits.length - 1;
    }

    // True when prefix is a textual prefix of path that ends on a step boundary
    private static boolean isPathPrefix( String prefix, String path ) {
        return path.startsWith(prefix) && (path.length() == prefix.length()
                || prefix.isEmpty() || prefix.endsWith("/")
                || path.charAt(prefix.length()) == '/');
    }

    public static XMLDocument createFormattedLOVsDocument(Collection<String> lovs, DataFormatter df, TYPE fieldType) {
        // Builds <items> with one <item> per value in the collection's iteration order. Each item
        // holds the raw <value> and its <formatted-value>. A formatter takes precedence; the
        // zero-decimal trim for doubles applies only when there is no formatter or the value is
        // null.
        XMLDocument lovDoc = new XMLDocument();
        Element items = lovDoc.createElement("items");
        lovDoc.appendChild(items);
        for (String v : lovs) {

            Element item = lovDoc.createElement("item");
            items.appendChild(item);

            XMLElement value = (XMLElement) lovDoc.createElement("value");
            item.appendChild(value);
            value.addText(v);

            String formatted = v;
            if (df != null && v != null)
                formatted = df.apply(v);
            else if (fieldType == IData.TYPE.DOUBLE) {
                formatted = formatDoubleZeroDecimal(v);
            }
            XMLElement fvalue = (XMLElement) lovDoc.createElement("formatted-value");
            item.appendChild(fvalue);
            fvalue.addText(formatted);
        }
        return lovDoc;
    }

    /**
 * Generate a String value for an Object based on TYPE.
 *
 * @param value The data.
 * @param type The type of the data.
 * @return The String value of the object.
 */
    public static String valueToString(Object value, TYPE type) {
        // A null value and the type's MIN_VALUE sentinel both render as "". For DOUBLE the
        // sentinel is Double.MIN_VALUE, the smallest positive double, matching convertViewValue. A
        // value whose class does not match the type throws ClassCastException, which is not caught
        // here.
        String output = "";

        switch (type) {
        case STRING:
            {
                if (value != null && ((String) value).length() > 0)
                    output = value.toString();
                break;
            }
        case INTEGER:
            {
                if (value != null && ((Integer) value).intValue() != Integer.MIN_VALUE)
                    output = value.toString();
                break;
            }
        case DOUBLE:
            {
                if (value != null && ((Double) value).doubleValue() != Double.MIN_VALUE)
                    output = value.toString();
                break;

            }
        case LONG:
            {
                if (value != null && ((Long) value).longValue() != Long.MIN_VALUE)
                    output = value.toString();
                break;
            }
        case DATE:
            {
                // Dates may arrive already serialized; a String is passed through unchanged.
                if (value instanceof String) {
                    output = value.toString();
                } else if (value != null && ((java.util.Date) value).getTime() != Long.MIN_VALUE)
                    output = value.toString();
                break;
            }
        case UNSUPPORTED:
            sLog.warning("Unsupported type for " + value);
            break;
        // BOOLEAN and any other type fall through to an empty string.
        default:
            break;
        }

        return output;
    }

    public static String formatDoubleZeroDecimal( String dooubleValueString ) {
        // "11.0" becomes "11" and "-0.0" becomes "-0". "11.00", "1.0E10" and null come back
        // unchanged, since only a literal trailing ".0" is cut.
        if (dooubleValueString != null && dooubleValueString.endsWith(".0")) {
            return dooubleValueString.substring(0, dooubleValueString.length() - 2);

        }
        return dooubleValueString;
    }

    /**
 * Convert of a typified object into a string that will used for the view
 * form (also the final document). The difference between this and
 * toString, is that date value will not contain time portion.
 *
 * @param value
 * @param valueType
 * @return
 */
    public static String convertViewValue(Object value, TYPE valueType, DataFormatter fmt) {
        // The result stays "" for null sentinels and for any failure before v is assigned. If the
        // formatter throws after the XSD conversion, v keeps the unformatted XSD string.
        String v = "";
        try {
            switch (valueType) {
            case STRING:
                v = value.toString();
                break;
            case INTEGER:
                if (((Integer) value).intValue() != Integer.MIN_VALUE)
                    v = value.toString();
                break;
            case DOUBLE:
                if (((Double) value).doubleValue() != Double.MIN_VALUE) {
                    v = value.toString();
                    v = formatDoubleZeroDecimal(v);
                }
                break;
            case LONG:
                if (((Long) value).longValue() != Long.MIN_VALUE)
                    v = value.toString();
                break;
            case DATE:

                // DATE_NULL is compared by reference, so only that exact sentinel instance counts
                // as absent; an equal but distinct Date is still rendered.
                if ((Date) value != IData.DATE_NULL) {
                    v = FormatUtil.dateToXSDString((Date) value);

                    // apply the format
                    if (fmt != null)
                        v = fmt.apply(v);
                }
                break;
            case BOOLEAN:
                if ((Byte) value != IData.BOOLEAN_NULL)
                    v = value.toString();
                break;
            case UNSUPPORTED:
            default:
                v = value.toString();
                break;
            }
        }
        // catch NullPointerException and ClassCastException
        catch (Exception xe) {
            sLog.severe("ConvertView failed for " + value + ", valueType: " + valueType.name());
        }

        return v;
    }

    /**
     * Creates a zip file primed with the input data found in the given
     * {@link InputStream}. Uses oracle.xdo.common.io.Cache for faster read and
     * write. Note that this method guarantees release of all resources it
     * concerns.
     * 
     * @param xptZipInputStream
     *            The input stream containing the data.
     * @return A {@link ZipFile} object with prope InputStream set for use
     *         immediately.
     * @throws XDODmsException
     *             Thrown in case of any exceptions.
     * @see {@link oracle.xdo.common.io.Cache}
     */
    public static ZipFile makeInputZipFile( InputStream xptZipInputStream )
            throws XDODmsException {
        // The whole stream is copied into the Cache in 2 KB chunks before the ZipFile is built
        // over it. The caller's stream is closed here and cannot be reused afterwards. An
        // IOException from reading or closing surfaces as XDODmsException.
        ZipFile xptZipFile = null;
        try {
            Cache xptZipCache = new Cache();
            InputStream is = null;
            OutputStream os = null;
            try {
                is = xptZipInputStream;
                os = new CacheOutputStream( xptZipCache );
                int bytes = 0;
                byte[] buffer = new byte[2048];
                while ( (bytes = is.read( buffer, 0, buffer.length )) != -1 )
                    os.write( buffer, 0, bytes );
            } finally {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            }
            xptZipFile = new ZipFile( xptZipCache );
        } catch (IOException ioex) {
            throw new XDODmsException( "Error reading XPT zip file." );
        }
        return xptZipFile;
    }

    public static String convertCompoundMeasure(String measure) {
    	// Values without "px" are returned untouched, before any splitting.
    	if(measure != null && !measure.contains("px"))
    		return measure;
        String result = "";

        if (measure != null && measure.length() > 0) {
            // Splits on single spaces. Empty pieces from repeated spaces are dropped and the rest
            // are rejoined with one space, so "48px none #000000" becomes "36.0px none #000000".
            String[] mlist = measure.split(" ");
            if (mlist == null || mlist.length <= 0) {
            } else {

                int len = mlist.length;
                for (int i = 0; i < len; i++) {
                    String m = mlist[i];
                    if (m == null || m.length() == 0)
                        continue;
                    m = m.trim();
                    // Zero lengths are kept as written; every other px token is rescaled by
                    // convertMeasure.
                    if (m.endsWith("px") && !"0px".equals(m) &&
                        !"0.0px".equals(m)) {
                        m = convertMeasure(m);
                    }

                    if (result.length() == 0) {
                        result = m;
                    } else {
                        result = result + " " + m;
                    }
                }
            }
        }

        return result;
    }
    
    public static boolean hasLengthProperty(String key){
    	// margin, border and padding match as prefixes (margin-left, border-top-width). height and
    	// width match anywhere in the key, so line-height and max-width count too.
    	return key.startsWith("margin") || key.startsWith("border") || key.startsWith("padding") || 
    	key.contains("height") || key.contains("width");
    }

    public static final String convertMeasure(String len) {
        // null, empty and "0px" all give "0px". A value with no 'p' is returned unchanged.
        if (len != null && !"".equals(len) && !"0px".equals(len)) {
            int ind = len.indexOf("p");
            String wid;
            if (ind < 0)
                return len;
            // The number is everything before the first 'p'. That prefix must parse as a double,
            // or NumberFormatException is thrown.
            wid = len.substring(0, ind);
            double w = Double.parseDouble(wid);
            // For 13px: 13 * 0.75 = 9.75, then 97.5 + 0.5 = 98, giving "9.8px"; 48px gives
            // "36.0px". The int cast truncates toward zero, so negative values do not round half
            // up.
            w = w * 0.75;
            // round to one decimal place
            w = (int)(w * 10 + 0.5) / 10.0;
            return String.valueOf(w) + "px";
        } else
            return "0px";
    }
    
    public static String sum( String length1, String length2 ) {
        // Both lengths must end in a two-character unit. The unit of length1 is reused and that of
        // length2 is dropped unchecked. "10px" plus "2.5px" gives "12.5px"; "10px" plus "2px"
        // gives "12.0px".
        String unit = length1.substring( length1.length() - 2,
                                         length1.length() );
        String len1 = length1.substring( 0, length1.length() - 2 );
        double d1 = Double.parseDouble( len1 );
    
        double d2 = Double.parseDouble( length2.substring( 0, length2.length() - 2 ));

        String dv = String.valueOf( d1 + d2) + unit;
        return dv;
    }

    public static Map<String, String> transformAttrs( Map< String, String> attrs, Map<String, String> defaultCellAttrs ) { 
        // Working on a TreeMap copy leaves both input maps untouched and returns keys in sorted
        // order.
        Map<String, String> attrs0 = new TreeMap<String,String>(attrs);
        for (Map.Entry<String, String> p : attrs.entrySet() ) {
            String k = p.getKey();

            String v = p.getValue();
            // Every value loses "!important" and surrounding spaces. Values with "px" are also
            // rescaled, so "12px !important" becomes "9.0px".
            if (v != null && v.contains("px")) {
                v = convertCompoundMeasure(v);
            }
            v = removeSubstring(v, "!important");

            attrs0.put( k, v);
        }
        if (defaultCellAttrs == null) {
            return attrs0;
        }
        // Defaults fill only keys that are absent or empty in attrs; existing values are kept.
        for (Map.Entry<String, String> p : defaultCellAttrs.entrySet() ) {
           String k = p.getKey();
           String v = attrs0.get(k);
           //if the member attrs does not contain the entry, put default
           if (v == null || v.isEmpty()) { 
               v = p.getValue();
               v = convertCompoundMeasure(v);
           }
           // Kept values were already stripped above, so repeating the removal leaves them
           // unchanged.
           v = removeSubstring( v, "!important");
           attrs0.put(k,v);
        }
        return attrs0;
    }

    static String removeSubstring(String original, String subString) {
        // The removal runs only when original is strictly longer than subString, so a value equal
        // to "!important" survives. All occurrences are removed and the result is trimmed; a null
        // original gives null.
        String result = original;
        if (original != null && subString != null && original.length() > subString.length()) {
            int idx = original.indexOf(subString);
            if (idx > -1) {
                result = result.replace(subString, "");
            }
        }
        return result == null ? null : result.trim();
    }

    /**
     * Converts the given XSD canonical date string into a {@link Date}.
     * 
     * @see FormatUtil
     * @param s
     *            The XSD String representation of a date.
     * @return A {@link Date} object.
     */
    public static final Date xsdStringToDate(String s) {
        return FormatUtil.xsdStringToDate(s);
    }


    /**
 * Splits lines in the give textString. Making return includes
 * "\r" and "(\r\n)"
 *
 * @param textString
 * @return
 */
    public static List<String> splitLines( String textString ) {
        // Scanner.nextLine accepts \n, \r\n and a lone \r as line ends. Blank lines between ends
        // are kept as empty strings, and a final terminator adds no trailing empty line. The
        // sample in main yields five lines, one of them empty. An empty string gives an empty
        // list.
        List<String> splits = new ArrayList<String>();
        Scanner sc = new Scanner( textString );
        while (sc.hasNextLine()) {
            String nextLine = sc.nextLine();
            splits.add( nextLine );
        }
        return splits;
    };

    /**
   * Splits lines and tabs in the give textString. Making return includes "\t" "\r" and "(\r\n)"
   *
   * @param textString
   * @return
   */
    public static List<List<String>> splitLinesAndTabs( String textString ) {
        // Each line is split on tabs with surrounding spaces kept, so "row2 \t1\t2" gives ["row2
        // ", "1", "2"]. A blank line yields an empty inner list, so the row count matches
        // splitLines.
        List<List<String>> splits = new ArrayList<List<String>>();
        Scanner sc = new Scanner( textString );
        while (sc.hasNextLine()) {
            Scanner lineSc = new Scanner( sc.nextLine() ).useDelimiter("\t");
            List<String> line = new ArrayList<String>();
            // Using tab as the delimiter
            while (lineSc.hasNext()) {
                line.add( lineSc.next());
            }
            splits.add( line );
        }

        return splits;
    };

    /**
     * Utility method to evaluate all unary aggregators and return a map key'ed with
     * the expression/variable id.
     * Keyed by binding.getExpression()
     *
     * @param indices The positions at which the aggregator is evaluated against.
     * @param aggregator
     * @return
     */
    public static Map<String, Object> evaluateUnaryAggregators( List<Integer> indices, DataAggregator aggregator, IComponentData compData ) throws XDODmsException {
        // Every cache key must contain '/'. The field id is the key from its first '/' on, slash
        // included, so key "x/a/b" looks up "/a/b". A key without '/' makes substring throw.
        Map<String, Object> bindingValues = new HashMap<String, Object>();
        // evaluate all the aggregators of the component
        Map<String, DataAggregator.Operator> cache = aggregator.getUnaryAggregatorCache();
        for (Map.Entry<String, DataAggregator.Operator> ent : cache.entrySet()) {
            String key = ent.getKey();

            DataAggregator.Operator oper = ent.getValue();

            // evaluate the aggregator
            int idx = key.indexOf( "/" );
            String fldID = key.substring( idx );

            // The first missing field aborts the whole call; no partial map is returned.
            IDataFieldView idfv = compData.getDataFieldView( fldID );
            if (idfv == null) {
                String errMsg = "Field element " + fldID + " is not vailable!";
                sLog.severe( errMsg );
                throw new XDODmsException( errMsg );
            } else {
                // Each operator is evaluated in place and then read back, so its value reflects
                // only the given indices. Results are keyed by the full cache key, not by the
                // field id.
                DataAggregator.evaluate( oper, idfv, indices );
                Object val = oper.getValue();
                bindingValues.put( key, val );
            }

        }
        return bindingValues;
    }


    /**
   * Test the method.
   *
   * @param args
   */
    public static void main( String[] args ) {
        // testing double

        double[] d =
            new double[]{ 0d, 0.000000d, 0.00d, 0.0d, -0.00d, 0D, 11.00, 22.00 };


        // Double.toString renders all the zero literals as "0.0" and -0.00 as "-0.0", which trim
        // to "0" and "-0". 11.00 prints "11.0" and trims to "11".
        for (int i = 0; i < d.length; i++) {
            Double dd = new Double( d[i] );
            String str = formatDoubleZeroDecimal( dd.toString() );
            System.out.println( dd + "  converted: " + str );
        }

        // The string "11.00" ends in "00", not ".0", so it is printed unchanged.
        String s = "11.00";
        System.out.println( s + "  converted: " +
                            formatDoubleZeroDecimal( s ));


        String measure = "48px none #000000";
        String retMeasure = convertCompoundMeasure( measure );
        System.out.println( retMeasure );

        // Prints "36.0px 36.0px 36.0px 36.0px".
        measure = "48px 48px 48px 48px";
        retMeasure = convertCompoundMeasure( measure );
        System.out.println( retMeasure );


        String text =
            "row1 blah blah blah\nrow2 \t1\t2\t3\t4\r\n\r\nrow3 \tA\tB\tC\rrow4";
        List<String> splits = DMSDataUtil.splitLines( text);
        System.out.println( "\nInput: " + text );
        System.out.println( "\nTotal lines: " + splits.size() + "\n" + splits);
        
        
    }

}
