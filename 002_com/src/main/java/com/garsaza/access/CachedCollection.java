package com.garsaza.access;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * Title: CachedCollection
 * Description: Class caching some number of collection/table records in memory and persists the rest
 * on disk.
 */
class CachedCollection
        implements Access {
    /**** Constants ****/
    private final static String classname = CachedCollection.class.getName();

    
    /**
     * Eviction starts after 21 probe steps pass without finding an empty slot.
     */
    private final static int MAX_CHAIN  = 20;
    private final static int EMPTY_KEY  = 0;
    private final static int BUF_CAPACITY = 512;
    private final static int DEFAULT_CAPACITY = 512;
    private int	m_capacity;
    private int[] m_keys;
    private int[] m_access;
    private Object[] m_objects;
    /**
     * Keys are file offsets starting at 256, so a key is never EMPTY_KEY.
     */
    private int m_postion   = 256;  // [bytes] Saving some capacity in the beginning for later use.
    private int m_count     = 0;    // Number of objects in this collection.
    private int m_timestamp = 0;
    private File m_file = null;
    private RandomAccessFile m_raFile = null;
    private MyByteArrayOutputStream m_byteArrayOutput;
    // Serialized size reserved at each memory-only key, kept until the object is written.
    private HashMap<Integer, Integer> m_reserved = new HashMap<Integer, Integer>();

    /**
     * ByteArrayOutputStream exposing its internal buffer.
     */
    private class MyByteArrayOutputStream extends ByteArrayOutputStream {
        public MyByteArrayOutputStream() {
            super();
            };
        public MyByteArrayOutputStream(int pSize) {
            super(pSize);
            };

        /**
         * Returns the internal buffer without copying. Only the first size() bytes are valid.
         */
        public byte[] getByteArray() {return buf;};
        }

    /**** Constructor ****/
    /**
     * Class constructor
     */
    public CachedCollection(String pFileName)
            throws IOException {
        this(pFileName, DEFAULT_CAPACITY);
        }
    public CachedCollection(String pFileName, int pCapacity)
            throws IOException {
        // pCapacity must be at least 2, because getHash2 takes the remainder by capacity minus
        // one.
        m_capacity  = pCapacity;

        m_file = new File(pFileName);
        // The file is created if absent, and close deletes it.
        m_raFile = new RandomAccessFile(m_file, "rw");

        m_keys      = new int[ m_capacity ];
        m_access    = new int[ m_capacity ];
        m_objects   = new Object[ m_capacity ];

        m_byteArrayOutput = new MyByteArrayOutputStream(BUF_CAPACITY);
        }

    /**** Method section ****/
    /**
     * Add value.
     */
    public int add(Object pObject)
            throws Exception {
        // The key is the offset where the object will be written if it is swapped out.
        int key = m_postion;
        // The position advances by the serialized size plus 8 bytes, of which write uses 4 for the
        // length prefix. A first object of 100 bytes gets key 256, and the next gets 364.
        int reserved = writeToByteStream(pObject);
        m_postion += reserved + 8;
        m_reserved.put(Integer.valueOf(key), Integer.valueOf(reserved));
        int hashIndex = getHash(key);
        int startIndex = hashIndex;
        int swapIndex = hashIndex;
        int chain = MAX_CHAIN;

        int swapAccess = m_access[swapIndex];

        // The step lies in 1..capacity-1. Key 256 with capacity 512 gives 256*53/512 = 26, so the
        // step is 27. Math.abs keeps it positive if pKey*53 overflows.
        int increment   = getHash2(key);    // Double hashing

        while (m_keys[hashIndex] != EMPTY_KEY) {
            // The least recently accessed slot on the probe path is kept as the eviction
            // candidate.
            if (m_access[hashIndex] < swapAccess) {
                swapIndex = hashIndex ;
                swapAccess = m_access[hashIndex];
                }

            hashIndex = (hashIndex + increment ) % m_capacity;

            // If we reached the total scan limit or a full circle - swap out the oldest entry.
            if ((hashIndex == startIndex) || (--chain < 0)) {
                hashIndex = swapIndex;

                // Swap out old entry (hashIndex points to it).
                write(m_keys[hashIndex], m_objects[hashIndex]);
                break;
            }
        }

        // A negative key marks an object held only in memory, and write saves only these.
        m_keys[hashIndex] = -key;
        m_objects[hashIndex] = pObject;
        // m_timestamp only grows, so a lower m_access means less recently used.
        m_access[hashIndex] = m_timestamp++;

        m_count++;
        return key;
    }

    /**
     * Get value by key (actually hash)
     */
    public Object get(int pKey) throws Exception{
        int hashIndex = getHash(pKey);
        int startIndex = hashIndex;

        int swapIndex = hashIndex;
        int chain = MAX_CHAIN;

        int swapAccess = m_access[swapIndex];

        int increment   = getHash2(pKey);    // Double hashing

        // Math.abs matches both memory-only (negative) and loaded (positive) keys.
        while (Math.abs(m_keys[hashIndex]) != pKey) {
            if (m_keys[hashIndex] == EMPTY_KEY) {
                // An empty slot means the key is not cached. The object is read from disk and
                // stored with a positive key, so it is never written again.
                m_objects[hashIndex] = read(pKey);
                m_keys[hashIndex] = pKey;
                break;
            }
            if (m_access[hashIndex] < swapAccess) {
                swapIndex = hashIndex ;
                swapAccess = m_access[hashIndex];
                }

            hashIndex = (hashIndex + increment ) % m_capacity;

            // If we reached the total scan limit or a full circle - swap out the oldest entry.
            if ((hashIndex == startIndex) || (--chain < 0)) {
                hashIndex = swapIndex;

                // Swap out old entry (hashIndex points to it).
                write(m_keys[hashIndex], m_objects[hashIndex]);

                // And swap in the one needed.
                m_objects[hashIndex] = read(pKey);
                m_keys[hashIndex] = pKey;
                break;
            }
        }
        m_access[hashIndex] = m_timestamp++;
        return m_objects[hashIndex];
    }

    /**
     * Number of records.
     */
    public int size() {
        return m_count;
        }

    /**
     * Close method.
     */
    public void close() {
        try {
            if (m_raFile != null) {
                m_raFile.close();
                m_raFile = null;
                // The file is deleted after closing, so cached data does not outlive the
                // collection.
                m_file.delete();
                }
            } catch (IOException ioe) {
                ;
            }
        }
    /**
     * Helper method filling the buffer with objects byte presentation.
     */
    private int writeToByteStream(Object pObject)
            throws IOException {
        int size = 0;

        // A new ObjectOutputStream per object gives each record its own stream header, which read
        // needs for its fresh ObjectInputStream.
        m_byteArrayOutput.reset();
        ObjectOutputStream objectOutput = new ObjectOutputStream(
                m_byteArrayOutput);

        objectOutput.writeObject(pObject);
        size = m_byteArrayOutput.size();

        return size;
        }

    /**
     * Helper method writing the object to the disk at specified position.
     */
    private void write(int pKey, Object pObject)
            throws IOException {
        // Non-negative keys are empty slots or objects already on disk.
        if (pKey >= 0)
            return;

        int size = writeToByteStream(pObject);
        Integer reserved = m_reserved.remove(Integer.valueOf(-pKey));
        int offset = -pKey;
        if (reserved != null && size > reserved.intValue()) {
            // The record no longer fits its reserved space, so it is placed at the end and its
            // reserved space holds the negated new offset.
            offset = m_postion;
            m_postion += size + 8;
            m_raFile.seek(-pKey);
            m_raFile.writeInt(-offset);
            }

        m_raFile.seek(offset);
        m_raFile.writeInt(size);
        if (size > 0) {
            m_raFile.write(m_byteArrayOutput.getByteArray(), 0, size);
            }
        }

    /**
     * Helper method Reading the object from the disk at specified position.
     */
    private Object read(int pKey)
            throws Exception {
        Object object = null;

        // The record at this offset is an int length followed by that many serialized bytes, or
        // the negated offset of the record placed elsewhere.
        m_raFile.seek(pKey);
        int size = m_raFile.readInt();
        if (size < 0) {
            m_raFile.seek(-size);
            size = m_raFile.readInt();
            }
        if (size > 0) {
            byte[] buf = new byte[size];
            m_raFile.read(buf);

            ByteArrayInputStream input = new ByteArrayInputStream(buf);
            ObjectInputStream objInput = new ObjectInputStream(input);
            object = objInput.readObject();
            }
        return object;
        }

    private int getHash(int pKey) {
        return pKey % m_capacity;
    }

    private int getHash2(int pKey) {
        return Math.abs((pKey * 53 / m_capacity) % (m_capacity-1)) + 1;
    }
}
