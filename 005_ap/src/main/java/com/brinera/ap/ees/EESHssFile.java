/*
 * Mirrors a tree of server-side OLAP file objects of type 2048 in memory. Each node loads its text
 * only when first needed, and changes are written back in one saveAll pass. getSubFiles parses a
 * directory's content into child nodes. Edits to names, descriptions, content or the child list
 * mark the owning node dirty. saveAll first deletes the objects of removed children, then recurses
 * into the remaining children, then uploads this node's content if it is dirty. Content moves
 * either as bytes or through a temporary text file in the working directory, depending on the
 * session checks. Static helpers do the same reads and writes for any cube file object.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.datasource.IEssOlapFileObject;
import com.brinera.ap.APException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

/**
 * A node in a tree of Ralnetia OLAP file objects of type 2048. A directory's content lists its sub
 * files, one line each, as logical name, physical name, type and description separated by tabs.
 */
public class EESHssFile {

    public static final String CUBE_DIR = "ADMDir";
    /**
     * Prepended to generated physical names, so a name looks like ADM followed by up to five hex
     * digits, for example ADM3fa2c.
     */
    public static final String PREFIX = "ADM";
    /**
     * Compared ignoring case; a node of this type gets its content rebuilt from its sub files on
     * every save.
     */
    public static final String DIRECTORY_TYPE = "DIR";
    
    private EESHssSession m_rSession;
    
    /**
     * Name of the object on the server. It is null for a node made by createSubFile until its
     * first save assigns a random one, and children with a null name are left out of their
     * parent's listing.
     */
    private String m_rstPhysicalName;
    private String m_rstLogicalName;
    private String m_rstType;
    /**
     * Null means not loaded yet; getContent and getSubFiles load it on first use, and a failed
     * load resets it to null.
     */
    private String m_rstContent;
    private String m_rstDescription;
    
    /**
     * Cached by getLocalFileName and cleared by removeLocalFile, so the write, the copy and the
     * delete of one transfer share a path and the next transfer gets a fresh one.
     */
    private String m_rstLocalFileName;
    private boolean m_bIsDirty;
    private EESHssFile m_rParent;
    /**
     * Null until getSubFiles has parsed the content. createSubFile and removeSubFile work on this
     * list directly, so getSubFiles must have run first.
     */
    private Vector m_rvSubFiles;
    private IEssCube m_rCube;
 
    // Removed sub files whose Ralnetia objects are deleted on the next saveAll
    private Vector m_rvToBeRemovedFiles;
    
    /**
     * Logical name and description start empty, and content, sub files and local file start
     * unloaded. The node starts clean, so saveAll writes it only after a setter or an edit marks
     * it dirty.
     */
    public EESHssFile(EESHssSession rSession, IEssCube rCube, String rstPhysicalName, 
                       String rstType, EESHssFile rParent) {
        
        m_rstLogicalName = "";
        m_rstDescription = "";
        m_rCube = rCube;
        m_rSession = rSession;
        m_bIsDirty = false;
        m_rstPhysicalName = rstPhysicalName;
        m_rstType = rstType;
        m_rParent = rParent;
        m_rstContent = null;
        m_rstLocalFileName = null;
        m_rvSubFiles = null;
        m_rvToBeRemovedFiles = null;
    }
    
    /**
     * Clears the dirty flag first and sets it back only if the server work throws, so a failed
     * save is tried again by the next saveAll. A directory rebuilds its content from its sub files
     * before anything else, so its content is never null here. A non-directory with null content
     * writes nothing. The object is created if missing, locked, uploaded, and unlocked in finally.
     */
    private void saveContent() throws APException {

        m_bIsDirty = false;
        if (m_rstType.equalsIgnoreCase(DIRECTORY_TYPE))
            generateContentFromSubFiles();

        if (m_rstContent == null)
            return;                        
        try {
            // A new node gets a name not already in use on the cube before its object is created.
            if (m_rstPhysicalName == null) {
                m_rstPhysicalName = generateRandomPhysicalName();
                m_rCube.createOlapFileObject(2048, m_rstPhysicalName);
                
            } else {
                // An object that is no longer on the cube is recreated under the known name so the
                // copy has a target.
                if (!eesFileObjectExists(m_rstPhysicalName, null))
                    m_rCube.createOlapFileObject(2048, m_rstPhysicalName);
            }
            
            try {
                	m_rCube.lockOlapFileObject(2048, m_rstPhysicalName);
                    
                if (m_rSession.isAPS9_3_0() && !m_rSession.isEmbedded()) {// copies the content directly, without a local temp file
                    m_rCube.copyOlapFileObjectToServer(2048,
                            m_rstPhysicalName, m_rstContent.getBytes(), false);
                }
                else {
                    // The temp file is removed in finally even when the upload throws.
                    saveToLocalFile();          
	                try {
	                    m_rCube.copyOlapFileObjectToServer(2048,
                                        m_rstPhysicalName, getLocalFileName(), false);
	                } finally {
	                    removeLocalFile();
	                }
                }
	            
            } finally {
                m_rCube.unlockOlapFileObject(2048, m_rstPhysicalName);
            }
            
        } catch (Exception e) {
            m_bIsDirty = true;
            throw m_rSession.createEESHssException(null, e, e.getMessage());
        }
        
        
    }
    
    /**
     * Starts from an empty string, so an object that is missing or has size zero loads as empty
     * content instead of failing. aiSize receives the size from the same listing that checks
     * existence.
     */
    private void loadContent() throws APException {
        
        m_bIsDirty = false;        
        m_rstContent = "";

        try {
            int[] aiSize = new int[1];
            if (!eesFileObjectExists(m_rstPhysicalName, aiSize)) {
                return;
            }
            if (aiSize[0] == 0) {
                return;
            }
            
			if (m_rSession.isAPS9_3_0() && !m_rSession.isEmbedded()) {
                // copies the content directly, without a local temp file
				m_rstContent = new String(m_rCube.copyOlapFileObjectFromServer(2048,
                    m_rstPhysicalName, false));
			}
			else {
				// Downloads into a temp file, reads that file into the content, then deletes it.
				m_rCube.copyOlapFileObjectFromServer(2048,
                        m_rstPhysicalName, getLocalFileName(), false);
    
				readFromLocalFile();
	    
				removeLocalFile();
			}
            
        } catch (Exception e) {
            m_rstContent = null;
            throw m_rSession.createEESHssException(null, e, e.getMessage());
        }   
    }
    
	/**
	 * Scans every object of type 2048 on the cube for a name match that ignores case, so names
	 * differing only in case count as the same object. When aiSize is given, its first slot
	 * receives the size of the matching object.
	 */
	private boolean eesFileObjectExists(String rstName, int[] aiSize) throws EssException {
		IEssIterator rIt = m_rCube.getOlapFileObjects(2048);
		for (int i = 0; i < rIt.getCount(); i++)
			if (((IEssOlapFileObject)rIt.getAt(i)).getName().equalsIgnoreCase(rstName)) {
				if (aiSize != null)
					aiSize[0] = ((IEssOlapFileObject)rIt.getAt(i)).getFileSize();
				return true;
			}
		return false;
	}
        
    /**
     * Only detaches this node and queues it in its parent; the server object is deleted on the
     * parent's next saveAll. A node without a parent is left as it is.
     */
    public void delete() {
        
        if (m_rParent != null) {
            m_rParent.removeSubFile(this);
        }
    }
    
    /**
     * The order matters. Removed children's objects are deleted first, then each remaining child
     * is saved depth first, and only then is this node's content written. That way the listing
     * includes children whose physical names were assigned during their own save. A child whose
     * sub files were never loaded is not descended into.
     */
    public void saveAll() throws APException {
        
        if (m_rstType.equalsIgnoreCase(DIRECTORY_TYPE)) {
            if (m_rvToBeRemovedFiles != null) {
                try {
                	Enumeration rEnum = m_rvToBeRemovedFiles.elements();
                    while (rEnum.hasMoreElements()) {
                        EESHssFile rFile = (EESHssFile)rEnum.nextElement();
                        // A child that was never saved has no server object, so there is nothing
                        // to delete.
                        if (rFile.getPhysicalName() != null)
                            if (eesFileObjectExists(rFile.getPhysicalName(), null))
								m_rCube.deleteOlapFileObject(2048, rFile.getPhysicalName());
                    }
                } catch (EssException e) {
                    throw m_rSession.createEESHssException(null, e, e.getMessage());
                }
                // Cleared only after every deletion has succeeded; if one throws, the whole queue
                // is kept for the next call.
                m_rvToBeRemovedFiles = null;
            }
            if (m_rvSubFiles != null) {
            	Enumeration rEnum = m_rvSubFiles.elements();
            	while (rEnum.hasMoreElements()){
                    EESHssFile rFile = (EESHssFile)rEnum.nextElement();
                    rFile.saveAll();
                }
            }
        }
            
        if (m_bIsDirty)
            saveContent();
    }
    
    /**
     * Loads and parses the sub file list if needed. The match ignores case and the first hit wins,
     * so among duplicate logical names only the earliest is found. Returns null when nothing
     * matches.
     */
    public EESHssFile findSubFileByLogicalName(String rstName) throws APException {
        Vector rv = getSubFiles();
        Enumeration rEnum = rv.elements();
        while (rEnum.hasMoreElements()) {
            EESHssFile rSubFile = (EESHssFile)rEnum.nextElement();
            if (rstName.equalsIgnoreCase(rSubFile.getLogicalName()))
                return rSubFile;
        }
        return null;
        
    }
    
    /**
     * Parses the content once; later calls return the same Vector, so changes made through it stay
     * in this node.
     */
    public Vector getSubFiles() throws APException {
        
        if (m_rvSubFiles != null)
            return m_rvSubFiles;
        
        if (m_rstContent == null)
            loadContent();
        m_rvSubFiles = new Vector();

        String rstLogicalName = "";
        String rstPhysicalName = "";
        String rstType = "";
        String rstDescription = "";
        
        int[] iPos = new int[1];
        iPos[0] = 0;
        
        // Each pass reads one four-token record. For example, "Sales\tADM1a\tDIR\tMain\n" yields
        // one child named Sales with physical name ADM1a. Tokens past the end of the content come
        // back null. Setting each child's names through its setters marks this directory dirty, so
        // a later saveAll rewrites its listing.
        while (iPos[0] < m_rstContent.length()) {
            
            rstLogicalName = getNextToken(iPos);
            rstPhysicalName = getNextToken(iPos);
            rstType = getNextToken(iPos);
            rstDescription = getNextToken(iPos);
            
            EESHssFile rFile = new EESHssFile(m_rSession, m_rCube, rstPhysicalName, rstType, this);
            rFile.setLogicalName(rstLogicalName);
            rFile.setDescription(rstDescription);
            m_rvSubFiles.addElement(rFile);
            
        }
        return m_rvSubFiles;
    }
    
    /**
     * Collects characters from iPos up to the next tab or newline and moves iPos past that
     * separator. For example, with content "a\tb" and iPos 0 it returns "a" and leaves iPos at 2.
     * Tabs and newlines are treated alike. Returns null only when iPos is already at the end.
     */
    private String getNextToken(int[] iPos) {
        if (m_rstContent.length() <= iPos[0])
            return null;
        
        StringBuffer rBuffer = new StringBuffer();
        
        while (m_rstContent.length() > iPos[0]) {
            if (m_rstContent.charAt(iPos[0]) == '\t' || m_rstContent.charAt(iPos[0]) == '\n') {
                iPos[0]++;
                break;
            }
            else {
                rBuffer.append(m_rstContent.charAt(iPos[0]));
                iPos[0]++;
            }
        }

        return rBuffer.toString();
    }
    
    /**
     * Writes one tab-separated line per child that has a physical name. saveAll saves children
     * before this runs, so new children normally have names by then.
     */
    private void generateContentFromSubFiles() {
      
        StringBuffer rBuffer = new StringBuffer();
        for (int i = 0; i < m_rvSubFiles.size(); i++) {
            EESHssFile rFile = (EESHssFile)m_rvSubFiles.elementAt(i);
            if (rFile.getPhysicalName() != null) {
                rBuffer.append(rFile.getLogicalName() + '\t' + rFile.getPhysicalName() + '\t'
                      + rFile.getType() + '\t' + rFile.getDescription() + '\n');
            }
        }
        
        m_rstContent = rBuffer.toString();
    }
    
    /**
     * The child has no physical name until it is saved, and this directory is marked dirty so the
     * next saveAll lists it.
     */
    public EESHssFile createSubFile(String rstType) {
        EESHssFile rFile = new EESHssFile(m_rSession, m_rCube, null, 
                                          rstType, 
                                          this);
        m_rvSubFiles.addElement(rFile);
        
        m_bIsDirty = true;
        return rFile;
    }
    
    /**
     * Masks a random int to 20 bits and retries until no object of type 2048 on the cube has the
     * resulting name.
     */
    public String generateRandomPhysicalName() throws EssException {
        Random rRandom = new Random();
        String rstFileName;
        do {
            // To avoid a possible negative value
            int iRandom = Math.abs(rRandom.nextInt()) & 0x000FFFFF;
            rstFileName = PREFIX + Integer.toHexString(iRandom);
		} while (eesFileObjectExists(rstFileName, null));
        return rstFileName;
    }
    
    /**
     * Called by delete. Moves the child from the live list to the removal queue and marks this
     * node dirty so its listing is rewritten without the child.
     */
    void removeSubFile(EESHssFile rFile) {
        m_rvSubFiles.removeElement(rFile);
        if (m_rvToBeRemovedFiles == null)
            m_rvToBeRemovedFiles = new Vector();
        m_rvToBeRemovedFiles.addElement(rFile);
        m_bIsDirty = true;
    }
    
    void setDirty() {
        m_bIsDirty = true;
    }

    
    public String getLogicalName() {
        return m_rstLogicalName;
    }
    
    String getPhysicalName() {
        return m_rstPhysicalName;
    }
    
    /**
     * A node's logical name is stored in its parent's listing, so the parent, not this node, is
     * marked dirty.
     */
    public void setLogicalName(String rstLogicalName) {
        m_rstLogicalName = rstLogicalName;
        if (m_rParent != null)
            m_rParent.setDirty();
    }
    
    public String getType() {
        return m_rstType;
    }
    
    public String getDescription() {
        return m_rstDescription;
    }
    
    /**
     * Marks the parent dirty for the same reason as setLogicalName.
     */
    public void setDescription(String rstDescription) {
        m_rstDescription = rstDescription;
        if (m_rParent != null)
            m_rParent.setDirty();
    }
    
    public String getContent() throws APException {
        if (m_rstContent == null)
            loadContent();
        return m_rstContent;
    }
    
    /**
     * For a directory, saveContent replaces this text with the generated listing.
     */
    public void setContent(String rstContent) {
        m_rstContent = rstContent;
        setDirty();
    }
    

    /**
     * Builds a path in the working directory from the physical name, a random hex suffix and
     * ".txt", and retries while such a file exists.
     */
    private String getLocalFileName() {
        if (m_rstLocalFileName != null)
            return m_rstLocalFileName;
        String rstFileName;
        File rFile;
        do {
            rstFileName = System.getProperty("user.dir") + File.separatorChar + 
                          m_rstPhysicalName  + Integer.toHexString(Math.abs(new Random().nextInt())) + ".txt";
            rFile = new File(rstFileName);    
        } while (rFile.exists());
        
        m_rstLocalFileName = rstFileName;
        return m_rstLocalFileName;                      
    }
    
    private void saveToLocalFile() throws IOException {
        saveToFile(getLocalFileName(), m_rstContent);   
    }
    
    public static void saveToFile(String rstFileName, String rstContent) throws IOException {
        FileWriter rOut = new FileWriter(rstFileName);
        BufferedWriter rBufferOut = new BufferedWriter(rOut);
        try {
            rBufferOut.write(rstContent, 0, rstContent.length());
        }
        finally {
            rBufferOut.close();
            rOut.close();
        }
    }

    /**
     * Clearing the cache makes the next transfer draw a new name.
     */
    private void removeLocalFile() {
        File rFile = new File(getLocalFileName());
        rFile.delete();
        m_rstLocalFileName = null;
    }
    
    private void readFromLocalFile() throws IOException {
        m_rstContent = readFromFile(getLocalFileName());
    }
    
    /**
     * Sizes a char array from the file length and fills it with one read call. Math.max turns the
     * -1 that read returns at end of stream into zero characters.
     */
    public static String readFromFile(String rstFileName) throws IOException {
        String rstContent = "";
        File rFile = new File(rstFileName);
        
        int iSize = (int)rFile.length();
        char[] achContent = new char[iSize];
        FileReader rIn = new FileReader(rstFileName);
        BufferedReader rBufferIn = new BufferedReader(rIn, iSize);
        int iLen;
        try {
            iLen = rBufferIn.read(achContent);
        }
        finally {
            rBufferIn.close();
            rIn.close();
        }
        rstContent = new String(achContent, 0, Math.max(iLen, 0));
        
        return rstContent;
    }
    
    /**
     * Downloads into a uniquely named temp file, reads it back and deletes it. The reader buffer
     * is kept at least 1 so an empty file reads as an empty string.
     */
    public static String getRalnetiaFileContent(IEssCube rCube, IEssOlapFileObject rFileObject) throws EssException, IOException {
        
        String rstFileName = generateLocalFileName(rFileObject.getName());
        rCube.copyOlapFileObjectFromServer(rFileObject.getType(), rFileObject.getName(), 
                                           rstFileName, false);
        
        File rFile = new File(rstFileName);
        
        int iSize = (int)rFile.length();
        char[] achContent = new char[iSize];
        FileReader rIn = new FileReader(rstFileName);
        BufferedReader rBufferIn = new BufferedReader(rIn, Math.max(iSize, 1));
        int iLen;
        try {
            iLen = rBufferIn.read(achContent);
        }
        finally {
            rBufferIn.close();
            rIn.close();
        }
        String rstContent = new String(achContent, 0, Math.max(iLen, 0));
        rFile.delete();
        
        return rstContent;
    }

	// Reads the content directly, without a local temp file
	public static String getRalnetiaFileContent930(IEssCube rCube, IEssOlapFileObject rFileObject) throws EssException, IOException {
		return new String(rCube.copyOlapFileObjectFromServer(rFileObject.getType(), rFileObject.getName(), false));
	}
    
    /**
     * Same naming scheme as getLocalFileName but without caching, for the static helpers.
     */
    static String generateLocalFileName(String rstBaseName) {
        String rstFileName;
        File rFile;
        do {
            rstFileName = System.getProperty("user.dir") + File.separatorChar + 
                          rstBaseName  + Integer.toHexString(Math.abs(new Random().nextInt())) + ".txt";
            rFile = new File(rstFileName);    
        } while (rFile.exists());
        
        return rstFileName;                      
    }
    
    /**
     * Matches names ignoring case over every object of the given type.
     */
    public static boolean isRalnetiaFileExisted(IEssCube rCube, int iType, String rstFileName) throws EssException {
        IEssIterator rIt = rCube.getOlapFileObjects(iType);
        for (int i = 0; i < rIt.getCount(); i++)
            if (((IEssOlapFileObject)rIt.getAt(i)).getName().equalsIgnoreCase(rstFileName))
                return true;
        return false;
    }
    
    /**
     * Creates the object when missing even if rstContent is null, so a null call still leaves the
     * object on the cube. Otherwise it writes through a temp file while holding a lock that is
     * released in finally.
     */
    public static void setRalnetiaFileContent(IEssCube rCube, int iFileType, String rstFileName, String rstContent) 
                                                                 throws EssException, IOException {
        boolean bFileExists = isRalnetiaFileExisted(rCube, iFileType, rstFileName);
        if (!bFileExists)
            rCube.createOlapFileObject(iFileType, rstFileName);
            
        if (rstContent == null)
            return;
            
        try {
        	rCube.lockOlapFileObject(iFileType, rstFileName);
        
	        String rstLocalFileName = generateLocalFileName(rstFileName);
	        
			FileWriter rOut = new FileWriter(rstLocalFileName);
			BufferedWriter rBufferOut = new BufferedWriter(rOut);
			try {
				rBufferOut.write(rstContent, 0, rstContent.length());
			}
			finally {
				rBufferOut.close();
				rOut.close();
			}
	        
			try {
				rCube.copyOlapFileObjectToServer(iFileType, rstFileName, rstLocalFileName, false);
			}
			finally {
				new File(rstLocalFileName).delete();
			}
	            
	        File rFile = new File(rstLocalFileName);
	        rFile.delete();
			
        }
        finally {
        	rCube.unlockOlapFileObject(iFileType, rstFileName);
	    }
    }

	/**
	 * Same as setRalnetiaFileContent, except the bytes are sent directly without a temp file.
	 */
	public static void setRalnetiaFileContent930(IEssCube rCube, int iFileType,
			String rstFileName, String rstContent) throws EssException,
			IOException {
		// Existence check and creation behave as in setRalnetiaFileContent.
		boolean bFileExists = isRalnetiaFileExisted(rCube, iFileType,
				rstFileName);
		if (!bFileExists)
			rCube.createOlapFileObject(iFileType, rstFileName);

		if (rstContent == null)
			return;

		try {
			rCube.lockOlapFileObject(iFileType, rstFileName);

			rCube.copyOlapFileObjectToServer(iFileType, rstFileName, rstContent
					.getBytes(), false);
		} finally {
			rCube.unlockOlapFileObject(iFileType, rstFileName);
		}

	}
    
    /**
     * Draws random ints, written as hex without a prefix, until the name is unused for that file
     * type.
     */
    public static String generateRandomRalnetiaFileName(IEssCube rCube, int iFileType) throws EssException {
        Random rRandom = new Random();
        String rstFileName;
        do {
            int iRandom = Math.abs(rRandom.nextInt()) & 0xFFFFFFFF;
            rstFileName = Integer.toHexString(iRandom);
        } while (isRalnetiaFileExisted(rCube, iFileType, rstFileName));
        return rstFileName;   
    }

}
