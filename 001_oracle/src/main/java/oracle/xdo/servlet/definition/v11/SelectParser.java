/*
 * Turns one select element of a report definition into a parameter definition plus an initial
 * bound value on the report context. The constructor takes the enclosing parameter's values as a
 * positional array. startElement captures the select element's own attributes into fields and
 * rejects a missing valueSet. endElement combines both sources, registers the definition and binds
 * the initial value under the parameter name. startChild returns this parser, so nested elements
 * also pass through startElement and endElement, which push and pop the three name stacks once per
 * element.
 */
package oracle.xdo.servlet.definition.v11;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.SearchLovParameterDefinition;
import oracle.xdo.servlet.SelectParameterDefinitionV11;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses 11g select parameter object definitions from XML source.
 */
public class SelectParser extends ReportParser {
  /**
   * Positional parameter values: index 0 becomes the name, 1 the initial value, 2 the data type, 3
   * the visibility flag and the optional 4 the display row number; indexes 0 to 3 are read
   * unconditionally, so at least four entries are needed.
   */
  private String[] m_attrs;

  /**
   * Raw select attributes kept from startElement until endElement; a null means the attribute was
   * absent, and the matching setter is then not called.
   */
  private String m_prompt;
  private String m_submitOnChange;
  private String m_isMultiple;
  private String m_hasAll;
  private String m_useNullForAll;
  private String m_valueSetId;
  private ParameterDefinition.ParamType m_paramType;
  private String m_numberOfRecords;
  private String m_range;

  public SelectParser(String[] attributes) {
    m_attrs = attributes;
  } // SelectParser

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r) throws SAXException {
    if ("select".equals(localName)) {
      m_prompt = getAttrValue("label", attributes);
      m_isMultiple = getAttrValue("multiple", attributes);
      m_hasAll = getAttrValue("all", attributes);
      m_useNullForAll = getAttrValue("allValue", attributes);
      m_numberOfRecords = getAttrValue("noOfRecords", attributes);
      m_range = getAttrValue("range", attributes);
      m_paramType = ParameterDefinition.ParamType.MENU;
      String submit = getAttrValue("refreshParameters", attributes);
      if (submit != null) {
        // Stored lower-cased and later read with Boolean.parseBoolean, so only the text true turns
        // it on and any other value turns it off.
        m_submitOnChange = submit.toLowerCase();
      } // if (submit != null)
      m_valueSetId = getAttrValue("valueSet", attributes);
      // A missing, empty or whitespace-only valueSet stops parsing with a SAXException; otherwise
      // the trimmed id is kept.
      if ((m_valueSetId == null) ||
          (m_valueSetId.trim().length() < 1)) {
        throw new SAXException("Attribute \"valueSet\" required");
      }
      m_valueSetId = m_valueSetId.trim();
    } // if ("select".equals(localName))
    // Pushed for every element, including nested ones routed here by startChild, so endElement can
    // pop unconditionally before its select check.
    m_localNameStack.push(localName);
    m_namespaceURIStack.push(uri);
    m_qNameStack.push(qName);
  } // startElement

  public DefinitionParser startChild(String uri, String localName,
                                     String qName, Attributes attributes,
                                     Report r) throws SAXException {
    return this;
  } // startChild

  public void endElement(String uri, String localName, String qName,
                         Report r) throws SAXException {
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_qNameStack.pop();
    if ("select".equals(localName)) {
      if (m_paramType == ParameterDefinition.ParamType.SEARCH) {
        SearchLovParameterDefinition sp =
          new SearchLovParameterDefinition();
        sp.setPrompt(m_prompt);
        sp.setValueSetId(m_valueSetId);
        sp.setUseNullForAll((m_useNullForAll == null) ||
                            "null".equalsIgnoreCase(m_useNullForAll));
        if (m_isMultiple != null) {
          sp.setMultiple(Boolean.parseBoolean(m_isMultiple));
        }
        if (m_hasAll != null) {
          sp.setAll(Boolean.parseBoolean(m_hasAll));
        }
        if (m_submitOnChange != null) {
          sp.setSubmitOnChange(Boolean.parseBoolean(m_submitOnChange));
        }
        sp.setName(m_attrs[0]);
        if (m_attrs[2] != null) {
          sp.setDataType(m_attrs[2]);
        }
        if (m_attrs[3] != null) {
          sp.setVisible(Boolean.parseBoolean(m_attrs[3]));
        }
        if ((m_attrs.length > 4) && (m_attrs[4] != null)) {
          try {
            sp.setDisplayRowNumber(Integer.parseInt(m_attrs[4].trim()));
          } catch (NumberFormatException nfe) {
            Logger.log(this, nfe, Logger.EXCEPTION);
          }
        }
        r.getReportContext().addParameterDefinition(sp);
        // Set an initial value if present
        ReportParameterBoundValue bv =
          new ReportParameterBoundValue(m_attrs[0], m_attrs[1]);
        r.getReportContext().setBoundValue(m_attrs[0], bv);
      } else {  // normal select handling
        SelectParameterDefinitionV11 sp =
          new SelectParameterDefinitionV11();
        sp.setPrompt(m_prompt);
        sp.setRange(m_range);
        sp.setValueSetId(m_valueSetId);
        // Null-for-all is on when allValue is absent or is the text null in any case; for example
        // allValue="*" turns it off.
        sp.setUseNullForAll((m_useNullForAll == null) ||
                            "null".equalsIgnoreCase(m_useNullForAll));
        if (m_isMultiple != null) {
          sp.setMultiple(Boolean.parseBoolean(m_isMultiple));
        }
        if (m_hasAll != null) {
          sp.setAll(Boolean.parseBoolean(m_hasAll));
        }
        if (m_submitOnChange != null) {
          sp.setSubmitOnChange(Boolean.parseBoolean(m_submitOnChange));
        }
        // Falls back to 100 when noOfRecords is absent, blank, non-numeric or not positive.
        int numberOfRecords = getNumberOfRecords();
        sp.setNumberOfRecords(numberOfRecords);
        sp.setName(m_attrs[0]);
        if (m_attrs[2] != null) {
          sp.setDataType(m_attrs[2]);
        }
        if (m_attrs[3] != null) {
          sp.setVisible(Boolean.parseBoolean(m_attrs[3]));
        }
        if ((m_attrs.length > 4) && (m_attrs[4] != null)) {
          try {
            // A non-numeric display row number is logged and dropped, so the definition is still
            // registered without it.
            sp.setDisplayRowNumber(Integer.parseInt(m_attrs[4].trim()));
          } catch (NumberFormatException nfe) {
            Logger.log(this, nfe, Logger.EXCEPTION);
          }
        }
        r.getReportContext().addParameterDefinition(sp);
        // An empty initial value becomes null before binding, so an empty string and an absent
        // value are bound the same way.
        if ((m_attrs[1] != null) && (m_attrs[1].length() == 0)) {
          m_attrs[1] = null;
        }
        // Set an initial value if present
        ReportParameterBoundValue bv =
          new ReportParameterBoundValue(m_attrs[0], m_attrs[1]);
        r.getReportContext().setBoundValue(m_attrs[0], bv);
      } // else normal select handling
    } // if ("select".equals(localName))
  } // endElement

  /**
   * @return The number of records to be used with the valueSet.
   */
  private final int getNumberOfRecords() {
    int numberOfRecords = 100;
    // The trimmed text is written back to the field inside the condition, so both the parse and
    // the log message see it without surrounding spaces.
    if ((m_numberOfRecords != null) &&
        (m_numberOfRecords = m_numberOfRecords.trim()).length() > 0) {
      try {
        // For example " 25 " yields 25, while "abc" is logged and leaves the default of 100.
        numberOfRecords = Integer.parseInt(m_numberOfRecords);
     } catch (NumberFormatException e) {
       Logger.log(this, "Invalid number of records (" + m_numberOfRecords +
                  "); Defaulting to " + numberOfRecords, Logger.EXCEPTION);
       Logger.log(this, e, Logger.EXCEPTION);
     }
    } // if we have a newNumberOfRecords
    // Parsed values of zero or below also fall back to 100; "0" and "-5" both return 100.
    return (numberOfRecords > 0)? numberOfRecords:100;
  } // getNumberOfRecords

} // SelectParser
