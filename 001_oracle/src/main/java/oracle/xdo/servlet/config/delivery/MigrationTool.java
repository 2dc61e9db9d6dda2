package oracle.xdo.servlet.config.delivery;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.servlet.util.XMLUtils;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

public class MigrationTool implements ContentHandler
{
    /**
     * Template for the new sessions file; the four %%NAME%% markers are the only parts filled in,
     * and each occurs once, so each replace fills exactly one element.
     */
    static final String SESSION_XML =
        "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
        "<!DOCTYPE toplink-configuration PUBLIC " +
        "\"-//Oracle Corp.//DTD TopLink Sessions 9.0.4//EN\" " +
        "\"sessions_9_0_4.dtd\">\n" +
        "<toplink-configuration>\n" +
        "   <session>\n" + 
        "      <name>xmlp</name>\n" +
        "      <project-xml>META-INF/toplink_mappings.xml</project-xml>\n" +
        "      <session-type>\n" +
        "         <server-session/>\n" +
        "      </session-type>\n" +
        "      <login>\n" +
        "         <driver-class>%%DRIVER_CLASS%%</driver-class>\n" +
        "         <connection-url>%%CONNECTION_URL%%</connection-url>\n" +
        "         <platform-class>org.eclipse.persistence.platform.database.oracle.Oracle10Platform</platform-class>\n" +
        "         <user-name>%%USERNAME%%</user-name>\n" +
        "         <password>%%PASSWORD%%</password>\n" +
        "      </login>\n" +
        "   </session>\n" +
        "</toplink-configuration>\n";

    static final String VERSION_5_6_2="5.6.2";
    static final String VERSION_10_1_3_2="10.1.3.2";
    
    public static void main(String[] args) throws Exception
    {
        // Any argument count other than four prints usage and returns normally, with no error
        // status.
        if( args==null || args.length!=4 )
        {
            System.out.println("usage: java oracle.xdo.servlet.config.delivery.MigrationTool "+
                               "<from version> <to version> <old config> <new config>");
            System.out.println("example) java oracle.xdo.servlet.config.delivery.MigrationTool "+
                               "5.6.2 10.1.3.2 /my/xmlp-server-config.xml /my/toplink_sessions.xml");
            return;
        }
        
        // Only this version pair is handled; any other pair falls through and the program ends
        // without output.
        if( args[0].equals(VERSION_5_6_2) && args[1].equals(VERSION_10_1_3_2))
        {
            migrate562To10132(args[2],args[3]);
        }
        
    }
    
    public static void migrate562To10132(String oldConfigFile, String newConfigFile)
      throws Exception
    {
        InputStream oldConfigIn = null;
        OutputStream newConfigOut = null;
        
        try
        {
            oldConfigIn = new FileInputStream(oldConfigFile);
            MigrationTool m = new MigrationTool();
            SAXParser parser = new SAXParser();
            parser.setContentHandler(m);
            parser.parse(oldConfigIn);
            
            // Closed as soon as parsing ends and set to null so the finally block does not close
            // it a second time.
            oldConfigIn.close();
            oldConfigIn=null;
            
            // The checks run before the output file is opened, so a missing value aborts without
            // creating or truncating the new config file.
            if( m.getDriver()==null )
                throw new Exception("Invalid config file. Driver name not found.");
            if( m.getUrl()==null )
                throw new Exception("Invalid config file. Connection URL not found.");
            if( m.getUsername()==null )
                throw new Exception("Invalid config file. Username not found.");
            if( m.getPassword()==null )
                throw new Exception("Invalid config file. Password not found.");
            
            // literal replacement, so '$' and '\' in the values are kept as they are
            String newcfg = SESSION_XML;
            newcfg = newcfg.replace("%%DRIVER_CLASS%%", XMLUtils.escapeXML(m.getDriver()));
            newcfg = newcfg.replace("%%CONNECTION_URL%%", XMLUtils.escapeXML(m.getUrl()));
            newcfg = newcfg.replace("%%USERNAME%%", XMLUtils.escapeXML(m.getUsername()));
            newcfg = newcfg.replace("%%PASSWORD%%", XMLUtils.escapeXML(m.getPassword()));
            
            
            newConfigOut = new FileOutputStream(newConfigFile);
            // UTF-8 bytes match the encoding declared in the template's XML header.
            newConfigOut.write(newcfg.getBytes("UTF-8"));
            newConfigOut.flush();
            newConfigOut.close();
            newConfigOut = null;
        }
        catch(Exception e)
        {
            // Rethrown unchanged; the finally block still runs and closes any stream left open.
            throw e;
        }
        finally
        {
            // A stream is still non-null here only when an exception cut the normal path short;
            // close errors are swallowed so the first exception is the one that propagates.
            if( oldConfigIn!=null ) 
                try{ oldConfigIn.close(); }catch(Exception e){};
            if( newConfigOut!=null )
                try{ newConfigOut.close(); }catch(Exception e){};
            
            oldConfigIn = null;
            newConfigOut = null;
        }
        
    }
    
    /**
     * SAX state: the element being read and the element that was current when it started.
     */
    String parent = null;
    String current = null;
    
    /**
     * Collected values; a null one means no text was captured for it, which migrate562To10132
     * rejects.
     */
    String url = null;
    String driver = null;
    String username = null;
    String password = null;
    
    /**
     * SAX may split one element's text over several calls, so each piece is appended rather than
     * replacing what came before.
     */
    public void characters (char[] ch, int start, int length) {
            
        if( parent==null || !parent.equals("connection") ) return;
                
        if( current.equals("url") )
            url = appendText(url, ch, start, length);
        else if( current.equals("driver") )
            driver = appendText(driver, ch, start, length);
        else if( current.equals("username") )
            username = appendText(username, ch, start, length);
        else if( current.equals("password") )
            password = appendText(password, ch, start, length);
    }
    
    /**
     * The first chunk starts the value and later ones extend it, e.g. "jdbc:ora" then "cle:thin"
     * gives "jdbc:oracle:thin".
     */
    private static String appendText(String s, char[] ch, int start, int length) {
        String text = new String(ch, start, length);
        return s==null ? text : s + text;
    }
    
    public void endDocument () {
    }
    
    /**
     * Steps current back to the remembered parent; parent itself is left as it is, so after
     * <connection><url>x</url></connection> both names read connection until the next start tag.
     */
    public void endElement (String uri, String localName, String qName) {
        current = parent;
    }
    
    public void endPrefixMapping (String prefix) {
    }
    
    public void ignorableWhitespace (char[] ch, int start, int length) {
    }
    
    public void processingInstruction (String target, String data) {
    }
    
    public void setDocumentLocator (Locator locator) {
    }
    
    public void skippedEntity (String name) {
    }
    
    public void startDocument () {
    }
    
    /**
     * The element being left becomes the parent, e.g. starting url inside connection sets parent
     * to connection and current to url; the root element's start leaves parent null.
     */
    public void startElement (String uri, String localName, String qName,
                                Attributes atts) {
        
        if( current!=null )
            parent = current;
        
        current = localName;
    }
    
    public void startPrefixMapping (String prefix, String uri) {
    }
    
    
    
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setDriver(String driver) {
        this.driver = driver;
    }
    
    public String getDriver() {
        return driver;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public String getUsername() {
        return username;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
    
    public String getPassword() {
        return password;
    }
}
