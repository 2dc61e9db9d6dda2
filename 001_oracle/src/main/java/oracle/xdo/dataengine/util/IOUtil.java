/*
 * Wraps streams as UTF-8 buffered readers and writers, flushes and closes them while logging
 * rather than throwing IOExceptions, and copies an XML stream into a writer. copyXmlFile wraps the
 * input in a UTF-8 reader and hands it to UTF8copyXmlFile. That method strips a leading byte-order
 * mark and processing instructions from the first chunk only, copies the remaining chunks
 * unchanged, then flushes the writer and closes the reader.
 */
package oracle.xdo.dataengine.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;

import oracle.xdo.common.log.Logger;

public class IOUtil {
	
	/**
	 * Returns null if the UTF-8 writer cannot be created, after logging the exception, so callers
	 * can end up holding a null writer.
	 */
	public static BufferedWriter getBufferedWriter(OutputStream outStream) {
        BufferedWriter bufferedWriter=null;
        try {
    	    bufferedWriter = new BufferedWriter(new OutputStreamWriter(outStream,"UTF-8"),1024000);
        }
        catch(IOException ioe) {
            Logger.log(ioe,Logger.EXCEPTION);
        }
        return bufferedWriter;
    }
    public static void flushStream(BufferedWriter out){
        if (out != null){
            try{
                out.flush();
            }
            catch(IOException ioe) {
                Logger.log(ioe,Logger.EXCEPTION);
            }
        }
    }

    public static void closeOutputStream(OutputStream out){
       if (out != null){
            try{
                out.flush();
                out.close();    
            }
            catch(IOException ioe) {
                Logger.log(ioe,Logger.EXCEPTION);
            }
        }
    }
    public static void closeInputStream(InputStream in){
       if (in != null){
            try{
                in.close();
            }
            catch(IOException ioe) {
                Logger.log(ioe,Logger.EXCEPTION);
            }
        }
    }

    public static int copyXmlFile(InputStream in, BufferedWriter out) throws IOException{
        return UTF8copyXmlFile(getUTF8BufferedReader(in),out);
    }
    
    public static void writeToStream(String xmlString, BufferedWriter bw){
        try{
          bw.write(xmlString+"\n");
        }
        catch(IOException ioe) {
            Logger.log(ioe,Logger.EXCEPTION);
            // Unlike the other helpers here, a write failure is rethrown unchecked, so the
            // caller's output does not silently lose a line.
            throw new RuntimeException(ioe);
        }  
    }
  
    private static int getBOMIndex(byte[] bom){
    	int n = 0;
    	// Matches the UTF-8 byte-order mark as signed bytes against the start of the re-encoded
    	// chunk, returning 3 on a match and 0 otherwise.
    	if(bom[0] == -17 && bom[1] == -69 && bom[2] == -65){
    		n = 3;
    	}
    	return n;
    }
    
    public static BufferedReader getUTF8BufferedReader(InputStream inStream){
    	BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inStream,"UTF-8"),1024000);
        }
        catch(IOException ioe) {
            Logger.log(ioe,Logger.EXCEPTION);
        }
        return bufferedReader;        
    }

    // copies the XML as characters so multibyte characters stay intact
    public static int UTF8copyXmlFile(BufferedReader in, BufferedWriter out) throws IOException {
		char buf[] = new char[32768];
    	int len = 0;
    	int read = -1;
    	boolean first = false;//to strip xml tag
    	while((read = in.read(buf, 0, buf.length)) != -1){
    		// Only the first chunk of up to 32768 chars is cleaned and trimmed, so an instruction
    		// appearing after that chunk, or split across it, passes through unchanged.
    		if(!first){
    			//strip BOM header
    			int offset = getBOMIndex(
    				new String(buf).getBytes("UTF-8"));

    			String str = "";
    			if(offset > 0){
    				// the BOM is a single decoded char
    				str = DEUtil.removeInstruction(
	    				new String(buf, 1, read - 1));
    			}
    			else{
    				str = DEUtil.removeInstruction(new String(buf,0,read));
    			}
    			
    			// Counts characters read, including a BOM and any removed instruction text, so the
    			// total can exceed what was actually written.
    			len += read;
    			out.write(str);
    			first = true;
    		}
    		else{
    			len += read;
    			out.write(new String(buf,0,read)); 			
    		}                
    	}//end while
    	out.flush();
    	// Closing the reader also closes the caller's input stream, so that stream cannot be
    	// reused afterwards.
    	in.close();
	    return len;
	}
	
	
	/**
	 * Reports the size of the underlying file through its channel; any other stream type yields 0.
	 */
	public static long getFileSize(OutputStream outstream) throws IOException {
		if(outstream instanceof FileOutputStream) {
			FileChannel fc = ((FileOutputStream)outstream).getChannel();
			return fc.size();
		}
		else{
			return 0;
		}
	}
    
}
