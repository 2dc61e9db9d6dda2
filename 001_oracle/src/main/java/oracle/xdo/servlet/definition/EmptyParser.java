package oracle.xdo.servlet.definition;

import oracle.xdo.servlet.Report;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An utility parser that returns itself for all 
 * event handling methods.
 */
final public class EmptyParser implements DefinitionParser
{

	public DefinitionParser startChild(String uri, 
			String name, 
			String qName, 
			Attributes attributes, 
			Report r) 
			throws SAXException
	{
	  // Returning itself for every child consumes the whole nested subtree without error.
	  return this;
	}

	/**
	 * Ignoring character events.
	 */
	public void characters(char[] ch, int start, int length, Report r) 
			throws SAXException
	{
	}

	/**
	 * Ignoring endElement events.
	 */
	public void endElement(String uri, String name, String qName, Report r) 
			throws SAXException
	{
	}

	/**
	 * Ignoring endChild events.
	 */
	public void endChild(String uri, String name, String qName, Report r) 
			throws SAXException
	{
	}

	/**
	 * Ignoring startElement events.
	 */
	public void startElement(String uri, String name, String qName, Attributes attributes, Report r) 
			throws SAXException
	{
	}

}
