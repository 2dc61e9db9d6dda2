/*
 * Stores a list of strings on disk rather than in memory. Each added string is appended to a
 * session temp data file, and an in-memory entry records its 1-based sequence number and its file
 * offset. Once CACHE_SIZE entries build up, storeIndex writes them as one space-separated record
 * to a second temp index file and replaces them with a single block entry that holds the sequence
 * range and the record offset. addAll nests shallow copies of another list's entry vectors instead
 * of copying strings. writeToStream walks the flushed blocks and then the in-memory entries, reads
 * each string back and writes it out as a line, and remove(start, end) drops entries by sequence
 * number, rewriting index records in place.
 */
package oracle.xdo.dataengine.perf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;

public class AdvancedScalableStringList extends StringList
{
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/perf/AdvancedScalableStringList.java /main/6 2010/04/23 10:57:19 jdoe Exp $";
    
    /**
     * Session keys under which initSessionIfNecessary stores the two temp files and their names,
     * and from which the constructor reads them back.
     */
    private static final String TMP_FILE_NAME_KEY = "TMP_FILE_NAME";
    private static final String TMP_FILE_KEY = "TMP_FILE";
    private static final String TMP_INDEX_FILE_NAME_KEY = "TMP_INDEX_FILE_NAME";
    private static final String TMP_INDEX_FILE_KEY = "TMP_INDEX_FILE";
    /**
     * Number of entries _dataVector may hold before add flushes them to the index file; with
     * 10000, the 10000th add triggers the first flush.
     */
    protected static int CACHE_SIZE = 10000;

    /**
     * In-memory entries not yet flushed: Strings of the form "seq:offset" pointing into the data
     * file, plus nested DataVector and IndexVector copies that addAll inserts as single elements.
     */
    protected DataVector _dataVector;
    /**
     * One "INDEX_VECTOR:first~last:offset" String per flushed block, where first..last is the
     * inclusive 1-based sequence range and offset locates the block's record in the index file.
     */
    protected IndexVector _indexVector;
    
    protected String _tmpFileName;
    protected RandomAccessFile _tmpFile;
    
    protected String _tmpIndexFileName;
    protected RandomAccessFile _tmpIndexFile;
    /**
     * Destination for readDataFile output; only writeToStream assigns it.
     */
    protected BufferedWriter _outStream = null;
    
    /**
     * Running count of strings in the list, which is also the sequence number of the latest add;
     * addAll adds the other list's count to it.
     */
    protected int _numOfPointers = 0;
    /**
     * Inclusive 1-based sequence range of the next block that storeIndex writes; the start values
     * 1 and 0 mean that no block has been flushed yet.
     */
    protected int _startIndex = 1, _endIndex = 0;
    
    public AdvancedScalableStringList()
    {
        _dataVector = (DataVector)ScalableVector.createVector(ScalableVector.DATA_VECTOR);
        _indexVector = (IndexVector)ScalableVector.createVector(ScalableVector.INDEX_VECTOR);
        // The file handles and names are read from the session only here and are never refreshed,
        // so initSessionIfNecessary must have stored them for this session before a list is built.
        _tmpFile = (RandomAccessFile) getSessionValue(TMP_FILE_KEY);
        _tmpFileName = (String) getSessionValue(TMP_FILE_NAME_KEY);
        _tmpIndexFileName = (String) getSessionValue(TMP_INDEX_FILE_NAME_KEY);
        _tmpIndexFile = (RandomAccessFile) getSessionValue(TMP_INDEX_FILE_KEY);
    }

    
    public boolean initSessionIfNecessary()
    {
        // Temp files are created only when the superclass call returns true; otherwise nothing new
        // is stored and false is returned.
        if (super.initSessionIfNecessary())
        {
            try
            {
                String tmpFileName = DEUtil.getXDOTempFile();
                String tmpIndexFileName = DEUtil.getXDOTempIndexFile();
                // Mode "rw" creates the file if it does not exist. If either open fails, the stack
                // trace is printed, false is returned and nothing is put in the session.
                RandomAccessFile tmpFile = new RandomAccessFile(tmpFileName, "rw");
                RandomAccessFile tmpIndexFile = new RandomAccessFile(tmpIndexFileName, "rw");
                
                putSessionValue(TMP_FILE_NAME_KEY, tmpFileName);
                putSessionValue(TMP_INDEX_FILE_NAME_KEY, tmpIndexFileName);
                putSessionValue(TMP_FILE_KEY, tmpFile);
                putSessionValue(TMP_INDEX_FILE_KEY, tmpIndexFile);
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void cleanup()
    {
        try
        {
            // Each file is closed and deleted in its own try block, so an IOException on the data
            // file still lets the index file be closed and deleted.
            _tmpFile.close();
            boolean s = (new File(_tmpFileName)).delete();
            if (!s)
            {
				Logger.log("Warring!!!! Got Error deleting tmp file: " + _tmpFileName, 3);
            }
    		removeSession();    		
        }
        catch (IOException ex)
        {
        	ex.printStackTrace();
        }
        try
        {
            _tmpIndexFile.close();
            boolean s = (new File(_tmpIndexFileName)).delete();
            if (!s)
            {
				Logger.log("Warring!!!! Got Error deleting tmpIndex file: " + _tmpIndexFileName, 3);
            }
    		removeSession();
        }
        catch (IOException ex)
        {
        	ex.printStackTrace();
        }
        
    }
    
    public Vector getIndex()
    {
        // Returns the live backing Vector of the current in-memory entries; after a flush, add
        // swaps in a new DataVector, so a Vector returned earlier no longer sees later adds.
        return _dataVector.get();
    }

    public Vector getIndexVector()
    {
        return _indexVector.get();
    }    
    
    public void add(String str)
    {
        try
        {
            // Incrementing first makes sequence numbers 1-based, matching the initial _startIndex
            // of 1.
            _numOfPointers++;            
            // Seeking to the end is needed because reads and in-place index rewrites share this
            // file pointer and may have moved it.
            _tmpFile.seek(_tmpFile.length());
            long filePtr = _tmpFile.getFilePointer();
            
            // add to tmp file
            byte[] charBytes = str.getBytes("UTF-8");
            int length = charBytes.length;
            // Record layout is writeUTF of the decimal byte count, then the raw UTF-8 bytes.
            // Example: adding "ab" to an empty file writes writeUTF("2") (two length bytes plus
            // '2') and then 2 bytes, giving the entry "1:0"; the next add starts at offset 5.
            _tmpFile.writeUTF(String.valueOf(charBytes.length));  // Write out the length
            _tmpFile.write(charBytes, 0, length);            
            _dataVector.addElement(_numOfPointers + ":" + Long.valueOf(filePtr));
            
            charBytes = null;
            // A nested vector added by addAll counts as one element here, whatever its own size.
            if (_dataVector.size() >= CACHE_SIZE)
            {
                storeIndex(_dataVector);
                _dataVector = (DataVector)ScalableVector.createVector(ScalableVector.DATA_VECTOR);
            }
        }
        catch (IOException ex)
        {
        	Logger.log("Exception while add...");
			ex.printStackTrace();
			throw new RuntimeException(ex);
        }
    }
    
    /**
     * Flattens every entry of sv, including nested vectors, into one space-separated string,
     * appends it to the index file as a length-prefixed record, and registers a block entry for
     * it. Example: the first flush of 10000 adds into an empty index file yields
     * "INDEX_VECTOR:1~10000:0" and sets _startIndex to 10001.
     */
    public void storeIndex(ScalableVector sv) throws IOException
    {
        _tmpIndexFile.seek(_tmpIndexFile.length());
        long filePtr = _tmpIndexFile.getFilePointer();
        
        StringBuffer sb = new StringBuffer();
        Vector v = sv.get();
        byte[] charBytes = null; 
        for (int i = 0; i < v.size(); i++)
        {
            if (v.get(i) instanceof String)
            {
                sb.append(String.valueOf(v.get(i)) + " ");
            }
            else if (v.get(i) instanceof DataVector)
            {
                Vector dataVector = ((DataVector) v.get(i)).get();
                for (int j = 0; j < dataVector.size(); j++)
                {
                    // Vectors nested inside a nested DataVector are flattened recursively by
                    // getPointers. A top-level IndexVector contributes its block strings as
                    // tokens, which readIndexFile later follows to their own records.
                    if (dataVector.get(j) instanceof DataVector || dataVector.get(j) instanceof IndexVector)
                    {
                        sb.append(getPointers((ScalableVector) dataVector.get(j)));
                    }
                    else
                    {
                        sb.append(String.valueOf(dataVector.get(j)) + " ");
                    }
                }
            }
            else if (v.get(i) instanceof IndexVector)
            {
                Vector indxvector = ((IndexVector) v.get(i)).get();
                for (int k = 0; k < indxvector.size(); k++)
                {
                    sb.append(String.valueOf(indxvector.get(k)) + " ");
                }
            }
        }
        if (sb.length() > 0)
        {            
            // add to tmp file
            charBytes = String.valueOf(sb.toString()).getBytes("UTF-8");
            int length = charBytes.length;
            _tmpIndexFile.writeUTF(String.valueOf(charBytes.length));  // Write out the length
            _tmpIndexFile.write(charBytes, 0, length);
            charBytes = null;
        }
        
        // _endIndex takes the running total, so the range also covers the counts that addAll added
        // since the last flush.
        _endIndex = _numOfPointers;
        _indexVector.addElement(ScalableVector.INDEX_VECTOR + ":" + _startIndex + "~" + _endIndex + ":" + String.valueOf(filePtr));
        _startIndex = _endIndex + 1;
    }
    
    /**
     * Flattens nested vectors depth-first into space-separated tokens, so an index record holds
     * only "seq:offset" and block strings.
     */
    private String getPointers(ScalableVector v)
    {
        StringBuffer sb = new StringBuffer();
        if (v instanceof DataVector)
        {
            Vector dataVector = ((DataVector) v).get();
            for (int j = 0; j < dataVector.size(); j++)
            {
                if (dataVector.get(j) instanceof DataVector || dataVector.get(j) instanceof IndexVector)
                {
                    sb.append(getPointers((ScalableVector) dataVector.get(j)));
                }
                else
                {
                    sb.append(String.valueOf(dataVector.get(j)) + " ");
                }
            }
        }
        else if (v instanceof IndexVector)
        {
            Vector indxvector = ((IndexVector) v).get();
            for (int k = 0; k < indxvector.size(); k++)
            {
                if (indxvector.get(k) instanceof DataVector || indxvector.get(k) instanceof IndexVector)
                {
                    sb.append(getPointers((ScalableVector) indxvector.get(k)));
                }
                else
                {
                    sb.append(String.valueOf(indxvector.get(k)) + " ");
                }
            }
        }    
        return sb.toString();
    }
    
    public void add(String prefix, String body, String suffix)
    {        
        add(prefix + body + suffix);
    }
    
    /**
     * Nests the other list's entries as single elements of _dataVector instead of copying its
     * strings. The stored offsets are later read through this list's own temp files, so both lists
     * must share the same files.
     */
    public void addAll(StringList anotherList)
    {        
        DataVector datavector = ((AdvancedScalableStringList) anotherList)._dataVector;
        IndexVector indexvector = ((AdvancedScalableStringList) anotherList)._indexVector;
        try
        {
            if (indexvector.size() > 0)
            {
                // The block entries go in before the in-memory ones, so writeToStream emits the
                // other list's flushed strings before its unflushed ones, which keeps its order.
                IndexVector ix = (IndexVector) indexvector.copy(indexvector);
                _dataVector.addElement(ix);
                Vector ixv = ix.get();
                for (int r = 0; r < ixv.size(); r++)
                {
                    String rt = String.valueOf(ixv.elementAt(r));
                    // Each block adds last - first + 1. For "INDEX_VECTOR:1~10000:0", the text
                    // between '~' and the last ':' is 10000 and the text between the first ':' and
                    // '~' is 1, so 10000 is added.
                    _numOfPointers = _numOfPointers + Integer.parseInt(rt.substring(rt.indexOf("~") + 1, rt.lastIndexOf(":")))
                        - Integer.parseInt(rt.substring(rt.indexOf(":") + 1, rt.indexOf("~"))) + 1;
                }
            }
            if (datavector.size() > 0)
            {
                DataVector dx = (DataVector) datavector.copy(datavector);            
                _dataVector.addElement(dx);
                _numOfPointers = _numOfPointers + dx.size();            
            }
            datavector = new DataVector();
            indexvector = new IndexVector();
        }
        catch (Exception e)
        {
            Logger.log("Exception while adding all..");
            e.printStackTrace();
        }
    }
    
    public int size()
    {
        // Counts every add plus every addAll contribution, flushed or not.
        return _numOfPointers;
    }
    
    public void removeAllElements()
    {
        
    }
    
    public String get(int index)
    {
        return null;
    }
    
    public void remove(int indexToRemove)
    {
        
    }
    
    public void debug()
    {
        if (_tmpFile != null)
		{
			Logger.log("mTmpFile is not null:" + _tmpFile, Logger.STATEMENT);
		}
		else
		{
			Logger.log("mTmpFile is null !!!!!", Logger.STATEMENT);
		}
    }

    /**
     * Writes every string, each followed by a newline, to outStream: first this list's flushed
     * blocks in _indexVector order, then _dataVector in order, descending into the nested copies
     * that addAll made.
     */
    public void writeToStream(BufferedWriter outStream)
    {
        _outStream = outStream;
        
        Vector iv = _indexVector.get();
        for (int i = 0; i < iv.size(); i++)
        {
            getIndexVectorValue(iv, i);
        }
        Vector dv = _dataVector.get();
        for (int j = 0; j < dv.size(); j++)
        {
            if (dv.elementAt(j) instanceof String)
            {
                String s = (String) dv.elementAt(j);
                // The offset is the text after the last ':'; the entry "7:120" reads the record at
                // offset 120.
                Long p = Long.parseLong(s.substring(s.lastIndexOf(":")+1));
                readDataFile(p); 
            }
			else if (dv.elementAt(j) instanceof DataVector)
			{              
 				processDataVector((DataVector) dv.elementAt(j));
			}
			else if (dv.elementAt(j) instanceof IndexVector)
			{
				processIndexVector((IndexVector) dv.elementAt(j));
			}
        }
    }


    public void processDataVector(ScalableVector v)
    {
        for (int i = 0; i < v.size(); i++)
        {
            if (v.elementAt(i) instanceof String) 
			{
				String s = (String) v.elementAt(i);
				Long p = Long.parseLong(s.substring(s.lastIndexOf(":") + 1));
				readDataFile(p);
			}
            else if (v.elementAt(i) instanceof DataVector)
			{
				processDataVector((DataVector) v.elementAt(i));
			}
			else if (v.elementAt(i) instanceof IndexVector)
			{
				processIndexVector((IndexVector) v.elementAt(i));
			}
        }
    }

    /**
     * Block strings are resolved through getIndexVectorValue, which reads the block's record and
     * writes out the strings it names.
     */
    public void processIndexVector(ScalableVector v)
    {
        for (int i = 0; i < v.size(); i++)
        {
            if (v.elementAt(i) instanceof String)
			{
				getIndexVectorValue(v.get(), i);
			}
			else if (v.elementAt(i) instanceof DataVector)
			{
				processDataVector((DataVector) v.elementAt(i));
			}
			else if (v.elementAt(i) instanceof IndexVector)
			{
				processIndexVector((IndexVector) v.elementAt(i));
			}
        }
    }
    
    /**
     * Takes the offset after the last ':' of the entry, reads that index record and every string
     * it names (each one also written to _outStream), and returns them joined without separators,
     * or null on IOException.
     */
    public Object getIndexVectorValue(Vector indexVector, int index)
    {
        byte[] byteArray = null;
        StringBuffer sb = new StringBuffer();
        
        try 
        {
            long filePtr;
            if (indexVector.elementAt(index).toString().startsWith("INDEX_VECTOR"))
            {
                filePtr = Long.parseLong(indexVector.elementAt(index).toString().substring(indexVector.elementAt(index).toString().lastIndexOf(":") + 1));
            }
            else
            {
                filePtr = Long.parseLong(indexVector.elementAt(index).toString().substring(indexVector.elementAt(index).toString().lastIndexOf(":") + 1));
            }
            
            _tmpIndexFile.seek(filePtr);
            
            String s = (String) readIndexFile(filePtr, false);
            sb.append(s);
            return sb.toString();
        }
        catch(IOException ex)
        {
			Logger.log("Exception occured at getIndexVectorValue...");
            ex.printStackTrace();
        }
        return null;
    }
    
    /**
     * With removeFlag true, returns the record's tokens as a Vector without touching the data
     * file. With false, follows each token, recursing into nested block strings and reading data
     * strings, and returns the data strings joined together.
     */
    private Object readIndexFile(Long pointer, boolean removeFlag)
    {
        byte[] byteArray = null;
        StringBuffer sb = new StringBuffer();
        try
        {
            long filePtr = pointer.longValue();
            _tmpIndexFile.seek(filePtr);
            String byteLenStr = _tmpIndexFile.readUTF();
            // The prefix is the decimal byte count written with writeUTF by storeIndex or
            // removeElementFromIndexVector.
            int byteLength = Integer.parseInt(byteLenStr);
            byteArray = new byte[byteLength];
            _tmpIndexFile.readFully(byteArray);
            String s = new String(byteArray , "UTF-8");
            
            Vector indices = stringToVector(s);
            if (removeFlag)
            {
                return indices;
            }
            for (int i = 0; i < indices.size(); i++)
            {
                String tmp =  (String) indices.get(i);
                if (tmp.startsWith("INDEX_VECTOR"))
                {
                    readIndexFile(Long.parseLong(tmp.substring(tmp.lastIndexOf(":") + 1)), removeFlag);
                } 
                else
                {
                    sb.append(readDataFile(Long.parseLong(tmp.substring(tmp.lastIndexOf(":") + 1))));
                }
            }
                
            return sb.toString();
        }
        catch (IOException ex)
        {
            Logger.log("Got IOException try to get string from tmpIndex file: " + ex.getMessage());
            ex.printStackTrace();
        }
        return null;
    }
    
    /**
     * Convert String to Vector
     * @param s
     * @return
     */
    private Vector stringToVector(String s)
    {
        Vector sv = new Vector();
        // StringTokenizer's default delimiters split on whitespace, so the blanks left by removed
        // entries yield no tokens.
        StringTokenizer st = new StringTokenizer(s);
        while (st.hasMoreTokens())
        {
            sv.addElement(st.nextToken().trim());
        }
        return sv;
    }
    
    /**
     * Reads the length-prefixed record at pointer, writes it plus "\n" to _outStream, and returns
     * it, or null on IOException; _outStream must already have been set by writeToStream.
     */
    public String readDataFile(Long pointer)
    {
        try
        {
            long filePtr = pointer.longValue();

            _tmpFile.seek(filePtr);
            String byteLenStr = _tmpFile.readUTF();
            int byteLength = Integer.parseInt(byteLenStr);
            byte[] byteArray = new byte[byteLength];
            _tmpFile.readFully(byteArray);
            String s = new String(byteArray , "UTF-8");
            _outStream.write(s+"\n");
            return s;
        }
        catch (IOException ex)
        {
			Logger.log("Got IOException try to get string from tmp file: " + ex.getMessage());
            ex.printStackTrace();
        }
        return null;
    }

    public void remove(int startIndex, int endIndex)
    {
        // The shift turns a 0-based inclusive start into a 1-based sequence number, while endIndex
        // is used as is, so remove(0, 3) drops sequences 1, 2 and 3. Index blocks are processed
        // first, then in-memory entries.
        startIndex = startIndex + 1;
        
        Vector idx = _indexVector.get();
        removeIndexVector(idx, startIndex, endIndex);
        
        Vector ddx = _dataVector.get();
        removeDataVector(ddx, startIndex, endIndex);
        
    }

	private void removeIndexVector(Vector idx, int startIndex, int endIndex)
	{
        for (int i = 0; i < idx.size(); i++)
        {
            if (idx.elementAt(i) instanceof String)
            {
                String tmp = (String) idx.elementAt(i);
                int vsi = Integer.parseInt(tmp.substring(tmp.indexOf(":") + 1, tmp.indexOf("~")));
                int vse = Integer.parseInt(tmp.substring(tmp.indexOf("~") + 1, tmp.lastIndexOf(":")));
                // A block lying wholly inside the range is removed from the Vector, and i steps
                // back so the element that shifts into slot i is not skipped. A block that
                // contains the range, or starts at or before it and ends inside it, has its record
                // rewritten instead; with range 5..20, block 1~10000 is rewritten.
                if (vsi >= startIndex && vse <= endIndex)
    			{
    				idx.removeElementAt(i);
    				i--;
    			}
                else if ((vsi <=startIndex && vse >= endIndex) || (vsi <= startIndex && vse >= startIndex && vse <= endIndex))
                {
                    removeElementFromIndexVector(tmp, startIndex, endIndex);
                }
            }
        }
	}

	private void removeDataVector(Vector ddx, int startIndex, int endIndex)
	{
        for (int i = 0; i < ddx.size(); i++)
        {
            int j = i;
            if (ddx.elementAt(j) instanceof String)
            {
                String tmp = (String) ddx.elementAt(j);
                // The sequence number is the text before the first ':'; "12:480" gives 12.
                int dsi = Integer.parseInt(tmp.substring(0, tmp.indexOf(":")));

                if (dsi >= startIndex && dsi <= endIndex)
    			{
    				ddx.removeElementAt(j);
    				i = i - 1;
    			}
            }
            else if (ddx.elementAt(j) instanceof IndexVector)
            {
                // A nested IndexVector from addAll holds block strings, so it is handled like
                // _indexVector.
                removeIndexVector((Vector) ddx.elementAt(j), startIndex, endIndex);
            }
            else if (ddx.elementAt(j) instanceof DataVector)
            {
                removeDataVector((Vector) ddx.elementAt(j), startIndex, endIndex);
            }
        }
	}
    
    private void removeElementFromIndexVector(String s, int startIndex, int endIndex)
    {
        Long filePtr = Long.parseLong(s.substring(s.lastIndexOf(":") + 1));
        
        Vector v  = (Vector)readIndexFile(filePtr, true);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.size(); i++)
        {
            String tmp = v.elementAt(i).toString();
            if (tmp.startsWith("INDEX_VECTOR"))
            {
                int vsi = Integer.parseInt(tmp.substring(tmp.indexOf(":") + 1, tmp.indexOf("~")));
                int vse = Integer.parseInt(tmp.substring(tmp.indexOf("~") + 1, tmp.lastIndexOf(":")));
                if (vsi >= startIndex && vse <= endIndex)
                {
                    v.removeElementAt(i);
                    i = i - 1;
                    // Each dropped token becomes a single space, so the rebuilt record is never
                    // longer than the one it overwrites and fits at the same offset; bytes left
                    // past the new length are never read, because reads go by the stored length.
                    sb.append(" ");
                }
                else if ((vsi <= startIndex && vse >= endIndex) || (vsi <= startIndex && vse >= startIndex && vse <= endIndex))
                {
                    sb.append(tmp + " ");
                    // A partly covered nested block keeps its token here, and its own record is
                    // rewritten recursively.
                    removeElementFromIndexVector(tmp, startIndex, endIndex);                    
                }
                else
                {
                    sb.append(tmp + " ");
                }
            }
            else
            {
                int indx = Integer.parseInt(tmp.substring(0, tmp.indexOf(":")));

                if (indx >= startIndex && indx <= endIndex)
                {
                    sb.append(" ");
                }
                else
                {
                    sb.append(v.elementAt(i) + " ");
                }
            }       
        }
        try
        {
            if (sb.toString() != null && !sb.toString().equals(""))
            {
                // Rewriting at the record's original offset keeps the block entry's offset valid.
                _tmpIndexFile.seek(filePtr);
                byte[] charBytes = sb.toString().getBytes("UTF-8");
                int length = charBytes.length;
                _tmpIndexFile.writeUTF(String.valueOf(charBytes.length));  // Write out the length
                _tmpIndexFile.write(charBytes, 0, length);
            }
        }
        catch (Exception e)
        {
			Logger.log("Exception occured while removing index");
            e.printStackTrace();
        }
        
        
    }

}
