/*
 * Base for calls that post URL-encoded form data to the server and read back a framed JSON reply.
 * Subclasses supply the body and method. generateContent builds the body from a parameter map and
 * always adds the session id, and getMimeHeaders sets Content-Length from that body. getJSONString
 * parses the reply: a header line that starts with OBIPS11 and whose remainder is the frame
 * separator, then a first line holding a JSON frame header, the separator and data, then more data
 * lines. The joined data is split on the separator into JSON strings.
 */
package oracle.bi.nanserver.svs.saw.rpc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.soap.MimeHeaders;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.util.json.JSONException;
import oracle.bi.nanserver.fwk.util.json.JSONObject;
import oracle.bi.nanserver.fwk.util.json.JSONTokener;
import oracle.bi.nanserver.svs.message.SvsMessage;
import oracle.bi.nanserver.svs.res.JBIPSSvsBundle;
import oracle.bi.nanserver.svs.service.BISvsManager;

/*
 * Base class for SAW RPC calls.
 * 
 */
public abstract class AbstractRpcCall<T> implements RpcCall<T>
{
/**
 * Header name for the request length set in getMimeHeaders.
 */
public static final String CONTENT_LENGTH_HEADER="Content-Length";

    /*
     * SAW RPC protocol supported types. For now only supports Json encoding
    */
    private static final int TYPE_JSON = 4;
    /**
     * Key in the frame header JSON whose integer value must equal the JSON type code 4.
     */
    private static final String TYPE_PROPERTY = "t";
    /**
     * The first reply line must start with this prefix; whatever follows it on that line is the
     * separator.
     */
    private static final String OBIPS11 = "OBIPS11";

    private static Logger logger = Logger.getLogger(AbstractRpcCall.class.getPackage().getName()); 
    private JBIPSConnection conn;

    /**
     * Constructor
     * @param conn
    */
    protected AbstractRpcCall(JBIPSConnection conn) {
       this.conn = conn;
    }

    /**
     * @return The connection object
    */
    public JBIPSConnection getJBIPSConnection()
    {
       return conn;
    }

    /**
     * @return MimeHeaders
    */
    public MimeHeaders getMimeHeaders()
    {
        MimeHeaders headers = new MimeHeaders();
        // Calls getRequestBody, so the body must already be built; the value is that string's char
        // count.
        headers.addHeader(CONTENT_LENGTH_HEADER, Integer.toString(getRequestBody().length()));
        return headers;
    }

    /**
     * Requires at least one frame; an empty separator yields zero frames, which becomes an
     * unexpected EOF error here.
     */
    protected String getJSONString( InputStream is ) throws IOException, BISvsException, JSONException {
       String[] frames = getJSONString( is, 1);
       if( frames.length == 0 ) {
           BISvsException.throwException("OBI_SAW_SVS_UNEXPECTED_EOF",SvsMessage.SAW_SVS_RPC_ERROR.getCodeAndMessage(), logger);
       }
       return frames[0];
    }
      
    /**
     * A totalFrameCount of zero or less turns off the minimum-frame check; any positive value
     * makes a reply with fewer frames an unexpected EOF error.
     */
    protected String[] getJSONString( InputStream is, int totalFrameCount ) throws IOException, BISvsException, JSONException {
        String[] jsonValues = null;
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bis = new BufferedReader(reader);
        String psHeader = bis.readLine();
        if( psHeader == null ) {
            BISvsException.throwException("OBI_SAW_SVS_UNEXPECTED_EOF",SvsMessage.SAW_SVS_RPC_ERROR.getCodeAndMessage(), logger);                
        }
        if( !psHeader.startsWith(OBIPS11) ) {
            BISvsException.throwException(
                    JBIPSSvsBundle.format("OBI_SAW_SVS_EXPECTING_START_STRING",OBIPS11),
                    SvsMessage.SAW_SVS_RPC_ERROR.getCodeAndMessage(), logger);                
        }
        // Example: the header line "OBIPS11|" gives the separator "|", while a bare "OBIPS11"
        // gives an empty separator and no frames.
        String sep = psHeader.substring(OBIPS11.length());
        if( sep.length() == 0 ) {
            jsonValues = new String[0];
        }
        else {
            String firstFrame = bis.readLine();
            if( firstFrame == null ) {
               BISvsException.throwException("OBI_SAW_SVS_UNEXPECTED_EOF",SvsMessage.SAW_SVS_RPC_ERROR.getCodeAndMessage(), logger);                
            }
            int sepIdx = firstFrame.indexOf(sep);
            if( sepIdx == -1 ) {
                BISvsException.throwException(
                        JBIPSSvsBundle.format("OBI_SAW_SVS_EXPECTING_DELIM",sep,firstFrame),
                        SvsMessage.SAW_SVS_RPC_ERROR.getCodeAndMessage(), logger);
            }
            // Text before the first separator is the frame header, for example "{t:4}" in
            // "{t:4}|{a:1}|{b:2}"; any type value other than 4 is rejected.
            String frameHeader = firstFrame.substring(0, sepIdx);
            JSONObject json = new JSONObject(new JSONTokener(frameHeader));
            int type = json.getInt(TYPE_PROPERTY);
            if( type != TYPE_JSON ) {
                BISvsException.throwException(
                        JBIPSSvsBundle.format("OBI_SAW_SVS_UNSUPPORTED_TYPE",type),
                        SvsMessage.SAW_SVS_RPC_ERROR.getCodeAndMessage(), logger);
            }
            String firstFrameData = firstFrame.substring(sepIdx + sep.length());
            StringBuilder sb = new StringBuilder(firstFrameData);
            String line;
            // readLine strips line endings, so the remaining lines are joined with no break
            // between them, and a JSON value spread over several lines comes back as one run of
            // text.
            while( (line = bis.readLine()) != null ) {
                sb.append(line);
            }
            String allFramesValues = sb.toString();
            // Quoting makes split treat the separator literally even if it holds regex characters.
            // Continuing the example, "{a:1}|{b:2}" splits into "{a:1}" and "{b:2}". split drops
            // trailing empty strings, so a trailing separator adds no frame.
            String sepExp = "\\Q" + sep + "\\E";
            jsonValues = allFramesValues.split(sepExp);
            if( totalFrameCount > 0 && jsonValues.length < totalFrameCount ) {
                BISvsException.throwException("OBI_SAW_SVS_UNEXPECTED_EOF",SvsMessage.SAW_SVS_RPC_ERROR.getCodeAndMessage(), logger);                
            }
        }
        return jsonValues;
    }
   
    
    
    /**
     * @param inputParams 
     * @return The URL-encoded request content
     * @throws BISvsException 
    */
    protected String generateContent( Map<String, Object> inputParams) throws BISvsException {

        // Starts from an empty builder, so no "&" is added before the first parameter.
        StringBuilder sb = new StringBuilder();
        generateContent( sb, inputParams );
        return sb.toString();
    }
  
    /**
     * Appends the URL-encoded parameters and the session id to the builder.
     * @param sb 
     * @param inputParams 
     * @throws BISvsException 
    */
    protected void generateContent( StringBuilder sb, Map<String, Object> inputParams) throws BISvsException {

        try {
            Iterator<Map.Entry<String, Object>>  iterator = inputParams.entrySet().iterator();
            while( iterator.hasNext() ) {
                Map.Entry<String, Object> me = iterator.next();
                String key = me.getKey();
                Object value  = me.getValue();
                // An "&" goes before each pair only when the builder already holds text, so
                // callers can pass a builder that has earlier content.
                if( sb.length() != 0 ) {
                    sb.append("&");
                }
                // Keys are written as given, while values are URL-encoded as UTF-8; a null value
                // leaves just "key=". Example: {q: "a b"} gives "q=a+b".
                sb.append(key).append("=");
                if( value != null ) { 
                    sb.append(URLEncoder.encode(value.toString(),"UTF-8"));
                }
            }
            // Validates the connection's session and appends its id as NQID after the parameters,
            // so the previous example becomes "q=a+b&NQID=" followed by the id. With no parameters
            // and an empty builder, the content starts with "&NQID=".
            String sessionId = BISvsManager.getContextSvs().validateSession(getJBIPSConnection());
            sb.append("&NQID=").append(sessionId);
        }
        catch( UnsupportedEncodingException uee ) {
            // An unsupported encoding is rethrown through the framework's exception helper as a
            // BISvsException.
            BISvsException.throwException( uee, logger);
        }
        
    }
 
}
