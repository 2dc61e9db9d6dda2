package oracle.cabo.ui;

import java.io.File;
import java.io.IOException;

/**
 * Resolves file paths inside a cache directory that depends on the file extension.
 */
public abstract class ExtensionProcessor
{

  /**
   * @param context
   * @return the data path
   */
  public abstract String getCachePath(final ServletRenderingContext context);

  /**
   * This method returns the Cache Path for a given extension
   * 
   * @param context
   * @param key
   */
  protected final String getCachePathFromConfig(final ServletRenderingContext context,
                                                final Object key)
  {
    // The temporary directory is passed to getPath together with the key.
    final String tmpdir = context.getTemporaryDirectory();
    return (context.getConfiguration().getPath(key, tmpdir));

  }

  /**
   * Determines if a file is in the CacheDir and returns true If the path is valid. Guards against
   * directory traversal; returns false if the file lies outside the cache directory.
   * 
   * @param cacheDirPath
   * @param fileName
   * @return flag
   * @throws IOException
   */
  private boolean _isValidPath(final String cacheDirPath, final String fileName) throws IOException
  {
    String filePathName = _getFilePath(cacheDirPath, fileName);
    File file = new File(filePathName);
    // compare against the directory including its separator so sibling directories don't match
    String dirCanonical = new File(cacheDirPath).getCanonicalPath();
    String dirPrefix = dirCanonical.endsWith(File.separator)
                         ? dirCanonical
                         : _getFilePath(dirCanonical, File.separator);
    // Canonicalizing resolves ".." and similar segments first, so a name like "../x" lands outside
    // the prefix and yields false; the prefix is canonicalized the same way.
    return file.getCanonicalPath().startsWith(dirPrefix);
  }

  /**
   * Creates a file path by appending the file name to the directory path.
   * 
   * @param cacheDirPath
   * @param fileName
   * @return filePath
   */
  private String _getFilePath(String cacheDirPath, String fileName)
  {
    StringBuilder fpathBuilder = new StringBuilder(cacheDirPath);
    // Plain concatenation inserts no separator, so callers must supply it.
    fpathBuilder.append(fileName);
    String filePath = fpathBuilder.toString();
    return filePath;
  }

  /**
   * Utility method to return the file path and filename of a cached file based on its filename and
   * extension
   * 
   * @param context
   * @param name
   * @return the File path and name.
   * @throws IOException
   */
  public String getFilePathName(final ServletRenderingContext context, String name)
                                                                                        throws IOException
  {
    String cacheDir = getCachePath(context);

    // check to ensure name and cache directory are not null
    if (cacheDir == null || name == null)
    {
      // A null directory or name gives null before any validation.
      return null;
    }
    else
    {
      // if neither the directory nor the name has a separator, add one between them.
      if (!cacheDir.endsWith(File.separator) && !name.startsWith(File.separator))
      {
        // Example: "/cache" and "a.css" join as "/cache/a.css".
        cacheDir = this._getFilePath(cacheDir, File.separator);
      }
      // Drop exactly one leading separator so the join doesn't double it: "/cache/" and "/a.css"
      // become "/cache/a.css".
      if (cacheDir.endsWith(File.separator) && name.startsWith(File.separator))
      {
        String dString = name.substring(1);
        name = dString;
      }
      // place a check to see if the filePathName is valid. if not, return null.
      if (this._isValidPath(cacheDir, name))
      {

        return this._getFilePath(cacheDir, name);
      }
    }
    // Reached only when the joined path fails validation.
    return null;
  }
}
