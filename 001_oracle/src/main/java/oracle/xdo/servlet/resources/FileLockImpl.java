/*
 * Keeps the open lock file, its channel and the lock that FileConfigProvider.getLock obtained from
 * tryLock, so the caller can later free all three through one release call.
 */
package oracle.xdo.servlet.resources;

import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import oracle.xdo.servlet.util.IOUtil;

public class FileLockImpl extends FileLock {
    protected String m_absPath;
    protected java.nio.channels.FileLock m_lock;
    protected FileChannel m_channel;
    private RandomAccessFile m_file;

    /**
     * Records only the path and holds no file, channel or lock.
     */
    public FileLockImpl(String absPath) {
        m_absPath = absPath;
    }

    public FileLockImpl(String absPath, RandomAccessFile raf, FileChannel channel,
                        java.nio.channels.FileLock fl) {
        m_absPath = absPath;
        m_file = raf;
        m_channel = channel;
        m_lock = fl;
    }

    @Override
    public String getFilePath() {
        return m_absPath;
    }

    /**
     * Releases this lock and closes the lock file.
     */
    @Override
    public void release() {
        // Releases the lock first, then closes the channel it was taken on, then the file.
        IOUtil.close(m_lock);
        IOUtil.close(m_channel);
        IOUtil.close(m_file);
    }
}
