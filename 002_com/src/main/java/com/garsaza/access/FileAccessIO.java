package com.garsaza.access;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

//////////////////////////////////////////////////////////////////////////////
// FileAccessIO
//////////////////////////////////////////////////////////////////////////////

/**
 * File-Access class.
 */
class FileAccessIO extends AccessIO
{
	//////////////////////////////////////////////////////////////////////////////
	// static
	//////////////////////////////////////////////////////////////////////////////

	private final static String classname	= FileAccessIO.class.getName();

	// define the file handle
	private File	file	= null;

	//////////////////////////////////////////////////////////////////////////////
	// FileAccessIO
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * constructor - creates a new file-access object
	 * @param pType The type of the access IO.
	 * @param pName The name of the access IO.
	 */
	public FileAccessIO(String pType, String pName)
	{
		// Wraps a filesystem path. isleaf is computed once here and is true only if the path
		// already exists as a regular file.
		super(pType, pName);

		name	= pName;
		file	= new File(pName);
		isleaf	= file.isFile();
	}

	/**
	 * openReader - open a reader for the object
	 * @exception DataAccessException
	 * @return true, if the reader was successfully opened, false otherwise
	 */
	protected boolean openReader()
		throws DataAccessException
	{
		// A second call while the reader is open returns true without reopening. An open failure
		// is reported as OpenFailed with the cause's message.
		if (!readerisopen)
		{
			try
			{
				reader 			= new FileReader(name);
				readerisopen	= true;
			}
			catch (Throwable e)
			{
				DataAccessException.rethrow("OpenFailed", new Object[]{classname, "openReader", e.getMessage()});
			}

		}

		return readerisopen;
	}

	/**
	 * openWriter - open a writer for the object
	 * @exception DataAccessException
	 * @return true, if the writer was successfully opened, false otherwise
	 */
	protected boolean openWriter()
		throws DataAccessException
	{
		if (!writerisopen)
		{
			try
			{
				// FileWriter(String) truncates an existing file, so opening the writer discards
				// its current contents.
				writer 			= new FileWriter(name);
				writerisopen	= true;
			}
			catch (Throwable e)
			{
				DataAccessException.rethrow("OpenFailed", new Object[]{classname, "openWriter", e.getMessage()});
			}

		}

		return writerisopen;
	}

	/**
	 * closeReader - close the reader object
	 * @exception DataAccessException
	 */
	public void closeReader()
		throws DataAccessException
	{
		// The finally clears the flag even when close fails, so a later openReader creates a new
		// reader instead of reusing the failed one.
		if (readerisopen)
		{
			try
			{
				reader.close();
			}
			catch (Throwable e)
			{
				DataAccessException.rethrow("CloseFailed", new Object[]{classname, "closeReader", e.getMessage()});
			}

			finally
			{
				readerisopen	= false;
			}
		}
	}

	/**
	 * closeWriter - close the writer object
	 * @exception DataAccessException
	 */
	public void closeWriter()
		throws DataAccessException
	{
		if (writerisopen)
		{
			try
			{
				writer.close();
			}
			catch (Throwable e)
			{
				DataAccessException.rethrow("CloseFailed", new Object[]{classname, "closeWriter", e.getMessage()});
			}

			finally
			{
				writerisopen	= false;
			}
		}
	}

	/**
	 * createAccessIO - create an accessIO object of the given type,
	 * that is relative to the current one by the given name.
	 * @param pName The name of the AccessIO to create.
	 * @return The created AccessIO object.
	 * @exception DataAccessException
	 */
	public AccessIO createAccessIO(String pName)
		throws DataAccessException
	{
		// The path must be readable and a directory. pName is then resolved against it, and the
		// absolute path is passed on with this object's type.
		AccessIO	io	= null;

		// if we cannot read it, we throw an exception
		if (!file.canRead())
		{
			DataAccessException.rethrow("ReadPermissionDenied", new Object[]{classname, "createAccessIO", name});
		}
		// if this file object is not a directory, we throw an exception
		else if (!file.isDirectory())
		{
			DataAccessException.rethrow("NotDirectory", new Object[]{classname, "createAccessIO", name});
		}
		// if this file exists and is readable
		else
		{
			// create the file object and get it's full name
			File	temp	= new File(file, pName);

			// we create the actual AccessIO object
			io				= createAccessIO(getType(), temp.getAbsolutePath());
		}

		return io;
	}

	/**
	 * isLeaf - a helper function to determine leaf status
	 * @param pName The names of the reference leaf.
	 * @exception DataAccessException
	 * @return true, if the given name represents a leaf object, otherwise false.
	 */
	public boolean isLeaf(String pName)
		throws DataAccessException
	{
		// create the file object and get it's full name
		File	temp	= new File(file, pName);

		// A name that does not exist, or is a directory, gives false.
		return temp.isFile();
	}

	/**
	 * listDir - returns a listing of the directory from the access IO
	 * @exception DataAccessException
	 * @return The vector of names in the directory that are readable.
	 */
	public Vector listDir()
			throws DataAccessException
	{
		// declare the names
		// null is the error case
		Vector	names	= null;

		// The result is null when this path is not a directory, and an empty Vector for an empty
		// directory. Only readable entries are kept, as bare names, not full paths. File.list can
		// return null on an I/O error; the loop then throws, and the error is reported as IOError.
		try
		{
			// if this actually is a directory
			// we attempt to read the entries
			if (file.isDirectory())
			{
				// lets get all the file names
				String[]	list	= file.list();

				// create the vector
				names	= new Vector();

				// we can now search the list of file names
				for (int idx=0; idx<list.length; idx++)
				{
					// make a full file object
					File temp = new File(file, list[idx]);

					// if we can read it, then add it to the
					// list of available file-access objects
					if (temp.canRead()) names.addElement(list[idx]);
				}
			}
		}
		// can't read directory
		catch(final SecurityException se)
		{
			DataAccessException.rethrow("ReadPermissionDenied", new Object[]{classname, "listDir", name});
		}
		catch(final Exception e)
		{
			DataAccessException.rethrow("IOError", new Object[]{classname, "listDir", e.getMessage()});
		}

		return names;
	}
}
