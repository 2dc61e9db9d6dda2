/*
 * Loads server configuration XML into a ServerConfig and writes it back out. Loading parses the
 * XML with a namespace-aware SAX parser that feeds ConfigRootHandler, then replaces encrypted
 * password properties with cleartext ones. Writing produces two separate documents: writeResource
 * records the resource and config locations plus any data connection, and writeProperties records
 * the flat property list after converting cleartext passwords to encrypted keys. The static
 * securedProperties table pairs each cleartext key with its encrypted key, and both
 * encryptProperties and decryptProperties walk it. Both write methods close the caller's stream
 * when they finish.
 */
package oracle.xdo.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.config.ConfigRootHandler;
import oracle.xdo.servlet.config.DataConnWriter;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.StaticOracleCrypto;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Reads configuration files into ServerConfig and writes them back
 * @see oracle.xdo.servlet.ServerConfig
 */
public class ConfigHelper {
    /**
     * Namespace URI given to every element that writeResource and writeProperties create, so both
     * output documents share one namespace.
     */
    public static final String XMLP_CONFIG_NS="http://xmlns.oracle.com/oxp/xmlp";
    
    /**
     * Holds only static methods, so instances are not allowed.
     */
    private ConfigHelper() {}

    /**
     * Configure ServerConfig using specified configuration file.
     * @param configFile path is the file name including path.
     * @see oracle.xdo.servlet.ServerConfig
     * @param ctx ServerConfig
     */
    public static void configure(ServerConfig ctx, String configFile)
        throws CreateException {
        File f = new File(configFile);
        // The file is checked before parsing so that a missing or unreadable path fails with its
        // own name in the message, rather than as a wrapped FileNotFoundException.
        if (!f.exists() || !f.canRead()) {
            throw new CreateException("Not found: " + configFile);
        }
        config(ctx, f);
    }

    /**
     * Parses from a caller-supplied stream. The stream is always closed in the finally block, on
     * success or failure, so the caller must not reuse it. Any parse or setup exception is
     * rethrown wrapped in CreateException.
     */
    public static void configure(ServerConfig ctx, InputStream inputStream)
        throws CreateException {
        try {
            ConfigRootHandler handler = new ConfigRootHandler(ctx);
            XMLReader parser = new oracle.xml.parser.v2.SAXParser();
            parser.setContentHandler(handler);
            parser.setErrorHandler(handler);
            // Both features are turned on, so the handler receives namespace URIs and also sees
            // the xmlns declarations as attributes.
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            parser.setFeature("http://xml.org/sax/features/namespace-prefixes", 
                              true);
            parser.parse(new InputSource(inputStream));
            Properties props = ctx.getProperties();
            // Decryption must follow the parse, because the _ENC property values only exist in ctx
            // after the handler has filled them in. decryptProperties logs its own failures, so a
            // bad password never aborts configuration.
            decryptProperties(props);
        } catch (Exception e) {
            throw new CreateException(e);
        } finally {
            IOUtil.closeInputStream(inputStream);
        }
    }

    /**
     * Same steps as the stream variant, but the stream is opened inside the try. If the handler or
     * parser construction fails first, inputStream is still null when the finally block runs.
     */
    private static void config(ServerConfig ctx, File f) throws CreateException {
        InputStream inputStream = null;
        try {
            ConfigRootHandler handler = new ConfigRootHandler(ctx);
            XMLReader parser = new SAXParser();
            inputStream = new FileInputStream(f);
            parser.setContentHandler(handler);
            parser.setErrorHandler(handler);
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            parser.setFeature("http://xml.org/sax/features/namespace-prefixes", 
                              true);
            parser.parse(new InputSource(inputStream));
            decryptProperties(ctx.getProperties());
        } catch (Exception e) {
            throw new CreateException(e);
        } finally {
            IOUtil.closeInputStream(inputStream);
        }
    }

    /**
     * Builds xmlpConfig with two children: resource, holding an element named after the resource
     * type, and config, holding an element named after the config type. Each of those carries a
     * path attribute taken from the unresolved root path getters. Only IOException is caught and
     * logged, so the caller gets no failure signal for it. Runtime exceptions propagate, and out
     * is closed either way.
     */
    public static void writeResource(ServerConfig cfg, OutputStream out) {
        try {
            XMLDocument doc = new XMLDocument();
            doc.setEncoding("UTF-8");
            doc.setVersion("1.0");
            
            XMLElement docElement = 
                (XMLElement)doc.createElementNS(ConfigHelper.XMLP_CONFIG_NS, "xmlpConfig");
            doc.appendChild(docElement);
           
            Element resource = 
                doc.createElementNS(ConfigHelper.XMLP_CONFIG_NS, "resource");
            docElement.appendChild(resource);
           
            String resourceType = cfg.getResourceType();
            
            // The resource type string is used directly as the element's local name, so type "xdb"
            // yields an xdb element with a path attribute.
            Element fileorxdb = 
                doc.createElementNS(ConfigHelper.XMLP_CONFIG_NS,
                                    resourceType);
            fileorxdb.setAttribute("path", 
                                   cfg.getUnresolveResourceRootPath());
            
            resource.appendChild(fileorxdb);            
           
            // Only "xdb" and "saw" get a nested connection description; any other type writes the
            // path alone.
            if ("xdb".equals(resourceType)) {
                createConnection(doc, fileorxdb, cfg.getDataSource());
            } else if ("saw".equals(resourceType)) {
                createSawConnection(doc, fileorxdb, cfg);
            }
           
            Element config = 
                doc.createElementNS(ConfigHelper.XMLP_CONFIG_NS, "config");
            docElement.appendChild(config);
           
            String type = cfg.getConfigType();
           
            Element typeElt = 
                doc.createElementNS(ConfigHelper.XMLP_CONFIG_NS, type);
            typeElt.setAttribute("path", 
                                 cfg.getUnresolveConfigRootPath());
            
            config.appendChild(typeElt);            
            doc.print(out);
        } catch (IOException e) {
            Logger.log(e, Logger.EXCEPTION);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.log(e, Logger.EXCEPTION);
                }
            }
        }
    } 
    
    /**
     * Writes three groups under parent: connection attributes, an init setting holding "source",
     * and the BI search settings. If the data source is not a SawDataSource, including when it is
     * null, the method logs its class and writes nothing.
     */
    private static void createSawConnection(XMLDocument doc, Element parent, ServerConfig config) throws IOException
    {
        if (config == null)
            return;
        DataSource dataSource = config.getDataSource();
        if (!(dataSource instanceof SawDataSource))
        {
            String clazz = (dataSource == null) ? null: dataSource.getClass().toString();
            Logger.log("Data source is not of class SawDataSource, actual class: " + clazz, Logger.ERROR);
        }
        else
        {
            SawDataSource sawDs = (SawDataSource) dataSource;
            // create data connection element:
            Properties props = new Properties();

            String password = sawDs.getPassword();
            // A null or empty password is written as an empty password_enc rather than omitted, so
            // the attribute is always present.
            String encryptedPassword = (password == null || password.length() <= 0) ? "": StaticOracleCrypto.encrypt(password);
            props.setProperty("password_enc", encryptedPassword);

            int port = sawDs.getPort();
            // A port of zero or less is treated as unset and left out.
            if (port > 0) 
                props.setProperty("port", Integer.toString(port));

            String protocol = sawDs.getProtocol();
            if (protocol != null) 
                props.setProperty("protocol", protocol);

            String url = sawDs.getUrl();
            if (url != null) 
                props.setProperty("url", url);

            String urlSuffix = sawDs.getUrlSuffix();
            if (urlSuffix != null) 
                props.setProperty("urlSuffix", sawDs.getUrlSuffix());

            String userName = sawDs.getUsername();
            if (userName != null) 
                props.setProperty("username", sawDs.getUsername());

            // Properties rejects null values, so getVersion and getMode must be non-null here. The
            // NullPointerException they would cause is not caught by writeResource.
            props.setProperty("version", sawDs.getVersion());

            int timeout = sawDs.getSessionTimeOut();
            // Negative timeouts fall back to 90, so -1 is written as "90". Zero is kept and
            // written as "0".
            timeout = (timeout < 0) ? 90: timeout;
            props.setProperty("sessionTimeOut", Integer.toString(timeout));

            int retry = sawDs.getRetries();
            // Negative retry counts become 1; zero is kept.
            retry = (retry < 0) ? 1: retry;
            props.setProperty("retries", Integer.toString(retry));


            props.setProperty("mode", sawDs.getMode());

            DataConnWriter.setDataSourceAttributes(doc, parent, sawDs.getType(), props, XMLP_CONFIG_NS);

            Properties initProps = new Properties();
            // The "source" property comes from the ServerConfig itself, not the data source, and
            // must be non-null for setProperty.
            initProps.setProperty("source", config.getProperty("source"));
            DataConnWriter.setDataSourceInitSetting(doc, parent, initProps, XMLP_CONFIG_NS);


            // BIS url, groupname, timeout:
            Properties biSearchProps = new Properties();
            String biSearchUrl = sawDs.getBiSearchUrl();
            if (biSearchUrl != null) 
                biSearchProps.setProperty("biSearchUrl", biSearchUrl);

            String biSearchUrlSuffix = sawDs.getBiSearchUrlSuffix();
            if (biSearchUrlSuffix != null) 
                biSearchProps.setProperty("biSearchUrlSuffix", biSearchUrlSuffix);

            String biSearchGroupName = sawDs.getBiSearchGroupName();
            if (biSearchGroupName != null) 
                biSearchProps.setProperty("biSearchGroupName", biSearchGroupName);

            int biSearchTimeOut = sawDs.getBiSearchTimeOut();
            // A negative BI search timeout defaults to 6000; any non-negative value is written
            // unchanged.
            biSearchTimeOut = (biSearchTimeOut < 0) ? 6000: biSearchTimeOut;
            biSearchProps.setProperty("biSearchTimeOut", Integer.toString(biSearchTimeOut));

            DataConnWriter.setDataSourceBiSearchSetting(doc, parent, biSearchProps, XMLP_CONFIG_NS);
        }
    }

    /**
     * encryptProperties rewrites the Properties object from getProperties in place before
     * enumeration. The document therefore holds _ENC keys instead of cleartext passwords for every
     * key that encrypted successfully.
     */
    public static void writeProperties(ServerConfig cfg, OutputStream out) {  
        try {
            XMLDocument doc = new XMLDocument();
            XMLElement docElement = 
                (XMLElement)doc.createElementNS(ConfigHelper.XMLP_CONFIG_NS, "xmlpConfig");
            doc.appendChild(docElement);           
            Properties props = cfg.getProperties();

            encryptProperties(props);

            // propertyNames also returns keys from any defaults, and the element order follows
            // hash enumeration, not the order the properties were added.
            Enumeration e = props.propertyNames();
            String name, value;
            while (e.hasMoreElements()) {
                name = (String)e.nextElement();
                value = props.getProperty(name);
                XMLElement propElement = 
                    (XMLElement)doc.createElementNS(ConfigHelper.XMLP_CONFIG_NS, 
                                                    "property");
                propElement.setAttribute("name", name);
                propElement.setAttribute("value", value);
                docElement.appendChild(propElement);               
            }            
            doc.print(out);
        } catch (IOException e) {
            Logger.log(e, Logger.EXCEPTION);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.log(e, Logger.EXCEPTION);
                }
            }
        }
    }
    /**
     * Writes connection attributes for "jdbc" or "jndi" types. For any other type, DataConnWriter
     * still gets the type but with an empty property set. ds must be non-null, and the JDBC url,
     * username and driver must be non-null for setProperty.
     */
    private static void createConnection(XMLDocument doc, Element parent,
                                         DataSource ds) {
        Properties props = new Properties();
        if ("jdbc".equals(ds.getType())) {
            props.setProperty("connectionType", "jdbc");
            JDBCDataSource jdbcDs = (JDBCDataSource)ds;
            props.setProperty("url", jdbcDs.getUrl());
            props.setProperty("username", jdbcDs.getUsername());

            String password = jdbcDs.getPassword();
            // As in the SAW case, an empty or null password becomes an empty password_enc value.
            String encryptedPassword = (password == null || password.length() <= 0) ? "": StaticOracleCrypto.encrypt(password);
            props.setProperty("password_enc", encryptedPassword);
            props.setProperty("driver", jdbcDs.getDriver());


        } else if ("jndi".equals(ds.getType())) {
            props.setProperty("connectionType", "jndi");
            props.setProperty("jndiName", ((JNDIDataSource)ds).getJndiName());
        }
        DataConnWriter.setDataSourceAttributes(doc, parent, ds.getType(), 
                                               props, XMLP_CONFIG_NS);
    }

    /**
     * Maps each cleartext property key to the key under which its encrypted value is stored. It is
     * filled once in the static block and only read afterwards.
     */
    private static Properties securedProperties = new Properties();
    /**
     * Encrypted keys in this list use encryptLocally and decryptLocally instead of the key-bound
     * encrypt and the plain decrypt.
     */
    private static Vector<String> securityModelPasswordProps;

    static {
        // Specify the cleartext and corresponding password-enc keys of secured properties here:
        securedProperties.setProperty("LDAP_PROVIDER_ADMIN_PASSWORD",
                                      "LDAP_PROVIDER_ADMIN_PASSWORD_ENC");
        securedProperties.setProperty("AUTH_LDAP_PROVIDER_ADMIN_PASSWORD",
                                      "AUTH_LDAP_PROVIDER_ADMIN_PASSWORD_ENC");
        securedProperties.setProperty("SAW_PASSWORD", "SAW_PASSWORD_ENC");
        securedProperties.setProperty("DISCO_PASSWORD", "DISCO_PASSWORD_ENC");
        securedProperties.setProperty("BI_SERVER_SECURITY_ADMIN_PASSWORD",
                                      "BI_SERVER_SECURITY_ADMIN_PASSWORD_ENC");
        securedProperties.setProperty("ORACLE_DB_SECURITY_ADMIN_PASSWORD",
                                      "ORACLE_DB_SECURITY_ADMIN_PASSWORD_ENC");
        securedProperties.setProperty("CSS_PASSWORD", "CSS_PASSWORD_ENC");
        securedProperties.setProperty("HYPERION_WS_PASSWORD", "HYPERION_WS_PASSWORD_ENC");
        securedProperties.setProperty("JPS_SECURITY_ADMIN_PASSWORD", "JPS_SECURITY_ADMIN_PASSWORD_ENC");
        securedProperties.setProperty("FUSION_PASSWORD", "FUSION_PASSWORD_ENC");
        securedProperties.setProperty("Siebel_Admin_Password", "Siebel_Admin_Password_Enc");
        securedProperties.setProperty("QAS_INBOUND_KEY_PASSWORD", "QAS_INBOUND_KEY_PASSWORD_ENC");
        securedProperties.setProperty("QAS_OUTBOUND_SIG_KEY_PASSWORD", "QAS_OUTBOUND_SIG_KEY_PASSWORD_ENC");
        securedProperties.setProperty("QAS_KEYSTORE_PASSWORD", "QAS_KEYSTORE_PASSWORD_ENC");

        // Specify the password-enc keys of secured properties that are encrypted locally here:
        securityModelPasswordProps = new Vector<String>();
        // Entries must equal a value in securedProperties exactly, case included, because contains
        // compares with equals. For example, "Siebel_Admin_Password_Enc" must keep its mixed case.
        securityModelPasswordProps.add("LDAP_PROVIDER_ADMIN_PASSWORD_ENC");
        securityModelPasswordProps.add("AUTH_LDAP_PROVIDER_ADMIN_PASSWORD_ENC");
        securityModelPasswordProps.add("ORACLE_DB_SECURITY_ADMIN_PASSWORD_ENC");
        securityModelPasswordProps.add("Siebel_Admin_Password_Enc");
    }


    /**
     * For each secured pair with a non-empty cleartext value, this stores the encrypted value and
     * removes the cleartext. For example, SAW_PASSWORD "x" becomes SAW_PASSWORD_ENC with
     * SAW_PASSWORD removed. If the cleartext is missing or empty, the stale encrypted key is
     * removed instead, and an empty cleartext entry stays as it is.
     */
    private static void encryptProperties(Properties props) {
        Enumeration e = securedProperties.propertyNames();
        String cleartextProperty, encryptedProperty, propValue, encPropValue;
        // iterate through all secured cleartext properties
        while (e.hasMoreElements()) {
            // get property key:
            cleartextProperty = (String)e.nextElement();
            encryptedProperty =
                    securedProperties.getProperty(cleartextProperty);

            // get cleartext property value:
            propValue = props.getProperty(cleartextProperty);
            if (propValue != null && propValue.length() > 0) {
                encPropValue = null;
                try {
                    // Key-bound encryption receives the encrypted property name, while local
                    // encryption receives only the value.
                    if (securityModelPasswordProps.contains(encryptedProperty))
                        encPropValue =
                                SecurityHandler.getHandler().encryptLocally(propValue);
                    else
                        encPropValue =
                                SecurityHandler.getHandler().encrypt(encryptedProperty,
                                                                     propValue);

                } catch (Exception ex) {
                    Logger.log("ConfigHelper.encryptProperties [key: " +
                               cleartextProperty + "]", Logger.EXCEPTION);
                    Logger.log(ex, Logger.EXCEPTION);
                }
                // encPropValue is still null after an exception, so a failed encryption keeps the
                // cleartext property rather than losing the password.
                if (encPropValue != null) {
                    props.setProperty(encryptedProperty, encPropValue);
                    props.remove(cleartextProperty);
                }
            } else
                props.remove(encryptedProperty);
        }
    }

    /**
     * Reverses encryptProperties for every secured key whose encrypted entry is present, empty
     * strings included. The encrypted entry is kept, so after loading both forms exist side by
     * side.
     */
    private static void decryptProperties(Properties props) {
        Enumeration e = securedProperties.propertyNames();
        String cleartextProperty, encryptedProperty, propValue, encPropValue;
        // iterate through all secured cleartext properties
        while (e.hasMoreElements()) {
            // get property key:
            cleartextProperty = (String)e.nextElement();
            encryptedProperty =
                    securedProperties.getProperty(cleartextProperty);

            // get encrypted property value:
            encPropValue = props.getProperty(encryptedProperty);
            if (encPropValue != null) {
                propValue = null;
                try {
                    if (securityModelPasswordProps.contains(encryptedProperty))
                        propValue =
                                SecurityHandler.getHandler().decryptLocally(encPropValue);
                    else
                        propValue =
                                SecurityHandler.getHandler().decrypt(encPropValue);
                } catch (Exception ex) {
                    Logger.log("ConfigHelper.decryptProperties [key: " +
                               cleartextProperty + "]", Logger.EXCEPTION);
                    Logger.log(ex, Logger.EXCEPTION);
                }
                // A failed decryption leaves any cleartext value already in props untouched.
                if (propValue != null)
                    props.setProperty(cleartextProperty, propValue);
            }
        }
    }


}
