/*
 * Parses an XGM mapping document with SAX into an in-memory tree of mapping objects, which callers
 * then walk to fill a report view object or to emit XML. readXGM gives the parser this handler.
 * Its startElement, endElement and characters callbacks share one stack of open container
 * elements: each container element is created, attached to the element on top of the stack and
 * pushed, and leaf text goes to whatever is on top. A processing instruction sets isV26, which
 * chooses between the 2.0 and 2.6 class families, so it must arrive before ECX_MAPPINGS.
 * generateReport and generateXML need a completed readXGM first.
 */
package oracle.apps.fnd.rep.xgm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.EmptyStackException;
import java.util.Stack;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

public class ReportGenerator extends HandlerBase{
    
    public static final String RCS_ID = "$Header: ReportGenerator.java 120.0 2005/05/07 08:55:16 builder noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    SAXParser parser;
    /**
     * Names of the container elements; only these push onto and pop off the stack, and every other
     * element is a leaf field of the element on top.
     */
    final String ECX_MAPPINGS             = "ECX_MAPPINGS";
    final String ECX_PROC_MAPPINGS        = "ECX_PROC_MAPPINGS";
    final String ECX_OBJECTS              = "ECX_OBJECTS";
    final String ECX_OBJECT_LEVELS        = "ECX_OBJECT_LEVELS";
    final String ECX_OBJECT_ATTRIBUTES    = "ECX_OBJECT_ATTRIBUTES";
    final String ECX_LEVEL_MAPPINGS       = "ECX_LEVEL_MAPPINGS";
    final String ECX_ATTRIBUTE_MAPPINGS   = "ECX_ATTRIBUTE_MAPPINGS";
    final String ECX_TRAN_STAGE_DATA      = "ECX_TRAN_STAGE_DATA";
    
    /**
     * Open container elements, innermost on top; it grows in startElement and shrinks in
     * endElement, so a well-formed parse leaves it empty again.
     */
    Stack stack = new Stack();
    /**
     * Never reset, so the first ECX_OBJECTS element this instance sees becomes the source object
     * and every later one replaces the target.
     */
    boolean srcObjectEncountered = false;
    final boolean DEBUG = true;
    String lastLocal;
    /**
     * Version text cut from the xGatewayVersion processing instruction; stays empty if no such
     * instruction is seen.
     */
    String map_version = "";
    /**
     * False unless the processing instruction names a 2.6 version; a version starting with neither
     * 2.0 nor 2.6 leaves the current value unchanged.
     */
    boolean isV26 = false;
    /**
     * Root of the parsed tree, set when ECX_MAPPINGS starts; null until then.
     */
    MappingsInterface mappings=null;
    final String XMLG_VERSION = "xGatewayVersion";
    final String VERSION_20 = "2.0";
    final String VERSION_26 = "2.6";
    
    public ReportGenerator() {
      super();
    }

    public void readXGM (InputStream in)
        throws IOException, SAXException {

      // A fresh parser on each call, with this object as its document handler, so parse() drives
      // the callbacks below; processLevelMappings runs only when an ECX_MAPPINGS root was built.
      parser = new SAXParser();
      parser.setDocumentHandler(this);
      parser.parse(in);
      if(mappings != null)
          mappings.processLevelMappings();
    }
    
    public void readXGM(String fileName) 
      throws FileNotFoundException,IOException,SAXException {
        File mapFile  = new File(fileName);
        FileInputStream in = new FileInputStream(mapFile);
        // The stream is closed in finally, so an IOException or SAXException from parsing does not
        // leave the file open.
        try {
            readXGM(in);
        } finally {
            in.close();
        }
    }
    
    public void generateReport(MapReportVOImpl vo) {
        // Needs a prior readXGM that built mappings, since mappings is dereferenced directly; the
        // stack used here is new and separate from the parse stack.
        Ecx_Object_Interface targetObj = mappings.getTargetObject();
        Stack stack = new Stack();
        targetObj.reportObjectLevels(vo,stack);
    }
    
    
    public StringBuffer generateXML(Ecx_Object_Interface obj) {
        StringBuffer buf = new StringBuffer();
        Stack stack = new Stack();
        ObjectAttributeInterface root;
        // For 2.0 maps the stack is seeded with a required, unmapped root attribute named after
        // the object's root element, and the XML declaration and opening root tag are written
        // before processObjectLevels appends the rest.
        if(!isV26){
            root = new ObjectAttribute();
            root.setAttributeName(obj.getRootElement());
            root.setAttributeType("1");
            root.setAttributeId("0");
            root.setHasAttributes("0");
            root.setIsRequired("Y");
            root.setIsMapped("false");
            root.setSpaceString("");
            stack.push(root);
            buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
            buf.append("<"+obj.getRootElement()+">\n");        
        }else {
            root = new ObjectAttribute2();
        }
        obj.processObjectLevels(buf,stack);
        return buf;
    }

   public void startElement (String localv, AttributeList attributes)
        throws SAXException {
        StackElement newEle=null,parent;
        lastLocal = localv;
        // Each container branch peeks the current parent, casts it to the type this element must
        // nest under, attaches the new element and pushes it; any other nesting fails the cast
        // with ClassCastException, and an empty stack throws EmptyStackException.
        if (localv.equals(ECX_OBJECT_ATTRIBUTES)){
            if(!isV26){
                parent = (ObjectLevel)stack.peek();             
                newEle = new ObjectAttribute() ;       
            }else{
                parent = (ObjectLevel2)stack.peek();
                newEle = new ObjectAttribute2();
            }
            ((ObjectLevelInterface)parent).addAttribute((ObjectAttributeInterface)newEle) ;
            stack.push (newEle);
        }else if (localv.equals(ECX_ATTRIBUTE_MAPPINGS)) {
            if(!isV26){
                parent = (LevelMapping)stack.peek();
            }else{
                parent = (LevelMapping2)stack.peek();
            }
            newEle = new AttributeMapping();
            ((LevelMappingInterface)parent).addAttributeMapping((AttributeMapping)newEle) ;
            stack.push (newEle);
        }else if (localv.equals(ECX_OBJECT_LEVELS)){
            if(!isV26){
                parent = (Ecx_Object)stack.peek();
                 newEle = new ObjectLevel(); 
            }else{
                parent = (Ecx_Object2)stack.peek();
                newEle = new ObjectLevel2();
            }
            ((Ecx_Object_Interface)parent).addObjectLevel((ObjectLevelInterface)newEle) ;
            stack.push (newEle);
        }else if(localv.equals(ECX_LEVEL_MAPPINGS)){
            if(!isV26){
               parent = (Mappings)stack.peek();   
               newEle = new LevelMapping();
            }else{
                parent = (Mappings2)stack.peek();   
                newEle = new LevelMapping2();
            }
            ((MappingsInterface)parent).addLevelMapping((LevelMappingInterface)newEle);
            stack.push(newEle);            
        }else if (localv.equals(ECX_OBJECTS)){
            if(!isV26){
            	parent = (Mappings)stack.peek() ;
            	newEle = new Ecx_Object () ;  
            }else{
                parent = (Mappings2)stack.peek ();
                newEle = new Ecx_Object2();
            }
            // The first ECX_OBJECTS under the mappings root becomes the source object and any
            // later one the target.
            if(!srcObjectEncountered){
                    ((MappingsInterface)parent).setSrcObject((Ecx_Object_Interface)newEle);
                    srcObjectEncountered = true;
            }else {
                 ((MappingsInterface)parent).setTargetObject((Ecx_Object_Interface)newEle);
            }
            stack.push (newEle);        
        }else if (localv.equals(ECX_MAPPINGS)){
            // ECX_MAPPINGS is the only element created without a parent, and it also becomes the
            // mappings field used after parsing.
            if(!isV26){
                mappings = new Mappings() ;
                newEle = (Mappings)mappings;
            }else {
                mappings = new Mappings2();
                newEle = (Mappings2)mappings;
            }
            stack.push (newEle);
        }else if(localv.equals(ECX_TRAN_STAGE_DATA)){
            if(!isV26) 
                parent = (LevelMapping)stack.peek();
            else 
                parent = (LevelMapping2)stack.peek();
            newEle = new Ecx_Tran_Stage_Data();
            ((LevelMappingInterface)parent).addTranData((Ecx_Tran_Stage_Data)newEle);
	        stack.push(newEle);
        }else if(localv.equals(ECX_PROC_MAPPINGS)){
            // ECX_PROC_MAPPINGS uses the same class for both versions and must sit inside
            // ECX_TRAN_STAGE_DATA.
            parent = (Ecx_Tran_Stage_Data)stack.peek();
            newEle = new Ecx_Proc_Mappings();
            ((Ecx_Tran_Stage_Data)parent).addProcMapping((Ecx_Proc_Mappings)newEle);
	        stack.push(newEle);            
        }else{
            // Any other element is a leaf: the container on top records its name through
            // prepareElement, so the text that follows is stored against it.
            parent = (StackElement)stack.peek();
            parent.prepareElement(localv);
        }
    }
    
    public void endElement (String localv )
      throws SAXException {
          // Pops only for the names that startElement pushes, which keeps pushes and pops paired;
          // leaf end tags leave the stack alone.
          if( localv.equals(ECX_OBJECT_ATTRIBUTES) 
             ||localv.equals (ECX_ATTRIBUTE_MAPPINGS)
             ||localv.equals(ECX_OBJECT_LEVELS) 
             ||localv.equals (ECX_LEVEL_MAPPINGS) 
             ||localv.equals (ECX_OBJECTS)
             ||localv.equals(ECX_MAPPINGS)
             ||localv.equals(ECX_TRAN_STAGE_DATA)
             ||localv.equals(ECX_PROC_MAPPINGS)){
              stack.pop () ;
          }
   } 
    
   public void characters(char[] buf, int offset, int len)  {
     String s = new String(buf, offset, len);
     StackElement parent = null;
     // Text outside any container is dropped; otherwise it goes to the top element, which may
     // receive one value in several pieces because SAX can split text across calls.
     if(!stack.isEmpty()){
         try{
              parent = (StackElement)stack.peek();
         }catch(EmptyStackException e){}
         parent.processString(s);
     }
  }
  
   public void processingInstruction(String target, String data) throws SAXException {

     // Only the xGatewayVersion instruction counts. The version runs from two characters past the
     // first '=' to two characters before the end: for data x="2.6" plus one trailing space, that
     // is indices 3 to 6, giving "2.6", so isV26 becomes true.
     if(target.equals(XMLG_VERSION))
     {
     int versPos = data.indexOf("=");
     map_version= data.substring(versPos+2,data.length()-2);
     if(map_version.startsWith(VERSION_20)) {
       isV26 = false;
     }else if(map_version.startsWith(VERSION_26)) {
         isV26 = true;     
     }
                     
     
     }//end if
   }//end process
}
