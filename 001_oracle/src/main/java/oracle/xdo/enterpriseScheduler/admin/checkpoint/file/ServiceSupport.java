/*
 * Keeps live checkpoint records in a map and a Properties mirror, and rewrites the whole mirror to
 * a file named after this cluster instance after each change. init finds the folder of a
 * StorageManager temp file and creates the file if it is absent. Otherwise it optionally loads the
 * leftover entries as last-run records, then overwrites the file with the current empty set. If
 * setup throws, init0 retries without loading; on a second failure mFile stays null, writes are
 * skipped and records live only in memory.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CancelableObject;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointInfo;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.DeliveryCheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.OutputCheckpointID;
import oracle.xdo.enterpriseScheduler.admin.cluster.ClusterAdminWrapper;
import oracle.xdo.enterpriseScheduler.util.StorageManager;
import oracle.xdo.servlet.util.IOUtil;

class ServiceSupport
{
    /**
     * Null means no file is available and write does nothing.
     */
    File mFile;
    /**
     * CPID to serialized value; this is the exact content written to the file.
     */
    Properties mProps;
    /**
     * CPID to live record, including cancel objects, which are never serialized.
     */
    Map<String, FileCheckpointInfo> mMap;
    Vector<CheckpointInfo> mLastRun;
    /**
     * Seeded with the current time in milliseconds; for a seed of 1000, IDs come out as j_1001,
     * then o_1002.
     */
    AtomicLong mIDBase;
  
    ServiceSupport()
    {
        init(true);
    }
  
    synchronized void init(boolean check)
    {
        mProps = new Properties();
        mMap = new HashMap<String, FileCheckpointInfo>();
        mIDBase = new AtomicLong(new Date().getTime());
        mFile = null;
        mLastRun = new Vector<CheckpointInfo>();
            
        FileInputStream fis = null;
        File tmpFile = null;
      
        try {
            // StorageManager の一時ファイルからチェックポイントファイルを置くフォルダを取得する
            tmpFile = StorageManager.getFile();
            // The file name is the instance ID plus ".cp.tmp", placed in the same folder as the
            // temp file.
            mFile = new File(tmpFile.getParent(), ClusterAdminWrapper.get().getThisInstanceID()+ ".cp.tmp");

            // A newly created file is already empty, so nothing is written in this branch.
            if  (!mFile.exists()) {
                // パーミッションがなければここで失敗
                mFile.createNewFile();
            }
            else
            {
                // check が true の場合のみ前回の残存チェックポイントを読み込む
			    if (check)
			    {
			      // A separate Properties object is used, so leftovers never enter mProps and the
			      // write that follows drops them from the file.
			      Properties props = new Properties();
			      fis = new FileInputStream(mFile);
			      props.load(fis);
			      fis.close();
			      fis = null;
			        
			      // 残っているエントリの CPID は終了に失敗している
			      Iterator it = props.entrySet().iterator();
			      while (it.hasNext()) {
			        Map.Entry entry = (Map.Entry)it.next();
			        // Entries that fromPropValue rejects are skipped.
			        FileCheckpointInfo cp = FileCheckpointInfo.fromPropValue((String)entry.getKey(), (String)entry.getValue());
			        if (cp != null) {
			          mLastRun.add(cp);
			        }
			      }
			    }
                // どちらにせよ現インスタンスのファイルなので初期化
                write();
            }
        } catch (Exception e) {
        	// 失敗
        	init0();
        	return;
        } finally {
            // The temp file is only used to locate the folder and is deleted on every path.
            StorageManager.deleteFile(tmpFile);
            IOUtil.closeInputStream(fis);
        }
    }
    
    /**
     * Keeps the fresh map, properties and ID seed from init, but empties mLastRun so entries read
     * before the failure are discarded.
     */
    private void init0()
    {
        mLastRun = new Vector<CheckpointInfo>();
        File tmpFile = null;
        try {
            tmpFile = StorageManager.getFile();
            mFile = new File(tmpFile.getParent(), ClusterAdminWrapper.get().getThisInstanceID()+ ".cp.tmp");
            
            if  (!mFile.exists()) {
                // パーミッションがなければここで失敗
                mFile.createNewFile();
            }
            else
            {
            	// どちらにせよ現インスタンスのファイルなので初期化
                write();
            }
        } catch (Exception e) {
        	// 失敗したらファイルには書き込まない
        	mFile = null;
        	return;
        } finally {
            StorageManager.deleteFile(tmpFile);
        }
    }
  
    synchronized void insertCheckpoint(FileCheckpointInfo info) 
    {
        put(info, true, true, true);
    }
  
    synchronized void check(CheckpointID cp, String cpName, CancelableObject cancelParam)
    {
        // Null IDs and IDs without a live record, such as ones already finished, are ignored.
        if (cp == null) return;
      
        FileCheckpointInfo exist = mMap.get(cp.getCPID());
        if (exist == null) return;

        exist.setCPName(cpName);
        exist.setCancelParam(cancelParam);
        
        // REC-ID の新規発行ができるので更新を適用するものであればここで適用する
        // 現時点では OutputID と DeliveryID 
        if      (cp instanceof OutputCheckpointID 
                 && "Out.Record.Inserted".equals(cpName)) {
            // At this checkpoint the caller's ID carries a newly issued output ID, which is copied
            // into the record so the file shows it.
            exist.setOutputID(((OutputCheckpointID)cp).getOutputID());
        }
        else if (cp instanceof DeliveryCheckpointID 
                 && "Del.Record.Inserted".equals(cpName)) {
            exist.setDeliveryID(((DeliveryCheckpointID)cp).getDeliveryID());
        }
        
        // The record is already in the map, so only the properties and the file are updated.
        put(exist, false, true, true);
    }
  
    synchronized void deleteCheckpoint(String cpId) 
    {
        remove(cpId);
    }
  
    synchronized FileCheckpointInfo getCheckpoint(String cpId) 
    {
        return mMap.get(cpId);
    }
  
    synchronized Vector<CancelableObject> getCancelableObjects(long jobID) 
    {
        Vector<CancelableObject> vec = new Vector<CancelableObject>();
      
        Iterator it = mMap.values().iterator();
        while (it.hasNext()) {
            FileCheckpointInfo cp = (FileCheckpointInfo)it.next();
            if (cp.getJobID() == jobID && cp.getCancelParam() != null) {
                vec.add(cp.getCancelParam());
            }
        }
        
        return vec;
    }
    
    synchronized Vector<CheckpointInfo> getLastRunningJobs()
    {
      // Returns the list held by this instance; init replaces it with a new one.
      return mLastRun;
    }
  
    String generateID(String prefix)
    {
        // Not synchronized; uniqueness comes from the atomic increment.
        return prefix + String.valueOf(mIDBase.incrementAndGet());
    }
  
    private void remove(String cpId)
    {
        // The file is rewritten only when the CPID was present, so a repeated delete does not
        // touch it.
        FileCheckpointInfo exist = mMap.remove(cpId);
        if (exist != null) {
            mProps.remove(cpId);
            write();
        }
    }

    private void put(FileCheckpointInfo info, boolean map, boolean prop, boolean file)
    {
        // The flags choose which stores to update: the map, the properties, the file.
        if (map) mMap.put(info.getCPID(), info);
        if (prop) mProps.setProperty(info.getCPID(), FileCheckpointInfo.toPropValue(info));
        if (file) write();
    }
    
    private void write() 
    {
        if (mFile == null) { return; }
        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(mFile));
            // The whole file is replaced with CPFILE_INFO as its header comment; any IOException
            // is ignored, so callers never see a write failure.
            mProps.store(output,  FileCheckpointInfo.CPFILE_INFO);
        } catch (IOException e) {
        } finally {
            try {
                if (output != null) output.close();
            } catch (IOException e) { }
        }
    }
}
