/*
 * Collects the blank cells of one row through add. On writeTo it emits a single-cell record (id
 * 0x0201) when exactly one cell was added. Otherwise it emits one multi-cell record (id 0x00be)
 * that carries the first and last column and one XF per added cell.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.LE;

/**
 * Writes a single BLANK record, or a MULBLANK record which is
 * used to represent multiple consecutive blank cells without generating 
 * many BLANK records with the single cell.
 */
public class BLANK extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/BLANK.java,v 1.4 2007/08/08 21:45:58 devuser Exp $";

	private int mRowNo;
	private Vector mColNos = new Vector();
	private Vector mXFs = new Vector();

	/**
	 * Each call appends one column and one XF, keeping them in the same order. The row is
	 * overwritten, so the row from the last call applies to every cell.
	 */
	public void add(int rowNo, int colNo, int xf) {
		mRowNo = rowNo;
		mColNos.addElement(new Integer(colNo));
		mXFs.addElement(new Integer(xf));
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		// At least one add call must come first: with none, the size check falls through and
		// elementAt(0) throws.
		if (mColNos.size() == 1) {
			writeBLANK(out);
		} else {
			writeMULBLANK(out);
		}
	}

	private void writeBLANK(BIFFWriter out) throws IOException {
		int rowNo = mRowNo;
		int colNo = ((Integer) mColNos.elementAt(0)).intValue();
		int xf = ((Integer) mXFs.elementAt(0)).intValue();

		byte[] data = new byte[10];

		LE.writeUInt16(0x0201, data, 0);
		LE.writeUInt16(6, data, 2);
		LE.writeUInt16(rowNo, data, 4);
		LE.writeUInt16(colNo, data, 6);
		LE.writeUInt16(xf, data, 8);

		out.write(data);
	}

	/**
	 * With three cells the payload is 6 + 2*3 = 12 bytes in a 16-byte buffer. The row goes at 4,
	 * the first column at 6, the XFs at 8, 10 and 12, and the last column at 14.
	 */
	private void writeMULBLANK(BIFFWriter out) throws IOException {
		int count = mColNos.size();
		int rowNo = mRowNo;
		int size = 6 + 2 * count;
		byte[] data = new byte[4 + size];
		LE.writeUInt16(0x00be, data, 0);
		LE.writeUInt16(size, data, 2);
		LE.writeUInt16(rowNo, data, 4);
		int colNo = ((Integer) mColNos.elementAt(0)).intValue();
		LE.writeUInt16(colNo, data, 6);
		for (int i = 0; i < count; i++) {
			int xf = ((Integer) mXFs.elementAt(i)).intValue();
			LE.writeUInt16(xf, data, 8 + 2 * i);
		}
		// last column number follows the XF list
		colNo = ((Integer) mColNos.elementAt(count - 1)).intValue();
		LE.writeUInt16(colNo, data, 8 + 2 * count);

		out.write(data);
	}

}
