/*
 * Package-level helpers that convert wrapper-side values into v7 SOAP/JAXB objects. Two methods
 * map wrapper enums to SOAP enums, logging and falling back to a default for unknown values.
 * Others build ReportRef objects, map output-format strings, and turn a string Hashtable into
 * SAWSessionParameters by taking locale and sudo keys out and passing every other key as a logon
 * parameter. getUrl derives a WSDL location from a SOAP endpoint.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.Hashtable;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawConstants.SawSessionParameters;
import oracle.xdo.service.report.saw.soap.v7.ErrorDetailsLevel;
import oracle.xdo.service.report.saw.soap.v7.LogonParameter;
import oracle.xdo.service.report.saw.soap.v7.ObjectFactory;
import oracle.xdo.service.report.saw.soap.v7.ReadObjectsReturnOptions;
import oracle.xdo.service.report.saw.soap.v7.ReportRef;
import oracle.xdo.service.report.saw.soap.v7.SAWLocale;
import oracle.xdo.service.report.saw.soap.v7.SAWSessionParameters;
import oracle.xdo.service.report.saw.soap.v7.XMLQueryOutputFormat;
import oracle.xdo.service.report.saw.wrapper.SawErrorDetailsLevel;
import oracle.xdo.service.report.saw.wrapper.SawReadObjetsReturnOptions;

class Utils {
    /**
     * Property key under which the JAX-WS HTTP client reads its streaming chunk size.
     */
    static final String HTTP_CLIENT_STREAMING_CHUNK_SIZE =
        "com.sun.xml.ws.transport.http.client.streaming.chunk.size";

    /**
     * Private so the class is not instantiated elsewhere; createSessionParameters creates
     * instances only to serve as the logger source.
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
            // Null or unmatched levels fall back to FULL_DETAILS, and the fallback is logged at
            // the numeric level 6.
            ErrorDetailsLevel defaultLevel = ErrorDetailsLevel.FULL_DETAILS;
            Logger.log("Unknown level: " + sawErrorMode +
                       ". Setting to default: " + defaultLevel, 6);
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
            // An unmatched or null option falls back to OBJECT_AS_BINARY_USE_MTOM and is logged
            // the same way as an unknown error level.
            ReadObjectsReturnOptions defaultOption = ReadObjectsReturnOptions.OBJECT_AS_BINARY_USE_MTOM;
            Logger.log("Unknown option: " + options +
                       ". Setting to default: " + defaultOption, 6);
            return defaultOption;
        }
    }

    /**
     * Sets only the report path; createReportRefForXML below sets only the inline XML, leaving the
     * path unset.
     */
    static Object createReportRefForPath(String xmlPath) {
        ReportRef reportRef = JaxbObjectFactory.getFactory().createReportRef();
        reportRef.setReportPath(xmlPath);
        return reportRef;
    }

    static Object createReportRefForXML(String xml) {
        ReportRef reportRef = JaxbObjectFactory.getFactory().createReportRef();
        reportRef.setReportXml(xml);
        return reportRef;
    }

    static XMLQueryOutputFormat getXMLQueryOutputFormat(String outputFormat) {
        XMLQueryOutputFormat xmlQueryOutputformat = null;
        // Matching is exact and case-sensitive: "SAWRowset.data" gives SAW_ROWSET_DATA, while
        // "sawrowset.data", null or any other string returns null, which callers must handle.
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
        // With null props the result has no locale, no logon parameters and the sudo flag left
        // unset.
        if (props != null) {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                // Logs every entry, values included, but only when statement logging is enabled.
                StringBuilder builder = new StringBuilder("createSessionParameters: ");
                Set<Entry<String, String>> entrySet = props.entrySet();
                for (Entry<String, String> entry : entrySet) {
                    builder.append(entry.getKey()).append("=").append(entry.getValue()).append(", ");
                }
                Logger.log(new Utils(), builder.toString(), Logger.STATEMENT);
            }
            String country = props.get(SawSessionParameters.Country.getKey());
            String lang = props.get(SawSessionParameters.Language.getKey());
            SAWLocale sawLocale = factory.createSAWLocale();
            // The locale is set even when country or language is absent, in which case that field
            // becomes null.
            sawLocale.setCountry(country);
            sawLocale.setLanguage(lang);
            sessionParameters.setLocale(sawLocale);
            String sudoMode = props.get(SawSessionParameters.Sudo.getKey());
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a missing
            // key, "yes" or "1" all give false.
            sessionParameters.setSoapSudoMode(Boolean.parseBoolean(sudoMode));
            List<LogonParameter> logonParams = sessionParameters.getLogonParams();
            Set<Entry<String, String>> entrySet = props.entrySet();
            // Every key other than country, language and sudo becomes a logon parameter; for
            // example, a table with the country key and one other key yields one logon parameter.
            // Hashtable iteration order is unspecified, so the order of logon parameters is not
            // fixed.
            for (Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                if (!SawSessionParameters.Country.getKey().equals(key) &&
                    !SawSessionParameters.Language.getKey().equals(key) &&
                    !SawSessionParameters.Sudo.getKey().equals(key)) {
                    LogonParameter logonParam = factory.createLogonParameter();
                    logonParam.setName(key);
                    logonParam.setValue(entry.getValue());
                    logonParams.add(logonParam);
                }
            }
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(new Utils(), "createSessionParameters: " + sessionParameters.toString(), Logger.STATEMENT);
        }
        return sessionParameters;
    }

    static String getUrl(String soapEndpoint) {
        // Keeps everything before the last '?' and appends the WSDL path, so "a/b?c" becomes
        // "a/b/wsdl/v7/private"; an endpoint without '?' makes substring throw
        // StringIndexOutOfBoundsException.
        return soapEndpoint.substring(0, soapEndpoint.lastIndexOf('?')) + "/wsdl/v7/private";
    }

}
