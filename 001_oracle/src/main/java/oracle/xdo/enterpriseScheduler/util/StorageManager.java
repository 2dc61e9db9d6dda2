/*
 * Manages scheduler temporary files, preferring the cluster shared folder from JMSContext and
 * falling back to local temp directories. getFile(String) lays files out as
 * folder/sub/node/t<bucket>, and a static counter rolls the bucket every 1000 files. The writer
 * methods append text or serialize a Properties object. writeTempCounterFile and
 * updatePropertyFile create and rewrite serialized counter files. The delete helpers and cleanup
 * remove a job's files and its counter-map entries, logging failures rather than throwing.
 */
package oracle.xdo.enterpriseScheduler.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.enterpriseScheduler.admin.cluster.ClusterAdminWrapper;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.util.IOUtil;

public class StorageManager implements JMSConstants {

    /**
     * Static and shared across threads; every getSharedTempDirectory call overwrites it.
     */
    static String s_tempDir;
    /**
     * tempCnt[0] is the bucket number used in "t<n>" folder names, and tempCnt[1] counts files
     * created in that bucket. As an array it also serves as the lock object.
     */
    static int[] tempCnt = {1, 0};
    /**
     * Returns the shared folder when it is set and non-empty, otherwise TemporaryStorage's
     * directory. The result can still be null or empty, which both getFile methods check.
     */
    public static String getSharedTempDirectory() {
        JMSContext context = JMSContext.get();

        s_tempDir = context.getSharedFolder();
        if (s_tempDir == null || s_tempDir.length() == 0) {
            s_tempDir = TemporaryStorage.getTempDirectory();
        }
        return s_tempDir;
    }
    
    public static File getFile() throws IOException {
        s_tempDir = getSharedTempDirectory();
        File tempFile = null;

        // Reached only when both the shared folder and TemporaryStorage's directory are null or
        // empty.
        if (s_tempDir == null || s_tempDir.length() == 0) {
            // use default temp directory if shared folder is not specified
            ProcessorUtil.logEvent("StorageManager.getFile",
                    "Shared folder is not specified. Use system default temp directory, which may not be sharable!!");
            try {
                // File.createTempFile puts the file in java.io.tmpdir, which other cluster nodes
                // may not see.
                tempFile = File.createTempFile("bip", ".tmp");
            } catch (Exception e) {
                String err = "Error creating temp file in a deafult temp directory" +
                        e.getMessage() + ProcessorUtil.getStackTrace(e);
                ProcessorUtil.logException("StorageManager.getFile", err);                   
                // Rethrown as IOException with the stack trace text in the message, so callers
                // keep one exception type.
                throw new IOException(err);
            }
        } else {
            // create the temp file in the shared folder
            tempFile = TmpFile.createTmpFile("bip", ".tmp", s_tempDir);
        }

        return tempFile;
    }
    
    /**
     * Builds dir/subFolderName/nodeId/t<bucket> and creates the file there. Example: shared folder
     * /sh, sub "jobs", node "n1", tempCnt {3, 999} gives a file under /sh/jobs/n1/t3, and the
     * counter then becomes {4, 0}.
     */
    public static File getFile(String subFolderName) throws IOException {
        String dir = getSharedTempDirectory();
        File tempFile = null;
        try {
            if (dir == null || dir.length() == 0) {
                // use default temp directory if shared folder is not specified
                ProcessorUtil.logEvent("StorageManager.getFile",
                        "Shared folder is not specified. Use system default temp directory, which may not be sharable!!");
                // Unlike getFile(), this falls back to java.io.tmpdir directly instead of
                // TemporaryStorage.
                dir = System.getProperty("java.io.tmpdir");
            }
            
            // A null or empty name skips that path level.
            if(subFolderName != null && subFolderName.length() > 0)
                dir += File.separatorChar + subFolderName;
            
            ClusterAdminWrapper wrapper = ClusterAdminWrapper.get();
            String thisNodeId = wrapper.getThisInstanceID();
            // The node id keeps each cluster instance's files in its own folder.
            dir += File.separatorChar + thisNodeId;
            String subfolder = "t" + tempCnt[0];
            dir += File.separatorChar + subfolder;
            File directory = new File(dir);
            // mkdirs creates the whole chain, including the node and bucket levels, the first time
            // a bucket is used.
            if(!directory.exists())
                directory.mkdirs();
          
            tempFile = TmpFile.createTmpFile("bip", ".tmp", dir);
            // The count rises only after the file is created, under the tempCnt lock. At 1000
            // files the next call moves to a new t-folder, so each bucket gets about 1000 files
            // from this process.
            synchronized (tempCnt) {
                tempCnt[1]++;
                if(tempCnt[1] >=1000) {
                    tempCnt[0]++;
                    tempCnt[1] = 0;
                }
            }
        } catch (IOException e) {
            String err = "Exception when create temp folder: directory=" + dir;  
            ProcessorUtil.logException("StorageManager.getFile", err + ":" + e.getMessage() +"\n" + 
                                       ProcessorUtil.getStackTrace(e));
            // Logged with the directory it was building, then rethrown unchanged.
            throw e;
        }
        return tempFile;
    }
    
    /**
     * Appends in the platform default encoding, keeping any existing content. I/O errors become
     * ProcessingException carrying the file name.
     */
    public static void writeToFile(String filename, String content)
                throws ProcessingException {
            BufferedWriter bufferedWriter = null; 
    
            try {
                 
                //Construct the BufferedWriter object
                bufferedWriter = new BufferedWriter(new FileWriter(filename, true));
     
                //Start writing to the output stream
                bufferedWriter.write(content);
   
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                String err = "File not found:: FILENAME=[" + filename + "] ::"+ ex.getMessage();
                throw new ProcessingException(err); 
            } catch (IOException ex) {
                ex.printStackTrace();
                String err = "Can not write content to file:: FILENAME=[" + filename + "] ::"+ ex.getMessage();
                throw new ProcessingException(err); 
            } finally {
                //Close the BufferedWriter
                try {
                    if (bufferedWriter != null) {
                        bufferedWriter.flush();
                        bufferedWriter.close();
                        bufferedWriter = null;
                    }
                } catch (IOException ex) {
                        ex.printStackTrace();
                        String err = "Not able to close bufferedWrite:: FILENAME=[" + filename + "] ::"+ ex.getMessage();
                        throw new ProcessingException(err); 
                }
            }
    
        }
    
    /**
     * Appends like writeToFile, but encodes the text as UTF-8.
     */
    public static void writeToFileUTF8(String filename, String content)
                throws ProcessingException {
         Writer out = null; 
                      
         try {
    
             FileOutputStream fos = new FileOutputStream(filename,true);
     
             out = new OutputStreamWriter(fos, "UTF8");
    
             out.write(content);
             // The writer is closed and nulled on success, so the finally block closes it only
             // when write threw.
             out.close();
             out = null;
                                
         } catch (FileNotFoundException ex) {
             ex.printStackTrace();
             String err = "File not found:: FILENAME=[" + filename + "] ::"+ ex.getMessage();
             throw new ProcessingException(err);
         } catch (IOException ex) {
             ex.printStackTrace();
             String err = "Can not write content to file:: FILENAME=[" + filename + "] ::"+ ex.getMessage();
             throw new ProcessingException(err);
         } finally {
                 //Close the Writer
                 try {
                     if (out != null) {
                         out.flush();
                         out.close();
                         out = null;
                     }
                 } catch (IOException ex) {
                         ex.printStackTrace();
                         String err = "Not able to close writer:: FILENAME=[" + filename + "] ::"+ ex.getMessage();
                         throw new ProcessingException(err);
                 }
         }
    
    
    } 
    
    /**
     * Writes the Properties with Java object serialization, not the text properties format.
     * Failures are only logged at level 6, so the caller is never told the write failed.
     */
    public static void writePropertiesToFile(Properties props, String fileName, boolean append, String comments) {
        ObjectOutputStream out = null;
        try {
            //now write the properties object
            out =  new ObjectOutputStream(new FileOutputStream(fileName, append));
            out.writeObject(props);
            
        } catch (FileNotFoundException ex) {
            Logger.log("StorageManager.writePropertiesToFile failed:"+fileName + ex, 6);
        } catch (Exception ex) {
            Logger.log("StorageManager.writePropertiesToFile failed:"+fileName + ex, 6);
        } finally {
            //Close the Writer
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                    out = null;
                }
            } catch (IOException ex) {
                    Logger.log("StorageManager.writePropertiesToFile failed:"+fileName + ex, 6);
            }
        }
    }
    
      /**
       * A null or missing file is ignored. A failed delete is logged, not thrown.
       */
      public static void deleteFile(File f) {
          if (f != null && f.exists()) {
              try {
                  boolean success = f.delete();
                  if (!success) {
                      Logger.log("StorageManager.deleteFile - failed to delete file " + f.getAbsolutePath(), Logger.EXCEPTION);
                  }
              } catch (Exception e){
                  // otherwise
                  Logger.log("StorageManager.deleteFile - failed to delete file " + f.getAbsolutePath() + e, Logger.EXCEPTION);
              }
          }
      }

      /**
       * Same as deleteFile(File), but takes a path.
       */
      public static void deleteFile(String fileName) {
          File f = new File(fileName);
          if (f.exists()) {
              try {
                  boolean success = f.delete();
                  if (!success) {
                      Logger.log("StorageManager.deleteFile - failed to delete file " + fileName, Logger.EXCEPTION);
                  }
              } catch (Exception e){
                  // otherwise
                  Logger.log("StorageManager.deleteFile - failed to delete file " + fileName + e, Logger.EXCEPTION);
              }
          }
      }
    
      public static void deleteDirectory(String dirName) {
          try {
              File d = new File(dirName);
              deleteDirectory(d);
          }
          catch(Exception e) {
              ProcessorUtil.logException("Storagemanager", "Delete directory caused exception: DIRECTORY_NAME=["+dirName+"]" + e.getMessage() + " " + ProcessorUtil.getStackTrace(e));
          }          
      }  

    
      /**
       * Deletes depth first, because File.delete cannot remove a directory that still has entries.
       * Nothing happens unless the path exists and is a directory.
       */
      public static void deleteDirectory(File directory) {
          try {
                if((directory.exists())&& directory.isDirectory()) { 
                    File[] files = directory.listFiles();
                    
                    // listFiles returns null on an I/O error, in which case only the directory
                    // delete is tried.
                    if(files != null) {
                        for(int i=0; i<files.length; i++) {
                            if(files[i].isDirectory()) {
                                deleteDirectory(files[i]);
                            }
                            else {
                                files[i].delete();
                            }
                        }
                    }
                    directory.delete();            
                }
          }
          catch(Exception e) {
              ProcessorUtil.logException("Storagemanager", "Delete directory caused exception: DIRECTORY_NAME=["+directory.getAbsolutePath()+"]" + e.getMessage() + " " + ProcessorUtil.getStackTrace(e));
          }          
      } 
    
      /**
       * Each key names a property holding a temp file path. The file is deleted and its entry
       * removed from the counter map for the job's instance_job_id. Keys whose value is null or
       * empty are skipped.
       */
      public static void cleanup(Properties jobProperties, String[] fileNameKeys) {
          String instanceJobId = jobProperties.getProperty("instance_job_id");
          for (int i = 0; i < fileNameKeys.length; i++) {
              String tmpFile = jobProperties.getProperty(fileNameKeys[i]);
              if (tmpFile != null && tmpFile.length() > 0) {
                  deleteFile(tmpFile);
                  ProcessorUtil.removeFromCounterMap(instanceJobId, tmpFile);
              }
          }
      }

     /**
      * With a null or empty fileName a new temp file is made through getFile(subFolderName).
      * Otherwise the named file is overwritten, because the stream is opened without append.
      */
     public static String writeTempCounterFile(String subFolderName, String fileName, Properties counterProps) {
         String tmpCntFileName = fileName;
         FileOutputStream fos = null;
         try {  
             if (tmpCntFileName == null || tmpCntFileName.length() == 0) {
                 File tmpCntFile = StorageManager.getFile(subFolderName);
                 tmpCntFileName = tmpCntFile.getAbsolutePath();
             }
             fos = new FileOutputStream(tmpCntFileName);
             ObjectOutputStream oos = new ObjectOutputStream(fos);
             oos.writeObject(counterProps);            
             oos.flush();
             // Closing oos also closes fos. IOUtil.closeOutputStream in finally covers the path
             // where an exception skipped this line.
             oos.close();            
         } catch (IOException e) {            
             Logger.log("StorageManager.getTempCounterFile: fail to write counter properties" + e, Logger.EXCEPTION);            
             tmpCntFileName = null;
         } finally {
             IOUtil.closeOutputStream(fos);
         }
         // Null when writing failed, so no name of a missing or incomplete file is returned.
         return tmpCntFileName;
    }  
    
    /**
     * Loads the counter properties through getCounterProps, sets one key, then rewrites the whole
     * file (append false) and returns the updated set. Returns null for a null or empty name.
     */
    public static Properties updatePropertyFile(String fileName, String key, String value) {
        if (fileName == null || fileName.length() == 0) {
            return null;
        }

        File fn = new File(fileName);
        Properties prop = ProcessorUtil.getCounterProps(fn);
        prop.setProperty(key, value);
        StorageManager.writePropertiesToFile(prop, fileName, false, "");
        return prop;
    }
}
