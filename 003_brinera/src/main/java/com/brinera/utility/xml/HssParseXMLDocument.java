package com.brinera.utility.xml;

import com.brinera.utility.UtilityException;
import com.brinera.utility.xml.sax.IADMXMLXMLReader;

import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Stack;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * @function	HssParseXMLDocument
 *
 *		This class is the handler for the resolution configurator parsing.
 *		It constructs objects and adds them to collections on those objects
 *		that can contain them the first time there is an end tag.  This only
 *		works after all property attributes and sub properties are processed.
 *		But this also implies that sibling property objects are created
 *		in the order in which their end tags appear in the config doc.  For
 *		previously imnplemented resolutions, (that is the object siblings)
 *		the order is not important.
 *
 *		Examples:
 *					empty:
 *						<Engine class="Engine">
 *						</Engine>
 *					with sub-siblings.
 *						<Engine class="Engine">
 *							<HyperionEngine.net class="net">
 *								<Port>5000</Port>
 *							</HyperionEngine.Net>
 *						</Engine>
 *
 *		Note that these are properties.
 */
public class HssParseXMLDocument implements DocumentHandler {


    /**
     *  Creates a standar parse engine.
     */
    public HssParseXMLDocument() {
        // With an empty package prefix, an object element's name must be a fully qualified class
        // name unless a class attribute supplies one.
        commonInit("", Locale.US, "HssParseXMLDocument");
    }

    /**
     *  Creates a parsing engine that constructs classes under the given
     *  package name prefix.
     */
    public HssParseXMLDocument( String packageNamePrefix )
    {
        commonInit(packageNamePrefix, Locale.US, "HssParseXMLDocument");
    }

    /*
     *  Creates a parsing engine that constructs classes under the given
     *  package name prefix, using the given locale and message prefix.
     */
    public HssParseXMLDocument(
            String packageNamePrefix,
            Locale locale,
            String messagePrefix )
    {
        commonInit(packageNamePrefix, locale, messagePrefix );
    }

    /**
     *  @function	setDebug
     *
     * A fast way to set the out flag from an xml file
     */
    public void setDebug(String debug) {
        // This can only turn logging on. "false" or any other value leaves things as they are, and
        // an existing writer is never replaced.
        if (debug.equalsIgnoreCase("true") &&
                m_out == null) {
            m_out = new PrintWriter(System.out, true);
        }
    }

    /**
     *  @function	setDebugPrintWriter
     *
     * Explicitly control where the loading gets logged to.
     */
    public void setDebugPrintWriter(PrintWriter out) {
        // Passing null turns off all parse logging and stack trace output.
        m_out = out;
    }

    /**
     * Retrieves the current debug print writer.
     */
    public PrintWriter getDebugPrintWriter() {
        return m_out;
    }

    /**
     *  @function	setDocumentLocator
     *
     * Implements the DocumentHandler Interface.
     */
    public void setDocumentLocator(Locator locator) {
        // Not used.
    }

    /**
     *  @function	setLocale
     *
     * The locale
     */
    public void setLocale(Locale locale) {
        m_locale = locale;
        // Clears the cached bundle so the next message is loaded for the new locale.
        m_resourceBundle = null;
    }

    /**
     * Gets the locale
     */
    public Locale getLocale() {
        return m_locale;
    }

    /**
     * @function	setMessagePrefix
     *
     * Set the message prefix to something else
     */
    public void setMessagePrefix(String messagePrefix) {
        m_messagePrefix = messagePrefix;
    }

    /**
     *  @function	setPackageNamePrefix
     *
     */
    public void setPackageNamePrefix( String packageNamePrefix )
    {
        m_packageNamePrefix = packageNamePrefix;
    }

    /**
     *  @function	getPackageNamePrefix
     *
     */
    public String getPackageNamePrefix()
    {
        return m_packageNamePrefix;
    }

    /**
     *  @function	characters
     *
     * Implements the DocumentHandler Interface.
     */
    public void characters(char[] ch, int start, int length)
    throws SAXException {
        // end is the inclusive index of the last character in this chunk.
        int end = start + length - 1;

        // Remove all of the preceding whitespace.
        if ( m_propertyValue == null ) {
            // Only spaces, tabs and newlines are skipped, and only before the first non-blank
            // character of a value. Text that is all blank leaves m_propertyValue null, so the
            // element is not treated as a value.
            while ( start <= end ) {
                if ( ch[start] != ' ' && ch[start] != '\t' && ch[start] != '\n' ) {
                    break;
                }
                start++;
            }
        }

        // Gather up the parts, since a value may arrive in several chunks.
        if ( start <= end ) {
            length = end - start + 1;

            if ( m_propertyValue == null ) {
                m_propertyValue = "";
            }

            String thisChunk = new String( ch, start, length );

            // SAX may deliver one text node in several chunks, so the chunks are appended.
            // Whitespace inside or at the end of a value is kept.
            m_propertyValue = m_propertyValue + thisChunk;

        }
    }

    /**
     *  @function	endDocument
     *
     * Indicates the end of a document.
     */
    public void endDocument()
    throws SAXException {
        // Do nothing.
    }

    /**
     *  @function	endElement
     *
     * Called when an end element of the XML is found.
     */
    public void endElement(String name)
    throws SAXException {
        // If we have a value, then process the property end.
        if (m_propertyValue != null) {
            // Catch any one of a number of errors.
            try {
                // Debug and Locale are special only while the root object alone is on the stack,
                // that is, for direct children of the root. At any deeper level they go to
                // ordinary setters.
                if ( m_stack.size() == 1 && m_propertyName.equalsIgnoreCase("Debug") ) {
                    setDebug( m_propertyValue );
                }
                else if ( m_stack.size() == 1 && m_propertyName.equalsIgnoreCase("Locale") ) {
                    // Expects the form ll_CC.
                    if ( m_propertyValue.length() == 5 && m_propertyValue.charAt(2) == '_' ) {
                        String languageCode = m_propertyValue.substring( 0, 2 );
                        String countryCode = m_propertyValue.substring( 3, 5 );
                        setLocale( new Locale( languageCode, countryCode ) );
                    }
                }
                else {
                    // Try to get the object on the top of the stack.
                    Object o = m_stack.peek();

                    // Create the method name to set the property.
                    String methodName = "set" + m_propertyName;

                    // Display the set property.
                    if ( m_keyName != null ) {
                        Object[] args = { m_messagePrefix, m_propertyName, m_keyName, m_propertyValue };
                        logMessage( "XMLSetUserProperty", args );
                    }
                    else {
                        Object[] args = { m_messagePrefix, m_propertyName, m_propertyValue };
                        logMessage( "XMLSetProperty", args );
                    }

                    // Execute the method.
                    try {
                        // The value is always passed as a String, for example <Port>5000</Port>
                        // calls setPort("5000"), and <Option key="k">v</Option> calls
                        // setOption("k", "v").
                        if ( m_keyName != null ) {
                            executeMethod2( o, methodName, m_keyName, m_propertyValue );
                        }
                        else {
                            executeMethod1( o, methodName, m_propertyValue );
                        }
                    } catch ( NoSuchMethodException nsme ) {
                        // createException puts the title at {0}, so in the 3000 pattern {1} is the
                        // object and {2} is the property name.
                        Object[] args = { o, m_propertyName };
                        throw createException( "3000", args );
                    } catch ( InvocationTargetException e ) {
                        Object[] args = { methodName, o };
                        throw createException( "3001", args );
                    }
                }
                // Reset the property value.
                m_propertyValue = null;
            } catch (Exception ex) {
                if (m_out != null) {
                    ex.printStackTrace(m_out);
                }

                // m_propertyValue still holds the failed value here, because the reset above was
                // skipped.
                throw(new SAXException(m_propertyValue, ex));
            }

            // Reset the property name since it is now finished with.
            m_propertyName = null;
            // Cleared so that a class or key attribute from this element cannot carry over to the
            // next one.
            m_className = null;
            m_keyName = null;

            // Set the flag so that the next pop will be ignored.
            m_justProcessedProperty = true;
        }

        // Remove this object from the stack since it's finished being built.
        try {
            // Skip the pop right after a property was processed.
            if (m_justProcessedProperty || m_propertyName != null) {
                // A value element or an empty element was never pushed, so its end tag must not
                // pop. The flag absorbs exactly one end tag.
                m_justProcessedProperty = false;
                m_propertyName = null;
                m_className = null;
                m_keyName = null;
            }
            else {
                // Pop this object off of the stack.
                Object child = m_stack.pop();

                // If the stack is empty, then this was the
                // root... so make it the result.
                if (m_stack.empty()) {
                    // Popping the last object means the root element has closed, and it becomes
                    // what parse() returns.
                    m_result = child;
                }
                else {
                    // Peek the parent object.
                    Object parent = m_stack.peek();

                    // Create the method name.
                    String methodName = "add" + name;

                    // Display the add message if debugging.
                    Object[] args = { m_messagePrefix, child, parent };
                    logMessage( "XMLAddObject", args );

                    // Execute the method to add this "name" object.
                    try {
                        // Calls "add" plus the closing tag's name on the parent, for example
                        // </Group> calls parent.addGroup(child). The parameter type has to be
                        // exactly the child's runtime class.
                        executeMethod1( parent, methodName, child );
                    } catch ( NoSuchMethodException nsme ) {
                        // The parent has no method to add the child.
                        Object[] args1 = { child.toString(), parent.toString() };
                        throw createException( "3002", args1 );
                    } catch ( InvocationTargetException e ) {
                        Object[] args2 = { methodName, parent };
                        throw createException( "3001", args2 );
                    }
                }
            }
        } catch (Exception ex) {
            // Display the exception and report it.
            if (m_out != null) {
                ex.printStackTrace(m_out);
            }

            throw(new SAXException(name, ex));
        }
    }

    /**
     *  @function	ignorableWhitespace
     *
     * Implements the DocumentHandler Interface.
     */
    public void ignorableWhitespace(char[] ch, int start, int length) {
        // Do nothing.
    }

    /**
     * Parse the document.
     */
    public Object
    parse(InputStream inStream)
    throws Exception {
        // Create a SAX parser object and set the document handler
        // to be ourself.
        IADMXMLXMLReader parser = HssXMLFactory.createSAXParser();

        // Parser state is only set up in the constructor, so each document needs its own instance.
        parser.setDocumentHandler(this);

        // Read in the document.
        InputSource source = new InputSource(inStream);

        // Parse the specified document.  This will
        // return the object corresponding to the XML document.
        parser.parse(source);

        // Return the result of the parser.
        return(m_result);
    }

    /**
     *  @function	processingInstruction
     *
     * Implements the DocumentHandler Interface.
     */
    public void processingInstruction(String target, String data) {
        // Essentially, ignore it.
    }

    /**
     *  @function	startDocument
     *
     * Indicates the start of a document.
     */
    public void startDocument() {
        // Do nothing
    }

    /**
     *  @function	startElement
     *
     * Called at the start of an element.
     */
    public void
    startElement(String name, AttributeList attrs)
    throws SAXException {
        // If we're inside a property, then create the object and store it
        // in the special holder.
        if (m_propertyName != null) {
            // Catch any one of a number of errors.
            try {
                // Create the class.
                Class clazz = null;

                // An element becomes an object only when a child element starts inside it before
                // any text. For example, prefix "com.brinera.utility.security.Hss" and element
                // "SecurityManager" give "com.brinera.utility.security.HssSecurityManager".
                String className = m_packageNamePrefix + m_propertyName;

                {
                    Object[] args = { m_messagePrefix, m_propertyName, className };
                    // The log shows the name built from the prefix even when a class attribute
                    // replaces it below.
                    logMessage( "XMLCreateObject", args );
                }

                try {
                    // if user specified a class name
                    if ( m_className != null ) {
                        // A class attribute replaces the prefix-built name entirely, so it must be
                        // fully qualified.
                        className = m_className;
                    }
                    clazz = Class.forName( className );
                } catch ( ClassNotFoundException cnfe ) {
                    Object[] args = { m_propertyName };
                    throw createException( "3003", args );
                }

                // Create an instance of the object.
                try {
                    // Needs a public no-argument constructor, and failures here reach the outer
                    // catch and are rethrown as a SAXException.
                    Object obj = clazz.newInstance();

                    // Push the object onto our stack.
                    m_stack.push(obj);

                    // Reset the property.
                    m_propertyName = null;
                    // Cleared so that the parent element's attributes do not apply to the child
                    // that comes next.
                    m_className = null;
                    m_keyName = null;
                } catch ( NoSuchMethodError nsme ) {
                    Object[] args = { m_propertyName, className };
                    throw createException( "3004", args );
                }
            } catch (Exception ex) {
                // Write the stack trace.
                if (m_out != null) {
                    ex.printStackTrace(m_out);
                }

                // Throw the basic exception.
                throw(new SAXException(name, ex));
            }
        }

        // The scan stops at the first class or key attribute, so when an element has both, only
        // the one listed first takes effect.
        int classIndex = -1;
        int keyIndex = -1;

        for ( int i = 0; i < attrs.getLength(); i++ ) {
            if ( attrs.getName( i ).equalsIgnoreCase("class") ) {
                classIndex = i;
                break;
            }
            else if ( attrs.getName( i ).equalsIgnoreCase("key") ) {
                keyIndex = i;
                break;
            }
        }

        // Set the class name of the property.
        if ( classIndex != -1 ) {
            m_className = attrs.getValue( classIndex );
        }

        // Set the name of the key
        if ( keyIndex != -1 ) {
            m_keyName = attrs.getValue( keyIndex );
        }

        // Every element starts out as a possible property. It becomes an object if a child element
        // starts, or a value if text arrives before its end tag.
        m_propertyName = name;
    }

    // Helper functions for binding.
    private void
    executeMethod1( Object obj, String methodName, Object param1 )
    throws Exception {
        // Reuses the shared one-element arrays, so two calls must never overlap on one instance.
        m_paramTypes[0] = (Class) param1.getClass();

        // getMethod finds only public methods whose parameter types match the arguments' runtime
        // classes exactly, and supertypes do not match.
        Method meth = obj.getClass().getMethod( methodName, m_paramTypes );

        m_paramValues[0] = param1;

        meth.invoke( obj, m_paramValues );
    }
    private void
    executeMethod2( Object obj, String methodName, Object param1, Object param2 )
    throws Exception {
        Class[] paramTypes = { (Class) param1.getClass(), (Class) param2.getClass() };
        Method meth = obj.getClass().getMethod( methodName, paramTypes );
        Object[] paramValues = { param1, param2 };

        meth.invoke( obj, paramValues );
    }

    /**
     * Resets every field that parsing uses, including the stack, the result and the pending
     * property.
     */
    void
    commonInit(String packageNamePrefix,
            Locale locale,
            String messagePrefix) {
        // initialize it
        m_packageNamePrefix = packageNamePrefix;
        m_out = null;
        m_propertyName = null;
        m_className = null;
        m_keyName = null;
        m_stack = new Stack();
        m_justProcessedProperty = false;
        m_result = null;
        m_paramTypes = new Class[1];
        m_paramValues = new Object[1];

        // internationalization
        m_locale = locale;
        m_messagePrefix = messagePrefix;
        m_resourceBundle = null;
    }
    protected String	m_packageNamePrefix;
    private Locale		m_locale;
    private Object		m_result;
    private PrintWriter	m_out;
    private ResourceBundle	m_resourceBundle;
    private Stack		m_stack;
    private String		m_className;
    private String		m_keyName;
    private String		m_messagePrefix;
    private String		m_propertyName;
    private String		m_propertyValue;
    private Class[]		m_paramTypes;
    private Object[]	m_paramValues;
    private boolean		m_justProcessedProperty;

    private ResourceBundle
    getResourceBundle() {
        if ( m_resourceBundle == null ) {
            // Loaded once per locale and cached. getBundle falls back to the base HssResources
            // when no locale-specific bundle matches, and throws MissingResourceException if none
            // can be found.
            m_resourceBundle = ListResourceBundle.getBundle(
                    "com.brinera.utility.xml.HssResources",
                    m_locale );
        }

        return m_resourceBundle;
    }

    private UtilityException
    createException( String key, Object[] args )
    {
        // The title is put in front, so caller args {o, "Port"} become {title, o, "Port"} and the
        // bundle patterns number the caller's arguments from {1}.
        Object[] fullArgs = new Object[ args.length + 1 ];

        System.arraycopy( args, 0, fullArgs, 1, args.length );

        fullArgs[0] = "XML Parser";

        String errorString = key;
        // The key must be numeric, otherwise parseInt throws NumberFormatException.
        int errorId = Integer.parseInt( key );
        ResourceBundle rb = getResourceBundle();

        if ( rb != null ) {
            // find the constant for "type"
            fullArgs[0] = rb.getString("XMLTitle");

            // info.
            String mask = rb.getString(key);

            // localize it.
            MessageFormat mf = new MessageFormat( mask );
            mf.setLocale( getLocale() );
            errorString = mf.format(fullArgs);
        }

        return new UtilityException( errorString, errorId, 4 );
    }

    private void
    logMessage( String key, Object[] args )
    {
        if ( m_out != null ) {
            // No title is added here, so log patterns begin at {0}, which every caller fills with
            // the message prefix.
            String s =  getResourceBundle().getString( key );
            MessageFormat mf = new MessageFormat( s );
            mf.setLocale( getLocale() );
            String message = mf.format( args );
            m_out.println( message );
        }
    }
}
