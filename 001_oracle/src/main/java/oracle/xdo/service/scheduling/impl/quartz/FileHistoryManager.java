package oracle.xdo.service.scheduling.impl.quartz;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import oracle.xdo.service.scheduling.History;
import oracle.xdo.service.scheduling.SchedulingException;

/**
 * Stores the history into a text file. One line in the file
 * represents one history.
 *<p>
 * For a serialized form for a history, see class <code>HistorySerializer</code>.
 *</p>
 */
public class FileHistoryManager implements HistoryManager{
  private String mFilename;
  private Logger mLogger;
  
  public FileHistoryManager(String pFilename) {
    mFilename = pFilename;
    mLogger = Logger.getLogger("oracle.xdo.server.scheduling");
  }
  
  
  /**
   * Retrieves all histories for the given job id and job group.
   */
  public List getHistories(String pJobId, String pJobGroup) 
    throws SchedulingException {
        return getHistories(pJobId, pJobGroup, 0, -1);
    }

  /**
   * Adds the given job execution information into the history storage.
   * @param pJobId the id of the job
   * @param pJobGroup the group name of the job
   * @param pStatus the job execution status code
   * @param pDateExecuted the date when the job was executed
   * @param pMessage the executor or any messages for this job execution
   */
  synchronized public void addHistory(String pJobId, String pJobGroup, 
                                      int pStatus, Date pDateExecuted, 
                                      String pMessage, String pResult) 
    throws SchedulingException {
    FileWriter fw = null;
    try {
      fw = new FileWriter(mFilename, true);
      String line = HistorySerializer.serialize(pJobId, pJobGroup, 
                                                pStatus, pDateExecuted, 
                                                pMessage, pResult);
      fw.write(line + "\n");
      fw.flush();
      fw.close();
    } catch (IOException ioe) {
      throw new SchedulingException(ioe);
    } finally {
      try { if (fw != null) fw.close(); } catch (Exception ignored) { fw = null;}
    }      
  }



  /**
   * Retrieves the histories for given job id and job group.
   * @param pJobId the id of the job. If it is <code>null</code>, histories
   *        of all jobs are returned.
   * @param pJobGroup the job group name of the job. If it is <code>null</code>,
   *        histories of all job groups are returned.
   * @param pOffset starting index of the histories. If it is 0, this method
   *        will start retrieving from the beginning. 
   * @param pLength number of histories to retrieve. If it is -1, this method
   *        will return all histories.
   */  
  public List getHistories(String pJobId, String pJobGroup, 
                           int pOffset, int pLength) throws SchedulingException {
    BufferedReader fr = null;
    List histories = new Vector();
    int cnt = 0;
    History history = null;
    if (pLength < 0) pLength = Integer.MAX_VALUE;
    
    try {
      fr = new BufferedReader(new FileReader(mFilename));
      String line = null;
      while ((line = fr.readLine()) != null) {
        if (pJobId == null || line.startsWith(pJobId)) {
          history = HistorySerializer.deserialize(line);
          if ((pJobGroup == null || history.getJobGroup().equals(pJobGroup)) &&
              (pJobId == null || history.getJobId().equals(pJobId))) {
                  ++cnt;
              if (pOffset < cnt && (long) pOffset + pLength >= cnt) {
                  histories.add(history);
              } else if ((long) pOffset + pLength < cnt) break;
          }
        }
      }
    } catch (FileNotFoundException fnfe) {
      throw new SchedulingException("History file not found.");
    } catch (IOException ioe) {
      throw new SchedulingException(ioe);
    } finally {
      try { if (fr != null) fr.close(); } catch (Exception ignored) {fr = null;}
    }
    return histories;
  }
  
}
