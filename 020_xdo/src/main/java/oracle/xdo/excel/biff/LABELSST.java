package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;

/**
 * Each LABELSST record contains the row and column indices of the containing
 * cell, the cell's format index (XF), and an index into the shared string table
 * (SST) where the cell's string is located. 
 */
public class LABELSST extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/LABELSST.java,v 1.4 2007/08/08 21:45:58 devuser Exp $";

	private int mRowNo;
	private int mColNo;
	private int mXF;
	private int mSSTNo;

	public LABELSST(int rowNo, int colNo, int xf, int sstNo) {
		mRowNo = rowNo;
		mColNo = colNo;
		mXF = xf;
		mSSTNo = sstNo;
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		// 14 is the 4-byte header plus a 10-byte body.
		byte[] data = new byte[14];
		LE.writeUInt16(0xfd, data, 0);
		LE.writeUInt16(0xa, data, 2);
		LE.writeUInt16(mRowNo, data, 4);
		LE.writeUInt16(mColNo, data, 6);
		LE.writeUInt16(mXF, data, 8);
		// The SST index takes 4 bytes: row, column and XF use 6, and the index adds 4.
		LE.writeUInt32(mSSTNo, data, 10);
		out.write(data);
	}
}
