/*
 * Collects one valueSet element of a report definition and, when it closes, registers a single
 * bound value on the report context under the element's id. startElement records attributes of the
 * valueSet and its children into fields. characters appends the text of sql, qas and saw elements
 * into buffers. endElement then picks one kind of bound value from what was gathered. startChild
 * keeps the known children on this parser and gives a nested valueSet a new parser with its own
 * state. The three name stacks are pushed once per element and popped once, and characters reads
 * their top to choose a buffer.
 */
package oracle.xdo.servlet.definition.v11;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.data.DataTypes;
import oracle.xdo.servlet.data.bind.FlexValueSetBoundValue;
import oracle.xdo.servlet.data.bind.NVPairBoundValue;
import oracle.xdo.servlet.data.bind.SQLBoundValue11;
import oracle.xdo.servlet.data.bind.SemanticBoundValue;
import oracle.xdo.servlet.dataengine.Parameter;
import oracle.xdo.servlet.dataengine.ValueSetBoundValue;
import oracle.xdo.servlet.dataengine.qas.QasBoundValue;
import oracle.xdo.servlet.dataengine.saw.SawBoundValue;
import oracle.xdo.servlet.dataengine.search.SearchMetaData;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses report value sets for the <valueSet> report object definition.
 */
public class ValueSetParser extends ReportParser {
  private String m_valueSetId;
  /**
   * Each entry is a String[4] of id, value, dataType and format taken from an input element;
   * dataType and format may be null.
   */
  private ArrayList m_inputs = new ArrayList();
  /**
   * Each entry is a String[2] of label and value; an nvPair element that lacks either attribute is
   * not added.
   */
  private ArrayList m_nvpairs = new ArrayList();
  /**
   * Set by sql, qas and saw elements alike, so whichever of them is read last supplies the data
   * source name.
   */
  private String m_dataSourceRef;
  private StringBuffer m_sql = new StringBuffer();
  private boolean m_cacheEnabled;
  private int m_timeout;
  private StringBuffer m_qasSource = new StringBuffer();
  private StringBuffer m_sawSource = new StringBuffer();
  private boolean isLexical;
  /**
   * Holds the lexical element's attributes under the keys APP_NAME, FLEX_CODE and FLEX_NUM until
   * endElement builds the flexfield bound value.
   */
  private HashMap<String, String> m_flex_fields = new HashMap<String, String>();
  private String m_path;
  /**
   * Prefixed to the value set id to form the search metadata key; an id of deptVS gives
   * $search_column_for_$deptVS.
   */
  protected static final String s_search_column_prefix = "$search_column_for_$";
  public ValueSetParser() {
    isLexical = false;
  } // Constructor

  public void characters(char[] ch, int start, int length, Report r)
    throws SAXException {
    String localName = (m_localNameStack.isEmpty())?
      null:m_localNameStack.peek();
    // SAX may deliver an element's text in several chunks, so each chunk is appended; only text
    // whose innermost open element is sql, qas or saw is kept, and text of any other element is
    // ignored.
    if ("sql".equals(localName)) {
      String s = new String(ch, start, length);
      if (s!=null && s.length()>0) {
        m_sql.append(s);
      }
    } else if ("qas".equals(localName)) {
      String s = new String(ch, start, length);
      if (s!=null && s.length()>0) {
        m_qasSource.append(s);
      }
    } else if ("saw".equals(localName)) {
      String s = new String(ch, start, length);
      if (s!=null && s.length()>0) {
        m_sawSource.append(s);
      }
    }
  } // characters

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
    throws SAXException {
    if ("valueSet".equals(localName)) {
      m_valueSetId = getAttrValue("id", attributes);
      if ((m_valueSetId == null) || (m_valueSetId.length() < 1)) {
        throw new SAXException("Attribute \"id\" expected");
      }
      String cacheEnabled = getAttrValue("cache", attributes);
      if (cacheEnabled != null) {
        // Boolean.valueOf yields true only for the text true in any case; with no cache attribute
        // the flag stays false.
        m_cacheEnabled = Boolean.valueOf(cacheEnabled);
      }
    } else if ("input".equals(localName)) {
      String id = getAttrValue("id", attributes);
      String value = getAttrValue("value", attributes);
      String dataType = getAttrValue("dataType", attributes);
      String format = getAttrValue("format", attributes);
      if (id == null) {
        throw new SAXException("Attribute \"id\" expected");
      } else if (value == null) {
        throw new SAXException("Attribute \"value\" expected");
      }
      // Only id and value are required; a missing dataType or format is stored as null and
      // resolved when endElement builds the bound value.
      m_inputs.add(new String[] { id, value, dataType, format});
    } else if ("sql".equals(localName)) {
      m_dataSourceRef = getAttrValue("dataSourceRef", attributes);
      // dataSourceRef may be omitted only when the report context already has a default data
      // source name.
      if (r.getReportContext().getDefaultDataSourceName() == null &&
          ((m_dataSourceRef == null) || (m_dataSourceRef.length() < 1))) {
        throw new SAXException("Attribute \"dataSourceRef\" expected");
      }
    } else if ("lexical".equals(localName)) {
      String appShortName = getAttrValue("application_short_name", attributes);
      String flexCode = getAttrValue("id_flex_code", attributes);
      String flexNumber = getAttrValue("id_flex_num", attributes);
      if (appShortName == null) {
        throw new SAXException("Attribute \"application_short_name\" expected");
      } else if (flexCode == null) {
        throw new SAXException("Attribute \"id_flex_code\" expected");
      } else if (flexNumber == null) {
        throw new SAXException("Attribute \"id_flex_num\" expected");
      }
      //store them temporarily
      m_flex_fields.put("APP_NAME", appShortName);
      m_flex_fields.put("FLEX_CODE", flexCode);
      m_flex_fields.put("FLEX_NUM", flexNumber);
      // Marks the value set as a flexfield set; endElement uses it only when no qas, saw, sql,
      // nvPair or semantic content was found.
      isLexical = true;
    } else if ("nvPair".equals(localName)) {
      String label = getAttrValue("label", attributes);
      String value = getAttrValue("value", attributes);
      if (label != null && value != null){
        m_nvpairs.add(new String[] {label, value});
      }
    } else if ("qas".equals(localName) || "saw".equals(localName)) {
      m_dataSourceRef = getAttrValue("dataSourceRef", attributes);
      if (r.getReportContext().getDefaultDataSourceName() == null &&
          ((m_dataSourceRef == null) || (m_dataSourceRef.length() < 1))) {
        throw new SAXException("Attribute \"dataSourceRef\" expected");
      }
    } else if ("semantic".equals(localName)) {
      m_path = getAttrValue("path",attributes);
    }
    m_localNameStack.push(localName);
    m_namespaceURIStack.push(uri);
    m_qNameStack.push(qName);
  } // startElement

  public DefinitionParser startChild(String uri, String localName,
                                     String qName, Attributes attributes,
                                     Report r) throws SAXException {
    // Known children in the expected namespace stay on this parser, so their attributes and text
    // go into this value set's fields.
    if ((("lexical".equals(localName)) || ("sql".equals(localName)) || 
         ("input".equals(localName)) || ("qas".equals(localName)) ||
         ("saw".equals(localName))) &&
        "http://xmlns.oracle.com/oxp/xmlp".equals(uri)) {
      return this;
    } else if ("valueSet".equals(localName) && "http://xmlns.oracle.com/oxp/xmlp".equals(uri)){
      // A nested valueSet gets a fresh parser, so its id, inputs and buffers do not mix with those
      // of the enclosing set.
      return new ValueSetParser();
    } else if (("nvPairs".equals(localName) || "nvPair".equals(localName)) &&
               "http://xmlns.oracle.com/oxp/xmlp".equals(uri)) {
      return this;
    }else if ("semantic".equals(localName) && "http://xmlns.oracle.com/oxp/xmlp".equals(uri)) {
      return this;
    } else {
      // Any other child, or a known name in a different namespace, stops parsing.
      throw new SAXException("Unexpected element: " + uri + ":" + localName);
    }
  } // startChild

  public void endElement(String uri, String localName, String qName,
                         Report r) throws SAXException {
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_qNameStack.pop();
    if ("valueSet".equals(localName)) {
      try {
        // Exactly one bound value is built, chosen in this order: qas or saw text, then sql text,
        // then nvPairs, then a semantic path, then lexical attributes. For example, a set with
        // both sql text and nvPair children gets only the SQL bound value. Buffer lengths are
        // tested before trimming, so whitespace-only text still selects its branch. If nothing
        // matches, no value set is registered.
        if (m_qasSource.length() > 0 || m_sawSource.length() > 0) {
          ValueSetBoundValue bv = null;
          // qas text wins when both qas and saw text are present; because the outer test
          // guarantees one buffer is non-empty, one of the two arms always assigns bv.
          if (m_qasSource.length() > 0) {
            bv = new QasBoundValue(m_valueSetId);
            bv.setSource(m_qasSource.toString().trim());
          } else if (m_sawSource.length() > 0) {
            bv = new SawBoundValue(m_valueSetId);            
            bv.setSource(m_sawSource.toString().trim());
            // a dashboard value set needs the hidden dashboard parameter
            Parameter.createHiddenParameter(r,
                                            "_dashboardexpr",
                                            "",
                                            null,
                                            "true");
          }
          bv.setM_dataSourceName(m_dataSourceRef);
          bv.setCacheEnabled(m_cacheEnabled);
          bv.setTimeout(m_timeout);
          bv.setOutput("valueset", 40); // Default type
          for (int i = 0; i < m_inputs.size(); i++) {
            String[] inputStrs = (String[])m_inputs.get(i);
            // Inputs in this branch are not checked for a date format; only the sql branch below
            // does that check.
            int type = DataTypes.getV11Type(inputStrs[2]);
            bv.setInput(inputStrs[0], inputStrs[1], type, inputStrs[3]);
          }
          r.getReportContext().setValueSet(m_valueSetId, bv);
          } else if (m_sql.length() > 0) { // SQL Entry exists
          // A SQL bound value
          SQLBoundValue11 bv = new SQLBoundValue11(m_valueSetId);
          // setting dataguard mode for this sqlbound value
          String dgMode = 
            r.getReportContext().getProperty("dataguard_mode");
          if (dgMode!=null) {
            bv.setDataGurdMode(dgMode);
          }
          bv.setDataSourceName(m_dataSourceRef);
          bv.setQueryBinding(m_sql.toString().trim());
          bv.setCacheEnabled(m_cacheEnabled);
          bv.setTimeout(m_timeout);
          bv.setOutput("valueset", 40); // Default type
          for (int i = 0; i < m_inputs.size(); i++) {
            String[] inputStrs = (String[])m_inputs.get(i);
            int type = DataTypes.getV11Type(inputStrs[2]);
            // a date input requires a format
            if(type == 11 && inputStrs[3] == null){
              throw new SAXException("Date format can not be null");
            }
            bv.setInput(inputStrs[0], inputStrs[1], type, inputStrs[3]);
          }
          r.getReportContext().setValueSet(m_valueSetId, bv);
          // register search metadata keyed by the value set id
          SearchMetaData.setBoundValue(r.getReportContext(),
                                       s_search_column_prefix + m_valueSetId,
                                       null);
        } else if (m_nvpairs.size() > 0) {
          // NV Pairs, static LOV bound value
          String[] labels = new String[m_nvpairs.size()];
          String[] values = new String[m_nvpairs.size()];
          for (int i = 0; i < m_nvpairs.size(); i++) {
            String[] pair = (String[])m_nvpairs.get(i);
            labels[i] = pair[0];
            values[i] = pair[1];
          }
          NVPairBoundValue bv = new NVPairBoundValue(labels, values);
          r.getReportContext().setValueSet(m_valueSetId, bv);
        } else if ((m_path != null))  { //supposed to be just SemanticBoundValue
          SemanticBoundValue bv = new SemanticBoundValue(m_valueSetId, m_path);
          r.getReportContext().setValueSet(m_valueSetId, bv);
          // Only m_path is cleared here; the other collected fields keep their values.
          m_path = null; //reset
        } else if ((isLexical)){
          //create the bound value for the FlexField
          FlexValueSetBoundValue bv =
            new FlexValueSetBoundValue(m_flex_fields.get("APP_NAME"),
                                       m_flex_fields.get("FLEX_CODE"),
                                       m_flex_fields.get("FLEX_NUM"),
                                       m_dataSourceRef);

          //Add it to report context value set
          r.getReportContext().setValueSet(m_valueSetId, bv);
          //make sure we set the dataguard mode
          String dgMode =
            r.getReportContext().getProperty("dataguard_mode");
          if (dgMode!=null) {
            bv.setDataGurdMode(dgMode);
          }
        }
      } catch (Exception e) {
        // Any failure while building a bound value is rethrown wrapped in a new SAXException,
        // including the SAXException for a missing date format.
        throw new SAXException(e);
      }
    } // if ("valueSet".equals(localName))
  } // endElement
} // ValueSetParser
