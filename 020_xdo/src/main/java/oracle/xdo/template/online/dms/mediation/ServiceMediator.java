package oracle.xdo.template.online.dms.mediation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheInputStream;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.common.io.ZipFile;
import oracle.xdo.template.online.dms.api.IDataServices;
import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.data.DataSet;
import oracle.xdo.template.online.dms.data.DataSetContext;
import oracle.xdo.template.online.dms.dataset.BusinessView;
import oracle.xdo.template.online.dms.util.DMSDataUtil;

/**
 * Singleton factory that builds data set contexts, data services and reporting services. It also
 * holds the output format codes and server URLs that every reporting service it creates receives.
 */
public class ServiceMediator implements IData
{

  protected static Logger sLog =
    DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.impl");
  /**
   * Shared instance, created on the first call to instance().
   */
  private static ServiceMediator sProvider = null;

  /**
   * Magic number at the start of binary-format data.
   */
  private static final byte[] BINARY_DATA_HEADER =
    new byte[] { 88, 68, 79, 49, 49, 71,70,84,66,48,49 };

  /**
   * Check whether the given data is in binary format. This method compares
   * the first bytes of the data with the binary data header.
   * @param is Data to check.
   * @return true if the content is binary format.
   */
  public static boolean isBinaryData(InputStream is) {
    if (is.markSupported() == false) {
      // If it doesn't support a mark feature which needed for reading with
      // keeping the original information of input stream, we cannot check
      // whether the content is binary format or not. So, returns false here.
      return false;
    }
    try {
      // Search binary format magic number.
      byte[] b =  new byte[BINARY_DATA_HEADER.length];
      // The mark limit equals the header length, so reset() stays valid after reading exactly that
      // many bytes.
      is.mark(b.length);
      // Streams shorter than the header can never match, so they count as not binary.
      is.read(b);
      // Rewinds to the marked start so the caller still reads the whole content, header included.
      is.reset();
      return Arrays.equals(b, BINARY_DATA_HEADER);
    } catch (IOException e) {
      oracle.xdo.common.log.Logger.log(
        "Failed to check whether the data is binary or not.",
        oracle.xdo.common.log.Logger.STATEMENT);
      // An unreadable stream is reported as not binary, so callers fall back to XML.
      return false;
    }
  }

  /**
   * Check whether the given data is in binary format. This method compares
   * the first bytes of the data with the binary data header.
   * @param  dataFile Data to check.
   * @return true if the content is binary format.
   */
  private static boolean isBinaryData(File dataFile) {
    // Wrapping in BufferedInputStream gives mark support, which the stream overload needs in order
    // to probe at all.
    InputStream is = null;
    try {
      is = new BufferedInputStream(new FileInputStream(dataFile));
      return isBinaryData(is);
    } catch (Exception e) {
      // Any failure, including a missing file, yields false and therefore the XML format.
      oracle.xdo.common.log.Logger.log(
        "Failed to check whether the data is binary or not.",
        oracle.xdo.common.log.Logger.STATEMENT);
      return false;
    } finally {
      // Close the stream.
      if (is != null) {
        try {
          is.close();
          is = null;
        }
        catch (Exception e) {
          // Ignore the exception since no valuable information.
        }
      }
    }
  }

  /**
   * Output format codes handed to every ReportingService. The map is filled only in the private
   * constructor, so it stays empty until instance() has first been called.
   */
  private static Map<FORMAT,Byte> sOutputFormatMap =  new HashMap<FORMAT,Byte>();

  /**
   * Server URLs registered on this mediator, kept in key order. They are added to each reporting
   * service's business context after the current server URL.
   */
  private Map<String,String> mServerURLMap = new TreeMap<String, String>();

  private ServiceMediator()
  {
    // Each FORMAT maps to the byte code that ReportingService receives; the numbers are used
    // exactly as listed.
    sOutputFormatMap.put(FORMAT.PDF,
                          (byte) 1);
    sOutputFormatMap.put(FORMAT.PDFZ,
                          (byte) 38);

    sOutputFormatMap.put(FORMAT.RTF,
                          (byte) 2);
    sOutputFormatMap.put(FORMAT.HTML,
                          (byte) 3);
    sOutputFormatMap.put(FORMAT.MHTML,
                          (byte) 35);
    sOutputFormatMap.put(FORMAT.XLSX,
                          (byte) 36);
    sOutputFormatMap.put(FORMAT.EXCEL,
                          (byte) 4);
    sOutputFormatMap.put(FORMAT.EXCEL_MHTML,
                          (byte) 5);
    sOutputFormatMap.put(FORMAT.PPTX,
                          (byte) 26);
    sOutputFormatMap.put(FORMAT.PDFX,
                          (byte) 15);
    sOutputFormatMap.put(FORMAT.PDFA,
                          (byte) 11);
    sOutputFormatMap.put(FORMAT.PPTMHT,
                          (byte) 25);
    // Paged HTML
    sOutputFormatMap.put(FORMAT.PagedHTML,
                         (byte) 37);
  }

  /**
   * Returns the shared instance, building it and the format map on first use.
   */
  public static ServiceMediator instance() 
  {
    if(sProvider == null) 
    {
      sProvider = new ServiceMediator();
    }
    return sProvider;
  }

  /**
   * Creates DataSetContext based on the provided input data file
   * @param input
   * @param inputFormat
   * @param fieldTypes
   * @param locale
   * @param timeZoneID
   * @return
   */
  public IDataSetContext createDataSetContext(
                                   File input, 
                                   IDataSetContext.INPUT_FORMAT inputFormat,
                                   Map<String,String> fieldTypes,
                                   Locale locale,
                                   String timeZoneID) {
    // Uses the caller's format as given; no content sniffing happens here.
    IDataSetContext dsCtx = new DataSetContext(input, inputFormat,
                                               fieldTypes, locale, timeZoneID);

    return dsCtx;
  }
  
  public void registerServerURL(String urlKey, 
                                String urlValue)
  {
    mServerURLMap.put(urlKey, urlValue);
  }
  
  /**
   * Creates DataSetContext based on the provided input data file
   * @param input
   * @param fieldTypes
   * @param locale
   * @param timeZoneID
   * @return
   */
  public IDataSetContext createDataSetContext(File input, 
                                              Map<String,String> fieldTypes,
                                              Locale locale,
                                              String timeZoneID) {
    // Sniffs the format from the file's leading bytes. Anything that does not start with the
    // binary header, or cannot be read, is treated as XML.
    IDataSetContext dsCtx = new DataSetContext(input, 
                                isBinaryData(input) ? 
                                          IDataSetContext.INPUT_FORMAT.BINARY :
                                          IDataSetContext.INPUT_FORMAT.XML,
                                fieldTypes, locale, timeZoneID);
    
    return dsCtx;
  }

  /**
   * Factory method to create the data services implementation object
   * @param dataSetContext
   * @return
   */
  public IDataServices createDataServices(IDataSetContext dataSetContext)
  {
    // Data services work on a new DataSet over the context's business context.
    BusinessContext businessContext = dataSetContext.getBusinessContext();
    return new DataServices(new DataSet(businessContext), dataSetContext);
  }
 
  /**
   * Factory method to create the reporting services implementation object.
   * @param reportXptTemplate
   * @param inputDataFile
   * @param locale
   * @param timeZoneID
   * @param properties
   * @return
   */
  public IReportingService createReportingService(InputStream reportXptTemplate,
                                                  File inputDataFile,
                                                  Locale locale,
                                                  String timeZoneID,
                                                  Properties properties)
  {
    // Detects the data format from the file, then delegates to the explicit-format overload.
    return createReportingService(reportXptTemplate, 
                                  inputDataFile, 
                                  isBinaryData(inputDataFile) ?
                                          IDataSetContext.INPUT_FORMAT.BINARY :
                                          IDataSetContext.INPUT_FORMAT.XML,
                                  locale, timeZoneID, properties);
  }
  /**
   * Factory method to create the reporting services implementation object.
   * @param reportXptTemplate
   * @param inputDataFile
   * @param inputFormat
   * @param locale
   * @param timeZoneID
   * @param properties
   * @return
   */
  public IReportingService createReportingService(InputStream reportXptTemplate,
                                                  File inputDataFile,
                                                  IDataSetContext.INPUT_FORMAT inputFormat,
                                                  Locale locale,
                                                  String timeZoneID,
                                                  Properties properties)
  {
    Map<String, Cache> resourceMap = null;
    try {
      // The template stream is read as a zip, and every non-directory entry is cached in memory
      // under its entry name.
      resourceMap = processInputStream(reportXptTemplate);
      // A null properties object becomes an empty one here, on the path where the zip was read
      // without error.
      if (properties == null) {
        properties = new Properties();
      }
    } catch (XDODmsException e1) {
      e1.printStackTrace();
      return null;
    }
    //load business view
    final BusinessView bs = new BusinessView();
    Map<String,String> dataTypes = null;
    //Business View and data type..
    final InputStream rptUnzipped =
      getResource("layout.xml", resourceMap);
    // businessView.xml supplies the field types used to build the data set context.
    final InputStream bvInut =
        getResource("businessView.xml",resourceMap);
      try {
        bs.read(bvInut);
      } catch (IOException e) {
          e.printStackTrace();
          return null;
      } catch (XMLStreamException e) {
          e.printStackTrace();
          return null;
      }
      dataTypes = bs.getFieldTypes();
      IReportingService irs = createReportingService(rptUnzipped, inputDataFile, inputFormat,
                        dataTypes, 
                        locale, 
                        timeZoneID, 
                        properties, 
                        resourceMap);
    return irs;
  }

  /**
   * Factory method to create the reporting services implementation object.
   * @param reportXptTemplate
   * @param inputDataFile
   * @param inputFormat
   * @param fieldTypes
   * @param locale
   * @param timeZoneID
   * @param properties
   * @param resourceMap
   * @return
   */
  public IReportingService createReportingService(InputStream reportXptTemplate,
                                                  File inputDataFile,
                                                  IDataSetContext.INPUT_FORMAT inputFormat,
                                                  Map<String,String> fieldTypes,
                                                  Locale locale,
                                                  String timeZoneID,
                                                  Properties properties, Map<String, Cache> resourceMap)
  {
    // The context is built first because its business context receives the server URLs below.
    IDataSetContext dsCtx = createDataSetContext(inputDataFile, inputFormat, 
                                                 fieldTypes, locale, timeZoneID);
    
    BusinessContext businessContext = dsCtx.getBusinessContext();
    if(properties != null)
    {
      // A quoted value has its first and last characters removed, e.g. "'srv'" becomes "srv". Only
      // the leading quote is tested before trimming.
      Object srv_url_val = properties.get("xslt.CURRENT_SERVER_URL");
      if (srv_url_val != null && (srv_url_val instanceof String)) 
      {
        String srv_url = (String)srv_url_val;
        //If the serverURL has ' as starting and ending characters, remove them
        if(srv_url.startsWith("'"))
        {
          srv_url = srv_url.substring(1, srv_url.length() - 1);
        }
        // Registered under the key $CURRENT_SERVER_URL.
        businessContext.registerServerURL("$CURRENT_SERVER_URL", srv_url);
      }
    }
    Map<String,String> srvURLs = businessContext.getRegisteredServerURLs();
    // Within srvURLs, entries registered on this mediator replace any with the same key, including
    // $CURRENT_SERVER_URL.
    srvURLs.putAll(mServerURLMap);
    try {
      // The service receives the shared output format map and the cached zip entries.
      return new ReportingService(reportXptTemplate,
                                  new DataSet(businessContext), 
                                  dsCtx, 
                                  sOutputFormatMap, 
                                  properties,
                                  resourceMap
                                  );
    } catch (XDODmsException e) {
      e.printStackTrace();
    }
    // Reached only when ReportingService construction throws; the exception is printed and callers
    // get null.
    return null;
  }
  /**
   * Loads the whole zip into memory. Directories are skipped, and if two entries share a name the
   * later one replaces the earlier. An IOException on any entry aborts the whole load with
   * XDODmsException.
   */
  private static Map<String, Cache> processInputStream(InputStream xptZipInputStream)
			throws XDODmsException {
		ZipFile xptZipFile =
      DMSDataUtil.makeInputZipFile(xptZipInputStream);
		Iterator<ZipEntry> zipEntries = xptZipFile.entries();
		// A map that has the entry name as key and its cached content as value.
		Map<String, Cache> resourceMap = new HashMap<String, Cache>();
		while (zipEntries.hasNext()) {
			ZipEntry zipEntry = zipEntries.next();
			if (zipEntry.isDirectory()) {
				continue;
			}
			InputStream is = null;
			try {
				is = xptZipFile.getInputStream(zipEntry);
				setResource(zipEntry.getName(), is, resourceMap);
			} catch (IOException ioex) {
				throw new XDODmsException("Error reading XPT zip file.",
						ioex);
			} finally {
				// Each entry stream is closed before the next entry is read; close failures are
				// ignored.
				try {
					if (is != null) {
						is.close();
						is = null;
					}
				} catch (IOException ioex) {
					// ignore
				}
			}
		}

		return resourceMap;
	}
  
	/**
	 * Each call returns a new stream over the cached bytes, so the same resource can be read more
	 * than once.
	 */
	private static InputStream getResource(String resourceName, Map<String, Cache> resourceMap) {
		if (!resourceMap.containsKey(resourceName)) {
			sLog.warning("mResourceMap doesn't contain " + resourceName);
			return null;
		} else {
			Cache resourceCache = resourceMap.get(resourceName);
			return new CacheInputStream(resourceCache);
		}
	}
	
	/**
	 * Copies the stream to its end in 2048-byte chunks. The cache is added to the map only after
	 * the copy completes and the output is closed, so a failed read leaves no partial entry.
	 */
	private static void setResource(String resourceName, InputStream is, Map<String, Cache> resourceMap)
			throws IOException {
		Cache resourceCache = new Cache();
		CacheOutputStream cos = null;
		try {
			cos = new CacheOutputStream(resourceCache);
			int bytes = 0;
			byte[] buffer = new byte[2048];
			while (true) {
				bytes = is.read(buffer, 0, buffer.length);
				if (bytes == -1) {
					break;
				}
				cos.write(buffer, 0, bytes);
			}
		} finally {
			if (cos != null) {
				cos.close();
			}
		}
		resourceMap.put(resourceName, resourceCache);
	}
  	
}
