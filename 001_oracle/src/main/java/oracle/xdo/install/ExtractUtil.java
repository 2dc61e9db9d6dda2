/*
 * Copies selected entries out of a jar archive into a local directory. A single named executable
 * under a fixed tools folder is copied through a file channel. Every .xlf entry under a
 * Translation folder, or every .xsd entry under a biee folder, is copied byte by byte with the
 * sized copy helper. Each extract method opens its own JarFile and closes it in a finally block
 * through safeJarClose, which logs close failures and drops them so the remaining cleanup still
 * runs.
 */
package oracle.xdo.install;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.IOUtil;

public class ExtractUtil
{
  /**
   * Folder prefix of the desktop tools inside the jar; the entry looked up is this prefix followed
   * by the requested file name, for example
   * "config/bipublisher/repository/Tools/BIPublisherDesktop32.exe".
   */
  private static final String TOOLS_PATH_IN_JAR =  "config/bipublisher/repository/Tools/";
  
  /**
   * Runs one extraction with fixed local paths and prints how many milliseconds it took.
   */
  public static void main(String[] args) throws Exception
  {
    new ExtractUtil();
    long currTime = System.currentTimeMillis();
    extractDeskTopExecutables("D:/tmp/Oracle_BI1/common/templates/applications/oracle.bipublisher_template_11.1.1.jar", 
                              "BIPublisherDesktop32.exe", "d:/tmp/test");
    System.out.println(System.currentTimeMillis() - currTime);
  }

  /**
   * Writes the entry TOOLS_PATH_IN_JAR + fileName to location/fileName, overwriting any existing
   * file of that name.
   */
  public static void extractDeskTopExecutables(String jarFile, String fileName, String location) throws  Exception {
    Logger.log("Entry extractDeskTopExecutables:" + jarFile + ":" + fileName + ":" + location, Logger.EXCEPTION);
    ReadableByteChannel sourceChannel;
    FileOutputStream fos = null;
    JarFile jar = null;
    FileChannel destinationChannel =null;
    try {
    jar = new JarFile(jarFile);
    Logger.log("Opened " + jarFile, Logger.STATEMENT);
    // The entry name must match exactly, including case and the forward slashes of the prefix.
    JarEntry file =
        jar.getJarEntry(TOOLS_PATH_IN_JAR + fileName);
    Logger.log("Found jar entry: " + TOOLS_PATH_IN_JAR + fileName, Logger.STATEMENT);
      sourceChannel = Channels.newChannel(jar.getInputStream(file));
      // Unlike the other extract methods, this one does not create location, so the directory must
      // already exist.
      fos = new FileOutputStream(new File(location + File.separator + fileName));
      destinationChannel = fos.getChannel();
      // The copy starts at offset 0 of the new file and asks for the entry's recorded uncompressed
      // size in bytes; transferFrom moves fewer bytes if the source stream ends first.
      destinationChannel.transferFrom(sourceChannel, 0, file.getSize());
      Logger.log("Exit extractDeskTopExecutables", Logger.EXCEPTION);
      
    } finally {
      // The channel is closed before the stream that owns it, and the jar last; closing a JarFile
      // also closes any entry input streams opened from it.
      safeChannelClose(destinationChannel);
      IOUtil.closeOutputStream(fos);
      safeJarClose(jar);
    }
    
  }
  
  /**
   * Skips a null channel, and only logs an exception from close, so the caller's finally block
   * still goes on to close the stream and the jar.
   */
  private static void safeChannelClose(FileChannel destinationChannel ) throws IOException{
    try {
      if(destinationChannel != null) {
        destinationChannel.close();
      }
    } catch (Exception  e) {
      Logger.log("Exception in closing destination channel", Logger.EXCEPTION);
    }
  }
/**
 * Skips a null jar, and only logs an exception from close, so a failure here never hides an
 * exception already thrown by the caller.
 */
private static void safeJarClose(JarFile jar)throws IOException{
  try {
      if(jar != null) {
        jar.close();
      }
    } catch (Exception  e) {
      Logger.log("Exception in closing jar file", Logger.EXCEPTION);
    }
}
  
  /**
   * Extracts every .xlf entry whose path contains a Translation folder into one flat directory,
   * creating the directory and any missing parents first.
   */
  public static void extractTranslationFiles(String jarFile, 
                                             String location) throws Exception {
    JarFile jar = new JarFile(jarFile);
    try {
    Enumeration<JarEntry> e = jar.entries();
    File dir = new File(location);
    if (!dir.exists())
      dir.mkdirs();
    while (e.hasMoreElements()) {
      JarEntry file = e.nextElement();
      // The suffix check is case sensitive, so an entry ending in ".XLF" is skipped.
      if (file.getName().endsWith(".xlf")) {
        // The returned name keeps its leading separator, for example "/en.xlf"; joined after
        // File.separator this gives two separators in a row, which File collapses when it
        // normalizes the path.
        String fileName = getXLFFileName(file.getName());
        if (fileName != null) {
          File f = new File(location + File.separator + fileName);
          InputStream is = jar.getInputStream(file); // get the input stream
          FileOutputStream fos = new FileOutputStream(f);
          // Entries with the same file name in different folders land on the same output path, so
          // the one enumerated later overwrites the earlier one.
          copy(is, file.getSize(), fos);
        }
      }
    }
    } finally {
      safeJarClose(jar);
    }
  }

  /**
   * Extracts every .xsd entry whose path contains a biee folder into location, flattening folders
   * in the same way as extractTranslationFiles.
   */
  public static void extractUserPreferenceFiles(String jarFile, 
                                                String location) throws Exception {
    //create the biee folder if it does not exist
    File bieeDir = new File(location);
    // mkdir creates only the last element of location, so its parent must already exist; if the
    // directory cannot be made, the later FileOutputStream fails instead.
    if (!bieeDir.exists()) {
      bieeDir.mkdir();
      Logger.log("Created biee dir:" + location, Logger.STATEMENT);
    }
    // The jar is opened only after the directory step, so a bad jar path still leaves the
    // directory created.
    JarFile jar = new JarFile(jarFile);
    try {
    Enumeration<JarEntry> e = jar.entries();
    while (e.hasMoreElements()) {
      JarEntry file = e.nextElement();
      if (file.getName().endsWith(".xsd")) { //Extract XSD from biee folder
        // For example, "templates/biee/prefs.xsd" yields "/prefs.xsd", while an .xsd file outside
        // any biee folder yields null and is skipped.
        String fileName = getXSDFileName(file.getName());
        if (fileName != null) {
          File f = new File(location + File.separator + fileName);
          InputStream is = jar.getInputStream(file); // get the input stream
          FileOutputStream fos = new FileOutputStream(f);
          copy(is, file.getSize(), fos);
        }
      }
    }
    } finally {
      safeJarClose(jar);
    }
  }

  /**
   * Copies until the input reports end of stream, using buffered wrappers around both of the
   * caller's streams.
   */
  public static void copy(InputStream inFile, 
                          OutputStream outFile) throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      in = new BufferedInputStream(inFile);
      out = new BufferedOutputStream(outFile);
      while (true) {
        int data = in.read();
        if (data == -1) {
          break;
        }
        out.write(data);
        // Flushing after each byte pushes every byte straight through to the underlying stream
        // instead of letting the buffer collect them.
        out.flush();
      }
    } finally {
      // Both streams are handed to the IOUtil close helpers in a finally block, so they are
      // released even when a read or write throws.
      IOUtil.closeOutputStream(out);
      IOUtil.closeInputStream(in);
    }
  }

  /*
   * To be used when the number of bytes to copy is known
   */
  public static void copy(InputStream inFile, long size, 
                          OutputStream outFile) throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      in = new BufferedInputStream(inFile);
      out = new BufferedOutputStream(outFile);
      // Stops at whichever comes first, size bytes or end of stream; for example, size 3 with 5
      // bytes available copies 3 bytes, and a size of 0 or the -1 that JarEntry reports for an
      // unknown size copies nothing.
      long read = 0;
      while (true) {
        if (read >= size) {
          break;
        }
        int data = in.read();
        if (data == -1) {
          break;
        }
        read += 1;
        out.write(data);
      }
      // A single flush after the loop sends whatever is still in the buffer before the streams are
      // closed.
      out.flush();
    } finally {
      IOUtil.closeOutputStream(out);
      IOUtil.closeInputStream(in);
    }
  }

  /**
   * Returns the part of the path from its last separator on, separator included, or null when the
   * path has no Translation folder.
   */
  private static String getXLFFileName(String filePath) {

    // The test uses greater than 0, so the folder may not start the path: "a/Translation/x.xlf"
    // gives "/x.xlf", but "/Translation/x.xlf" gives null.
    if (filePath.indexOf("/Translation/") > 0) {
      return filePath.substring(filePath.lastIndexOf("/"));
    } else if (filePath.indexOf("\\Translation\\") > 0) {
      return filePath.substring(filePath.lastIndexOf("\\"));
    } else
      return null;
  }

  /**
   * Works like getXLFFileName with biee as the folder marker, so a path that starts with "/biee/"
   * also returns null.
   */
  private static String getXSDFileName(String filePath) {

    if (filePath.indexOf("/biee/") > 0) {
      return filePath.substring(filePath.lastIndexOf("/"));
    } else if (filePath.indexOf("\\biee\\") > 0) {
      return filePath.substring(filePath.lastIndexOf("\\"));
    } else
      return null;
  }
}
