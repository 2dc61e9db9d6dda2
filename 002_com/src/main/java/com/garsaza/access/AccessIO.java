package com.garsaza.access;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * Title: AccessIO
 * Description: Abstract Access class for the various types of streams supported.
 * By implementing this Access layer, our goal is to hide whether a data location
 * leads on file, URL, zip artifact (entry), PLC, database, etc.
 */
public abstract class AccessIO
        implements Access {
    private static String classname = AccessIO.class.getName();

    private static String Type(String pName) {
	// Keeps the text after the last dot, with the first letter upper case and the rest lower case,
	// so "FILE" becomes "File". An empty name throws StringIndexOutOfBoundsException.
	String temp = pName.substring(pName.lastIndexOf('.') + 1);
	temp = temp.substring(0, 1).toUpperCase() + temp.substring(1).toLowerCase();
	return temp;
	}

    public static AccessIO createAccessIO(String pType, String pName)
            throws DataAccessException {
	AccessIO	io	= null;
	Class   cls     = null;
	String	temp	= pType;
	// A type without a dot is a short name resolved in this package, so "file" gives
	// com.garsaza.access.FileAccessIO. A type with a dot is used as the full class name.
	if (pType.indexOf('.') == -1) {
	    temp  = AccessIO.class.getName();
	    temp  = temp.substring(0,temp.lastIndexOf('.') + 1) + Type(pType) + "AccessIO";
	    }
	try {
        cls = Class.forName(temp);
        // Every implementation needs a public constructor taking (String, String).
        Constructor ctor = cls.getConstructor(
                Class.forName("java.lang.String"),
                Class.forName("java.lang.String")
                );
        // The new instance gets the resolved class name as its type, not pType.
        io = (AccessIO) ctor.newInstance(new String[]{temp,pName});
	    } catch (ClassNotFoundException cnfe) {
		// A class lookup failure is reported without its cause. Any other failure passes its cause
		// on.
		DataAccessException.rethrow("ClassNotFound", new Object[]{classname, "CreateAccessIO", cnfe.getMessage()});
	    } catch (Throwable t) {
		DataAccessException.rethrow("ExceptionCaught", new Object[]{classname, "CreateAccessIO", t.getMessage()}, t);
	    }
	return io;
	}

    public abstract AccessIO createAccessIO(String pName)
            throws DataAccessException;

    /**** Data section ****/
    protected String type;    // file, url, db, xml
    protected String name;    // full file name, url, etc
    protected InputStreamReader reader;
    protected OutputStreamWriter writer;
    protected boolean readerisopen = false;
    protected boolean writerisopen = false;
    protected boolean isleaf = false;

    /**** Constructor ****/
    protected AccessIO(String pType, String pName) {
        type = pType;
        name = pName;
        }

    public boolean isLeaf() {
        return isleaf;
        }
    public abstract Vector listDir()
            throws DataAccessException;

    public abstract boolean isLeaf(String pName)
            throws DataAccessException;

    /**
     * Access value
     */
    public String getType() {
        return type;
        }

    public String getName() {
        return name;
        }

    public InputStreamReader accessReader()
            throws DataAccessException {
        // The reader is opened on first use. If openReader returns false, the next call tries
        // again.
        if (!readerisopen) {
            readerisopen = openReader();
            }
        return reader;
        }
    
    public OutputStreamWriter accessWriter()
            throws DataAccessException {
        if (!writerisopen) {
            writerisopen = openWriter();
            }
        return writer;
        }
    /**** Method section ****/
    protected abstract boolean openReader() throws DataAccessException;
    protected abstract boolean openWriter() throws DataAccessException;

    public abstract void closeReader()
            throws DataAccessException;
    
    public abstract void closeWriter()
            throws DataAccessException;

    /**
     * Closing method.
     */
    public void close() {
        // Errors are ignored so that a failing reader close still lets the writer close.
        try {
            if (readerisopen) {
                closeReader();
                }
            } catch (Throwable t) {}
        try {
            if (writerisopen) {
                closeWriter();
                }
            } catch (Throwable t) {}
        }
    }
