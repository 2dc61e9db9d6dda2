package oracle.as.management.rds.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.as.management.pcs.agent.core.PcsAgentFactory;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.ServiceAttributes;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.RDSNotify;
import oracle.as.management.rds.server.RDSServerException;
import oracle.as.management.rds.server.RDSServerLogger;
import oracle.as.management.rds.server.Range;
import oracle.eons.BodyBlock;
import oracle.eons.BodySegment;
import oracle.eons.LogicalAddress;
import oracle.eons.ONSFactory;
import oracle.eons.rpc.RpcRequest;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RdsUtil {

    public static StringBuilder appendClause(StringBuilder sb, String key, String value){
        // For key "a" and value "b" this appends ("a=b"). Key and value are inserted as given.
        sb.append("(\"");
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append("\")");
        return sb;
    }

    public static String createClause(String key, String value){
        return appendClause(new StringBuilder(), key, value).toString();
    }

    /**
     * Gets the final element of a general path.
     * @param path A slash-delimited path of values
     * @return The final element of the path (if any), or null otherwise
     */
    public static String getFinalXPathElem(String path){
        // Returns the last non-empty slash-separated segment. For "a/b/c" this gives "c", and for
        // "a/b/" it recurses on "a/b" and gives "b". A lone "/" recurses on "", which is blank, so
        // the result is null.
        if(Validator.isBlankOrNull(path)){
            return null;
        }
        int p = path.lastIndexOf("/");
        if(p >= 0 && p < (path.length()-1)){
            return path.substring(p+1);
        }
        else if(p == path.length()-1){
            //Ends in the final '/', get the final element of the substring
            return getFinalXPathElem(path.substring(0, p));
        }
        return path;        //Final element is the whole string
    }

    /**
     * Generates the groupID from the farm and node names. The difference between this and
     * generateEndpointId is that this does not use the port number
     * @param farmName The farm name, must be nonempty
     * @param nodeName The node name, must not be null
     * @return the generated groupID (with leading slash), or null if an argument is invalid
     */
    public static String generateGroupId(String farmName, String nodeName) {
        if (Validator.isBlankOrNull(farmName) || (nodeName == null)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // With farm "f" and node "n" this builds "/f_FarmRoot/f/n". An empty node name is accepted
        // and yields "/f_FarmRoot/f/".
        sb.append("/").append(farmName).append("_FarmRoot")
                .append("/").append(farmName)
                .append("/").append(nodeName);

        return sb.toString();
    }

    public static boolean isAsyncSetStateNecessary(EndpointState oldState, EndpointState newState){
        // This is true only when the old state orders after the new one in EndpointState's
        // ordering. Equal states return false.
        if(oldState.compareTo(newState) > 0){
            return true;
        }
        return false;
    }

    public static Set<String> createCaseInsensitiveSet(){
        Comparator comp = new Comparator<String>(){
                public int compare(String o1, String o2){
                    if(o1 == null){
                        return -1;
                    }
                    return o1.compareToIgnoreCase(o2);
                }
        };
        Set<String> result = new TreeSet(comp);
        return result;
    }

    public static Map<String, String> cloneProperties(Map<String, String> src){
        Map<String, String> copy = new HashMap();
        for(Map.Entry<String, String> entry : src.entrySet()){
            copy.put(entry.getKey(), entry.getValue());
        }
        return copy;
    }
    
    public static Map<String, ServiceAttributes> cloneServices(Map<String, ServiceAttributes> src){
        Map<String, ServiceAttributes> services = new HashMap();
        for(ServiceAttributes sa : src.values()){
            try{
                // The clone copies the property map, so later property edits on the copy do not
                // reach the source entry.
                ServiceAttributesImpl newsa = (ServiceAttributesImpl)((ServiceAttributesImpl)sa).clone();
                // Entries are keyed by the clone's name, not by the key they had in src.
                services.put(newsa.getName(), newsa);
            }
            catch(CloneNotSupportedException ignore){}
        }
        return services;
    }

    public static Map<String, RDSServiceEndpoint> fromBodySegment(BodySegment bs) throws RDSMessageException {
        Map<String, RDSServiceEndpoint> epList = new HashMap();
        for(BodySegment s : bs.getSegments()){
            RDSServiceEndpointImpl ep = new RDSServiceEndpointImpl(s);
            // Endpoints are keyed by id, so a later segment with the same id replaces an earlier
            // one.
            epList.put(ep.getId(), ep);
        }
        return epList;
    }

    public static String generateEndpointId(String canonicalPath, int port){
        return canonicalPath + ":" + port;
    }

    public static String generateComponentUID(String componentPath, String processIndex){
        return componentPath + ":" + processIndex;
    }

    /**
     * Creates an acknowledgement id by concatenting the id with the thread id and the time in milliseconds,
     * separated by a plus sign.
     * @param id
     */
    public static String generateAckId(String id){
        // This produces id+threadId+millis. Two calls for the same id on one thread within one
        // millisecond produce the same value.
        return id + "+" + Thread.currentThread().getId()
                    + "+" + System.currentTimeMillis();
    }

    public static String getInstanceNameFromCP(String canonicalPath){
        StringBuilder sb = new StringBuilder();
        String PATH_DELIM = "/";
        // A leading slash makes parts[0] empty. So "/a/b/c/d" splits to ["", "a", "b", "c", "d"],
        // and parts[1..3] rebuild "/a/b/c".
        String[] parts = canonicalPath.split(PATH_DELIM);

        if (parts.length < 4) {
            RDSServerLogger.logger.log(Level.FINE, "Bad canonicalPath format: " + canonicalPath);
            return "RDSUnknownInstance";
        }

        sb.append(PATH_DELIM).append(parts[1]).append(PATH_DELIM).append(parts[2]).append(PATH_DELIM).append(parts[3]);
        return sb.toString();
    }

    public static String getShortName(String id){
        // With no slash, lastIndexOf gives -1 and the whole id is returned.
        return id.substring(id.lastIndexOf('/') + 1);
    }

    public static String chopShortName(String id){
        // The id must contain a slash. Otherwise substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return id.substring(0, id.lastIndexOf('/'));
    }

    public static boolean componentBelongsToInstance(String componentUID, String instanceName){
        String PATH_DELIM = "/";
        // As in getInstanceNameFromCP, parts[0] is the empty text before the leading slash. So
        // parts[3] is the third segment, e.g. "i" in "/a/b/i/c".
        String[] parts = componentUID.split(PATH_DELIM);

        if (parts.length < 4) {
            RDSServerLogger.logger.log(Level.FINE, "Bad canonicalPath format: " + componentUID);
            return false;
        }

        return instanceName.equals(parts[3]);
    }
    
    public static boolean isPCSAgentRunning(){
        return (PcsAgentFactory.getPcsAgent()!=null);
    }
    
    public static boolean needToNotifyPCS(RDSServiceEndpoint ep){
        String value = ep.getProperty("pingable");
        // Only the exact, case-sensitive value "true" triggers notification. A missing property
        // counts as false.
        if (value != null && value.equals("true")){
            return true;
        }
        return false;
    }
    
    /**
     * Resolves a host name, mapping the special names INADDR_ANY and
     * INADDR_IPV4_AND_IPV6 to the IPV4 and IPV6 wild card addresses.
     * The getLocalHost case is not normalized!
     * @param hostname to a specific address or one of the special cases
     * @return InetAddress for the given host name
     * @throws java.net.UnknownHostException
     */
    public static InetAddress getNormalizedInetAddress(String hostname) throws UnknownHostException {
        // Both special names map to literal wildcard addresses, so no name lookup takes place. A
        // null hostname fails on equals with NullPointerException.
        if (hostname.equals("INADDR_ANY")) {
            return InetAddress.getByName("0.0.0.0");
        }
        if (hostname.equals("INADDR_IPV4_AND_IPV6")){
            return InetAddress.getByName("::");
        }
        
        return InetAddress.getByName(hostname);
    }

    public static String getInstanceConfigPath() {
         // On a platform using "/" this yields "/config/AdminAgent/AdminAgent".
         return File.separator
                + "config" + File.separator + "AdminAgent" + File.separator + "AdminAgent";
    }

    /**
     * @param src - may be null
     * @return a copy of src, or null if src is null
     */
    public static String[] stringArrayClone(String[] src){
        if(src==null) {
            return null;
        }
        else {
            return src.clone();
        }
    }
  
    /**
     * @param src - may be null
     * @return a copy of src, or null if src is null
     */
    public static Map<String, String> stringMapClone(Map<String, String> src){
        if(src==null) {
            return null;
        }
        else {
            return new HashMap(src);
        }
    }
 
    /**
     * Generates a canonical path by keeping the part of prefixTemplate up to and
     * including its third slash and appending name.
     *
     * @param prefixTemplate
     * @param name
     */
    public static String generateGroupCanonicalPath(String prefixTemplate, String name) {
        // For "/f_FarmRoot/f/n" and name "x", the slashes fall at 11 and 13, giving
        // "/f_FarmRoot/f/x". With no third slash, thirdSlash is -1 and the result is just name.
        int secondSlash = prefixTemplate.indexOf('/', 1);
        int thirdSlash = prefixTemplate.indexOf('/', secondSlash + 1);
        String prefix = prefixTemplate.substring(0, thirdSlash + 1);
        return prefix + name;
    }
    
    /**
     * Log a message received by RDS from a Originator/cdsagent (eg: PCS) directly.  This call
     * is specific to the case where the Originator is communicating with LocalCDSAgent directly.
     * @param notify Subject of message
     * @param originator Name of the caller, like PCS
     */
    public static void logOriginatorMessage(RDSNotify notify, String originator){
        if(RDSServerLogger.logger.isLoggable(Level.FINEST)){
            RDSServerLogger.logger.log(Level.FINEST, "RDS-notify-flow:id={0}:type={1}:" +
                    "Originator={2}:to=LocalCDSAgent\n{3}", new Object[]{notify.getNotifyId(), notify.getType(), originator, notify.toString()});
        }
    }

    /**
     * Log a message received by RDS from a Originator/cdsagent (eg: PCS) directly.  This call
     * is specific to the case where the Originator is delivering the message to one or more
     * CDSAgents requiring a destination that is not LocalCDSAgent
     * @param notify Subject of message
     * @param originator Name of the caller, like PCS
     */
    public static void logOriginatorMessage(RDSNotify notify, String originator, String dest){
        if(RDSServerLogger.logger.isLoggable(Level.FINEST)){
            RDSServerLogger.logger.log(Level.FINEST, "RDS-notify-flow:id={0}:type={1}:" +
                    "Originator={2}:to={3}\n{4}", new Object[]{notify.getNotifyId(), notify.getType(), originator, dest, notify.toString()});
        }
    }

    /**
     * Log a message sent remotely over an RPCTransport
     * @param notify The content being forwarded
     * @param source
     * @param dest
     */
    public static void logSenderMessage(RDSNotify notify, String source, String dest){
        if(RDSServerLogger.logger.isLoggable(Level.FINEST)){
            RDSServerLogger.logger.log(Level.FINEST, "RDS-notify-flow:id={0}:type={1}:" +
                    "sending:from={2}:to={3}\n{4}", new Object[]{notify.getNotifyId(), notify.getType(), source, dest, notify.toString()});
        }
    }

    /**
     * Log a message sent remotely over an RPCTransport
     * @param notify The content being forwarded
     * @param kind Prefix of the logged destination
     * @param destList A list of the destinations so they can be dumped in the log in a nice way
     */
    public static void logSenderMessage(RDSNotify notify, String kind, Collection<LogicalAddress> destList){
        if(RDSServerLogger.logger.isLoggable(Level.FINEST)){
            String dest = kind;
            for(LogicalAddress la : destList){
                dest += ":" + la.getComponent();
            }

            RDSServerLogger.logger.log(Level.FINEST, "RDS-notify-flow:id={0}:type={1}:" +
                    "sending:from={2}:to={3}\n{4}", new Object[]{notify.getNotifyId(), notify.getType(), "LocalCDSAgent", dest, notify.toString()});
        }
    }

    /**
     * Log a message received by RDS from a CDSAgent and potentially being dispatched
     * @param notify Subject of message
     * @param caller Name of the caller (ie: source of msg)
     */
    public static void logReceiverMessage(RDSNotify notify, String caller, String dest){
        if(RDSServerLogger.logger.isLoggable(Level.FINEST)){
            RDSServerLogger.logger.log(Level.FINEST, "RDS-notify-flow:id={0}:type={1}:" +
                    "receiving:from={2}",
                    new Object[]{notify.getNotifyId(), notify.getType(), caller});
        }
    }

    /**
     * Joins the string forms of the ranges with commas, enclosed in brackets.
     * 
     * @param ranges
     */
    public static String portRangesToString(Collection<Range> ranges) {
        StringBuffer captivePortList = new StringBuffer();
        // An empty collection yields "[]". Each Range contributes its own toString.
        captivePortList.append("[");
        boolean isFirst = true;
        for (Range captivePortRange : ranges) {
            if (!isFirst) {
                captivePortList.append(",");
            }
            isFirst = false;
            captivePortList.append(captivePortRange);
        }
        captivePortList.append("]");
        return captivePortList.toString();
    }

    public static boolean hasFixedPort(Collection<Range> ranges){
        // A fixed port means exactly one range holding exactly one port. Empty or multi-range
        // collections return false.
        if(ranges.size()==1){
            Range range = ranges.iterator().next();
            return (range.getSize()==1);
        }
        return false;
    }

    /**
     * Convert from rpc request to body block.
     * @param request
     */

    public static String RPCRequest2Body(RpcRequest request) {
        BodyBlock bb = ONSFactory.generateBodyBlock(request.getArgBytes());
        return bb.toString();
    }
    
    public static Document openAndParseXmlFile(String fileName)
                                                           throws RDSServerException {
        Document document = null;

        InputStream is = null;
        try {
            is = new FileInputStream(fileName);
            DocumentBuilder builder =
                    DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // External entities and DTDs resolve to empty content
            builder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });

            document = builder.parse(is);
        } catch (FileNotFoundException e) {
            throw new RDSServerException("MAS-6131", fileName, e);
        } catch (IOException e) {
            throw new RDSServerException("MAS-6132", fileName, e);
        } catch (SAXException e) {
            throw new RDSServerException("MAS-6132", fileName, e);
        } catch (ParserConfigurationException e) {
            throw new RDSServerException("MAS-6132", fileName, e);
        } finally {
            // The stream is closed whether or not parsing succeeded. A failed close is only
            // logged, so an already parsed document is still returned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    RDSServerLogger.log(Level.WARNING, "MAS-6133", fileName, e);
                }
            }
        }
        return document;
    }

    public static Document openAndParseXmlFile(String configPath, String fileName)
                                                           throws RDSServerException {
        // A relative configPath is resolved against the working directory by getAbsolutePath.
        File file = new File(configPath, fileName);
        return openAndParseXmlFile(file.getAbsolutePath());
    }
    
    /* RPC Error msg handling */
    
    public static String RPC_ERROR_MSG_DELIMETER = "~";
    
     public static String generateRPCErrorMsg(RDSServerException e){
        // For id "MAS-6132" and tokens ["a", "b"] the message is "MAS-6132~a~b". With null tokens
        // it is just the id.
        String messageId = e.getMessageID();
        String[] rdsTokens = e.getRdsTokens();
        String msg = messageId;
        if (rdsTokens==null) return msg;
        for (String token : rdsTokens){
            msg = msg + RPC_ERROR_MSG_DELIMETER + token;
        }
        return msg;
    }
     
     public static String[] parseRPCErrorMsg(String msg){
        // The delimiter is used as a regex, and "~" has no special meaning there. A token
        // containing "~" splits into extra words, and trailing empty tokens are dropped.
        String [] words = msg.split(RPC_ERROR_MSG_DELIMETER);
        return words;
     }
}
