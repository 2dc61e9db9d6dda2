package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;

/**
 * BIFF INDEX record.
 */
public class INDEX extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/INDEX.java,v 1.4 2007/08/08 21:45:58 devuser Exp $";

	/**
	 * This field hides BIFFBlock.mData, so the base field stays unset for INDEX.
	 */
	private byte[] mData;

	public INDEX(byte[] data, int start, int end) {
		mData = data;
		mStart = start;
		mEnd = end;
	}

	/**
     * Returns the position of the last byte of the last DBCELL record,
     * or -1 if there is no DBCELL.
     */
	public int getEndOfRowBlock() {
		// 4 : Header
		// 12: First Row Addr (Unused, 0)
		// 4 : Last Row Addr (must be same as Last row of data)
		int datalen = mEnd + 1 - mStart - 4;
		// The body holds 16 fixed bytes, then 4 bytes per DBCELL offset; a 36-byte body holds 5.
		int numDBCELL = (datalen - 16) / 4;

		if (numDBCELL == 0) {
			return -1;
		}

		// The final 4 bytes give the last DBCELL's position in mData. Adding its size and 4-byte
		// header, minus one, gives its last byte.
		int lastDBCELL = (int) LE.readUInt32(mData, mEnd - 3);
		int size = LE.readUInt16(mData, lastDBCELL + 2);

		return lastDBCELL + size + 4 - 1;
	}

	/**
     * Creates an empty INDEX record with room for the given number of
     * DBCELL offsets.
     */
	public void setNumDBCELL(int numDBCELL) {
		// 4 : Header 12: First Row Addr (Unused) 4 : Last Row Addr (Must be same as
		// Last Row of Data)
		int size = 16 + (4 * numDBCELL);

		// All DBCELL offset slots are left at zero here.
		mData = new byte[4 + size];

		LE.writeUInt16(0x20b, mData, 0);
		LE.writeUInt16(size, mData, 2);
		LE.writeUInt32(0, mData, 4);
		LE.writeUInt32(0, mData, 8);
		LE.writeUInt32(0, mData, 12);
		LE.writeUInt32(0, mData, 16);
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		// This is called before write, so the writer sees this record's start position.
		out.markINDEX();
		out.write(mData);
	}
}
