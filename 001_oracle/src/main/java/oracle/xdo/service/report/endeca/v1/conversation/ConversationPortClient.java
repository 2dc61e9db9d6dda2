/*
 * Command-line check that sends one LQL query to the conversation service and prints the first
 * result set. Column names and their "type" attributes come from the first record, and then every
 * record's elements are printed as tag name and text. getURL builds the WSDL URL that the service
 * delegate reads before the port proxy is made.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceRef;

import oracle.j2ee.ws.common.jaxws.ServiceDelegateImpl;

import org.w3c.dom.Element;

public class ConversationPortClient {
    @WebServiceRef
    private static Conversation conversation;
    
    /**
     * Removes one trailing "/" from uri and any trailing "?WSDL" from the suffix, ignoring case,
     * then joins them with "/" and adds "?WSDL". For example, base "host/" and suffix
     * "ws/conversation/adventure_works?wsdl" give "host/ws/conversation/adventure_works?WSDL".
     * Only one slash is removed, so "host//" keeps one. A null uri or suffix throws
     * NullPointerException, since only MalformedURLException is caught. A malformed result prints
     * the trace and returns null.
     */
    public static URL getURL(String uri, String uriSuufix) {
        URL wsdlLocationURL = null;
        try {
            if (uri.endsWith("/")) {
                uri = uri.substring(0, uri.length() - 1);
            }
            if (uriSuufix.toUpperCase().endsWith("?WSDL")) {
                uriSuufix = uriSuufix.substring(0, uriSuufix.length() - 5);
            }
            wsdlLocationURL = new URL(uri + "/" + uriSuufix + "?WSDL");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return wsdlLocationURL;
    }

    public static void main(String[] args) {
        QName qname = null;
        QName qPortname = null;
        URL url = null;
        String uri = null;
        ConversationPort conversationPort = null;        
        
        
        try {
            
            String sQname = "http://www.endeca.com/MDEX/conversation/1";
            
            qname = new QName(sQname, "Conversation");          
            qPortname = new QName(sQname, "ConversationPort");
            
            
            uri = "http://wsdev2.example:8080";
            // The suffix's lowercase "?wsdl" is normalised by getURL. The endpoint address set
            // later uses the same path without it.
            url = ConversationPortClient.getURL(uri, "ws/conversation/adventure_works?wsdl");
            ServiceDelegateImpl serviceDelegate = new ServiceDelegateImpl(url,qname,Service.class);
            
            conversation = new Conversation(url, qname);

            conversationPort = (ConversationPort)serviceDelegate.getPort(qPortname, ConversationPort.class);
            
            ((BindingProvider)conversationPort).getRequestContext().put("oracle.wsm.subject.precedence", "false");
            ((BindingProvider)conversationPort).getRequestContext().put("javax.xml.ws.service.endpoint.address", uri+"/"+"ws/conversation/adventure_works");
            ((BindingProvider)conversationPort).getRequestContext().put("javax.xml.ws.security.auth.username", "weblgoic");
            
            LQLConfig contentElementConfig = null;
            
            
            // The handler id, function and namespace tell the service which content-element
            // handler runs the query string.
            contentElementConfig = new LQLConfig();
            contentElementConfig.setId("LQL");
            contentElementConfig.setHandlerFunction("LQLHandler");
            contentElementConfig.setHandlerNamespace("http://www.endeca.com/MDEX/conversation/1/0");
            // Returns a result set named chartQueryResults with the averages of ListPrice and
            // StandardCost for each ProductCategoryName.
            contentElementConfig.setLQLQueryString("RETURN "+"\"" +"chartQueryResults"+"\""+" AS SELECT AVG(\"ListPrice\") AS \"ListPriceAVG\", AVG(\"StandardCost\") AS \"StandardCostAVG\" GROUP BY \"ProductCategoryName\" PAGE (0,1)");          
            
            Request request = new Request();
            request.getContentElementConfig().add(contentElementConfig);           
            
            Results rs = conversationPort.request(request);
            // Assumes the reply has at least one content element and that the first is an LQL
            // element. Otherwise get(0) or the cast throws, and the catch below prints it.
            ContentElement ce = rs.getContentElement().get(0);
            ResultRecords rrs = ((LQL)ce).getResultRecords().get(0);
            
            System.out.println("Query Name:" + rrs.getName());
            System.out.println("Num Records:" + rrs.getNumRecords() + "\n");
            
            Element e = null;
            
            //PRINT OUT THE COLUMN NAMES
            System.out.println("PRINTING METADATA INFO...");
            // Column metadata is read from the first record only. An empty record list throws
            // IndexOutOfBoundsException.
            List el = rrs.getRecord().get(0).getAny();
            for(int i = 0; i< el.size(); i++){
                e = (Element)el.get(i);
                System.out.println(i + " " + e.getTagName());
                System.out.println(e.getAttribute("type"));
                e.getParentNode();
            }
            
            System.out.println("================================\n");
            System.out.println("PRINTING DATA INFO...");;
            List r = rrs.getRecord();
            
            // Each record's elements are untyped DOM nodes from the xs:any content, so each is
            // cast to Element before its name and text are read.
            for(int i = 0; i < r.size(); i++){
                List el2 = ((Record)r.get(i)).getAny();
                for(int j = 0; j< el2.size(); j++){
                    e = (Element)el2.get(j);
                    System.out.println(e.getTagName());
                    System.out.println(e.getTextContent());
                }
                System.out.println("================================");
            }    
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
