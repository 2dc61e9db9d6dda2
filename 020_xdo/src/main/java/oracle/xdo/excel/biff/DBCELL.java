/*
 * Records stream positions handed in by the caller and, in writeTo, turns them into a DBCELL
 * record. The record holds the distance from the first row start to the current file pointer. It
 * is followed by one 16-bit difference for each pair of consecutive recorded positions, in the
 * order the positions were added.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.LE;

/**
 * BIFF DBCELL record.
 */
public class DBCELL extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/DBCELL.java,v 1.4 2007/08/08 21:45:57 devuser Exp $";

	//  Layout:
	//  ID                        2     0x00d7
	//  size                      2     4 + 2 * number of relative offsets
	//  dbRtrw                    4     Offset from the first ROW record of the
	//                                  block to this DBCELL record
	//  rgdbCell                2 * n   Offsets between consecutive recorded
	//                                  positions

	Vector mOffsets = new Vector();

	private long mFirstRowStart;

	public void setFirstRowStart(long offset) {
		mFirstRowStart = offset;
	}

	public void setSecondRowStart(long offset) {
		mOffsets.addElement(new Long(offset));
	}

	public void addCellStart(long offset) {
		mOffsets.addElement(new Long(offset));
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		// Positions [100, 130, 150] give two differences, 30 and 20, and an 8-byte payload. With
		// zero or one recorded position only the 4-byte field is written, and it stays 0.
		int numRelativeOffsets = mOffsets.size() - 1;
		if (numRelativeOffsets == -1) {
			numRelativeOffsets = 0;
		}
		int dataLen = 4 + 2 * numRelativeOffsets;
		byte data[] = new byte[4 + dataLen];

		LE.writeUInt16(0x00d7, data, 0);
		LE.writeUInt16(dataLen, data, 2);

		if (numRelativeOffsets > 0) {
			// The pointer is read before this record is written, so it is the position where this
			// record itself begins.
			long cur = out.getFilePointer();
			long relativeOffsetToFirstRow = cur - mFirstRowStart;
			LE.writeUInt32(relativeOffsetToFirstRow, data, 4);

			for (int i = 0; i < numRelativeOffsets; i++) {
				long p1 = ((Long) mOffsets.elementAt(i)).longValue();
				long p2 = ((Long) mOffsets.elementAt(i + 1)).longValue();
				int diff = (int) (p2 - p1);
				LE.writeUInt16(diff, data, 8 + i * 2);
			}
		}

		out.write(data);
	}

}
