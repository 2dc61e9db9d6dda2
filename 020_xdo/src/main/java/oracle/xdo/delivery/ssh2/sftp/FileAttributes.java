/*
 * Converts SFTP file attributes between their wire form and nullable fields, where a null field
 * means absent on both sides. The reading constructor fills only the fields whose flag bit is set.
 * toByteArray derives the flags from which fields are non-null and writes them in the same fixed
 * order. Stat replies and the setstat, fsetstat and mkdir requests place these bytes after their
 * own fields.
 */
package oracle.xdo.delivery.ssh2.sftp;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger64;

/**
 * SFTP version 3 file attributes. A field is sent only when it is set; the flags word says which
 * ones follow.
 */
public class FileAttributes
{
    private static final int SSH_FILEXFER_ATTR_SIZE = 0x01;
    private static final int SSH_FILEXFER_ATTR_UIDGID = 0x02;
    private static final int SSH_FILEXFER_ATTR_PERMISSIONS = 0x04;
    private static final int SSH_FILEXFER_ATTR_ACMODTIME = 0x08;
    private static final int SSH_FILEXFER_ATTR_EXTENDED = 0x80000000;

    private UnsignedInteger64 mSize;
    private UnsignedInteger32 mUid;
    private UnsignedInteger32 mGid;
    private UnsignedInteger32 mPermissions;
    private UnsignedInteger32 mAtime;
    private UnsignedInteger32 mMtime;

    public FileAttributes()
    {
    }

    /**
     * Reads the attributes that follow the flags word.
     */
    public FileAttributes(ByteArrayReader pBar) throws IOException
    {
        int flags = pBar.readInt();
        if ((flags & SSH_FILEXFER_ATTR_SIZE) != 0)
            mSize = pBar.readUINT64();
        if ((flags & SSH_FILEXFER_ATTR_UIDGID) != 0)
        {
            mUid = pBar.readUINT32();
            mGid = pBar.readUINT32();
        }
        if ((flags & SSH_FILEXFER_ATTR_PERMISSIONS) != 0)
            mPermissions = pBar.readUINT32();
        if ((flags & SSH_FILEXFER_ATTR_ACMODTIME) != 0)
        {
            mAtime = pBar.readUINT32();
            mMtime = pBar.readUINT32();
        }
        // Extended name and value pairs are read only to move the reader past them and are then
        // dropped. An object read from the wire therefore never writes them back, and toByteArray
        // never sets this bit.
        if ((flags & SSH_FILEXFER_ATTR_EXTENDED) != 0)
        {
            int count = pBar.readInt();
            for (int i = 0; i < count; i++)
            {
                pBar.readString();
                pBar.readString();
            }
        }
    }

    public UnsignedInteger64 getSize()
    {
        return mSize;
    }

    public void setPermissions(UnsignedInteger32 pPermissions)
    {
        mPermissions = pPermissions;
    }

    /**
     * Takes the nine "rwxrwxrwx" letters of ls -l, with "-" for a bit that is off; for example
     * "rw-r--r--" gives 0644.
     */
    public void setPermissions(String pPermissions)
    {
        long bits = 0;
        String letters = "rwxrwxrwx";
        // Each position is compared only with its own letter, so a wrong letter counts as off and
        // a shorter string leaves the remaining bits off. For example, "rwx" gives 0700 and "--x"
        // gives 0100.
        for (int i = 0; i < 9 && i < pPermissions.length(); i++)
        {
            if (pPermissions.charAt(i) == letters.charAt(i))
                bits |= 1L << (8 - i);
        }
        mPermissions = new UnsignedInteger32(bits);
    }

    public byte[] toByteArray() throws IOException
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        // The uid and gid pair, and the atime and mtime pair, are flagged only when both halves
        // are set; one half alone is not sent at all.
        int flags = (mSize != null ? SSH_FILEXFER_ATTR_SIZE : 0)
            | (mUid != null && mGid != null ? SSH_FILEXFER_ATTR_UIDGID : 0)
            | (mPermissions != null ? SSH_FILEXFER_ATTR_PERMISSIONS : 0)
            | (mAtime != null && mMtime != null ? SSH_FILEXFER_ATTR_ACMODTIME : 0);
        baw.writeInt(flags);
        if (mSize != null)
            baw.writeUINT64(mSize);
        if ((flags & SSH_FILEXFER_ATTR_UIDGID) != 0)
        {
            baw.writeUINT32(mUid);
            baw.writeUINT32(mGid);
        }
        if (mPermissions != null)
            baw.writeUINT32(mPermissions);
        if ((flags & SSH_FILEXFER_ATTR_ACMODTIME) != 0)
        {
            baw.writeUINT32(mAtime);
            baw.writeUINT32(mMtime);
        }
        return baw.toByteArray();
    }

    public String toString()
    {
        // Permissions are shown in octal, so 0644 prints as 644, and a null field prints as null.
        return "size=" + mSize + " uid=" + mUid + " gid=" + mGid + " permissions="
            + (mPermissions == null ? null : Long.toOctalString(mPermissions.longValue()))
            + " atime=" + mAtime + " mtime=" + mMtime;
    }
}
