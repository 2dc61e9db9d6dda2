/*
 * Static helpers shared by the v6 wrappers that convert wrapper-level values into SOAP v6 types.
 * Two methods translate wrapper enums to SOAP enums and fall back to a logged default. One maps
 * output-format strings to XMLQueryOutputFormat, and two build ReportRef objects.
 * createSessionParameters turns a flat property table into SAWSessionParameters holding a locale,
 * a sudo flag and logon parameters. Every SOAP object comes from the shared JaxbObjectFactory.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.soap.v6.ErrorDetailsLevel;
import oracle.xdo.service.report.saw.soap.v6.LogonParameter;
import oracle.xdo.service.report.saw.soap.v6.ObjectFactory;
import oracle.xdo.service.report.saw.soap.v6.ReadObjectsReturnOptions;
import oracle.xdo.service.report.saw.soap.v6.ReportRef;
import oracle.xdo.service.report.saw.soap.v6.SAWLocale;
import oracle.xdo.service.report.saw.soap.v6.SAWSessionParameters;
import oracle.xdo.service.report.saw.soap.v6.XMLQueryOutputFormat;
import oracle.xdo.service.report.saw.wrapper.SawErrorDetailsLevel;
import oracle.xdo.service.report.saw.wrapper.SawReadObjetsReturnOptions;

class Utils {

    /**
     * Property key naming the chunk size for streaming in the JAX-WS HTTP client transport.
     */
    static final String HTTP_CLIENT_STREAMING_CHUNK_SIZE =
        "com.sun.xml.ws.transport.http.client.streaming.chunk.size";


    /**
     * Private so the class only holds static methods; createSessionParameters still creates an
     * instance to pass as the log source.
     */
    private Utils() {
    }

    static ErrorDetailsLevel synchErrorDetailLevel(SawErrorDetailsLevel sawErrorMode) {
        if (SawErrorDetailsLevel.ErrorCode == sawErrorMode) {
            return ErrorDetailsLevel.ERROR_CODE;
        } else if (SawErrorDetailsLevel.ErrorCodeAndText == sawErrorMode) {
            return ErrorDetailsLevel.ERROR_CODE_AND_TEXT;
        } else if (SawErrorDetailsLevel.FullDetails == sawErrorMode) {
            return ErrorDetailsLevel.FULL_DETAILS;
        } else {
            // Any other input, null included, is logged and mapped to FULL_DETAILS.
            ErrorDetailsLevel defaultLevel = ErrorDetailsLevel.FULL_DETAILS;
            Logger.log("Unknown level: " + sawErrorMode + ". Setting to default: " + defaultLevel,
                       6);
            return defaultLevel;
        }
    }

    static ReadObjectsReturnOptions synchReadObjectReturnOptions(SawReadObjetsReturnOptions options) {
        if (SawReadObjetsReturnOptions.ObjectAsBinaryUseMtom == options) {
            return ReadObjectsReturnOptions.OBJECT_AS_BINARY_USE_MTOM;
        } else if (SawReadObjetsReturnOptions.ObjectAsBinary == options) {
            return ReadObjectsReturnOptions.OBJECT_AS_BINARY;
        } else if (SawReadObjetsReturnOptions.ObjectAsString == options) {
            return ReadObjectsReturnOptions.OBJECT_AS_STRING;
        } else {
            // Unknown or null options fall back to OBJECT_AS_BINARY_USE_MTOM, the same value
            // ObjectAsBinaryUseMtom maps to.
            ReadObjectsReturnOptions defaultOption = ReadObjectsReturnOptions.OBJECT_AS_BINARY_USE_MTOM;
            Logger.log("Unknown option: " + options + ". Setting to default: " + defaultOption,
                       6);
            return defaultOption;
        }
    }

    static Object createReportRefForPath(String xmlPath) {
        // Sets only the report path and leaves the inline XML unset; createReportRefForXML does
        // the reverse.
        ReportRef reportRef = JaxbObjectFactory.getFactory().createReportRef();
        reportRef.setReportPath(xmlPath);
        return reportRef;
    }

    static Object createReportRefForXML(String xml) {
        ReportRef reportRef = JaxbObjectFactory.getFactory().createReportRef();
        reportRef.setReportXml(xml);
        return reportRef;
    }

    /**
     * Matching is exact and case-sensitive: "SAWRowset.data" gives SAW_ROWSET_DATA, while
     * "sawrowset.data", null or any other string returns null.
     */
    static XMLQueryOutputFormat getXMLQueryOutputFormat(String outputFormat) {
        XMLQueryOutputFormat xmlQueryOutputformat = null;
        if ("SAWRowset.both".equals(outputFormat)) {
            xmlQueryOutputformat = XMLQueryOutputFormat.SAW_ROWSET_SCHEMA_AND_DATA;
        } else if ("SAWRowset.data".equals(outputFormat)) {
            xmlQueryOutputformat = XMLQueryOutputFormat.SAW_ROWSET_DATA;
        } else if ("SAWRowset.schema".equals(outputFormat)) {
            xmlQueryOutputformat = XMLQueryOutputFormat.SAW_ROWSET_SCHEMA;
        }
        return xmlQueryOutputformat;
    }

    public static SAWSessionParameters createSessionParameters(Hashtable<String, String> props) {
        ObjectFactory factory = JaxbObjectFactory.getFactory();
        SAWSessionParameters sessionParameters = factory.createSAWSessionParameters();
        // With null props the parameters come back as the factory created them, with no locale,
        // sudo flag or logon entries set.
        if (props != null) {
            // The dump is built only when statement logging is on, and it lists every key with its
            // value.
            if (Logger.isEnabled(Logger.STATEMENT)) {
                StringBuilder builder = new StringBuilder("createSessionParameters: ");
                for (Map.Entry<String, String> entry : props.entrySet()) {
                    builder.append(entry.getKey()).append("=").append(entry.getValue()).append(", ");
                }
                Logger.log(new Utils(), builder.toString(), Logger.STATEMENT);
            }
            // Set Locale information
            String country = props.get(SawConstants.SawSessionParameters.Country.getKey());
            String lang = props.get(SawConstants.SawSessionParameters.Language.getKey());
            // A locale is attached whenever props is not null, even if the country or language key
            // is absent; in that case the field is null.
            SAWLocale sawLocale = factory.createSAWLocale();
            sawLocale.setCountry(country);
            sawLocale.setLanguage(lang);
            sessionParameters.setLocale(sawLocale);
            // Set Sudo information
            String sudoMode = props.get(SawConstants.SawSessionParameters.Sudo.getKey());
            // parseBoolean ignores case and treats null as false, so a missing Sudo key or "yes"
            // turns sudo mode off, while "TRUE" turns it on.
            sessionParameters.setSoapSudoMode(Boolean.parseBoolean(sudoMode));
            //Set logon info
            List<LogonParameter> logonParams = sessionParameters.getLogonParams();
            for (Map.Entry<String, String> entry : props.entrySet()) {
                // Every key other than the country, language and sudo keys becomes a name/value
                // logon parameter, in the Hashtable's iteration order. For example, a table with
                // country, language and one extra user entry yields a single logon parameter for
                // user.
                String key = entry.getKey();
                // Add all other parameters as logon details
                if (!SawConstants.SawSessionParameters.Country.getKey().equals(key) &&
                    !SawConstants.SawSessionParameters.Language.getKey().equals(key) &&
                    !SawConstants.SawSessionParameters.Sudo.getKey().equals(key)) {
                    LogonParameter logonParam = factory.createLogonParameter();
                    logonParam.setName(key);
                    logonParam.setValue(entry.getValue());
                    logonParams.add(logonParam);
                }
            }
        }
        return sessionParameters;
    }

}
