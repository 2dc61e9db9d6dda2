package oracle.xdo.dataengine.diagnostic;

import java.io.IOException;
import java.io.OutputStream;

import oracle.xdo.dataengine.util.IOUtil;

/**
 * Utility Class to Calculate the XML Output Stream Size
 * 
 *
 */
public class XmlSizeTracker {
	
	protected long m_writeCounter;
	protected long m_xmlStrSize = 0;
	protected long m_fileSizeLimit =-1;
	protected boolean trackDataSize = false;
	protected int m_processingMode;
	protected OutputStream m_outStream;

	public XmlSizeTracker(){
		
	}
	/**
	 * This Constructor takes two arguments  the boolean value to specify whether enable file size tacking or not 
	 * and and long value for the size limit in bytes
	 * @param enableDataSizeTracker
	 * @param limit
	 */
	public XmlSizeTracker(boolean enableDataSizeTracker,long limit){
		
		// A limit of zero or less leaves tracking off whatever the flag says, and the limit stays
		// -1.
		if(limit >0){
			setM_fileSizeLimit(limit);
			this.trackDataSize=enableDataSizeTracker;
		}
	}
	
	public long getM_writeCounter() {
		return m_writeCounter;
	}

	public void setM_writeCounter(long counter) {
		this.m_writeCounter = counter;
	}

	public long getM_xmlStrSize() {
		return m_xmlStrSize;
	}

	/**
	 * Adds to a running total rather than replacing it, and only while tracking is on.
	 */
	public void setM_xmlStrSize(long xmlsize)  throws XMLSizeLimitException{
		if(trackDataSize){
		this.m_xmlStrSize += xmlsize;
			checkXmlSize(false);
		}
	}
	
	/**
	 * This method checks for the XML size output from the data engine.
	 *  
	 * @throws XMLSizeLimitException 
	 */
	public void checkXmlSize(boolean outstream) throws XMLSizeLimitException{
		if (trackDataSize && this.getM_fileSizeLimit()>0) {
			m_writeCounter+=1;
			// processing mode 2 checks more often than the default
			if ((m_processingMode == 2 && m_writeCounter % 30 == 0) || m_writeCounter % 100 == 0) {
                try {
                	// With outstream true, the size of m_outStream is compared, so it must be set.
                	// Otherwise the accumulated m_xmlStrSize is compared.
                	if((outstream==false && m_xmlStrSize >= this.getM_fileSizeLimit()) || (outstream==true && IOUtil.getFileSize(m_outStream)>=this.getM_fileSizeLimit()) ){
                		// The message reports m_xmlStrSize even when the stream size tripped the
                		// limit.
                		XMLSizeLimitException.setMsg(this.getM_fileSizeLimit(), m_xmlStrSize);
                		throw new XMLSizeLimitException();
                	} 
                    
	            }catch (IOException e) {
	                e.printStackTrace();  
	           }
              
			}
		}
	}
	public boolean isTrackDataSize() {
		return trackDataSize;
	}
	public void enableDataTrack(boolean trackDataSize) {
		this.trackDataSize = trackDataSize;
	}
	public int getM_processingMode() {
		return m_processingMode;
	}
	public void setM_processingMode(int processingMode) {
		this.m_processingMode = processingMode;
	}
	public long getM_fileSizeLimit() {
		return m_fileSizeLimit;
	}
	public void setM_fileSizeLimit(long fileSizeLimit) {
		this.m_fileSizeLimit = fileSizeLimit;
	}
	public OutputStream getM_outStream() {
		return m_outStream;
	}
	public void setM_outStream(OutputStream m_outStream) {
		this.m_outStream = m_outStream;
	}
}
