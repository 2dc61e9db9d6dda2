/*
 * Handles the layout element and its data, renderer and output children, writing what they declare
 * into the report context: the bound data set id, renderer properties and output formats. The
 * templates child is handed to a separate parser. All attributes are applied at start tags, and
 * end tags do nothing.
 */
package oracle.xdo.servlet.definition;

import java.util.Properties;
import java.util.StringTokenizer;

import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A parser for the layout element  
 *  
 */
public class LayoutParser extends ReportParser
{

	public LayoutParser()
	{
	}

	public void characters(char[] ch, int start, int length, Report r)
			throws SAXException
	{

	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes, Report r) throws SAXException
	{
		if ("data".equals(localName))
		{
      // get the id of the dataset bound to the report, stripping a ${...} wrapper
			String xmlBindVariable = getAttrValue("bind", attributes);
			String id = xmlBindVariable;
			// For example, "${DEPT}" becomes "DEPT"; a value lacking either the prefix or the
			// suffix is used as is.
			if (id.startsWith("${") && id.endsWith("}"))
			{
				id = id.substring("${".length());
				id = id.substring(0, id.length() - "}".length());
			}
			r.getReportContext().setReportDataSetId(id);
		}
		else if ("renderer".equals(localName))
		{
			String title = getAttrValue("title", attributes);
			String cols = getAttrValue("columns", attributes);
			String logo = getAttrValue("logo", attributes);
			String linkTarget = getAttrValue("target", attributes);

			Properties p = new Properties();
			if (title != null)
			{
				p.setProperty("title", title);
			}
			if (cols != null)
			{
				p.setProperty("cols", cols);
				// The columns value is stored twice: as "cols" in the renderer properties and as
				// "parameterColumns" on the report context.
				r.getReportContext().setProperty("parameterColumns", cols);
			}
			if (logo != null)
			{
				p.setProperty("logo", logo);
			}
			if (linkTarget != null)
			{
				p.setProperty("linkTarget", linkTarget);
			}

			try
			{
				// Only the attributes that are present become properties for the renderer the
				// factory builds.
				ReportFactory.getFactory().createReportRenderer(r, p);
			}
			catch (CreateException ce)
			{
				throw new SAXException(ce);
			}
		}
		else if ("output".equals(localName))
		{
			// get the formats attribute
			String formats = getAttrValue("format", attributes);

			// if formats is not blank, then the user has specified them.
			if (formats != null && formats.trim().length() > 0)
			{
				// clean userparam
				formats = formats.trim();

				// split the formats on blanks, commas and semicolons
				StringTokenizer st = new StringTokenizer(formats, " ,;");
				// One two-string row per token. When the attribute is missing or blank,
				// setOutputFormats is never called.
				String[][] s_formats = new String[st.countTokens()][2];

				int i = 0;
				String format = null;

				while (st.hasMoreTokens())
				{
					format = st.nextToken();
					// Tokens contain no spaces, commas or semicolons; trim still removes tabs or
					// line breaks, which are not delimiters.
					format = format.trim();

					// Matching ignores case, but the stored name is lowercase and appears in both
					// columns of the row.
					if (format.equalsIgnoreCase("pdf"))
					{
						s_formats[i][0] = "pdf";
						s_formats[i][1] = s_formats[i][0].toString();
					}
					else if (format.equalsIgnoreCase("html"))
					{
						s_formats[i][0] = "html";
						s_formats[i][1] = s_formats[i][0].toString();
					}
					else if (format.equalsIgnoreCase("rtf"))
					{
						s_formats[i][0] = "rtf";
						s_formats[i][1] = s_formats[i][0].toString();
					}
					else if (format.equalsIgnoreCase("excel"))
					{
						s_formats[i][0] = "excel";
						s_formats[i][1] = s_formats[i][0].toString();
					}
					else if (format.equalsIgnoreCase("xml"))
					{
						s_formats[i][0] = "xml";
						s_formats[i][1] = s_formats[i][0].toString();
					}
					else if (format.equalsIgnoreCase("text"))
					{
						s_formats[i][0] = "text";
						s_formats[i][1] = s_formats[i][0].toString();
					}
					// The index advances even for an unrecognized token, leaving that row as
					// {null, null}; for example, "PDF,foo;html" yields {"pdf","pdf"}, {null,null},
					// {"html","html"}.
					i++;
				}
				
				// assign them to the reportcontext
				r.getReportContext().setOutputFormats(s_formats);
			}
		}
	}

	public DefinitionParser startChild(String uri, String localName,
			String qName, Attributes attributes, Report r) throws SAXException
		{
		// The renderer, data and output children return this instance, so its startElement applies
		// their attributes.
		if ("templates".equals(localName))
			{
				return new TemplateParser();
			}
		else if ("renderer".equals(localName) 
				|| "data".equals(localName)
				|| "output".equals(localName))
			{
				return this;
			}
			else
			{
				throw new SAXException("Unexpected element: " + localName);
			}
		}
	

	/**
	 * Nothing to do on closing, since each child's attributes were applied at its start tag.
	 */
	public void endElement(String uri, String localName, String qName, Report r)
			throws SAXException
	{
	}
}
