/*
 * Spools LOB column data for later output. Bytes go into one shared temporary file, and character
 * data goes either into that file or is kept as a live reader. Write methods record where a value
 * landed in the DataElement's m_lobPointer and m_lobLength, and character LOBs also get a
 * LobDetails entry in m_reader keyed by that pointer. readLobPointers emits a placeholder token
 * naming the pointer, and readLobChunks later streams the matching value to a writer. The temp
 * file must exist before any write, and clearLOB closes the remaining readers and deletes it.
 */
package oracle.xdo.dataengine;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;

public class LOBList {
    private String tmpFileName;
    /**
     * Append-only store: every write seeks to the current end first, so offsets already recorded
     * stay valid.
     */
    private RandomAccessFile tmpFile;
    private static final int S_DATA_CHUNK_SIZE = 16 * 1024;

    /**
     * Oracle reader entries are removed once streamed; temp-file entries are never removed.
     */
    private Hashtable m_reader = new Hashtable();
    private long m_readerCounter = 0;
    private static final String S_CDATA_PREFIX = "<![CDATA[";
    private static final String S_CDATA_SUFFIX = "]]>";

    public LOBList() {
        initLOB();
    }

    /**
     * If creation fails, tmpFile stays null and later writes throw inside their own try blocks and
     * are logged, with writeLob resetting the length to 0.
     */
    protected void initLOB() {
        try {
            tmpFileName =
                    File.createTempFile("xdm-lob-", ".tmp", new File(String.valueOf(DEUtil.getTempDirectory()))).getPath();
            tmpFile = new RandomAccessFile(tmpFileName, "rw");
        } catch (Exception e) {
            Logger.log("!!Error during temp file creation for LOB Objects", Logger.EXCEPTION);
            Logger.log((Throwable)e);
        }

    }

    /**
     * Each reader close has its own try so one failure does not stop the rest; offsets recorded
     * earlier mean nothing once the file is deleted.
     */
    protected void clearLOB() {
        try {
            for (Object o : m_reader.values()) {
                LobDetails d = (LobDetails)o;
                if (d.m_reader != null) {
                    try { d.m_reader.close(); } catch (Exception ex) { Logger.log((Throwable)ex); }
                }
            }
            if (tmpFile != null)
                tmpFile.close();
            if (tmpFileName != null && tmpFileName.length() > 0) {
                File file = new File(tmpFileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Logger.log((Throwable)e);
        }
    }

    protected void writeByteLob(DataElement de, InputStream lobStream) {
        try {
            if (lobStream == null) {
                de.m_lobLength = 0;
                return;
            }
            writeLob(de, inputStreamToBytes(lobStream));
        } catch (Exception e) {
            Logger.log((Throwable)e);
        }
    }

    private byte[] inputStreamToBytes(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
        byte[] chunk = new byte[1024];
        int len;
        while ((len = input.read(chunk)) >= 0) {
            buffer.write(chunk, 0, len);
        }
        buffer.close();
        return buffer.toByteArray();
    }

    /**
     * Here m_lobLength is a byte count: 500 bytes appended to a 2000-byte file give pointer 2000
     * and length 500. writeToTmpFile instead leaves an end offset in that field.
     */
    void writeLob(DataElement de, byte[] data) {
        try {
            de.m_lobLength = data.length;
            tmpFile.seek(tmpFile.length());
            de.m_lobPointer = tmpFile.getFilePointer();
            tmpFile.write(data);
        } catch (Exception e) {
            de.m_lobLength = 0;
            Logger.log((Throwable)e);
        }
    }

    /**
     * Reads from m_OldLobPointer and m_OldLobLength, not the fields writeLob sets, treating the
     * length as a byte count; returns null after logging on failure.
     */
    protected byte[] readLob(DataElement de) {
        try {
            byte[] buffer = new byte[Integer.valueOf(String.valueOf(de.m_OldLobLength)).intValue()];
            tmpFile.seek(de.m_OldLobPointer);
            tmpFile.readFully(buffer);
            return buffer;
        } catch (Exception e) {
            Logger.log((Throwable)e);
        }
        return null;
    }

    /**
     * A null reader marks the LOB empty with length 0. For Oracle connections the reader stays
     * open and is drained later; other drivers copy the data into the temp file now.
     */
    void writeCharLob(DataElement de, Reader reader, Object conn) {
        try {
            if (reader == null) {
                de.m_lobLength = 0;
                return;
            }
            if (ConnectionSettings.isOracleDriver(conn))
                storeLobPointer(de, reader);
            else {
                writeToTmpFile(de, reader);
            }
        } catch (Exception e) {
            Logger.log((Throwable)e);
        }
    }

    /**
     * Copies in 16K-character chunks, then registers the end offset as lobLength: starting at
     * offset 1000 and writing 300 UTF-8 bytes leaves pointer 1000 and lobLength 1300. The reader
     * is not closed here.
     */
    private void writeToTmpFile(DataElement de, Reader reader) {
        int count = 0;
        char[] chars = new char[S_DATA_CHUNK_SIZE];
        try {
            tmpFile.seek(tmpFile.length());
            de.m_lobPointer = tmpFile.getFilePointer();
            // m_lobLength starts at the pointer and ends as the end offset in the temp file
            de.m_lobLength = (int)de.m_lobPointer;
            while ((count = reader.read(chars, 0, chars.length)) != -1) {
                writeLobChunks(de, new String(chars, 0, count));
            }
            LobDetails details = new LobDetails();
            details.isOracleConnection = false;
            details.useTmpFile = true;
            details.lobLength = de.m_lobLength;
            m_reader.put(de.m_lobPointer, details);
        } catch (IOException e) {
            Logger.log((Throwable)e, Logger.EXCEPTION);
        }
    }

    void writeLobChunks(DataElement de, String charData) {
        try {
            byte[] data = null;
            if (de.getSrcDataType().equalsIgnoreCase("xdo:xml")) {
                data = charData.getBytes("UTF-8");
            } else
                data = charData.getBytes("UTF-8");
            // Counts the bytes actually written, not the characters read.
            de.m_lobLength += data.length;
            tmpFile.seek(tmpFile.length());
            tmpFile.write(data);

        } catch (Exception e) {
            Logger.log((Throwable)e);
        }
    }


    /**
     * Pointers come from m_readerCounter, not file offsets. Length is 1, not a real size, which is
     * unknown until the reader is drained; unlike the null-reader case it is nonzero.
     */
    private void storeLobPointer(DataElement de, Reader reader) {
        de.m_lobPointer = ++m_readerCounter;
        de.m_lobLength = 1;
        LobDetails details = new LobDetails();
        details.isOracleConnection = true;
        details.m_reader = reader;
        details.useTmpFile = false;
        m_reader.put(de.m_lobPointer, details);
    }

    /**
     * The flag is 1 for xdo:xml sources and 0 otherwise; readLobChunks writes text unescaped when
     * its flag is nonzero.
     */
    protected String readLobPointers(DataElement de) {
        if (de.getSrcDataType().equalsIgnoreCase("xdo:xml"))
            return "${xdo.clob." + de.m_OldLobPointer + ":" + 1 + "}";
        else
            return "${xdo.clob." + de.m_OldLobPointer + ":" + 0 + "}";
    }

    /**
     * Does nothing when no character LOB is registered. Temp-file entries can be streamed again,
     * but an Oracle entry is removed before streaming and its reader closed after, so it is
     * consumed once.
     */
    protected void readLobChunks(long lobPointer, int isXmlScaped, BufferedWriter outStream) {
        if (m_reader.size() > 0) {
            LobDetails details = (LobDetails)m_reader.get(lobPointer);
            if ((details).useTmpFile) {
                int lobLength = (details).lobLength;
                readLobChunksFromTmpFile(lobLength, lobPointer, isXmlScaped, outStream);
            } else {
                Reader reader = (details).m_reader;
                m_reader.remove(new Long(lobPointer));
                readLobChunksFromReader(reader, isXmlScaped, outStream);
                try { reader.close(); } catch (IOException e) { Logger.log((Throwable)e); }
                reader = null;
            }
        }
    }

    protected void readLobChunksFromReader(Reader reader, int isXmlScaped,
                                           BufferedWriter outStream) {
        int count = 0;
        char[] chars = new char[S_DATA_CHUNK_SIZE];
        try {
            while ((count = reader.read(chars, 0, chars.length)) != -1) {
                if (isXmlScaped != 0)
                    outStream.write(new String(chars, 0, count));
                else {
                    outStream.write(DEUtil.escapeText(new String(chars, 0, count)));
                }
            }
        } catch (IOException e) {
            Logger.log((Throwable)e, Logger.EXCEPTION);
        }
    }

    protected void readLobChunksFromTmpFile(int lobLength, long lobPointer, int isXmlScaped,
                                            BufferedWriter outStream) {
        try {
            byte[] buffer;
            String len = String.valueOf(lobLength - lobPointer);
            Logger.log("Reading tmp file:" + lobPointer + ":" + lobLength + ":" + len,
                       Logger.STATEMENT);
            int count = Integer.valueOf(len).intValue();

            buffer = new byte[S_DATA_CHUNK_SIZE];
            long filePointer=lobPointer;
            // For pointer 1000 and lobLength 40000 the passes read 16384, 16384 and 6232 bytes,
            // less any bytes a split character pushes into the next pass; the last pass gets a
            // buffer sized to the exact remainder.
            while (filePointer < lobLength) {
                System.out.println(filePointer + ":" + lobLength);
                if ((lobLength - filePointer) <= S_DATA_CHUNK_SIZE)
                    buffer = new byte[Integer.valueOf(String.valueOf(lobLength - filePointer)).intValue()];
                tmpFile.seek(filePointer);
                tmpFile.readFully(buffer);
                int used = buffer.length;
                // Only a non-final chunk is trimmed, so a character split at the chunk edge is
                // decoded whole on the next pass.
                if (filePointer + buffer.length < lobLength)
                    used = utf8CompleteLength(buffer, buffer.length);
                filePointer=filePointer+used;
                if (isXmlScaped != 0)
                    outStream.write(new String(buffer, 0, used, "UTF-8"));
                else
                    outStream.write(DEUtil.escapeText(new String(buffer, 0,
                                                                 used,
                                                                 "UTF-8")));
            }
        } catch (Exception e) {
            Logger.log((Throwable)e);
        } finally {
            // Flushed even on failure so text written before the error is not left in the buffer.
            try { outStream.flush(); } catch (Exception e) { /* ignore */ }
        }
    }

    /**
     * Steps back over at most three continuation bytes to a lead byte and compares the bytes
     * present with the length it implies. A 16384-byte chunk ending in E2 82 has its lead at
     * 16382, needing 3 bytes with only 2 present, so 16382 is returned. If no lead byte is within
     * reach, len is returned.
     */
    private static int utf8CompleteLength(byte[] buf, int len) {
        int i = len - 1;
        while (i >= 0 && len - i < 4 && (buf[i] & 0xC0) == 0x80)
            i--;
        if (i < 0)
            return len;
        int lead = buf[i] & 0xFF;
        int need = lead >= 0xF0 ? 4 : lead >= 0xE0 ? 3 : lead >= 0xC0 ? 2 : 1;
        return (len - i < need) ? i : len;
    }

    /**
     * useTmpFile picks the path in readLobChunks; lobLength is the end offset for the temp-file
     * path, m_reader the open reader for the Oracle path.
     */
    class LobDetails {
        boolean isOracleConnection = true;
        boolean useTmpFile = false;
        Reader m_reader = null;
        int lobLength = 0;
    }
}
