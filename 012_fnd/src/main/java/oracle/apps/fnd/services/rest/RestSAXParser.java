/*
 * SAX handler that collects the children of a RestInput element as name/value pairs into two lists
 * supplied by the caller. The RestInput name is matched case-insensitively. Each element closed
 * inside RestInput adds its local name to one list and its collected text to the other, so the two
 * lists stay index-aligned. Text is collected only while inside RestInput.
 */
package oracle.apps.fnd.services.rest;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RestSAXParser extends DefaultHandler
{
    public static final String RCS_ID = "$Header: RestSAXParser.java 120.0.12010000.1 2009/08/16 20:25:14 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.services.rest.exception");
    private final String RestInput = "RestInput";
    private ArrayList<String> pNames;
    private ArrayList<String> pValues;
    /**
     * Set true between the start and end of RestInput; elements outside it are ignored.
     */
    boolean startAdding = false;
    StringBuffer accumulator = null;
    
    public RestSAXParser(ArrayList<String> paramNames,ArrayList<String> paramValues) {
        pNames= paramNames;
        pValues= paramValues;
    }
    
    public void startElement(String uri, String localName, String qName, Attributes attribs) {
        if (localName.equalsIgnoreCase(RestInput))
        {
            startAdding = true;
            accumulator = new StringBuffer();
        } 
        else if (startAdding) {
            // Each start tag inside RestInput clears the buffer, so a value holds only text since
            // the most recent start tag. For example, <RestInput><a>1</a><b>2</b></RestInput>
            // gives names [a, b] and values [1, 2].
            accumulator.setLength(0);
        }
    }
    
    public void endElement(String uri, String localName, String qName) {
        if (localName.equalsIgnoreCase(RestInput)) {
            startAdding = false;
        }
        else if (startAdding) {
            // An element with no text still adds an entry, with an empty value.
            pNames.add(localName);
            pValues.add(accumulator.toString());
        }
    }    
    
    public void characters(char[] buffer, int start, int length)
    {
        if (startAdding) {
            accumulator.append(buffer, start, length);
        }
    }
}
