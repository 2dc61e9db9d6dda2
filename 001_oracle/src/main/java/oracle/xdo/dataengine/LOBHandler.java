/*
 * Turns large-object column values into strings or readers for the data engine. The three String
 * getters read the whole value into memory and pass it to isImage. They return Base64 text for a
 * recognised image signature, or UTF-8 decoded, escaped text otherwise. Blob and character-stream
 * access goes through reflection on classes looked up once in the static block, while BFILE and
 * CLOB values are cast to the Oracle driver types directly. The getters log the exceptions they
 * catch and return null in their place.
 */
package oracle.xdo.dataengine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.sql.SQLException;

import oracle.sql.BFILE;
import oracle.sql.CLOB;
import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;

public class LOBHandler {
    public static final String RCS_ID =
        "$Header: xdo/src/oracle/xdo/dataengine/LOBHandler.java /main/7 2008/10/10 17:22:02 devuser Exp $";
    private static final String BLOB_CLASS_NAME = "java.sql.Blob";
    private static final String CLOB_CLASS_NAME = "java.sql.ResultSet";

    /**
     * Set once by the static block; if the lookup fails it stays null, so the reflective methods
     * using it fail inside their try blocks and return null.
     */
    static Class blobClass;
    static Class clobClass;

    static {
        try {
            blobClass = Class.forName(BLOB_CLASS_NAME);
            clobClass = Class.forName(CLOB_CLASS_NAME);
        } catch (ClassNotFoundException e) {
            Logger.log(e);
        }
    }

    /**
     * Drains the stream in 1 KB reads; the stream itself is left open for the caller. Returns null
     * for a null stream or when reading or decoding throws.
     */
    public static String getBlobAsImage(InputStream column) {
        String result = null;
        if (column == null) {
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
            byte[] data = new byte[1024];
            int count = 0;
            while ((count = column.read(data)) != -1) {
                baos.write(data, 0, count);
            }
            byte[] bytes = baos.toByteArray();

            if (isImage(bytes))
                result = Base64Util.encode(bytes);
            else
                result = DEUtil.escapeText(new String(bytes, "UTF-8"));

            if (baos != null)
                baos.close();
        } catch (IOException ioe) {
            Logger.log(ioe);
        } catch (Exception ex) {
            Logger.log(ex);
        }
        return result;
    }

    /**
     * Calls length() and then getBytes(1, len), since java.sql.Blob positions start at 1, so the
     * whole value comes back in one array. A length too large for an int makes parseInt throw, and
     * null is returned.
     */
    public static String getBlobAsImage(Object column) {
        String result = null;
        if (column == null) {
            return null;
        }
        try {
            Method lengthMethod = blobClass.getMethod("length");
            Object lengthValue = lengthMethod.invoke(column, (Object[]) null);
            int len = Integer.parseInt(lengthValue.toString());
            Method getBytes =
                blobClass.getMethod("getBytes", new Class[] { Long.TYPE, Integer.TYPE });
            byte[] bytes =
                (byte[])getBytes.invoke(column, new Object[] { new Long(1), new Integer(len) });
            if (isImage(bytes))
                result = Base64Util.encode(bytes);
            else
                result = DEUtil.escapeText(new String(bytes, "UTF-8"));
        } catch (Exception ex) {
            Logger.log(ex);
        } catch (NoClassDefFoundError error) {
            Logger.log(error);
        }
        return result;
    }

    /**
     * Invokes getCharacterStream(int) as declared on java.sql.ResultSet, so column must be of that
     * type and idx a column index it accepts; any other object makes invoke throw, giving null.
     */
    public static Reader getCharacterStream(Object column, int idx) {
        Reader reader = null;
        if (column == null) {
            return null;
        }
        try {
			Method method = clobClass.getMethod("getCharacterStream",new Class[]{Integer.TYPE});
            Object obj = method.invoke(column, new Object[]{new Integer(idx)});
            reader = (Reader) obj;
        } catch (Exception ex) {
            Logger.log(ex);
        } catch (NoClassDefFoundError error) {
            Logger.log(error);
        }
        return reader;

    }

    /**
     * The file is opened before reading and closed in the finally block, so it is closed even when
     * reading or decoding fails; a non-BFILE argument fails the cast and yields null.
     */
    public static String getBfileAsImage(Object column) throws SQLException, Exception {
        String result = null;
        if (column == null) {
            return null;
        }
        try {
            BFILE bf = (BFILE)column;
            bf.openFile();
            try {
                byte[] bfBytes = bf.getBytes(1, (int)bf.length());
                if (isImage(bfBytes))
                    result = Base64Util.encode(bfBytes);
                else
                    result = DEUtil.escapeText(new String(bfBytes, "UTF-8"));
            } finally {
                bf.closeFile();
            }

        } catch (Exception e) {
            Logger.log((Throwable)e);
        }
        return result;

    }

    /**
     * Returns the CLOB's character stream unread; the caller owns the reader and must close it.
     */
    public static java.io.Reader getClobAscharStream(Object column) throws SQLException {
        if (column == null) {
            return null;
        }
        java.io.Reader result = null;
        try {
            CLOB clob = (CLOB)column;
            result = clob.getCharacterStream();
            return result;
        } catch (SQLException sqle) {
            Logger.log(sqle);
        } catch (Exception e) {
            Logger.log((Throwable)e);
        } catch (NoClassDefFoundError ncde) {
            Logger.log(ncde);
        }
        return null;
    }

    /**
     * Each signature test checks the array length first, so short input never indexes past the
     * end: a single byte 0x42 fails the BMP test, while {0xFF, 0xD8, ...} passes the JPG test. An
     * empty array returns false.
     */
    public static boolean isImage(byte[] bytes) {
        if (bytes.length == 0) {
            return false;
        } else if ((bytes.length >= 2 && (bytes[0] & 0xff) == 0x42 && (bytes[1] & 0xff) == 0x4D)
        /*BMP*/
           || (bytes.length >= 2 && (bytes[0] & 0xff) == 0x28 && (bytes[1] & 0xff) == 0x00)
        /*PLT*/
           || (bytes.length >= 3 && (bytes[0] & 0xff) == 0x47 && (bytes[1] & 0xff) == 0x49 && (bytes[2] & 0xff) == 0x46)
        /*GIF*/
           || (bytes.length >= 4 && (bytes[0] & 0xff) == 0x89 && (bytes[1] & 0xff) == 0x50 && (bytes[2] & 0xff) == 0x4E &&
           (bytes[3] & 0xff) == 0x47)
        /*PNG*/
           || (bytes.length >= 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8)
        /*JPG*/
           || (bytes.length >= 2 && (bytes[0] & 0xff) == 0x50 && (bytes[1] & 0xff) >= 0x31 &&
           (bytes[1] & 0xff) <= 0x36)
        /*PPM*/) {
            return true;
        }
        return false;
    }

}
