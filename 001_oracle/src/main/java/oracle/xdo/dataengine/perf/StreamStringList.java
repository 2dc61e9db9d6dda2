package oracle.xdo.dataengine.perf;

import java.io.BufferedWriter;
import java.io.IOException;

import oracle.xdo.common.log.Logger;

/**
 * StringList that writes every added string straight to a BufferedWriter
 * instead of keeping it in memory.
 */
public class StreamStringList extends StringList {

    private BufferedWriter m_bufferedWriter;

    /**
     * Picks up the writer stored in the current session, if any.
     */
    public StreamStringList() {
        // The base constructor has already run and created the session state. The writer is null
        // until putSessionStreamValue has stored one for this session, and add() needs a non-null
        // writer.
        m_bufferedWriter = (BufferedWriter)getSessionValue(OUTPUT_STREAM_KEY);
    }
    private static final String OUTPUT_STREAM_KEY = "OUTPUT_STREAM_KEY";

    public void cleanup() {
        removeSession();
    }


    public void setOutStream(BufferedWriter bw) {
        m_bufferedWriter = bw;
    }
    
    /**
     * Storing the writer in the session lets every StreamStringList built later in the same
     * session write to it.
     */
    public void putSessionStreamValue(BufferedWriter bw) {
        m_bufferedWriter = bw;
        putSessionValue(OUTPUT_STREAM_KEY, bw);
    }
    

    /**
     * @see oracle.xdo.dataengine.perf.StringList#add(java.lang.String)
     */
    public void add(String str) {
        try {
            // An IOException is logged and rethrown unchecked, so the caller learns that the
            // string was not written.
            m_bufferedWriter.write(str);
        } catch (IOException e) {
            Logger.log("Error on writing StreamStringList ....", Logger.STATEMENT);
            Logger.log(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * @see oracle.xdo.dataengine.perf.StringList#add(java.lang.String, java.lang.String, java.lang.String) 
     */
    public void add(String elm1, String elm2, String elm3) {
        // Concatenating first gives one write call per three-part add.
        this.add(elm1 + elm2 + elm3);
    }

    public void addAll(StringList anotherList) {
        // nothing to implement.
    }
    
    public void remove(int indexToRemove) {
        // nothing to remove for this implementation.
    }

    /**
     * @see oracle.xdo.dataengine.perf.StringList#size() 
     */
    public int size() {
        // always 0.
        return 0;
    }

    /**
     * @see oracle.xdo.dataengine.perf.StringList#get(int)
     */
    public String get(int index) {
        // Strings are never held, so there is nothing to return.
        return null;
    }


    public void removeAllElements() {
        // nothing to do. 
    }
}
