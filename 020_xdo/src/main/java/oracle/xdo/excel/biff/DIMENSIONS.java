/*
 * Holds the row and column bounds of a sheet and writes them as an 18-byte record (id 0x0200).
 * Rows are written as 32-bit and columns as 16-bit little-endian values, followed by a zero
 * reserved field.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;

/**
 * BIFF DIMENSIONS record.
 */
public class DIMENSIONS extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/DIMENSIONS.java,v 1.4 2007/08/08 21:45:58 devuser Exp $";

	private int mFirstRowNo = 0;
	private int mNextRowNo = 0;
	private int mFirstColNo = 0;
	private int mNextColNo = 0;

	public void setFirstRowNo(int rowNo) {
		mFirstRowNo = rowNo;
	}

	public int getFirstRowNo() {
		return mFirstRowNo;
	}

	public void setNextRowNo(int rowNo) {
		mNextRowNo = rowNo;
	}

	public int getNextRowNo() {
		return mNextRowNo;
	}

	/**
	 * This setter only lowers the stored value and setNextColNo only raises it, so repeated calls
	 * keep the extremes. The row setters simply overwrite.
	 */
	public void setFirstColNo(int colNo) {
		if (colNo < mFirstColNo) {
			mFirstColNo = colNo;
		}
	}

	public void setNextColNo(int colNo) {
		if (colNo > mNextColNo) {
			mNextColNo = colNo;
		}
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		byte data[] = new byte[18];
		LE.writeUInt16(0x0200, data, 0);
		LE.writeUInt16(14, data, 2);
		LE.writeUInt32(mFirstRowNo, data, 4);
		LE.writeUInt32(mNextRowNo, data, 8);
		LE.writeUInt16(mFirstColNo, data, 12);
		LE.writeUInt16(mNextColNo, data, 14);
		LE.writeUInt16(0, data, 16);

		out.write(data);
	}

}
