package oracle.xdo.servlet.resources.scan;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.xdo.parser.v2.SAXParser;
import oracle.xdo.service.client.scan.Scanner;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Scanner factory is used to create virus scan service
 *
 */
public final class ScannerFactory {
    private static final ScannerFactory instance = new ScannerFactory();
    private Scanner defaultScanner = null;
    private List<Scanner> allScanner = Collections.emptyList();

    public static ScannerFactory getInstance() {
        return instance;
    }

    public static void initialize(InputStream inStream) throws Exception {
        if (inStream != null) {
            ScanRootHandler handler = new ScanRootHandler();

            XMLReader parser = new SAXParser();
            parser.setContentHandler(handler);
            parser.setErrorHandler(handler);

            parser.parse(new InputSource(inStream));


            synchronized (instance) {
                instance.allScanner =
                        new ArrayList<Scanner>(handler.getAllScanner());
                
                instance.defaultScanner = handler.getDefaultScanner();
            }
        }
    }

    /**
     * 
     * get the default virus scan service
     * @return Scanner
     */
    public synchronized Scanner getDefaultScanner() {
        return defaultScanner;
    }

    /**
     * get all virus scan services in document order
     * @return List of Scanner, never null
     */
    public synchronized List<Scanner> getAllScanner() {
        return allScanner;
    }
}
