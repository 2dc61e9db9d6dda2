package oracle.xdo.delivery;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.config.ConfigLocation;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

/*
    <?xml version="1.0" encoding="UTF-8"?>
    <!DOCTYPE servers-config SYSTEM "server-config.dtd">

    <servers-config>
        <servers>
        <server name="Printer Dev" type="printer" default="true">
            <property name="host">printer-host</property>
        </server>
        ......
        <server name="NT EXTERNAL" type="external" default="true">
            <property name="filter">none</property>
        </server>
        </servers>
        <properties>
            <property name="ds-temp-dir">F:\tmp\</property>
            <property name="ds-buffering">false</property>
        </properties>
        <channels>
            <channel name="printer">oracle.xdo.delivery.channel.PrinterChannel</channel>
            <channel name="file">oracle.xdo.delivery.channel.FileChannel</channel>
            <channel name="ipp_printer">oracle.xdo.delivery.channel.IPPPrinterChannel</channel>
            <channel name="ipp_fax">oracle.xdo.delivery.channel.IPPFaxChannel</channel>
            <channel name="rightfax">oracle.xdo.delivery.channel.RightFaxChannel</channel>
            <channel name="document">oracle.xdo.delivery.channel.DocumentChannel</channel>
            <channel name="smtp_email">oracle.xdo.delivery.channel.SmtpEmailChannel</channel>
            <channel name="http">oracle.xdo.delivery.channel.HTTPChannel</channel>
            <channel name="as2">oracle.xdo.delivery.channel.HTTPAS2Channel</channel>
            <channel name="ftp">oracle.xdo.delivery.channel.FTPChannel</channel>
            <channel name="sftp">oracle.xdo.delivery.channel.SFTPChannel</channel>
            <channel name="webdav">oracle.xdo.delivery.channel.WebDAVChannel</channel>
            <channel name="external">oracle.xdo.delivery.channel.ExternalCommandChannel</channel>
        </channels>
        <filters>
            <filter input="xml" output="html">template</filter>
            <filter input="pdf" output="ps">ps</filter>
            <filter input="xml" output="html5">template</filter>
            <filter input="xml" output="svg">svg</filter>
        </filters>
    </servers-config>
 */

public class DeliveryConfigReader extends HandlerBase  {
  
    /**
     * Constructor
     */
    public DeliveryConfigReader ()  {
    }


    /**
     * isLoaded
     *
     * @return the status of load method.
     */
    public static boolean isLoaded()  {

        // Not synchronized. True once any load has finished parsing; this class never sets it back
        // to false.
        return isLoaded;
    }


    /**
     * State is static and shared by every caller. All tables stay null until load runs, so before
     * then the getters return null and the name lists throw. Each load swaps in new tables under
     * the class lock.
     */
    private static Hashtable mDefaultServers = null;
    private static Hashtable mServers        = null;
    private static Hashtable mProps          = null;
    private static Hashtable mFactories      = null;
    private static Vector    mFilters        = null;

    private static String mConfigFile = null;
    private static Vector mUpdateListeners = new Vector();
    private static boolean isLoaded = false;
    /**
     * load
     *
     * read from provided config file
     */
    public synchronized static void load (String pConfigFile) throws Exception  {
        // All five tables are replaced before parsing, so each load starts empty rather than
        // merging with the previous file. Tables handed out earlier by the getters keep their old
        // contents, since the getters return the live table and not a copy.
        mDefaultServers = new Hashtable();
        mServers        = new Hashtable();
        mProps          = new Hashtable();
        mFactories      = new Hashtable();
        mFilters        = new Vector();

        loadConfigFile(pConfigFile);
    }

    /**
     * Reads the stream without closing it, so the caller keeps ownership. mConfigFile is not
     * updated, so getConfigFile still reports the path of an earlier file load, or null.
     */
    public synchronized static void load (InputStream pConfig) throws Exception  {
        mDefaultServers = new Hashtable();
        mServers        = new Hashtable();
        mProps          = new Hashtable();
        mFactories      = new Hashtable();
        mFilters        = new Vector();

        loadConfigFile(pConfig);
    }



    /**
     * getConfigFile
     *
     * @return String - The config file.
     */
    public synchronized static String getConfigFile()  {

        return mConfigFile;
    }


    /**
     * Get all servers' properties
     *
     * @return Hashtable serverName -> serverProperties (Hashtable)
     */
    public synchronized static Hashtable getServers ()  {

        return mServers;
    }



    /**
     * Get all factories in Hashtable
     *
     * @return Hashtable channel factory name -> class name (String)
     */
    public synchronized static Hashtable getFactories ()  {

        return mFactories;
    }


    /**
     * Get all properties in Hashtable
     *
     * @return Hashtable property name -> property value (String)
     */
    public synchronized static Hashtable getProperties ()  {

        return mProps;
    }



    /**
     * Get all filters' definitions in Vector
     *
     * @return Vector with definitions in Hashtable.
     */
    public synchronized static Vector getFilters ()  {

        return mFilters;
    }



    /*
     * Get the default server's properties for a server type
     *
     * @param pType server type
     * @return Hashtable server properties
     */
    public synchronized static Hashtable getDefaultServerProperties (String pType)  {

        // The table holds server-name plus the default server's properties, not server-type. Null
        // when pType has no default.
        return (Hashtable)mDefaultServers.get (pType);
    }



    /**
     * Get all default server properties
     *
     * @return Hashtable - Server properties in Hashtable where keys are
     * server types and values are the default servers' properties (Hashtable)
     */
    public synchronized static Hashtable getDefaultServers ()  {

        return mDefaultServers;
    }



    /*
     * Get all default server names
     *
     * @return String[] array of server names
     */
    public synchronized static String[] getDefaultServerNames ()  {

        // The array is sized to the number of types that have a default, and each slot gets that
        // default's server name. Order follows Hashtable enumeration, not file order.
        String[] list = new String[mDefaultServers.size()];
        int c = 0;
        Enumeration e = mDefaultServers.keys();
        while (e.hasMoreElements ())  {
            list[c] = (String)((Hashtable)mDefaultServers.get((String)e.nextElement())).get (SERVER_NAME);
            c++;
        }

        return list;
    }



    /**
     * getDefaultServerName(String)
     *
     * @return String - server name
     */
    public synchronized static String getDefaultServerName(String pServerType)  {

        String name = null;

        // Same result as a direct lookup by type. Returns null when pServerType is null or has no
        // default.
        Enumeration e = mDefaultServers.keys();
        while (e.hasMoreElements ())  {
            name = (String)e.nextElement ();
            if (name.equals (pServerType))  {
                return (String)((Hashtable)mDefaultServers.get(name)).get(SERVER_NAME);
            }
        }

        return null;
    }





    /**
     * Get all server names
     *
     * @return String[] array of server names
     */
    public synchronized static String[] getServerNames ()  {

        String[] list = new String[mServers.size ()];
        int c = 0;
        Enumeration e = mServers.keys ();
        while (e.hasMoreElements ())  {
            list[c++] = (String)e.nextElement ();
        }

        return list;
    }



    /**
     * Get all server names
     *
     * @param pServerType type of servers to return
     * @return String[] arrray of server names
     */
    public synchronized static String[] getServerNames (String pServerType)  {

        Vector v = new Vector();

        String name  = null;
        String value = null;

        Enumeration e = mServers.keys ();
        while (e.hasMoreElements ())  {
            name  = (String)e.nextElement ();
            // Never null: every server table gets its type at creation, and Hashtable does not
            // accept a null value.
            value = (String)((Hashtable)mServers.get (name)).get (SERVER_TYPE);
            if (value.equals (pServerType))  {
                v.addElement (name);
            }
        }

        String[] list = new String[v.size ()];
        for (int c = 0; c < list.length; c++)  {
            list[c] = (String)v.elementAt (c);
        }

        return list;
    }


    /**
     * Get server's properties
     *
     * @param pServerName server name
     * @return Hashtable server properties
     */
    public synchronized static Hashtable getServerProperties (String pServerName)  {

        return (Hashtable)mServers.get (pServerName);
    }



    /**
     * Get server's properties
     *
     * @param pServerName Server name
     * @param pServerType Server type
     * @return Hashtable server properties
     */
    public synchronized static Hashtable getServerProperties (String pServerName, String pServerType)  {

        // Returns null when the name is unknown or the stored type differs from pServerType,
        // including when pServerType is null.
        Hashtable h = (Hashtable)mServers.get (pServerName);
        if (h != null)  {
            String s = (String)h.get (SERVER_TYPE);
            if ( s != null && s.equals (pServerType))  {
                return h;
            }
            else  {
                return null;
            }
        }
        else  {
            return null;
        }
    }




    private static void loadConfigFile (String pConfigFile) throws Exception  {

        // default delivery config location, overridden by the given file
        mConfigFile = ConfigLocation.getPath(1);

        if(pConfigFile != null)
            mConfigFile = pConfigFile;

        if (mConfigFile != null)  {

            InputStream in = null;

            try  {

                in = new BufferedInputStream(new FileInputStream (mConfigFile));
                loadConfigFile(in);
            }
            catch (Exception e)  {
                throw e;
            }
            finally  {
                // Close failures are ignored so they cannot replace the outcome of the parse.
                if (in != null)
									try  {
									    in.close ();
									}
									catch (IOException ioe)  {}
								in = null;
            }
        }
    }

    private static void loadConfigFile (InputStream in) throws Exception  {

            SAXParser parser        = new SAXParser ();
            // A fresh handler per parse starts with no current section, server or filter. Its
            // results go into the static tables.
            DeliveryConfigReader handler = new DeliveryConfigReader ();

            // The DOCTYPE is not used to validate the file. Unknown or misplaced elements are not
            // rejected; they are routed by name or ignored.
            parser.setValidationMode (false);
            parser.setDocumentHandler (handler);

            // mCurrentElementName is not cleared in endElement, so any text reported between tags
            // would be routed to the last element's branch and overwrite its stored value.
            // Dropping whitespace-only text keeps indentation out of the tables.
            parser.setPreserveWhitespace (false);
            parser.parse (in);

            // Set only after the parse returns normally. If parsing throws, the tables keep
            // whatever was read before the error and this flag keeps its previous value.
            isLoaded = true;
    }








    //======================================
    //
    //SAX call back
    //
    //======================================

    private static final String[][] GLOBAL_PROPS =  {
        {"ds-temp-dir",       "TEMP_DIR:String"},                     //Delivery temp dir
        {"ds-buffering",      "BUFFERING_MODE:Boolean"},              //Buffering mode, true or false
        {"ds-ca-cert-file",   "CA_CERT_FILE:String"}                  //Path+Name of trust CA certificate file
    };

    /**
     * Each row is {server type, element name, stored key}. The same element name maps to different
     * keys per type; for example, "host" under sftp becomes SFTP_HOST:String. Here and in
     * GLOBAL_PROPS the type suffix is only part of the key, since the raw text is stored as a
     * String.
     */
    private static final String[][] SERVER_PROPS =  {
        {"printer",             "host",                 "HOST:String"},                 //host name
        {"printer",             "filter",               "FILTER:String"},               //filter name, template
        {"printer",             "filterOutputContentType", "FILTER_OUTPUT_CONTENT_TYPE:String"},
                                                                                        //filter output conten type

        {"ipp_printer",         "host",                 "HOST:String"},                 //host name
        {"ipp_printer",         "port",                 "PORT:Integer"},                //port number
        {"ipp_printer",         "printerName",          "IPP_PRINTER_NAME:String"},     //IPP printer name
        {"ipp_printer",         "uri",                  "URI:String"},                  //URI to IPP printer
        {"ipp_printer",         "username",             "USERNAME:String"},             //user name
        {"ipp_printer",         "password",             "PASSWORD:String"},             //password
        {"ipp_printer",         "authType",             "AUTHTYPE:String"},             //authentication type
        {"ipp_printer",         "encType",              "ENCTYPE:String"},              //Encryption type, NONE,SSL3,SSL
        {"ipp_printer",         "proxyHost",            "PROXY_HOST:String"},           //proxy host name
        {"ipp_printer",         "proxyPort",            "PROXY_PORT:Integer"},          //proxy port number
        {"ipp_printer",         "proxyUsername",        "PROXY_USERNAME:String"},       //Proxy username
        {"ipp_printer",         "proxyPassword",        "PROXY_PASSWORD:String"},       //Proxy password
        {"ipp_printer",         "proxyAuthType",        "PROXY_AUTHTYPE:String"},       //Proxy authentication type, none,BASIC
        {"ipp_printer",         "filter",               "FILTER:String"},               //filter name
        {"ipp_printer",         "filterOutputContentType", "FILTER_OUTPUT_CONTENT_TYPE:String"},
                                                                                        //filter output conten type IPP_PRINTER:OUTPUT_CONTENT_TYPE
							  					
        {"ipp_fax",             "host",                 "HOST:String"},                 //host name
        {"ipp_fax",             "port",                 "PORT:Integer"},                //port number
        {"ipp_fax",             "printerName",          "IPP_PRINTER_NAME:String"},     //IPP printer name
        {"ipp_fax",             "uri",                  "URI:String"},                  //URI to IPP printer
        {"ipp_fax",             "username",             "USERNAME:String"},             //user name
        {"ipp_fax",             "password",             "PASSWORD:String"},             //password
        {"ipp_fax",             "authType",             "AUTHTYPE:String"},             //authentication type
        {"ipp_fax",             "encType",              "ENCTYPE:String"},              //Encryption type, NONE,SSL3,SSL
        {"ipp_fax",             "proxyHost",            "PROXY_HOST:String"},           //proxy host name
        {"ipp_fax",             "proxyPort",            "PROXY_PORT:Integer"},          //proxy port number
        {"ipp_fax",             "proxyUsername",        "PROXY_USERNAME:String"},       //Proxy username
        {"ipp_fax",             "proxyPassword",        "PROXY_PASSWORD:String"},       //Proxy password
        {"ipp_fax",             "proxyAuthType",        "PROXY_AUTHTYPE:String"},       //Proxy authentication type, none,BASIC
        {"ipp_fax",             "filter",               "FILTER:String"},               //filter name
        {"ipp_fax",             "filterOutputContentType", "FILTER_OUTPUT_CONTENT_TYPE:String"},
                                                                                        //filter output conten type IPP_PRINTER:OUTPUT_CONTENT_TYPE


        {"rightfax",            "host",                 "HOST:String"},                 //host name
        {"rightfax",            "port",                 "PORT:Integer"},                //port number
        {"rightfax",            "uri",                  "URI:String"},                  //URI to wDrive
        {"rightfax",            "username",             "USERNAME:String"},             //rightfax user name
        {"rightfax",            "password",             "PASSWORD:String"},             //rightfax password
        {"rightfax",            "authType",             "AUTHTYPE:String"},             //rightfax authentication type
        {"rightfax",            "encType",              "ENCTYPE:String"},              //Encryption type, NONE,SSL3,SSL
        {"rightfax",            "proxyHost",            "PROXY_HOST:String"},           //proxy host name
        {"rightfax",            "proxyPort",            "PROXY_PORT:Integer"},          //proxy port number
        {"rightfax",            "proxyUsername",        "PROXY_USERNAME:String"},       //Proxy username
        {"rightfax",            "proxyPassword",        "PROXY_PASSWORD:String"},       //Proxy password
        {"rightfax",            "proxyAuthType",        "PROXY_AUTHTYPE:String"},       //Proxy authentication type, none,BASIC
        {"rightfax",            "filter",               "FILTER:String"},               //filter name
        {"rightfax",            "filterOutputContentType", "FILTER_OUTPUT_CONTENT_TYPE:String"},
                                                                                        //filter output content type, rightfax:OUTPUT_CONTENT_TYPE


        {"smtp_email",          "host",                 "HOST:String"},                 //host name
        {"smtp_email",          "port",                 "PORT:Integer"},                //port number
        {"smtp_email",          "username",             "USERNAME:String"},             //smtp username
        {"smtp_email",          "password",             "PASSWORD:String"},             //smtp password
        {"smtp_email",          "authType",             "AUTHTYPE:String"},             //smtp authentication name
        {"smtp_email",          "filter",               "FILTER:String"},               //filter name
        {"smtp_email",          "secureConnection",     "SMTP_SECURE_CONNECTION:String"},      //Secure Connection


        {"webdav",              "host",                 "HOST:String"},                 //host name
        {"webdav",              "port",                 "PORT:Integer"},                //port number
        {"webdav",              "uri",                  "URI:String"},                  //URI to wDrive
        {"webdav",              "username",             "USERNAME:String"},             //wdrive user name
        {"webdav",              "password",             "PASSWORD:String"},             //wdrive password
        {"webdav",              "authType",             "AUTHTYPE:String"},             //wdrive authentication type
        {"webdav",              "encType",              "ENCTYPE:String"},              //Encryption type, NONE,SSL3,SSL
        {"webdav",              "proxyHost",            "PROXY_HOST:String"},           //proxy host name
        {"webdav",              "proxyPort",            "PROXY_PORT:Integer"},          //proxy port number
        {"webdav",              "proxyUsername",        "PROXY_USERNAME:String"},       //Proxy username
        {"webdav",              "proxyPassword",        "PROXY_PASSWORD:String"},       //Proxy password
        {"webdav",              "proxyAuthType",        "PROXY_AUTHTYPE:String"},       //Proxy authentication type, none,BASIC
        {"webdav",              "filter",               "FILTER:String"},               //filter name


        {"http",                "host",                 "HOST:String"},                 //host name
        {"http",                "port",                 "PORT:Integer"},                //port number
        {"http",                "uri",                  "URI:String"},                  //URI to http server
        {"http",                "username",             "USERNAME:String"},             //http user name
        {"http",                "password",             "PASSWORD:String"},             //http password
        {"http",                "authType",             "AUTHTYPE:String"},             //http authentication type
        {"http",                "encType",              "ENCTYPE:String"},              //Encryption type, NONE,SSL3,SSL
        {"http",                "proxyHost",            "PROXY_HOST:String"},           //proxy host name
        {"http",                "proxyPort",            "PROXY_PORT:Integer"},          //proxy port number
        {"http",                "proxyUsername",        "PROXY_USERNAME:String"},       //Proxy username
        {"http",                "proxyPassword",        "PROXY_PASSWORD:String"},       //Proxy password
        {"http",                "proxyAuthType",        "PROXY_AUTHTYPE:String"},       //Proxy authentication type, none,BASIC


        {"sftp",                "host",                 "SFTP_HOST:String"},            //host name
        {"sftp",                "port",                 "SFTP_PORT:Integer"},           //port number
        {"sftp",                "username",             "SSH_USERNAME:String"},         //user name
        {"sftp",                "password",             "SFTP_PASSWORD:String"},        //password
        {"sftp",                "filter",               "FILTER:String"},               //filter name
        {"sftp",                "authType",             "SFTP_AUTH_TYPE:Integer"},      //SFTP authentication type


        {"sftp",                "addPartExtInTransfer", "ADD_PARTEXT_IN_TRANSFER:String"},      //Add part extension in transfer

        {"as2",                 "host",                 "HOST:String"},                 //host name
        {"as2",                 "port",                 "PORT:Integer"},                //port number
        {"as2",                 "uri",                  "URI:String"},                  //URI to as2 server
        {"as2",                 "username",             "USERNAME:String"},             //as2 user name
        {"as2",                 "password",             "PASSWORD:String"},             //as2 password
        {"as2",                 "authType",             "AUTHTYPE:String"},             //as2 authentication type
        {"as2",                 "encType",              "ENCTYPE:String"},              //Encryption type, NONE,SSL3,SSL
        {"as2",                 "proxyHost",            "PROXY_HOST:String"},           //proxy host name
        {"as2",                 "proxyPort",            "PROXY_PORT:Integer"},          //proxy port number
        {"as2",                 "proxyUsername",        "PROXY_USERNAME:String"},       //Proxy username
        {"as2",                 "proxyPassword",        "PROXY_PASSWORD:String"},       //Proxy password
        {"as2",                 "proxyAuthType",        "PROXY_AUTHTYPE:String"},       //Proxy authentication type, none,BASIC
        {"as2",                 "filter",               "FILTER:String"},               //filter name

        {"ftp",                 "host",                 "HOST:String"},                 //host name
        {"ftp",                 "port",                 "PORT:Integer"},                //port number
        {"ftp",                 "username",             "USERNAME:String"},             //user name
        {"ftp",                 "password",             "PASSWORD:String"},             //password
        {"ftp",                 "filter",               "FILTER:String"},               //filter name
        {"ftp",                 "passiveMode",          "FTP_PASSIVE_MODE:String"},     //ftp use passive mode or not
        {"ftp",                 "addPartExtInTransfer", "ADD_PARTEXT_IN_TRANSFER:String"},      //Add part extension in transfer

        {"external",            "command",              "EXTERNAL_DELIVERY_COMMAND:String"},//external delivery command
        {"external",            "filter",               "FILTER:String"}               //filter name

    };

    private static final String CHANNEL    = "channel";    //element
    private static final String SERVER     = "server";
    private static final String SERVERS    = "servers";
    private static final String PROPERTIES = "properties";
    private static final String CHANNELS   = "channels";
    private static final String FILTER     = "filter";     //element
    private static final String FILTERS    = "filters";

    private static final String NAME     = "name"; //attribute
    private static final String TYPE     = "type";
    private static final String DEFAULT  = "default";
    private static final String TRUE     = "true";
    private static final String INPUT    = "input";
    private static final String OUTPUT   = "output";


    /**
     * These hyphenated keys cannot clash with property keys, which always have the NAME:Type form.
     */
    private static final String SERVER_NAME = "server-name";
    private static final String SERVER_TYPE = "server-type";
    private static final String PROPERTY    = "property";

    /**
     * 0 means no section element has been seen yet.
     */
    private byte mCurrentSection      = 0;
    private String mCurrentElementName    = null;
    private String mCurrentServerType     = null;
    private String mCurrentServerName     = null;
    private String mCurrentPropertyName   = null;
    private String mCurrentFilterInput    = null;
    private String mCurrentFilterOutput   = null;
    private boolean mIsDefaultServer      = false;

    private String     name  = null;
    private String     value = null;
    private String     type  = null;

    private static final byte SECTION_SERVERS    = 1;
    private static final byte SECTION_PROPERTIES = 2;
    private static final byte SECTION_CHANNELS   = 3;
    private static final byte SECTION_FILTERS    = 4;



    /**
     * Called when an element's processing is finished
     *
     * @param elementName String
     * @throws SAXException Exception
     */
    @Override
    public void endElement (String elementName) throws SAXException  {

        if (elementName.equals (SERVER))  {
            // Resetting here keeps a later <server> without a default attribute from inheriting
            // the previous server's flag. It also stops text after </server> from reaching the
            // default table.
            mIsDefaultServer = false;
        }
    }



    /**
     * Called when the document reading start
     *
     * @throws SAXException
     */
    @Override
    public void startDocument () throws SAXException  {

    }



    /**
     * Called when the document reading is done
     *
     * @throws SAXException
     */
    @Override
    public void endDocument () throws SAXException  {

    }


    /**
     * Called when reached a new element
     *
     * @param elementName Element Name
     * @param attributes attributes
     * @throws SAXException Exception
     */
    @Override
    public void startElement (String elementName, AttributeList attributes) throws SAXException  {

        mCurrentElementName = elementName;

        if (elementName.equals (SERVERS))  {
            mCurrentSection = SECTION_SERVERS;
        }
        else if (elementName.equals (PROPERTIES))  {
            mCurrentSection = SECTION_PROPERTIES;
        }
        else if (elementName.equals (CHANNELS))  {
            mCurrentSection = SECTION_CHANNELS;
        }
        else if (elementName.equals (FILTERS))  {
            mCurrentSection = SECTION_FILTERS;
        }

        else if (elementName.equals (SERVER))  {
            for (int c = 0; c < attributes.getLength (); c++)  {
                name  = attributes.getName (c);
                type  = attributes.getType (c);
                value = attributes.getValue (c);

                if (name.equals (NAME)) {
                    mCurrentServerName = value;
                }
                if (name.equals (TYPE)) {
                    mCurrentServerType = value;
                }
                if (name.equals (DEFAULT)) {
                    // Only the exact lowercase value "true" marks a default; "TRUE" or "yes" do
                    // not.
                    if (value.equals (TRUE)) {
                        mIsDefaultServer = true;
                    }
                    else {
                        mIsDefaultServer = false;
                    }
                }
            }

            //add to server list
            Hashtable h = new Hashtable();
            h.put (SERVER_TYPE, mCurrentServerType);
            // A second <server> with the same name replaces the earlier entry. Hashtable rejects
            // null keys and values, so a <server> parsed while no name or no type is set makes
            // this throw NullPointerException.
            mServers.put (mCurrentServerName, h);

            //add to default server list
            if (mIsDefaultServer)  {
                h = new Hashtable();
                h.put (SERVER_NAME, mCurrentServerName);
                // One default per type: a later server marked default for the same type replaces
                // the earlier one here.
                mDefaultServers.put (mCurrentServerType, h);
            }
        }
        else if (elementName.equals (PROPERTY) || elementName.equals (CHANNEL))  {
            for (int c = 0; c < attributes.getLength (); c++)  {
                name  = attributes.getName (c);
                type  = attributes.getType (c);
                value = attributes.getValue (c);

                if (name.equals (NAME))  {
                    mCurrentPropertyName = value;
                }
            }
        }
        else if (elementName.equals (FILTER))  {
            for (int c = 0; c < attributes.getLength (); c++)  {
                name  = attributes.getName (c);
                type  = attributes.getType (c);
                value = attributes.getValue (c);

                if (name.equals (INPUT))  {
                    mCurrentFilterInput = value;
                }
                else if (name.equals (OUTPUT))  {
                    mCurrentFilterOutput = value;
                }
            }
        }
    }


    /**
     * Called when reading the text in an element
     *
     * @param ch
     * @param start
     * @param length
     * @throws SAXException
     */
    @Override
    public void characters (char ch[], int start, int length) throws SAXException  {

        int l = 0;

        //root properties
        if (mCurrentElementName.equals (PROPERTY))  {
            for (l = 0; l < GLOBAL_PROPS.length; l++)  {
                if (GLOBAL_PROPS[l][0].equals (mCurrentPropertyName))  {
                    mProps.put (GLOBAL_PROPS[l][1], new String(ch, start, length));
                    return;
                }
            }
        }

        else if (mCurrentElementName.equals (CHANNEL))  {
            // Channel text is stored whatever the section, under the name attribute. A repeated
            // name replaces the earlier class name.
            mFactories.put (mCurrentPropertyName, new String(ch, start, length));
        }

        //filters
        else if (mCurrentSection == SECTION_FILTERS && mCurrentElementName.equals (FILTER))  {
            // A filter is kept only inside <filters> and only once both an input and an output
            // attribute have been seen.
            if (mCurrentFilterInput != null && mCurrentFilterOutput != null)  {
                Hashtable h = new Hashtable();
                h.put (INPUT,  mCurrentFilterInput);
                h.put (OUTPUT, mCurrentFilterOutput);
                h.put (FILTER, new String(ch, start, length));
                mFilters.addElement (h);
            }
        }

        //server properties
        else  {
            for (l = 0; l < SERVER_PROPS.length; l++)  {

                //modify server properties and add to default server if default server
                if (SERVER_PROPS[l][0].equals(mCurrentServerType) && SERVER_PROPS[l][1].equals(mCurrentElementName) )  {
                    setServerProperty (SERVER_PROPS[l][2], new String(ch, start, length));
                    return;
                }
            }
        }
    }



    /**
     * Every value goes to the server's own table. For a default server it also goes to the default
     * table of its type, which is a separate Hashtable holding server-name instead of server-type.
     * Both tables must already exist, and startElement for <server> creates them before any child
     * text arrives.
     */
    private void setServerProperty (String pName, String pValue)  {
        ((Hashtable)mServers.get(mCurrentServerName)).put (pName, pValue);
        if (mIsDefaultServer)  {
            ((Hashtable)mDefaultServers.get(mCurrentServerType)).put (pName, pValue);
        }
    }

}// end of class DeliveryConfigReader
