package oracle.xdo.servlet.resources.mds;

import java.io.IOException;
import java.util.Properties;

/**
 * Abstract class for XDO MDS resources.
 */
public abstract class MDSResource {
	/**
	 * The helper through which a resource reaches the current thread's MDS session.
	 */
	MDSHelper mHelper;
	/**
	 * Paths are kept as given, so a folder path may end with a slash, as in "/mdshelp/junk3/".
	 */
	String mPath;		// full path including file name (package + document name)
	
	/**
	 * @see java.io.File#delete()
	 */
	public abstract boolean delete();
	
	/**
	 * @see java.io.File#exists()
	 */
	public abstract boolean exists();
	
	/**
	 * @see java.io.File#isDirectory()
	 */
	public abstract boolean isDirectory();
	
	/**
	 * Unlike the other accessors here, this has no java.io.File counterpart.
	 */
	public abstract long getCreationTime();
	
	/**
	 * @see java.io.File#lastModified()
	 */
	public abstract long getLastModifiedTime();
	
	/**
	 * @see java.io.File#getPath()
	 */
	public String getPath(){
		return mPath;
	}
	
	/**
	 * @see java.io.File#renameTo(java.io.File)
	 */
	public abstract boolean rename(String newName);
	
	/**
	 * Load properties. This method is used internally for folder properties.  
	 * @return properties
	 * @throws IOException
	 */
	public abstract Properties getProperties() throws IOException;
	
	/**
	 * Save properties. This method is used internally for folder properties.  
	 * @param props a properties to save
	 * @throws IOException
	 * @see #getProperties()
	 */
	public abstract boolean saveProperties(Properties props) throws IOException;
	
	@Override
	public String toString() {
		// Shows the stored path unchanged, so a trailing slash is kept.
		return "MDSResource:" + mPath;
	}
}
