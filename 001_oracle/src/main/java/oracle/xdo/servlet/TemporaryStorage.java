/*
 * Picks writable directories for temporary files, cached files and HTML temporary output when the
 * class loads, then hands out files and streams inside them. initializeTemporaryStorage fills the
 * three static path fields. The temp and cache choices each walk a fallback chain through
 * validate, which creates a missing directory as a side effect. The file, stream and cleanup
 * methods read those fields. getFile(String) holds the containment check that getInputStream and
 * close(String) reuse. The path helpers end every joined path with a separator, so callers can
 * append names directly.
 */
package oracle.xdo.servlet;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Resolves the temporary, cache and HTML temporary directories into static fields. Every resolved
 * path is built by concatPath, so it ends with a separator, except a CACHE_DIRECTORY value that is
 * used as given with only a trailing separator added.
 */
public class TemporaryStorage
{
  private static String s_tempDir           = null;
  private static String s_cacheDir          = null;
  private static String s_htmlTempDir       = null;

  /**
   * A subdirectory name appended under each candidate base directory, not a full path.
   */
  private static final String s_tempDirName = SystemProperties.getProperty(
    "xdo-servlet-temp-dir");

  private static final String s_cacheDirName = SystemProperties.getProperty(
    "xdo-servlet-cache-dir");

  /**
   * Reads the same system property as s_tempDirName, so both names are equal.
   */
  private static final String s_htmlTempDirName = SystemProperties.getProperty(
    "xdo-servlet-temp-dir");

  /**
   * Resolves the paths when the class loads, so the accessors return resolved paths before any
   * explicit call. A later call to initializeTemporaryStorage re-resolves them from the current
   * properties.
   */
  static
  {
    initializeTemporaryStorage();
  }

  public static synchronized void initializeTemporaryStorage()
  {
    s_tempDir = GlobalContext.getProperty(
      "TEMPORARY_DIRECTORY");
    // Keeps the raw configured base for the last fallback below and for the cache step, which
    // checks whether a temp base was configured at all.
    String org_tempDir = s_tempDir;

    if (s_tempDir != null && s_tempDir.length() > 0)
    {
      s_tempDir = (concatPath(s_tempDir, s_tempDirName));
    }

    // Fallback order is the configured base, then APPLICATION_TEMP_DIR, then java.io.tmpdir. The
    // subdirectory name is appended each time, and the first candidate that validate accepts or
    // creates wins.
    if (!validate(s_tempDir))
    {
      s_tempDir = (concatPath(SystemProperties.getProperty(
          "APPLICATION_TEMP_DIR"),
        s_tempDirName));

      if (!validate(s_tempDir))
      {
        s_tempDir = (concatPath(System.getProperty("java.io.tmpdir"),
          s_tempDirName));

        if (!validate(s_tempDir))
        {
          // When no candidate validates, the configured base plus the name is kept without
          // validation. With no configured base this is the bare name, e.g. concatPath(null, "x")
          // gives "x/", which resolves against the working directory.
          s_tempDir = (concatPath(org_tempDir, s_tempDirName));
        }
      }
    }

    Logger.log("Temporary Directory = " + s_tempDir, Logger.STATEMENT);

    s_cacheDir = GlobalContext.getProperty(
      "CACHE_DIRECTORY");
    // An empty setting counts as unset; otherwise addFileSeparator would turn "" into "/".
    if (s_cacheDir != null && s_cacheDir.length() == 0)
    {
      s_cacheDir = null;
    }
    s_cacheDir = addFileSeparator(s_cacheDir);
    String org_cacheDir = s_cacheDir;

    // With no explicit cache directory, the cache subdirectory goes under the configured temp
    // base, and it is dropped if it cannot be validated.
    if ((s_cacheDir == null || s_cacheDir.length() == 0) && org_tempDir != null)
    {
      s_cacheDir = concatPath(org_tempDir, s_cacheDirName);

      if (!validate(s_cacheDir))
      {
        s_cacheDir = null;
      }
    }

    if (s_cacheDir == null)
    {
      if (s_cacheDir != null)
      {
        s_cacheDir = concatPath(s_cacheDir, s_cacheDirName);
      }

      if (!validate(s_cacheDir))
      {
        s_cacheDir = (concatPath(SystemProperties.getProperty(
            "APPLICATION_TEMP_DIR"),
          s_cacheDirName));

        if (!validate(s_cacheDir))
        {
          s_cacheDir = (concatPath(System.getProperty("java.io.tmpdir"),
            s_cacheDirName));

          if (!validate(s_cacheDir))
          {
            // Here org_cacheDir is always null, because a non-null value would have kept
            // s_cacheDir set. So this yields the bare cache subdirectory name plus "/".
            s_cacheDir = (concatPath(org_cacheDir, s_cacheDirName));
          }
        }
      }
    }

    Logger.log("Cache Directory = " + s_cacheDir, Logger.STATEMENT);

    // initialize HTML temp directory
    s_htmlTempDir = (concatPath(
        SystemProperties.getProperty("APPLICATION_ROOT_PATH"),
        SystemProperties.getProperty("xdo-servlet-temp-dir")));

    // The result is ignored, so the HTML path is kept even when it cannot be created or written.
    validate(s_htmlTempDir);

    Logger.log("HTML Temporary Directory = " + s_htmlTempDir,
      Logger.STATEMENT);
  }

  public static File getFile() throws IOException
  {
    File tmpDirFile = null;

    if (s_tempDir != null)
    {
      tmpDirFile = new File(s_tempDir);
    }

    // With a null directory File.createTempFile uses the platform default temp directory. The
    // suffix "tmp" has no dot, giving names such as xmlp123tmp.
    File tmpFile = File.createTempFile("xmlp", "tmp", tmpDirFile);

    Logger.log("temp file is created: " + tmpFile.getAbsolutePath(),
      Logger.STATEMENT);

    return tmpFile;
  }

  /**
   * Spreads cache files over at most 256 subdirectories picked by the key's hash. A null key puts
   * the file directly in the cache directory, and no cache directory means the platform default
   * temp directory.
   */
  public static File getCacheFile(Object key) throws IOException
  {
    File cacheDirFile = null;

    if (s_cacheDir != null)
    {
      if (key != null)
      {
        int h = Math.abs(key.hashCode());
        // key.hashCode()==0x80000000 => Math.abs(key.hashCode())==0x80000000
        // Math.abs(0x80000000)==0x80000000 (go figure!) but the true
        // mathematical value is Integer.MAX_VALUE+1.
        // Just truncate this value with modulo 256.
        String code = Integer.toHexString(h % 256);
        // Example: a hash of 300 gives 300 % 256 = 44, hex "2c", so the file lands in s_cacheDir +
        // "2c". No separator is added because s_cacheDir already ends with one.
        cacheDirFile = new File(s_cacheDir + code);
      }
      else
      {
        cacheDirFile = new File(s_cacheDir);
      }

      if (!cacheDirFile.exists())
      {
        // The mkdirs result is not checked. If the directory still does not exist, createTempFile
        // throws IOException.
        cacheDirFile.mkdirs();
      }
    }

    File cacheFile = File.createTempFile("xmlp", ".tmp", cacheDirFile);

    Logger.log("cache file is created: " + cacheFile.getAbsolutePath(),
      Logger.STATEMENT);

    return cacheFile;
  }

  /**
   * Copies the whole stream into a new temp file and returns it. The caller's stream is left open,
   * and the caller must delete the file, e.g. through close(File).
   */
  public static File getFile(InputStream inputStream) throws IOException
  {
    if (inputStream == null)
    {
      throw new NullPointerException("InputStream is null");
    }

    File tempFile = getFile();

    if (tempFile != null)
    {
      OutputStream out = null;
      BufferedInputStream in = null;

      out = new FileOutputStream(tempFile);
      in = new BufferedInputStream(inputStream);

      int buf_siz = 8192;
      byte[] buffer = new byte[buf_siz];
      int read = 0;

      try
      {
        while ((read = in.read(buffer)) > -1)
        {
          out.write(buffer, 0, read);
        }
      }
      finally
      {
        // Flushing and closing run even when a read or write fails, so the partial file is
        // released before the exception propagates.
        out.flush();

        IOUtil.closeOutputStream(out);
      }
    }

    return tempFile;
  }

  /**
   * Resolves the name inside the temp directory without checking that the file exists. Returns
   * null when no temp directory is set, or when the name leads out of it.
   */
  public static File getFile(String fileName)
  {
    if (s_tempDir != null)
    {
      File f = new File(s_tempDir, fileName);
      try
      {
        // Comparing canonical paths resolves ".." segments, so "../x" is rejected. The appended
        // separator also rejects the temp directory itself and any sibling whose name only starts
        // with the temp directory's name.
        if (f.getCanonicalPath().startsWith(new File(s_tempDir).getCanonicalPath() + File.separator))
        {
          return f;
        }
      }
      catch (IOException e)
      {
      }
    }

    return null;
  }

  /**
   * Returns the path that a client names when it lies inside the temp directory, and throws
   * FileNotFoundException otherwise.
   */
  public static String inTempDirectory(String path) throws FileNotFoundException
  {
    try
    {
      // A relative path resolves against the working directory, not the temp directory, so callers
      // must pass a path already built under it.
      if (s_tempDir != null && new File(path).getCanonicalPath().startsWith(new File(s_tempDir).getCanonicalPath() + File.separator))
      {
        return path;
      }
    }
    catch (IOException e)
    {
    }
    throw new FileNotFoundException("Not in the temporary directory: " + path);
  }

  /**
   * Returns null when the file is missing, out of the temp directory, unreadable or cannot be
   * opened. The caller must close a returned stream.
   */
  public static InputStream getInputStream(String fileName)
  {
    if (s_tempDir != null)
    {
      // Goes through getFile(String), so the same containment check applies.
      File f = getFile(fileName);

      if (f != null && f.exists() && f.canRead())
      {
        try
        {
          return new FileInputStream(f);
        }
        catch (FileNotFoundException e)
        {
          return null;
        }
      }
    }

    return null;
  }

  public static void close(File f)
  {
    if (f != null)
    {
      // The delete result is ignored; a file that cannot be deleted stays without notice.
      f.delete();
    }
  }

  public static void close(String fileName)
  {
    if (s_tempDir == null)
    {
      return;
    }

    // A name outside the temp directory resolves to null, which close(File) ignores.
    close(getFile(fileName));
  }

  public static String getTempDirectory()
  {
    return s_tempDir;
  }

  public static String getCacheDirectory()
  {
    return s_cacheDir;
  }

  public static String getHtmlTempDirectory()
  {
    return s_htmlTempDir;
  }

  public static String getTempDirectoryName()
  {
    return removeSurroundingPathSeparators(s_tempDirName);
  }

  public static String getCacheDirectoryName()
  {
    return removeSurroundingPathSeparators(s_cacheDirName);
  }

  public static String getHtmlTempDirectoryName()
  {
    return removeSurroundingPathSeparators(s_htmlTempDirName);
  }

  /**
   * Empties the three directories recursively but leaves the directories themselves in place.
   */
  public static void cleanAll()
  {
    cleanCache(s_tempDir);
    cleanCache(s_cacheDir);
    cleanCache(s_htmlTempDir);
  }

  private static void cleanCache(String cachePath)
  {
    try
    {
      // A null path makes the File constructor throw, and the catch below swallows that like every
      // other failure.
      File f = new File(cachePath);

      if (f.exists() && f.isDirectory() && f.canWrite())
      {
        File[] caches = f.listFiles();

        for (int k = 0; k < caches.length; k++)
        {
          if (caches[k].isFile())
          {
            caches[k].delete();
          }
          else if (caches[k].isDirectory())
          {
            // The subdirectory is emptied first because File.delete fails on a non-empty
            // directory.
            cleanCache(caches[k].getAbsolutePath());
            caches[k].delete();
          }
        }
      }
    }
    catch (Throwable t)
    {
    }
  }

  /**
   * Returns false for null and for an existing path that cannot be written. A missing path is
   * created instead, and false is returned when it cannot be.
   */
  private static boolean validate(String cachePath)
  {
    if (cachePath == null)
    {
      return false;
    }

    File f = new File(cachePath);

    if (f.exists())
    {
      if (!f.canWrite())
      {
        Logger.log("Can not write to temporary directory: " + cachePath, Logger.ERROR);

        return false;
      }
    }
    else
    {
      try
      {
        // mkdirs also creates any missing parent directories.
        if (!f.mkdirs())
        {
          Logger.log("Can not create directory: " + cachePath, Logger.ERROR);

          return false;
        }
      }
      catch (Exception e)
      {
        Logger.log("Can not create directory: " + cachePath, Logger.ERROR);

        return false;
      }
    }

    return true;
  }

  /**
   * Joins with exactly one separator and always ends with one, e.g. "/base" and "/name" give
   * "/base/name/". A null on one side returns the other side with a trailing separator; both null
   * return null.
   */
  private static String concatPath(String path1, String path2)
  {
    String path = null;
    if(path1 == null)
    {
      if(path2 == null)
      {
        return null;
      }
      path = path2;
    }
    else if(path2 == null)
    {
        path = path1;
    }
    else
    {
      // both path1 and path2 are not null
      path1 = addFileSeparator(path1);
      path2 = removeLeadingPathSeparator(path2);
      path = (path1 + path2);
    }

    return addFileSeparator(path);
  }

  private static String addFileSeparator(String path)
  {
    if(path == null)
    {
      return null;
    }
    else if(!(path.endsWith(System.getProperty("file.separator"))) &&
       !(path.endsWith("/"))
      )
    {
      // Appends "/" even where the platform separator differs; a path ending in either separator
      // is returned unchanged.
      return (path + "/");
    }
    else
    {
      return path;
    }
  }

  private static String removeLeadingPathSeparator(String path)
  {
    if(path == null)
    {
      return null;
    }
    else if((path.startsWith(System.getProperty("file.separator"))) ||
       (path.startsWith("/"))
      )
    {
      return (path.substring(1));
    }
    else
    {
      return path;
    }
  }

  private static String removeSurroundingPathSeparators(String path)
  {
    if(path == null)
    {
      return null;
    }
    path = removeLeadingPathSeparator(path);
    if((path.endsWith(System.getProperty("file.separator"))) ||
       (path.endsWith("/"))
      )
    {
      // Only one separator is stripped from each end, so "/name/" gives "name".
      return (path.substring(0, path.length()-1));
    }
    else
    {
      return path;
    }
  }
}
