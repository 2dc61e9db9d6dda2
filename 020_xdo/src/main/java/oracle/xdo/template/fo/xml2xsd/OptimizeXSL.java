package oracle.xdo.template.fo.xml2xsd;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.util.XDOVector;
import oracle.xdo.template.RTFProcessor;
import oracle.xdo.template.rtf.xpath2.ParseException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Optimizes an XSL stylesheet by compiling its XPath expressions against
 * a <CODE>DataModel</CODE> built from XML data.
 * <P>
 * <CODE>optimize</CODE> rewrites the XPaths in the stylesheet document;
 * <CODE>optimizeFromFile</CODE> also writes the optimized stylesheet to a file.
 */
public class OptimizeXSL
{
    /**
     * Built once from "." when the class loads, and used as the base URL for every stylesheet
     * parse.
     */
    private final static URL BaseURL = Utils.fileNameToURL(".");
    private XSLContext mRootContext;
    private XPathPaserCompiler mXPathParser;
    private DataModel mModel;
    private int mLevelCount = 0;
    private PrintWriter mLog = null;

    /**
     * Constructs a <CODE>OptimizeXSL</CODE> object using the specified 
     * data model.
     * @param model data model of the XML data.
     */
    public OptimizeXSL(DataModel model)
    {
        // Top-level nodes are walked with an empty item set until a template supplies items.
        ItemData[] rootItems = new ItemData[0];
        mRootContext = new XSLContext(null, rootItems, 1);
        mXPathParser = new XPathPaserCompiler(model);
        mModel = model;
    } // OptimizeXSL()

    // Array of XSL elements that this class will visit.
    private static final String[] sXSLElements
      = { "for-each", "for-each-group", "value-of", "copy-of", "variable",
          "template", "call-template", "if", "when"
        };

    // Hash table of XSL element methods
    private static final Hashtable sXSLElmTable = createXSLElememntTable();

    // Create hash table of XSL element methods
    private static Hashtable createXSLElememntTable()
    {
        // Nine entries in a capacity of 19 stay under the default 0.75 load factor, so the table
        // never rehashes.
        Hashtable tbl = new Hashtable(sXSLElements.length * 2 + 1);
        for (int i = 0; i < sXSLElements.length; i++)
        {
            // Keys are the literal tag name with the "xsl:" prefix, so only elements written with
            // exactly that prefix are visited. Every entry needs a public handler. Hashtable
            // rejects a null value, so a missing handler makes class initialization fail.
            tbl.put("xsl:" + sXSLElements[i], getMethod(sXSLElements[i]));
        }
        return tbl;
    } // createXSLElememntTable()

     // Gets the method for the specified XSL element.
    private static Method getMethod(String xslName)
    {
        Method med = null;
        StringBuffer sb = new StringBuffer(xslName.length());
        sb.append("do");

        // Convert dash XSL name to "do" method
        boolean upper = true;
        // Builds the handler name by dropping each dash and upper-casing the next letter. For
        // example, "for-each-group" becomes "doForEachGroup" and "value-of" becomes "doValueOf".
        for (int i = 0; i < xslName.length(); i++)
        {
            char ch = xslName.charAt(i);
            if (ch == '-')
            {
                upper = true;
            }
            else
            {
                sb.append((upper) ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }

        String methodName = sb.toString();
        Class[] params = new Class[]{ Element.class, XSLContext.class };

        try
        {
            // getMethod finds only public methods with exactly these parameter types, so every
            // handler must be public and take (Element, XSLContext).
            med = OptimizeXSL.class.getMethod(methodName, params);
        }
        catch (SecurityException e)
        {
            Logger.log(e);
        }
        catch (NoSuchMethodException e)
        {
            Logger.log(e);
        }
        return med;
    } // getMethod()

    /**
     * Creates a <CODE>XMLDocument</CODE> for the XSL stylesheet in an input
     * stream.
     * @param is inputstream to stylesheet.
     * @return <CODE>XMLDocument</CODE> object that represents the stylesheet.
     */
    public static XMLDocument loadXSLAsXMLDocument(InputStream is)
    {
        // Returns null when parsing or reading fails; the error is only logged.
        XMLDocument doc = null;

        DOMParser parser = new DOMParser();

        try
        {
            parser.setBaseURL(BaseURL);
            // Whitespace is preserved so text nodes are printed back as they were read.
            parser.setPreserveWhitespace(true);
            parser.parse(is);
            doc = parser.getDocument();
        }
        catch (XMLParseException e)
        {
            Logger.log(e);
        }
        catch (SAXException e)
        {
            Logger.log(e);
        }
        catch (IOException e)
        {
            Logger.log(e);
        }
        return doc;
    } // loadXSLAsXMLDocument()

    /**
     * Optimize an XSL stylesheet.
     * @param doc DOM <CODE>Document</CODE> of the stylesheet.
     */
    public void optimize(Document doc)
    {
        // Walks the document's top-level children from the empty root context. Attributes are
        // rewritten in this same document, which is not copied.
        long time1 = System.currentTimeMillis();
        NodeList nodes = doc.getChildNodes();
        int n = nodes.getLength();
        for (int i = 0; i < n; i++)
        {
            optimizeNode(nodes.item(i), mRootContext);
        }
        long time2 = System.currentTimeMillis();
        Logger.log(this, "Time optimizing XSL is : " + String.valueOf(time2-time1) + " msecs", 2);
    } // optimize()

    /**
     * Walk all nodes in the stylesheet and optimize the XSL tags.
     */
    private void optimizeNode(Node node, XSLContext context)
    {
        int ntype =  node.getNodeType();
        XSLContext childContext = null;

        if (ntype == Node.ELEMENT_NODE)
        {
            Element elem = (Element)node;
            String eKey = elem.getTagName();
            Method method = (Method)sXSLElmTable.get(eKey);
            if (method != null)
            {
                // Counted only for handled XSL elements. The matching decrement below keeps the
                // log indentation equal to the XSL nesting depth.
                ++mLevelCount;
                Object []params = new Object[]{ elem, context };
                try
                {
                    // The handler returns the context for this element's children, and null means
                    // the children keep the parent's context. If the call throws, the exception is
                    // logged and the children still use the parent's context.
                    childContext = (XSLContext) method.invoke(this, params);
                }
                catch (IllegalArgumentException e)
                {
                    Logger.log(this, e);
                }
                catch (IllegalAccessException e)
                {
                    Logger.log(this, e);
                }
                catch (InvocationTargetException e)
                {
                    Logger.log(this, e);
                }
            }

            // Children are visited after the handler has rewritten this element's attributes and
            // built its context. Nested XPaths therefore compile against the items this element
            // selects.
            NodeList nodes = elem.getChildNodes();
            if (childContext == null)
            {
                childContext = context;
            }
            int n = nodes.getLength();
            for (int i = 0; i < n; i++)
            {
                optimizeNode(nodes.item(i), childContext);
            }
            if (method != null)
            {
                --mLevelCount;
            }
        }
    } // optimizeNode()

    // String of spaces
    private static final String sSpace =
         "                                                                                                                 ";

    // Returns spaces for specified indent level.
    private String space()
    {
        // Depths beyond the length of sSpace are capped at its full length.
        if (mLevelCount < sSpace.length())
            return sSpace.substring(0, mLevelCount);
        return sSpace;
    } // space()

    // Print message to log file
    private void logPrintln(String s)
    {
        if (mLog != null)
        {
            mLog.println(s);
        }
    } // logPrintln()

    // Is string of the form "(...)[1]"
    private boolean strHasUnity(String s)
    {
        if (s == null)
        {
            return false;
        }
        // A null string never matches.
        return s.startsWith("(") && s.endsWith(")[1]");
    } // strHasUnity()

    // Removes the enclosing "(" and ")[1]" from XPaths.
    private String strUnityRemove(String s)
    {
        String result = s;
        if (strHasUnity(s))
        {
            // Drops the leading "(" and the four trailing characters ")[1]", so "(a/b)[1]" becomes
            // "a/b".
            result = s.substring(1, s.length() - 4);
        }
        return result;
    } // strUnityRemove()

    // Prints old and new XPath expressions
    private void debugPrint(String statement, String oldVal, String newVal,
                            XSLContext context, boolean alwaysPrint)
    {
        if (mLog == null)
        {
            return;
        }

        // Append statement indentation space
        String prefix = space() + statement;

        // Get current item name
        ItemData item = context.getCurrentItem();
        String curr = null;
        if (item != null)
        {
            curr = (item.isRoot()) ? "/" : item.getQName();
        }
        else
        {
            curr = "<NULL>";
        }

        // Is new value different that old value
        if (!oldVal.equals(newVal) || alwaysPrint)
        {
            // Equality is checked on the raw strings. The "(...)[1]" wrapper is stripped only when
            // both sides carry it, so the two logged lines stay comparable.
            if (strHasUnity(oldVal) && strHasUnity(newVal))
            {
                oldVal = strUnityRemove(oldVal);
                newVal = strUnityRemove(newVal);
            }

            logPrintln(prefix + ": old='" + oldVal + "' Ctx '" + curr + "'.");
            logPrintln(prefix + ": new='" + newVal + "'");
            logPrintln("");
        }
    } // debugPrint()

     // Optimize XSL "for-each" tag.
    public XSLContext doForEach(Element elem, XSLContext context)
    {
        String selectAttr = elem.getAttribute("select");
        ItemData []items = null;
        try
        {
            // Compile XPath
            CompilerObj result = mXPathParser.parse(selectAttr, context);
            if (result != null)
            {
                // Set the child context
                items = result.getItemData(true);

                // Print the new XPath name
                debugPrint("for-each", selectAttr, result.toString(), context, true);

                // Set the new value
                elem.setAttribute("select", result.toString());
            }
        }
        catch (ParseException e)
        {
            Logger.log(this, e);
        }

        // A failed or empty compile gives the children an empty context, not the parent's.
        if (items == null)
        {
            items = new ItemData[0];
        }
        return new XSLContext(context, items, 2);
    } // doForEach()

     // Optimize XSL "for-each-group" tag.
    public XSLContext doForEachGroup(Element elem, XSLContext context)
    {
        String selectAttr = elem.getAttribute("select");
        ItemData []items = null;
        try
        {
            // Compile XPath expression
            CompilerObj result = mXPathParser.parse(selectAttr, context);
            if (result != null)
            {
                // Set the child context
                items = result.getItemData(true);

                // Print the new XPath name
                debugPrint("for-each-group", selectAttr, result.toString(), context, true);
            }
        }
        catch (ParseException e)
        {
            Logger.log(this, e);
        }

        if (items == null)
        {
            items = new ItemData[0];
        }
        // group-by is compiled against the grouped items, and only when select resolved to at
        // least one item; otherwise it is left as written. The select attribute itself is never
        // rewritten.
        XSLContext grpContext = new XSLContext(context, items, 4);

        // Process "group-by" tag of "for-each-group"
        if (items.length > 0)
        {
            String grpByAttr = elem.getAttribute("group-by");
            try
            {
                CompilerObj result = mXPathParser.parse(grpByAttr, grpContext);
                if (result != null)
                {
                    // Print the new XPath name
                    debugPrint("group-by", grpByAttr, result.toString(), grpContext, true);

                    // Set the new value
                    elem.setAttribute("group-by", result.toString());
                }
            }
            catch (ParseException e)
            {
                Logger.log(this, e);
            }
        }
        return grpContext;
    } // doForEachGroup()

    // Optimize XSL "value-of" tag.
    public XSLContext doValueOf(Element elem, XSLContext context)
    {
        String selectAttr = elem.getAttribute("select");
        try
        {
            // Compile XPath expression
            CompilerObj result = mXPathParser.parse(selectAttr, context);
            if (result != null)
            {
                // Print new XPath name
                debugPrint("value-of", selectAttr, result.toString(), context, false);

                // Set the new value
                elem.setAttribute("select", result.toString());
            }
        }
        catch (ParseException e)
        {
            Logger.log(this, e);
        }
        // value-of does not change the context of its children.
        return null;
    } // doValueOf()

    // Optimize XSL "if" tag.
    public XSLContext doIf(Element elem, XSLContext context)
    {
        String selectAttr = elem.getAttribute("test");
        try
        {
            // Compile XPath expression
            CompilerObj result = mXPathParser.parse(selectAttr, context);
            // Same rewrite as value-of, applied to the test attribute.
            if (result != null)
            {
                // Print new XPath name
                debugPrint("if", selectAttr, result.toString(), context, false);

                // Set the new value
                elem.setAttribute("test", result.toString());
            }
        }
        catch (ParseException e)
        {
            Logger.log(this, e);
        }
        return null;
    } // doIf()

    // Optimize XSL "when" tag.
    public XSLContext doWhen(Element elem, XSLContext context)
    {
        String selectAttr = elem.getAttribute("test");
        try
        {
            // Compile XPath expression
            CompilerObj result = mXPathParser.parse(selectAttr, context);
            // Same rewrite as value-of, applied to the test attribute.
            if (result != null)
            {
                // Print new XPath name
                debugPrint("when", selectAttr, result.toString(), context, false);

                // Set the new value
                elem.setAttribute("test", result.toString());
            }
        }
        catch (ParseException e)
        {
            Logger.log(this, e);
        }
        return null;
    } // doWhen()

    // Optimize XSL "copy-of" tag.
    public XSLContext doCopyOf(Element elem, XSLContext context)
    {
        String selectAttr = elem.getAttribute("select");
        try
        {
            // Compile XPath expression
            CompilerObj result = mXPathParser.parse(selectAttr, context);
            // Same rewrite as value-of, applied to the select attribute.
            if (result != null)
            {
                // Print new XPath name
                debugPrint("copy-of", selectAttr, result.toString(), context, false);

                // Set the new value
                elem.setAttribute("select", result.toString());
            }
        }
        catch (ParseException e)
        {
            Logger.log(this, e);
        }
        return null;
    } // doCopyOf()

    /**
     * Present so the table lookup finds a handler, and returning null leaves the children in the
     * parent context. Removing this method breaks class initialization.
     */
    public XSLContext doVariable(Element elem, XSLContext context)
    {
        return null;
    } // doVariable()

    /**
     * Present so the table lookup finds a handler, and returning null leaves the children in the
     * parent context.
     */
    public XSLContext doCallTemplate(Element elem, XSLContext context)
    {
        return null;
    } // doCallTemplate()

    // Optimize XSL "template" tag.
    public XSLContext doTemplate(Element elem, XSLContext context)
    {
        String selectAttr = elem.getAttribute("match");
        logPrintln("doTemplate: match='" + selectAttr + "'");

        ItemData []rootItems = new ItemData[0];
        // A match of "/" binds the template to the model's root item. Any other match pattern is
        // searched for in the model and yields every matching item, or none.
        if ("/".equals(selectAttr))
        {
            rootItems = new ItemData[1];
            rootItems[0] = mModel.getRootItem();
            context = null;
        }
        else
        {
            XDOVector arr = new XDOVector();
            mModel.getRootItem().search(selectAttr, true, arr);
            if (arr.size() > 0)
                rootItems = arr.toArray(new ItemData[arr.size()]);
            context = null;
        }

        // The template context is created with no parent link to the enclosing context.
        return new XSLContext(context, rootItems, 1);
    } // doTemplate()

    // Compiles a single XPath in the context of the items at contextXPath and logs the result.
    private void run1(String selectAttr, String contextXPath)
    {
        try
        {
            XDOVector arr = new XDOVector();
            mModel.getRootItem().search(contextXPath, true, arr);

            ItemData []cItems = arr.toArray(new ItemData[arr.size()]);
            // When the context path matches nothing, the root item is used so the expression is
            // still compiled. This method only logs and never changes the document.
            if (cItems.length == 0)
            {
                cItems = new ItemData[1];
                cItems[0] = mModel.getRootItem();
            }
            XSLContext context = new XSLContext(null, cItems, 1);
            CompilerObj result = mXPathParser.parse(selectAttr, context);
            if (result != null)
            {
                debugPrint("value-of", selectAttr, result.toString(), context, false);
            }
        }
        catch (ParseException e)
        {
            Logger.log(this, e);
        }
    } // run1()

    /**
     * Optmizes an XSL stylesheet at the specified <CODE>xslInFileName</CODE>
     * based on the XML data file at <CODE>xmlFileName</CODE>.
     * @param xslInFileName - path to XSL stylesheet file.
     * @param xmlFileName - path to XML data file.
     */
    public static void optimizeFromFile(String xslInFileName,
                                        String xmlFileName)
    {
        optimizeFromFile(xslInFileName, xmlFileName, null, null);
    } // optimizeFromFile()

    /**
     * Optmizes an XSL stylesheet at the specified <CODE>xslInFileName</CODE>
     * based on the XML data file at <CODE>xmlFileName</CODE>.
     * @param xslInFileName - path to XSL stylesheet file.
     * @param xmlFileName - path to XML data file.
     * @param xslOutFileName - path to write optimized XSL stylesheet.
     */
    public static void optimizeFromFile(String xslInFileName,
                                        String xmlFileName,
                                        String xslOutFileName)
    {
        optimizeFromFile(xslInFileName, xmlFileName, xslOutFileName, null);
    } // optimizeFromFile()

    /**
     * Optmizes an XSL stylesheet at the specified <CODE>xslInFileName</CODE>
     * based on the XML data file at <CODE>xmlFileName</CODE>.
     * @param xslInFileName - path to XSL stylesheet file.
     * @param xmlFileName - path to XML data file.
     * @param xslOutFileName - path to write optimized XSL stylesheet.
     * @param xpathSrc - array of XPath names to optimize.
     */
    public static void optimizeFromFile(String xslInFileName,
                                        String xmlFileName,
                                        String xslOutFileName,
                                        String[] xpathSrc)
    {
        long t1 = System.currentTimeMillis();
        String xpathName = null;
        String logFileName = null;

        // Side files are named from the output file's base name when one is given, otherwise from
        // the input's. The default output is the input base name plus "_opt.xsl".
        if ((xslOutFileName != null) && (xslOutFileName.length() > 0))
        {
            xpathName = Utils.getBasename(xslOutFileName, false) + "_info.txt";
            logFileName = Utils.getBasename(xslOutFileName, false) + "_opt.txt";
        }
        else
        {
            xslOutFileName = Utils.getBasename(xslInFileName, false) + "_opt.xsl";
            xpathName = Utils.getBasename(xslInFileName, false) + "_info.txt";
            logFileName = Utils.getBasename(xslInFileName, false) + "_opt.txt";
        }
        URL xmlFileUrl = Utils.fileNameToURL(xmlFileName);

        DocumentParser docParser = new DocumentParser();
        docParser.parse(new InputSource(xmlFileUrl.toString()), null);
        DataModel dmodel = docParser.getDataModel();

        // A failure to write the XPath listing is printed and otherwise ignored.
        try
        {
            File xpathFile = new File(xpathName);
            PrintStream ps = new PrintStream(xpathFile);
            dmodel.printXPath(ps);
            ps.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        OptimizeXSL oxsl = new OptimizeXSL(dmodel);
        try
        {
            // If the log cannot be opened, mLog stays null. This turns off debugPrint output and
            // the missing-item report at the end.
            oxsl.mLog = new PrintWriter(logFileName);
            oxsl.mXPathParser.setLog(oxsl.mLog);
        }
        catch (IOException e)
        {
            oxsl.mLog = null;
        }

        FileInputStream xslIS = null;
        OutputStream xmlOS = null;

        try
        {
            xslIS = new FileInputStream(xslInFileName);
            // A stylesheet that fails to parse comes back as null, and the resulting exception is
            // caught and logged below.
            XMLDocument doc = loadXSLAsXMLDocument(xslIS);
            // Closed and set to null right away so the finally block does not close it a second
            // time; xmlOS is handled the same way.
            xslIS.close();
            xslIS = null;

            // With an XPath list, each path is only compiled against the root and logged. The
            // stylesheet is then written back without any rewriting.
            if (xpathSrc == null)
            {
                // Optimize stylesheet
                oxsl.optimize(doc);
            }
            else
            {
                for (int i = 0; i < xpathSrc.length; i++)
                {
                    String src = xpathSrc[i];
                    oxsl.run1(src, "/");
                }
            }

            // Write updated stylesheet
            xmlOS = new BufferedOutputStream(new FileOutputStream(xslOutFileName));
            doc.print(xmlOS, "UTF-8");
            xmlOS.close();
            xmlOS = null;
        }
        catch (Exception e)
        {
            Logger.log(e);
        }
        finally
        {
            if (xslIS != null)
            {
                try { xslIS.close(); } catch (Exception e) {}
            }
            if (xmlOS != null)
            {
                try { xmlOS.close(); } catch (Exception e) {}
            }
        }

        long t2 = System.currentTimeMillis();
        // Milliseconds are divided by 1000.0, so 1500 ms is reported as 1.5 secs.
        String msg = MessageFormat.format("Total time is {0} secs",
                                          new Object[]{ Double.valueOf((t2-t1)/1000.0) });
        Logger.log(oxsl, msg, 2);

        if (oxsl.mLog != null)
        {
            // Reported only when the log file was opened.
            String[] missingItems = oxsl.mXPathParser.getMissingItems();
            ItemData[] items = oxsl.mModel.getAllItems();
            if (missingItems.length > 0)
            {
                oxsl.mLog.println();

                oxsl.mLog.println(
                    "Optimization can't handle these nodes (some are missing from XML): ");

                // Each line names the item, then either every model XPath where it occurs,
                // separated by commas, or "is missing." when the model has none.
                for (int mIdx=0; mIdx<missingItems.length; mIdx++)
                {
                    oxsl.mLog.append("  ");
                    oxsl.mLog.append(missingItems[mIdx]);
                    ItemData[] foundItems = oxsl.mModel.find(items, missingItems[mIdx]);
                    if (foundItems.length>0)
                    {
                        oxsl.mLog.append(" in ");
                        for (int fIdx=0; fIdx<foundItems.length; fIdx++)
                        {
                            oxsl.mLog.append(foundItems[fIdx].getXPath());
                            if (fIdx<foundItems.length-1)
                                oxsl.mLog.append(", ");
                        }
                    }
                    else
                    {
                        oxsl.mLog.append(" is missing.");
                    }
                    oxsl.mLog.println();
                }
            }
            oxsl.mLog.close();
        }
    } // optimizeFromFile()

    // Prints a usage message.
    private static void printUsage()
    {
        System.err.println("Usage: <rtf/xsl template> <xml data file>");
    }

    // Optimizes an RTF template with an XML data file
    public static void main(String[] args)
    {
        // Exactly two arguments are required, and file extensions are matched case-insensitively.
        if (args.length != 2)
        {
            printUsage();
            return;
        }
        String inFileName1 = args[0];
        String inFileName2 = args[1];
        String xslInFileName = null;

        Logger.setLevel(2);

        if (inFileName1.toLowerCase().endsWith(".rtf"))
        {
            try
            {
                // An RTF template is first converted to an XSL file named from its base name, and
                // that file is then optimized. A conversion failure ends the run.
                xslInFileName = Utils.getBasename(inFileName1, false) + ".xsl";
                RTFProcessor rp = new RTFProcessor(inFileName1);
                rp.setOutput(xslInFileName);
                rp.process();
            }
            catch (Exception e)
            {
                Logger.log(e);
                return;
            }
        }
        else if (inFileName1.toLowerCase().endsWith(".xsl"))
        {
            // Assume it's a stylesheet
            xslInFileName = inFileName1;
        }
        else
        {
            printUsage();
            System.err.println("Invalid first argument '" +
                               inFileName1 + "'.  It must be an RTF/XSL template file.");
            return;
        }

        if (inFileName2.toLowerCase().endsWith(".xml"))
        {
            // Assume it's an XML data file
            String xmlFileName = inFileName2;

            // Optimize XSL stylesheet
            optimizeFromFile(xslInFileName, xmlFileName);

            System.out.println("Done processiing template '" + inFileName1 + "' with " +
                               "XML data '" + inFileName2 + "'.");
        }
        else
        {
            printUsage();
            System.err.println("Invalid second argument '" +
                               inFileName2 + "'.  It must be an XML data file.");
            return;
        }
    } // main()

    // Optimizes an XSL stylesheet with an XML data file for the specified xpaths
    public static void main2(String[] args)
    {
        // Same argument handling as main, but this only compiles the fixed XPath list below
        // against the data root. The stylesheet's XPaths are not rewritten.
        if (args.length != 2)
        {
            printUsage();
            return;
        }
        String inFileName1 = args[0];
        String inFileName2 = args[1];
        String xslInFileName = null;

        Logger.setLevel(2);

        if (inFileName1.toLowerCase().endsWith(".rtf"))
        {
            try
            {
                xslInFileName = Utils.getBasename(inFileName1, false) + ".xsl";
                RTFProcessor rp = new RTFProcessor(inFileName1);
                rp.setOutput(xslInFileName);
                rp.process();
            }
            catch (Exception e)
            {
                Logger.log(e);
                return;
            }
        }
        else if (inFileName1.toLowerCase().endsWith(".xsl"))
        {
            // Assume it's a stylesheet
            xslInFileName = inFileName1;
        }
        else
        {
            printUsage();
            System.err.println("Invalid first argument '" +
                               inFileName1 + "'.  It must be an RTF/XSL template file.");
            return;
        }

        if (inFileName2.toLowerCase().endsWith(".xml"))
        {
            // Assume it's an XML data file
            String xmlFileName = inFileName2;

            // Optimize XSL stylesheet
            optimizeFromFile(xslInFileName, xmlFileName, null,
              new String[] { "//INV_PAGE[PAGE_TYPE = 'TRAFFIC']//DURATION",
                             "//INV_PAGE/CHARGES/MONTHLY_DISCOUNT",
                             "//INV_PAGE[PAGE_TYPE = 'VAT INVOICE']/CHARGES/MONTHLY_DISCOUNT",
                             "sum(//INV_PAGE[PAGE_TYPE = 'VAT INVOICE']/CHARGES/MONTHLY_DISCOUNT) = 0"}
            );

            System.out.println("Done processiing template '" + inFileName1 + "' with " +
                               "XML data '" + inFileName2 + "'.");
        }
        else
        {
            printUsage();
            System.err.println("Invalid second argument '" +
                               inFileName2 + "'.  It must be an XML data file.");
            return;
        }
    } // main2()

} // OptimizeXSL
