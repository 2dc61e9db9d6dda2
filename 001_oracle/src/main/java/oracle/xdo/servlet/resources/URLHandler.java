/*
 * Declares the operations on a store addressed by absolute paths. Every call that changes the
 * store (creating, writing, copying, moving, renaming or deleting) may raise IOException or
 * SecurityException. getResource may raise only SecurityException, and exists and list declare no
 * exceptions.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;

/**
 * Maps the absolute paths of a store under one root to its resources and changes them.
 */
public interface URLHandler
{
  void createFolder(String folderAbsPath) throws SecurityException, IOException;

  boolean createResource(String absPath, InputStream content)
    throws IOException, SecurityException;

  void copy(String srcAbsPath, String destFolderAbsPath)
    throws IOException, SecurityException;

  /**
   * This form is the same as the copy above but also gives the copy a new name inside the
   * destination folder.
   */
  void copy(String srcAbsPath, String destFolderAbsPath, String newName)
    throws IOException, SecurityException;

  void delete(String absPath) throws IOException, SecurityException;

  boolean exists(String absPath);

  Resource getResource(String absPath) throws SecurityException;

  Resource[] list(String folderURL);

  void move(String srcAbsPath, String destFolderAbsPath)
    throws IOException, SecurityException;

  String rename(String absPath, String newName) throws IOException, SecurityException;

  boolean writeResource(String absPath, InputStream content)
    throws IOException, SecurityException;
}
