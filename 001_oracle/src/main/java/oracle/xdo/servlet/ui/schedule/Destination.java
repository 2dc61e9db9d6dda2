/*
 * Serializable holder for one delivery destination: a channel, the selected outputs and ten
 * positional string parameters p1 to p10. setParams fills the parameters by index. getParams
 * returns them as a ten-element array, first rewriting an EMAIL destination still stored in the
 * older order.
 */
package oracle.xdo.servlet.ui.schedule;

import java.io.Serializable;

public class Destination implements Serializable {

  private static final long serialVersionUID = 1L;
  
  String channel;
  String      outputs;        // selected outputs
  String      p1;             // parameter 1
  String      p2;             // parameter 2
  String      p3;             // parameter 3
  String      p4;             // parameter 4
  String      p5;             // parameter 5
  String      p6;             // parameter 6
  String      p7;             // parameter 7
  String      p8;             // parameter 8
  String      p9;             // parameter 9
  String      p10;            // parameter 10

	public Destination() {}
		    
  public Destination(String channel, String outputs, String p1, String p2, 
                     String p3, String p4, String p5, String p6, String p7, 
                     String p8, String p9, String p10) {
		
    this.channel = channel;
    this.outputs = outputs;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
    this.p5 = p5;
    this.p6 = p6;
    this.p7 = p7;
    this.p8 = p8;
    this.p9 = p9;
    this.p10 = p10;
  }
		
  public String getChannel() {
    return channel;
  }

  public String getOutputs() {
    return outputs;
  }
	
  public String[] getParams() {
    
    // An EMAIL destination whose p6 is neither 'true' nor 'false' (case ignored) is treated as
    // holding FROM, TO, SUBJECT, CC, BCC, REPLY-TO, BODY. It is rewritten in place to TO, CC,
    // FROM, SUBJECT, BODY, 'true', REPLY-TO, BCC, overwriting the old p8. Because p6 is now
    // 'true', later calls return it unchanged.
    if( "EMAIL".equals(channel) )
    {
      if( !(p6 != null && ("true".equalsIgnoreCase(p6) || "false".equalsIgnoreCase(p6))) )
      {
        String tp1, tp2, tp3, tp4, tp5, tp6, tp7;
        
        tp1 = p1;
        tp2 = p2;
        tp3 = p3;
        tp4 = p4;
        tp5 = p5;
        tp6 = p6;
        tp7 = p7;

        p1 = tp2;   // TO
        p2 = tp4;   // CC
        p3 = tp1;   // FROM
        p4 = tp3;   // SUBJECT
        p5 = tp7;   // BODY
        p6 = "true";
        p7 = tp6;   // REPLY-TO
        p8 = tp5;   // BCC
      }
    }
    
    return new String[]{p1, p2, p3, p4, p5, p6, p7, p8, p9, p10};
  }
	
  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setOutputs(String outputs) {
    this.outputs = outputs;
  }
	
  public void setParams(String[] params) {
    if(params == null) return;
    
    // Only as many fields as the array has entries are set: a three-element array changes p1 to p3
    // and leaves p4 to p10 as they were, and entries past the tenth are ignored.
    int len = params.length;
    
    if(len>0) p1  = params[0];
    if(len>1) p2  = params[1];
    if(len>2) p3  = params[2];
    if(len>3) p4  = params[3];
    if(len>4) p5  = params[4];
    if(len>5) p6  = params[5];
    if(len>6) p7  = params[6];
    if(len>7) p8  = params[7];
    if(len>8) p9  = params[8];
    if(len>9) p10 = params[9];
  }
}
