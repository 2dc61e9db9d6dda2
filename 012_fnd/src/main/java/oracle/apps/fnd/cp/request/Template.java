package oracle.apps.fnd.cp.request;

/**
  This code is a Template for implementing a Concurrent Request Program
 */
public class Template implements JavaConcurrentProgram {

   public final static String RCS_ID="$Header: Template.java 120.0 2005/05/07 06:54:00 builduser ship $";


  public void runProgram(CpContext  pCpContext)
  {

    // The outcome goes back through the ReqCompletion object, not a return value. Unless the code
    // changes them, completion is 0 with empty text.
    int RetVal = 0;
    String CompletionText = "";
    // Get ReqCompletion object from CpContext
    ReqCompletion lRC = pCpContext.getReqCompletion();

    // Add your program code here ..........
      // ........................... 
      // Set completion type, such as warning, success, failure, ... etc..
      // and completion text
      lRC.setCompletion(RetVal, CompletionText);
    
  }
}
