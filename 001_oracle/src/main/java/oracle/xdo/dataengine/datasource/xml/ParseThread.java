package oracle.xdo.dataengine.datasource.xml;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Runs the XML parser on its own thread, feeding parsed rows into a queue
 * and marking the queue as ended once parsing stops.
 */
public class ParseThread implements Runnable
{
  public final static String RCS_ID =
    "$Header";
  private XMLQueue   queue;

  private InputStream xmlStream = null;
  private ArrayList    bindParameters;

    public void setXmlData(InputStream xmlData) {
        this.xmlStream = xmlData;
    }

  public ParseThread(XMLQueue queue)
  {
    this.queue = queue;
  }
  public void run()
  {
    try{
        XMLParserHandler parser =
            new XMLParserHandler(xmlStream, queue);
        parser.setParameters(bindParameters);
        parser.parse();
    }finally{
        // Guarded so a queue the parser already ended is not ended twice.
        if(!queue.isEnd()){
            queue.end();
        }
    }
  }

    void setParameters(ArrayList parameters){
        this.bindParameters=parameters;
    }
}
