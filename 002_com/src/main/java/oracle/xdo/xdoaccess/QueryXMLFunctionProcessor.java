/*
 * Loads function definitions from the classpath resource QueryXMLFunctions.xml with a SAX parser
 * and answers prototype lookups by function name. execute must run before getPrototype, since
 * FuncObject is only created during parsing. The inner handler writes the outer instance's fields
 * as elements arrive: "functions" creates the map, "category" sets the current category,
 * "function" starts an entry list and "arg" adds argument triples, which are attached to the entry
 * when the function element closes.
 */
package oracle.xdo.xdoaccess;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class QueryXMLFunctionProcessor {
    HashMap FuncObject;
    ArrayList FuncArr;
    ArrayList<ArrayList<String>> WorkArgArr;
    ArrayList<Serializable> WorkFuncObject;
    ArrayList<String> ArgObject;
    String categoryName;
    String functionName;
    String FormulaOperatorsFileLocation = null;

    public void execute() throws ParserConfigurationException, SAXException, IOException {
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        SAXParser parser = null;
        FormulaOperatorsFileLocation = "QueryXMLFunctions.xml";

        // The class loader resolves this name from the classpath root, not from this class's
        // package.
        InputStream fi = this.getClass().getClassLoader().getResourceAsStream(FormulaOperatorsFileLocation);
        // No charset is given, so the platform default encoding decodes the file.
        InputStreamReader isr = new InputStreamReader(fi);
        InputSource is = new InputSource(isr);
        parser = parserFactory.newSAXParser();
        BuildFunctionsOperatorsHandler handler = new BuildFunctionsOperatorsHandler();
        parser.parse(is, handler);
    }

    public String getPrototype(String functName) {
        // The shared WorkFuncObject field is reused here; index 1 holds the stored name and index
        // 2 the prototype, matching the order startElement adds them.
        this.WorkFuncObject = (ArrayList) this.FuncObject.get(functName);
        if (WorkFuncObject != null) {
            String name = (String) WorkFuncObject.get(1);
            String prototype = (String) WorkFuncObject.get(2);
            if (name.equalsIgnoreCase(functName)) {
                return prototype;
            }
            
        }
        // Unknown names yield an empty string, not null.
        return "";
}

/**
 * Being a non-static inner class, its callbacks update the enclosing processor's fields directly.
 */
public class BuildFunctionsOperatorsHandler extends DefaultHandler {

    public void startElement(String uri, String name, String qName, Attributes atts) {
        try {
            if (qName.equals("function")) {
                functionName = atts.getValue("name");
                // Entry layout is 0 category, 1 name, 2 prototype, 3 help, 4 default, 5 example,
                // and endElement appends the argument list as index 6.
                WorkFuncObject = new ArrayList<Serializable>();
                WorkFuncObject.add(categoryName);
                WorkFuncObject.add(functionName);
                WorkFuncObject.add(atts.getValue("prototype"));
                WorkFuncObject.add(atts.getValue("help"));
                WorkFuncObject.add(atts.getValue("default"));
                WorkFuncObject.add(atts.getValue("example"));
                WorkArgArr = new ArrayList<ArrayList<String>>();
            } else if (qName.equals("arg")) {
                ArgObject = new ArrayList<String>();
                ArgObject.add(atts.getValue("name"));
                ArgObject.add(atts.getValue("optional"));
                ArgObject.add(atts.getValue("type"));
                WorkArgArr.add(ArgObject);
            } else if (qName.equals("category")) {
                categoryName = atts.getValue("name");
            } else if (qName.equals("functions")) {
                atts.getValue("version");
                atts.getValue("creation");
                // A second functions element would replace the map and drop earlier entries.
                FuncObject = new HashMap<String, ArrayList<Serializable>>();
                FuncArr = new ArrayList<Serializable>();
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so parsing continues with the next element.
            e.printStackTrace();
        }
    }
    

    public void endElement(String uri, String name, String qName) {
        try {
            if (qName.equals("arg")) {
                return;
            } else if (qName.equals("function")) {
                WorkFuncObject.add(WorkArgArr);
                // A later function with the same name overwrites the earlier entry.
                FuncObject.put(functionName, WorkFuncObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

}
