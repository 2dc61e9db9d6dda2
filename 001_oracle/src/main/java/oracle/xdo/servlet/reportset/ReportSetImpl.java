/*
 * Loads a report set definition through the global resource provider. The definition is an XML
 * document that lists member reports and set-level parameters, and loading turns it into fields
 * read by the getters. Loading happens in the path constructor and makes two passes over the
 * root's children. The first pass collects reportSetParameters entries. The second reads the
 * merge, parallel, title and post-process settings, the book binder node, and each report with its
 * parameters. A report parameter with a mapping attribute is linked to the set-level parameter of
 * that id, and the first such link puts the set parameter into the common display list. Only a
 * missing resource raises an exception; read and parse errors are logged, which can leave fields
 * unset or partly filled.
 */
package oracle.xdo.servlet.reportset;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.resources.Resource;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReportSetImpl implements ReportSet 
{
      /**
       * Used both to look up the definition and by getReportSetAbsPath. The no-argument
       * constructor leaves it null and loads nothing.
       */
      protected String m_reportSetAbsPath;

    /**
     * Tag names are compared with these names ignoring case, while attribute lookups through
     * getAttribute use them exactly as written.
     */
    private static String REPORT_TAG="report";
    private static String REPORTS_TAG="reports";
    private static String REPORT_SET_TAG="reportSet";
    private static String PARAMETER="parameter";
    private static String PARAMETERS="parameters";
    private static String REPORT_SET_PARAMETERS="reportSetParameters";
    private static String BOOK_BINDER="bookBinder";
    private static String CHAPTER="chapter";
    private static String CHAPTERS="chapters";
    private static String SECTION="section";
    private static String SECTIONS="sections";
    private static String SUB_SECTION="subSection";
    private static String SUB_SECTIONS="subSections";
    private static String MERGE_OUTPUTS="outputMerge";
    private static String TRUE="true";
    private static String RUN_AS="runAs";
    private static String DESCRIPTION="description";
    private static String TITLE="title";
    private static String PATH="path";
    private static String DISPLAY="display"; //inidicate if a fusion app param is to be displayed in UI
    private static String MAPPING="mapping";//For Fusion app parameter, its mappedParameter can be specified if they have the same value
    private static String DEFAULT_VALUE="defaultValue";
    private static String ID="id";
    private static String TITLE_PAGE="titlePage";
    private static String TOC_TEMPLATE="tocTemplate";
    private static String TOC_OVERLAY="tocOverlay";
    private static String TOC_TITLE="tocTitle";
    private static String MAIN_TEMPLATE="mainTemplate";
    private static String TEMPLATE="template";
    private static String CONTENT="content";
    private static String OVERLAY="overlay";
    private static String PAGE_NUMBER="pageNumber";
    private static String COVER_PAGE="coverPage";
    private static String HEADER="header";
    private static String FOOTER="footer";
    private static String CLOSING_PAGE="closingPage";
    /**
     * This is matched against tag names ignoring case, so the element must carry this spelling.
     */
    private static String POST_PROCESS="postPorcess";
    private static String LABEL="label";
    
    /**
     * Filled only when a reports element is present, so getReportsAbsPath and getReports return
     * null for a set without one.
     */
    private Vector reportsAbsPath=null; // report abs Path Strings
    private Vector reports=null; // report objects
    private boolean mergeoutputs=false;
    private boolean runParallel=false;
    /**
     * Holds the set-level parameters from the first pass; getMappedParameter searches them during
     * the second pass.
     */
    private Vector reportSetParameters=new Vector();
    /**
     * Holds only the set-level parameters that some report parameter maps to;
     * getReportSetCommonParameters returns this list.
     */
    private Vector displayParameters=new Vector();
    private String postProcessAPI=null;
    private String bookBinderCtrlFile=null;
    /**
     * Keeps the raw bookBinder DOM node unparsed; when several exist, the last one wins.
     */
    private Node bookbinder=null;
    private String reportSetTitle=null;
    
  ////////Constructors //////////////////////////////////////////

  public ReportSetImpl() {
  }
  
  /**
   * Loads immediately. CreateException is thrown only when no resource exists at the path.
   */
  public ReportSetImpl(String reportSetAbsPath) throws CreateException {
    m_reportSetAbsPath = reportSetAbsPath;
    loadReportSet();
  }
  
    public String getReportSetAbsPath(){
	return m_reportSetAbsPath;
    }
    
    /**
     * getReports()
     * @return Vector having list of parsed reports as a vector of MemberReport objects.
     */
    public Vector getReports()
    {
       return reports;
    }
    
    /**
     * getReportsAbsPath()
     * @return - Vector having the reports absolute paths.
     */
    public Vector getReportsAbsPath()
    {
        return reportsAbsPath;
    }
    

  private void loadReportSet() throws CreateException {
    // A null resource is the only load failure reported to the caller.
    Resource res = GlobalContext.getResourceProvider().getResource(m_reportSetAbsPath);
    if (res == null){
      throw new CreateException("Report definition not found:"+m_reportSetAbsPath);
    }
    
    try {
      // If opening the stream fails, the error is only logged and in stays null. The parse below
      // then runs with null, and any exception it raises reaches the catch that logs.
      InputStream in = null;
      try {
        in = res.getInputStream();
      } catch (Exception e) {
        Logger.log(e, Logger.EXCEPTION);
      }
      
      try {
        // parse the input stream
        DOMParser parser = new DOMParser();
        
        // Errors from here through both parsing passes, including CreateException from
        // parseReportSetParameters, are caught and logged below.
        parser.parse(in);


          // get the root element of the report set
          XMLDocument doc = parser.getDocument();
          Element docElement = (XMLElement)doc.getDocumentElement();

          //process reportSet attribute
           parseReportSetParameters(docElement);
           // This must run after parseReportSetParameters, so that mapping lookups find every
           // set-level parameter wherever reportSetParameters appears in the document.
           parseReportSet(docElement);

       
        // The parser is reset only after a successful parse; the stream is closed in the finally
        // block either way.
        parser.reset();
      } catch (Exception e) {
        Logger.log(e, Logger.EXCEPTION);
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            Logger.log(e, Logger.EXCEPTION);
          }
        }
      }
    } catch (Exception e) {
        // The outer catch logs without a level and returns normally.
        Logger.log(e);
    }

  }
  
   private void parseReportSet(Element elem) throws CreateException
   {
       // loop thru all child elements
       Node memberNode;
       NodeList memberList= elem.getChildNodes();
       if(memberList !=null){
           // Each child of the root is examined once; recognised tags set fields, and unrecognised
           // elements are ignored.
           for (int k = 0; k < memberList.getLength(); k++) {
           if(memberList.item(k)!=null){
           memberNode = memberList.item(k);

           // Text, comment and other non-element nodes are skipped before the cast to XMLElement.
           if (memberNode.getNodeType() != Node.ELEMENT_NODE) {
               continue;
           }

           // The tag name is compared ignoring case, but the value is not. A value of true enables
           // merging, while TRUE leaves it false.
           if(MERGE_OUTPUTS.equalsIgnoreCase(((XMLElement)memberNode).getTagName())){
               String value=firstChildValue(memberNode);
               if(value!=null && value.equals(TRUE))
                   mergeoutputs=true;
           }else if(TITLE.equalsIgnoreCase(((XMLElement)memberNode).getTagName())){
                String value=firstChildValue(memberNode);
               // The title is stored whenever the first child has a value, even an empty one.
               if(value!=null)
                   reportSetTitle=value;
           }
           else if(RUN_AS.equalsIgnoreCase(((XMLElement)memberNode).getTagName())){
               String value=firstChildValue(memberNode);
               // Only the exact value P selects parallel running; p or any other value keeps the
               // default of false.
               if(value!=null && value.equals("P"))
                   runParallel=true;
           }else if(REPORTS_TAG.equalsIgnoreCase(((XMLElement)memberNode).getTagName())){
               NodeList reportList=memberNode.getChildNodes();
               if(reportList!=null){
                   // Each reports element replaces both vectors, so if two such elements appear
                   // only the reports of the last remain.
                   reportsAbsPath=new Vector();
                   reports=new Vector();
                   for(int i=0;i<reportList.getLength();i++){
                       XMLNode reportNode=(XMLNode)reportList.item(i);
                       // Non-element children are skipped, and only children tagged report are
                       // read as members.
                       if(reportNode.getNodeType()!=Node.ELEMENT_NODE) continue;
                       if(REPORT_TAG.equalsIgnoreCase(((XMLElement)reportNode).getTagName())){
                           String path=((XMLElement)reportNode).getAttribute(PATH);
                           String title=((XMLElement)reportNode).getAttribute(TITLE);
                           // A report with a missing or empty path attribute is skipped entirely,
                           // together with its parameters, because DOM getAttribute returns an
                           // empty string for an absent attribute.
                           if(path!=null && path.length()>0){
                               reportsAbsPath.add(path);
                               MemberReport mReport=new MemberReport(title,path);
                               reports.addElement(mReport);
                               // Parameters below are attached to this MemberReport, and the
                               // Report it returns supplies the definitions looked up for them.
                               Report report= mReport.getReport();
                               NodeList psList=reportNode.getChildNodes();

                               // Every element child of a report is treated as a parameters
                               // container; its tag is not checked against PARAMETERS.
                               if(psList!=null && psList.getLength()>0){
                                     Node parametersNode;
                                     for(int l=0;l<psList.getLength();l++)
                                     {
                                         parametersNode=psList.item(l);
                                         
                                        if(parametersNode.getNodeType()==Node.ELEMENT_NODE)
                                        {
                                                NodeList pList=parametersNode.getChildNodes();
                                                if(pList !=null){
                                                    Node pNode;
                                                    for(int j=0;j<pList.getLength();j++){
                                                      pNode= pList.item(j);
                                                      // Every element inside a container becomes a
                                                      // Parameter, whatever its tag.
                                                      if(pNode.getNodeType()==Node.ELEMENT_NODE){
                                                          XMLElement pe=(XMLElement)pNode;
                                                          String id=pe.getAttribute(ID);
                                                          Parameter para=new Parameter(id);
                                                          para.setDefaultValue(pe.getAttribute(DEFAULT_VALUE));
                                                          // The definition stays null when the id is empty or
                                                          // the report has no parameter of that name.
                                                          para.setParameterDefinition(getParameterDefintion(report, id));
                                                          String mapping=pe.getAttribute(MAPPING);
                                                          para.setMappingId(pe.getAttribute(MAPPING));
                                                          para.setParentReport(mReport);
                                                          // An empty mapping attribute means the parameter is
                                                          // not linked to any set-level parameter.
                                                          if(mapping!=null && mapping.length()>0)
                                                          {
                                                              // The report's definition is flagged as mapped even
                                                              // when no set-level parameter has the mapping id.
                                                              if(para.getParameterDefinition()!=null)
                                                                  para.getParameterDefinition().setAsReportMappedParameter();
                                                              // Set-level ids are compared ignoring case, so
                                                              // mapping value region finds set parameter Region.
                                                              Parameter mappingParameter= getMappedParameter(mapping);
                                                              if(mappingParameter!=null)
                                                                  para.addMappedParameters(mappingParameter);
                                                              // Only the first report parameter mapped to a set
                                                              // parameter is added back into it and causes it to
                                                              // be listed. For example, if reports A and B both
                                                              // map to P, P gains A's parameter and appears once
                                                              // in displayParameters, while B's parameter only
                                                              // records P.
                                                              if(mappingParameter!=null && (mappingParameter.getMappedParameters()==null ||
                                                                      mappingParameter.getMappedParameters().size()==0))
                                                              {
                                                                  mappingParameter.addMappedParameters(para)  ;
                                                                  displayParameters.add(mappingParameter);
                                                              }
                                                              
                                                          }

                                                          // Each parameter element is added to its report,
                                                          // whether or not it is mapped.
                                                          mReport.addParameter(para);
                                                      }
                                                    }
                                                }//parameter nodeList
                                        }
                                     }
                               }

                           }
                   }

              }

               }

           }
          else if(REPORT_SET_PARAMETERS.equalsIgnoreCase(((XMLElement)memberNode).getTagName()))
          {
               //report set parameter is processed already ; no need to process here.
              continue;
          }
          else if(BOOK_BINDER.equalsIgnoreCase(((XMLElement)memberNode).getTagName()))
          {
               // The node is stored unparsed for getBookBindingNode.
               bookbinder=memberNode;
          }
          else if(POST_PROCESS.equalsIgnoreCase(((XMLElement)memberNode).getTagName()))
          {
               // A first child with a value, even an empty string, replaces postProcessAPI.
               String value=firstChildValue(memberNode);
               if(value!=null)
                   postProcessAPI=value;
          }


         
           }
       }}

   }
    
    
   public boolean mergeOutputs(){
       return mergeoutputs;
   }
   /*
    * indicate that the report runs in parallel or in seq.
    */
   public boolean runInParallel(){
       return runParallel;
       
   }
   public Node getBookBindingNode()
   {
       return bookbinder;
   }
   
   /*
    * get Report Set Title 
    */
   public String getReportSetTitle()
   {
       return reportSetTitle;
   }
   
   /*
    * get PostProcessor
    */
   
   public String getPostProcess()
   {
       return postProcessAPI;
   }
   
   /*
    * ReportSet level Parmeters
    */
   
   public Vector getReportSetCommonParameters()
   {
       // Returns the mapped set-level parameters, not all of reportSetParameters, so a set
       // parameter that no report maps to is left out.
       return displayParameters;
   }
   
   /*
    * Given a topReport Instance and its parameterId, get its parameterDefinition
    */
   private ParameterDefinition getParameterDefintion(Report report, String id)
   {
    // A null or empty id skips the search. Names match ignoring case, and the first matching
    // definition is returned.
    if(id !=null && id.length()>0){
      ParameterDefinition[] parameters = report.getReportContext().getParameterDefinitions();
      for(int i=0;i<parameters.length;i++){
        ParameterDefinition p = parameters[i];
        if(p.getName().equalsIgnoreCase(id)){
          return p;
        }
      }
   }
    return null;
   }
   
   private Parameter getMappedParameter(String id)
   {
       // The search is linear, and the first set parameter whose id matches ignoring case wins, so
       // duplicate ids after the first are never returned.
       if(reportSetParameters!=null){
           for(int i=0;i<reportSetParameters.size();i++){
               Parameter p=(Parameter)reportSetParameters.get(i);
               if(p.getId().equalsIgnoreCase(id))
               {
                   return p;
               }
           }
       }
       return null;
   }
   
   
   private void parseReportSetParameters(Element elem) throws CreateException
   {
        // Any exception here is wrapped in CreateException, which the catch in loadReportSet then
        // logs.
        try{
            Node memberNode;
            NodeList memberList= elem.getChildNodes();
            if(memberList !=null){
                for (int k = 0; k < memberList.getLength(); k++) {
                    if(memberList.item(k)!=null){
                        memberNode = memberList.item(k);
                        
                        if (memberNode.getNodeType() != Node.ELEMENT_NODE) {
                            continue;
                        }
                        // Every reportSetParameters element is read, so parameters from several
                        // such elements accumulate in document order.
                        if(REPORT_SET_PARAMETERS.equalsIgnoreCase(((XMLElement)memberNode).getTagName())){
                            NodeList pList=memberNode.getChildNodes();
                            if(pList !=null){
                                Node pNode;
                                for(int j=0;j<pList.getLength();j++){
                                    pNode=pList.item(j);
                                    // Each element child becomes a set parameter, whatever its
                                    // tag, with its id, default value, label and display
                                    // attribute.
                                    if(pNode.getNodeType()==Node.ELEMENT_NODE){
                                              XMLElement pe=(XMLElement)pNode;
                                              String id=pe.getAttribute(ID);
                                              Parameter para=new Parameter(id);
                                              para.setDefaultValue(pe.getAttribute(DEFAULT_VALUE));
                                              para.setLabel(pe.getAttribute(LABEL));
                                              // The display attribute is stored as its raw string,
                                              // which is empty when absent.
                                              para.setDisplay(pe.getAttribute(DISPLAY));
                                              reportSetParameters.addElement(para);
                                    }
                                }
    
                            }
                        }
                    }
                }
            }
        }catch(Exception e)
        {
            throw new CreateException(e);
        }
   }

   private static String firstChildValue(Node node)
   {
       // Only the first child is read. Text inside the element gives its text, an empty element
       // gives null, and a leading comment gives the comment text.
       Node child=node.getFirstChild();
       return child==null ? null : child.getNodeValue();
   }
}
