/*
 * Builds burst elements by running the data model read from the input stream through a
 * DataProcessor, which writes XML into a temporary file. That file is then wrapped in an XML file
 * element, and that element's burst elements are collected. getBurstElements drives processData,
 * which splits the temp path into a directory and a file name for the wrapper. Callers must set
 * the input stream and the connections before calling getBurstElements. The input stream is closed
 * and the temp file deleted on every run.
 */
package oracle.xdo.dataengine.bursting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.DataProcessor;
import oracle.xdo.dataengine.util.DEUtil;

/**
 * Runs a data model through a DataProcessor into a temporary XML file
 * and returns the burst elements read back from that file.
 */
public class DataProcessedElement extends ElementImpl {

  protected String _tmpDirName=null;
  protected String _tmpFileName = DEUtil.getXDOTempFile(); 

  protected DataProcessor dataProcessor= null; 

  /**
   * Results accumulate across calls, because the vector is never cleared and each run appends to
   * it.
   */
  protected Vector _dpElements=new Vector();
  protected InputStream _inStream=null;
  protected ConnectionContext[] _connections;

  /**
   * Each call reprocesses the data and returns the same vector. Because the first run closes the
   * input stream, a fresh stream must be set before calling again.
   */
  public Vector getBurstElements() throws XDOException {  	
  	processData(); 
  	return _dpElements;
  }
  
  public InputStream getInStream() {
    return _inStream;
  }
  
  public void setInStream(InputStream inStream) {
    _inStream = inStream;
  }

  private void processData() throws XDOException {
  	OutputStream _outStream=null;
  	try {
  	  // Keeps the part of the temp path before its last separator; for example, "/tmp/a.xml" gives
  	  // "/tmp".
  	  _tmpDirName = _tmpFileName.substring(0, _tmpFileName.lastIndexOf(System.getProperty("file.separator")));
  	  // Strips one remaining trailing separator, so "/tmp//a.xml" also ends as "/tmp".
  	  if(_tmpDirName.endsWith(System.getProperty("file.separator")))
  	  {
  	  	_tmpDirName = _tmpDirName.substring(0, _tmpDirName.length()-1);
  	  }

  	  _outStream = new FileOutputStream(_tmpFileName);
  	  dataProcessor = new DataProcessor();
  	  dataProcessor.setOutput(_outStream);
  	  dataProcessor.setDataModel(_inStream);
  	  dataProcessor.setDistributedConnections(getConnections());
   	  dataProcessor.processData();
  	  _outStream.flush(); 
  	  // The "xml" type yields an XMLFileElement, which the casts below depend on.
  	  BurstElement bElement = createElementList("xml");
  	  bElement.setRootTagName("");
  	  bElement.setUniqueRow(this._uniqueRowValue);
  	  bElement.setDataSetName("");
  	  bElement.setNumNodeList(this.getNumNodeList());
  	  ((XMLFileElement)bElement).setDirectory(this._tmpDirName);
  	  ((XMLFileElement)bElement).setFileName(this._tmpFileName.substring(this._tmpFileName.lastIndexOf(System.getProperty("file.separator"))+1));
  	  // Any exception above is wrapped in an XDOException.
  	  _dpElements.addAll(bElement.getBurstElements());
  	  
  	} catch(Exception e)  { 
  	  throw new XDOException(e); 
  	} finally {
  	  try {
  	    // Close failures are ignored so that cleanup still reaches the file delete.
  	    if(_inStream!=null) _inStream.close();
  		} catch(Exception ex){}
   	  try {
   	    if(_outStream!=null) _outStream.close();
   	  } catch(Exception ex){}
   	  // The temp file is removed even if processing failed.
   	  File f = new File(_tmpFileName);
   	  try {
   	    if(f.exists()) f.delete();
   	  } catch(Exception ex){}
  	}
  		
  }

public ConnectionContext[] getConnections() {
	return _connections;
}

public void setConnections(ConnectionContext[] connections) {
	this._connections = connections;
}
}
