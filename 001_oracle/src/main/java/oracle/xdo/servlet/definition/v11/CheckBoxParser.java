/*
 * The child parser for the checkbox element. startElement reads the label, refreshParameters and
 * the required valueSet attributes and pushes each element onto the three name stacks. Any nested
 * element aborts the parse. endElement pops the stacks and, when the checkbox itself closes,
 * combines the saved attributes with those given to the constructor into a
 * CheckBoxParameterDefinition, then registers that definition and a bound value of the same name
 * in the report context.
 */
package oracle.xdo.servlet.definition.v11;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.CheckBoxParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CheckBoxParser is the child parser for the checkbox element: it creates a check box parameter
 * definition over its value set, and the parameter's bound value, which holds several values.
 */
public class CheckBoxParser extends ReportParser
{
    /**
     * Index 0 names both the definition and the bound value; index 1 is the default and goes only
     * to the bound value.
     */
    private String[] m_attrs;
    private String m_prompt;
    private String m_submitOnChange;
    private String m_valueSetId;

    /**
     * attributes are {name, defaultValue, dataType, visible, rowPlacement}.
     */
    public CheckBoxParser(String[] attributes)
    {
        m_attrs = attributes;
    }

    public void startElement(String uri, String localName, String qName,
                             Attributes attributes, Report r)
      throws SAXException
    {
        if ("checkbox".equals(localName))
        {
            m_prompt = getAttrValue("label", attributes);
            String submit = getAttrValue("refreshParameters", attributes);
            // When the attribute is absent the field stays null and the definition keeps its own
            // setting. Otherwise, any text other than true, in any case, gives false at parse
            // time.
            if (submit != null)
                m_submitOnChange = submit.toLowerCase();
            m_valueSetId = getAttrValue("valueSet", attributes);
            // An empty string is rejected as well as a missing attribute; the check runs only on
            // the checkbox element itself.
            if (m_valueSetId == null || m_valueSetId.length() < 1)
                throw new SAXException("Attribute \"valueSet\" is required");
        }

        // Every element is pushed, the checkbox included, so that the pops in endElement stay
        // balanced.
        m_localNameStack.push(localName);
        m_namespaceURIStack.push(uri);
        m_qNameStack.push(qName);
    }

    public DefinitionParser startChild(String uri, String localName,
                                       String qName, Attributes attributes,
                                       Report r)
      throws SAXException
    {
        // Because every child is rejected, the checkbox element must have no nested elements at
        // all.
        throw new SAXException("Unexpected element: " + localName);
    }

    public void endElement(String uri, String localName, String qName,
                           Report r)
      throws SAXException
    {
        // The stacks are popped before the name check, mirroring the push in startElement.
        m_localNameStack.pop();
        m_namespaceURIStack.pop();
        m_qNameStack.pop();

        if ("checkbox".equals(localName))
        {
            CheckBoxParameterDefinition cp = new CheckBoxParameterDefinition();
            cp.setPrompt(m_prompt);
            cp.setValueSetId(m_valueSetId);
            if (m_submitOnChange != null)
                cp.setSubmitOnChange(Boolean.parseBoolean(m_submitOnChange));

            // The array must have at least four entries. Indexes 2 and 3 are skipped when null,
            // but index 0 is used as given, and only index 4 is guarded by a length check.
            cp.setName(m_attrs[0]);
            if (m_attrs[2] != null) cp.setDataType(m_attrs[2]);
            // Boolean.valueOf is true only for the text true in any case; for example, yes makes
            // the parameter invisible.
            if (m_attrs[3] != null) cp.setVisible(Boolean.valueOf(m_attrs[3]));
            if (m_attrs.length > 4 && m_attrs[4] != null)
            {
                try
                {
                    // The text is trimmed first, so " 2 " gives row 2. Text that is not a number
                    // is logged, the row number is left unset, and parsing goes on.
                    cp.setDisplayRowNumber(Integer.parseInt(m_attrs[4].trim()));
                }
                catch (NumberFormatException nfe)
                {
                    Logger.log(nfe, Logger.EXCEPTION);
                }
            }

            // The definition is added first, and then the bound value is stored under the same
            // parameter name.
            r.getReportContext().addParameterDefinition(cp);
            r.getReportContext().setBoundValue(m_attrs[0],
                new ReportParameterBoundValue(m_attrs[0], m_attrs[1], true));
        }
    }
}
