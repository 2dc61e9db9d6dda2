/*
 * Handles a radioButton element nested in a parameter. startElement takes the label, the
 * refreshParameters flag and a required valueSet id. The closing tag builds a
 * RadioButtonParameterDefinition from these and the parameter's attribute array, registers it and
 * binds the default value under the parameter name. The three element stacks are pushed and popped
 * in pairs, and any child element aborts the parse.
 */
package oracle.xdo.servlet.definition.v11;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.RadioButtonParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * RadioButtonParser is the child parser for the radioButton element.  
 * Internally, we create a radio button parameter definition and its bound value.
 */
 
public class RadioButtonParser extends ReportParser
{
    /**
     * Supplied by ParameterParser in this order: name, default value, data type, visible, row
     * placement.
     */
    private String[] m_attrs;
    private String m_prompt;
    private String m_submitOnChange;
    private String m_valueSetId;

    public RadioButtonParser(String[] attributes)
    {
        m_attrs = attributes;
    }

    public void startElement(String uri, String localName, String qName, 
                             Attributes attributes, Report r)
      throws SAXException
    {
        if ("radioButton".equals(localName))
        {
            m_prompt = getAttrValue("label", attributes);
            String submit = getAttrValue("refreshParameters", attributes);
            if(submit != null) {
                // Lowercased here, though Boolean.parseBoolean ignores case anyway.
                m_submitOnChange = submit.toLowerCase();
            }
            m_valueSetId = getAttrValue("valueSet", attributes);
            // The trim is stored by the assignment inside the test, so " vs1 " keeps "vs1" and an
            // all-space value is rejected.
            if (m_valueSetId == null || (m_valueSetId = m_valueSetId.trim()).length() < 1)
            {
                throw new SAXException("Attribute \"valueSet\" is required");
            }
        }

        m_localNameStack.push(localName);
        m_namespaceURIStack.push(uri);
        m_qNameStack.push(qName);
    }

    public DefinitionParser startChild(String uri, String localName, 
                                       String qName, Attributes attributes, 
                                       Report r)
      throws SAXException
    {
        // A radioButton element takes no children.
        throw new SAXException("Unexpected element: " + localName);
    }

    public void endElement(String uri, String localName, String qName,
                           Report r)
      throws SAXException
    {
        m_localNameStack.pop();
        m_namespaceURIStack.pop();
        m_qNameStack.pop();

        if ("radioButton".equals(localName))
        {
            RadioButtonParameterDefinition sp;
            sp = new RadioButtonParameterDefinition();
            sp.setPrompt(m_prompt);
            sp.setValueSetId(m_valueSetId);

            // Without the attribute, the definition keeps its own submit-on-change default.
            if(m_submitOnChange != null) {
                sp.setSubmitOnChange(Boolean.parseBoolean(m_submitOnChange));
            }

            sp.setName(m_attrs[0]);
            if (m_attrs[2] != null) sp.setDataType(m_attrs[2]);
            if (m_attrs[3] != null) sp.setVisible(Boolean.valueOf(m_attrs[3]));
            // The row placement is trimmed before parsing; a non-numeric value is logged and the
            // row number stays unset.
            if (m_attrs.length > 4 && m_attrs[4] != null)
            {
                try
                {
                    sp.setDisplayRowNumber(Integer.parseInt(m_attrs[4].trim()));
                }
                catch (NumberFormatException nfe)
                {
                    Logger.log(nfe, Logger.EXCEPTION);
                }
            }

            r.getReportContext().addParameterDefinition(sp);

            ReportParameterBoundValue bv;
            // Binds the parameter's default value (entry 1) under its name, with no multiple-value
            // form.
            bv = new ReportParameterBoundValue(m_attrs[0], m_attrs[1]);


            r.getReportContext().setBoundValue(m_attrs[0], bv);
        }
    }
}
