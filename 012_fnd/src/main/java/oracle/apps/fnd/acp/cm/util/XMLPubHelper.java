/*
 * Renders a report from staged files. main reads name=value settings from standard input, checks
 * that the required ones are present, builds paths under the stage directory and passes them to
 * publishReport. publishReport first converts the RTF template into an XSL file under the stage
 * temp directory, then runs FOProcessor over the XML data with that XSL to write the output file
 * in the requested format.
 */
package oracle.apps.fnd.acp.cm.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import oracle.apps.xdo.template.FOProcessor;
import oracle.apps.xdo.template.RTFProcessor;

public class XMLPubHelper{
  public static final String RCS_ID =
    "$Header: XMLPubHelper.java 120.0.12010000.3 2009/02/25 14:16:43 jdoe noship $";
  
  /**
   * Milliseconds allowed for reading input in main: 60 * 1000 = 60000. The field is public and not
   * final.
   */
  public static long TIMEOUT = 60*1000;
  
  public XMLPubHelper(){
    
  }
  
  public static void publishReport(String pStageDir, String pXmlFile, 
                      String pTemplate, String pOutputFile,
                      String pOutputFileFormat) 
    throws Exception{
    try{
        RTFProcessor rtfProcessor = new RTFProcessor(pTemplate);
        // temp.xsl is written to and then read back from stageDir/temp, so every run on the same
        // stage directory uses that one path.
        String tempDir = pStageDir+File.separator+"temp";
        rtfProcessor.setOutput(tempDir +File.separator+"temp.xsl");
        rtfProcessor.process();
        
        FOProcessor processor = new FOProcessor();
        Properties props = new Properties();
        props.put("xslt-xdoparser", "true");
        props.put("system-temp-dir", tempDir);
        props.put("xslt-scalable", "true");
        
        processor.setData(pXmlFile);
        FileInputStream xslIn = new FileInputStream(tempDir+File.separator+"temp.xsl");
        try{
        processor.setTemplate(xslIn);
        FileOutputStream out = new FileOutputStream(pOutputFile);
        try{
        processor.setOutput(out);
        // The format check ignores case: PDF maps to 1, RTF to 2, and EXCEL or XLS to 4. Any other
        // string sets no format, which leaves the processor's own setting in place.
        if("PDF".equalsIgnoreCase(pOutputFileFormat))
          processor.setOutputFormat((byte) 1);
        else if("RTF".equalsIgnoreCase(pOutputFileFormat))
          processor.setOutputFormat((byte) 2);
        else if("EXCEL".equalsIgnoreCase(pOutputFileFormat) || "XLS".equalsIgnoreCase(pOutputFileFormat))
          processor.setOutputFormat((byte) 4);
        
        processor.setConfig(props);
        processor.generate();
        }finally{
          out.close();
        }
        }finally{
          xslIn.close();
        }
        processor = null;
        
    }catch(Exception e){
      throw e;
    }

  }
  /**
   * Reading stops at end of input or at a line that is exactly <<EOF>>. The timeout is checked
   * only after a line arrives, so a blocked readLine is not cut short; a line that arrives after
   * 60 s makes the program exit with status 1.
   */
  public static void main(String[] args) throws Exception{
    try{
      BufferedReader reader = new 
              BufferedReader(new InputStreamReader(System.in));
      String cmd = null;
      String[] nameValue;
      Properties cmdProps = new Properties();

      long startTime = System.currentTimeMillis();
      int i=0;
      while((cmd = reader.readLine()) != null){
        if("<<EOF>>".equals(cmd)) break;
        
        if((System.currentTimeMillis() - startTime) >= TIMEOUT){
          System.out.println("Timeout occured while waiting for input.");
          System.exit(1);
        }

        // Splits at the last '=', so a=b=c gives the name a=b and the value c. A line with no '=',
        // or with '=' as its first or last character, is skipped, and a repeated name keeps its
        // last value.
        int delmIndex = cmd.lastIndexOf("=");

        if(delmIndex > 0 && (cmd.length()-1) > delmIndex)
        {
          nameValue = new String[2];
          
          nameValue[0] = cmd.substring(0,delmIndex);
          nameValue[1] = cmd.substring(delmIndex+1);

          if(nameValue.length >1){
            cmdProps.put(nameValue[0], nameValue[1]);
            System.out.println("Read "+nameValue[0]+" With value=>"+nameValue[1]);
          }
       }
      }
      
      String reportFormat = cmdProps.getProperty("REPORT_FORMAT");
      // REPORT_ID is not checked; when it is absent, the file name becomes Report_null followed by
      // the format extension.
      String reportID = cmdProps.getProperty("REPORT_ID");
    
      if(reportFormat == null)
        throw new Exception("Fatal Error:No report format specified");
      
      String stageDir = cmdProps.getProperty("STAGE_DIR");
    
      if(stageDir == null)
        throw new Exception("Fatal Error:No stage dir specified");
      String templateCode = cmdProps.getProperty("TEMPLATE_CODE");
    
      if(templateCode == null)
        throw new Exception("Fatal Error:No template code specified");
      
      System.out.println("Template code-->"+templateCode);
      
      // Example: STAGE_DIR=/s, TEMPLATE_CODE=T1, REPORT_ID=42 and REPORT_FORMAT=PDF give
      // /s/meta-inf/Report.xml, /s/templates/T1.rtf and /s/report/Report_42.pdf where the file
      // separator is /.
      String xmlFile = stageDir + File.separator +"meta-inf"+File.separator+"Report.xml";
      String template = stageDir +File.separator + "templates"+File.separator+ templateCode +".rtf";
      String reportFile = stageDir +  File.separator + "report"
                          +File.separator+"Report_"+reportID
                          +"."+reportFormat.toLowerCase();
      
      System.out.println("Calling publishReport with xml:"+xmlFile+",template="+template+",report file:"+reportFile);
      
      XMLPubHelper.publishReport(stageDir, xmlFile, template, reportFile,reportFormat);
      
    }catch(Exception e){
      throw e;
    }
  }
}
