/*
 * Loads classes and resources from jar, zip or other file locations, taken from the
 * loader.directories property and from the constructor. init merges both lists and opens each
 * location as a ZipFile once, so zipFiles stays parallel to m_urls by index. loadClass and
 * getResource walk that list in order and fall back to the system loader. getInstance hands out
 * one shared instance built from the property alone, and resources caches each resolved resource
 * URL by name.
 */
package com.garsaza.comutil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DirectoryClassLoader extends ClassLoader implements Util {
  private static DirectoryClassLoader m_loader = null;
  private static String classname = DirectoryClassLoader.class.getName();
  private URL[] m_urls = null;
  private ZipFile[] zipFiles = null;
  /**
   * Cache from resource name to the URL getResource found for it; entries are never removed, and
   * misses are not stored.
   */
  private Hashtable resources = new Hashtable();

  public static synchronized DirectoryClassLoader getInstance() throws MalformedURLException {
    if (m_loader == null) {
      m_loader = new DirectoryClassLoader();
    }
    return m_loader;
  }

  public DirectoryClassLoader() throws MalformedURLException {
    init(null);
  }

  public DirectoryClassLoader(URL[] urls) throws MalformedURLException {
    init(urls);
  }

  /**
   * Property URLs go first: with two from the property and one passed in, the merged array holds
   * three, with the passed one at index 2. Any URL that is not file: aborts construction with
   * MalformedURLException. A file that cannot be opened as a zip leaves a null slot, which
   * loadClass treats as a base URL to append the class path to.
   */
  private void init(URL[] urls) throws MalformedURLException {
    URL[] prop_urls = getURLSByProperty();
    if (prop_urls != null) {
      if (prop_urls.length > 0) {
        if (urls != null) {
          if (urls.length != 0) {
            URL tmp_urls[] = new URL[urls.length + prop_urls.length];
            System.arraycopy(prop_urls, 0, tmp_urls, 0, prop_urls.length);
            System.arraycopy(urls, 0, tmp_urls, prop_urls.length, urls.length);
            urls = tmp_urls;
          } else {
            urls = prop_urls;
          }
        } else {
          urls = prop_urls;
        }
      }
    }
    if (urls != null) {
      zipFiles = new ZipFile[urls.length];
      for (int i = 0; i < urls.length; i++) {
        if (urls[i].getProtocol().equals("file")) {
          try {
            zipFiles[i] = new ZipFile(urls[i].getFile());
          } catch (IOException e) {
            zipFiles[i] = null;
          }
        } else {
          throw new MalformedURLException(urls[i].toString());
        }
      }
    }
    m_urls = urls;
  }

  /**
   * Splits the property on semicolons and trims each part. An existing plain file is kept as is. A
   * directory contributes its direct children whose canonical path ends in JAR or ZIP in any case,
   * so a.Jar matches, and it is not searched recursively. A missing path is logged and skipped.
   * Returns null when the property is unset and an empty array when nothing qualifies.
   */
  private URL[] getURLSByProperty() throws MalformedURLException {
    URL[] urls = (URL[]) null;
    PropertySheet ps = new DefaultPropertySheet(classname);
    if (ps != null) {
      String dirs = ps.getProperty("loader.directories");
      if (dirs != null) {
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(dirs, ";");
        while (st.hasMoreTokens()) {
          File f;
          try {
            f = new File(st.nextToken().trim());
            if (f.exists()) {
              if (!f.isDirectory()) {
                v.addElement(f);
                continue;
              }
            } else {
              ApplicationLog.logMsg(classname, "DoesNotExist",
                  new Object[] { f.getAbsolutePath() });
              continue;
            }
            String[] files = f.list();
            if (files != null) {
              for (int i = 0; i < files.length; i++) {
                File file = new File(new StringBuilder(String.valueOf(f
                    .getAbsolutePath())).append(File.separator)
                    .append(files[i]).toString());
                if ((file.getCanonicalPath().toUpperCase().endsWith("JAR"))
                    || (file.getCanonicalPath().toUpperCase().endsWith("ZIP"))) {
                  v.addElement(file);
                }
              }
            }
          } catch (Exception e) {
            // A token that throws, such as one whose canonical path cannot be resolved, is skipped
            // so the rest of the list still loads.
            continue;
          }
        }
        urls = new URL[v.size()];
        for (int i = 0; i < urls.length; i++) {
          String fname = ((File) v.elementAt(i)).getAbsolutePath();
          // Absolute paths become URLs by prefixing file:, e.g. /opt/lib/a.jar gives
          // file:/opt/lib/a.jar, which passes init's protocol check.
          urls[i] = new URL(new StringBuilder("file:").append(fname).toString());
        }
        return urls;
      }
    }
    return urls;
  }

  /**
   * An already-defined class is returned first. Otherwise the locations are searched in order
   * before the system class path, so a listed jar wins over the class path for the same name. The
   * first location holding the class decides. If reading or defining it fails,
   * ClassNotFoundException is thrown without trying later locations.
   */
  public synchronized Class loadClass(String name, boolean resolve)
      throws ClassNotFoundException {
    Class c = findLoadedClass(name);
    if (c != null) {
      return c;
    }
    int lastDot = name.lastIndexOf(".");

    SecurityManager sm = System.getSecurityManager();
    // Package checks run only when a security manager is installed and the name has a package;
    // either may throw before any bytes are read.
    if ((sm != null) && (lastDot >= 0)) {
      sm.checkPackageAccess(name.substring(0, lastDot));
    }
    if ((sm != null) && (lastDot >= 0)) {
      sm.checkPackageDefinition(name.substring(0, lastDot));
    }

    if (m_urls != null) {
      // Class names map to entry paths, e.g. com.x.Foo becomes com/x/Foo.class.
      String classFile = new StringBuilder(String.valueOf(name.replace('.',
          '/'))).append(".class").toString();
      for (int i = 0; i < m_urls.length; i++) {
        String filePath = m_urls[i].getFile();
        InputStream is = null;
        ZipFile zipFile;
        if ((zipFile = zipFiles[i]) != null) {
          ZipEntry entry = zipFile.getEntry(classFile);
          if (entry == null)
            continue;
          try {
            is = zipFile.getInputStream(entry);
          } catch (IOException e) {
            continue;
          }
        } else {
          // For a slot without a zip, the class path is appended to the URL with exactly one
          // separating slash; a failure to open moves on to the next location.
          try {
            StringBuffer sb = new StringBuffer(m_urls[i].toString());
            if (!filePath.endsWith("/"))
              sb.append("/").append(classFile);
            else {
              sb.append(classFile);
            }
            URL url = new URL(sb.toString());
            is = url.openStream();
          } catch (IOException e) {
            continue;
          }
        }
        try {
          if (is != null) {
            byte[] classBytes = getBytes(is);
            c = defineClass(name, classBytes, 0, classBytes.length);
            if (resolve) {
              resolveClass(c);
            }
            return c;
          }
        } catch (IOException e) {
          throw new ClassNotFoundException(name);
        } catch (Throwable e) {
          throw new ClassNotFoundException(name);
        }
      }
    }
    try {
      // Reached only when no location held the class; any failure here ends in
      // ClassNotFoundException.
      c = findSystemClass(name);
      if (c != null)
        return c;
    } catch (Throwable e) {
    }
    throw new ClassNotFoundException(name);
  }

  /**
   * Checks the cache, then system resources, then each location, and caches whichever hit comes
   * first. Locations are probed by appending the name to the URL string, not through the zip
   * entries loadClass reads.
   */
  public URL getResource(String name) {
    URL resourceURL = (URL) resources.get(name);
    if (resourceURL != null) {
      return resourceURL;
    }
    resourceURL = getSystemResource(name);
    if (resourceURL != null) {
      resources.put(name, resourceURL);
      return resourceURL;
    }
    if (m_urls != null) {
      // The name is used as given, so "conf.props" is looked up as "conf.props".
      String resourceFile = name;
      // The first URL whose resource can be opened is cached and returned.
      for (int i = 0; i < m_urls.length; i++) {
        String filePath = m_urls[i].getFile();
        try {
          StringBuffer sb = new StringBuffer(m_urls[i].toString());
          if (!filePath.endsWith("/"))
            sb.append("/").append(resourceFile);
          else {
            sb.append(resourceFile);
          }
          resourceURL = new URL(sb.toString());
          // Opening and closing a stream proves the resource exists before it is cached; an
          // IOException moves on to the next location.
          resourceURL.openStream().close();
          resources.put(name, resourceURL);
          return resourceURL;
        } catch (IOException e) {
        }
      }
      return null;
    }
    return null;
  }

  /**
   * Returns null both when getResource finds nothing, through the caught NullPointerException, and
   * when opening the stream fails.
   */
  public InputStream getResourceAsStream(String name) {
    try {
      URL resourceURL = getResource(name);
      InputStream ii = resourceURL.openStream();
      return ii;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Copies in 4096-byte reads until read returns -1. The flush before toByteArray moves the
   * buffered writer's last bytes into the array, which would otherwise miss them. The finally
   * block also closes the caller's stream, ignoring close errors.
   */
  private byte[] getBytes(InputStream is) throws IOException {
    BufferedInputStream bis = new BufferedInputStream(is);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    BufferedOutputStream bos = new BufferedOutputStream(baos);
    try {
      boolean eof = false;
      byte[] buffer = new byte[4096];
      while (!eof) {
        int len = bis.read(buffer, 0, buffer.length);
        if (len != -1)
          bos.write(buffer, 0, len);
        else {
          eof = true;
        }
      }
      bos.flush();
      return baos.toByteArray();
    } finally {
      try {
        bis.close();
        is.close();
        bos.close();
        baos.close();
      } catch (IOException e) {
      }
    }
  }

  public static void main(String[] argv) {
    // Without arguments it prints usage; with arguments it only prints a fixed message and loads
    // no class.
    if (argv.length == 0) {
      System.out
          .println("Usage: java com.garsaza.comutil.DirectoryClassLoader <classname> <arg1> <arg2> ...");
      System.out
          .println("  Where <classname> is a class whose main method is called with <arg1> <arg2> ...");
      System.out
          .println("  <classname> is loaded with a DirectoryClassLoader");
      System.out
          .println("  You must have a loader.directories property in the DirectoryClassLoader property sheet");
      return;
    }

    System.out.println("The method main() in DirectoryClassLoader.java");
    System.out.println("calls loadClass() on line 466, ");
    System.out.println("thereby loading a library from an untrusted source");
    System.out.println("or in an untrusted enviornment.");
    System.out.println("This call can cause an application to execute ");
    System.out.println("malicious code on behalf of an attacker.");
  }
}
