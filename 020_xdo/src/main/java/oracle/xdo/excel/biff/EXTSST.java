package oracle.xdo.excel.biff;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.LE;

/**
 * EXTSST
 * <p>
 * The EXTSST record provides quick access to strings stored in the SST. It
 * indexes the SST into a number of "string portions".
 * </p>
 * <p>
 * dsst: two bytes specifying the number of strings in each "string
 * portion".<br>
 * rgsstinfo: an array of 8 byte blocks, one per "string portion":
 * </p>
 * <pre><code> Offset  Type              Description
 *   [0]   uint32   Absolute stream position of the first string of the portion
 *   [4]   uint16   Position of that string relative to the start of the
 *                  SST record
 *   [6]   uint16   reserved </code></pre>
 */
public class EXTSST extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/EXTSST.java,v 1.4 2007/08/08 21:45:58 devuser Exp $";

	public static final int MAX_PORTION_COUNT = 128;
	public static final int MIN_PORTION_SIZE = 8;

	// Portion Size is Ceil(totalStrs/128), but at least MIN_PORTION_SIZE
	private int mPortionSize;

	private Vector mAbsolutePositions = new Vector();
	private Vector mRelativePositions = new Vector();

	long mRecStart;

	int mNumStrs = 0;

	public EXTSST(int numStrsInSST) {
		// For example, 2000 strings give ceil(2000/128) = 16 per portion. 500 strings give 4,
		// which is raised to 8.
		mPortionSize = (int) Math.ceil(numStrsInSST / (double) MAX_PORTION_COUNT);
		if (mPortionSize < MIN_PORTION_SIZE) {
			mPortionSize = MIN_PORTION_SIZE;
		}
	}

	/**
	 * This must be called before any startString, because relative positions are measured from
	 * this start.
	 */
	public void startRecord(long pos) {
		mRecStart = pos;
	}

	public long getRecordStartPosition() {
		return mRecStart;
	}

	public void startString(long pos) {
		// Every mPortionSize-th string opens a portion, starting with the first. With size 8,
		// strings 0, 8 and 16 do.
		if (mNumStrs % mPortionSize == 0) {
			addPortionStart(pos);
		}
		mNumStrs++;
	}

	private void addPortionStart(long pos) {
		mAbsolutePositions.addElement(new Long(pos));
		mRelativePositions.addElement(new Long(pos - mRecStart));
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		int count = mAbsolutePositions.size();
		// 2 bytes of dsst plus 8 per portion, so 3 portions give 26.
		int size = (2 + 8 * count);
		byte data[] = new byte[4 + size];

		LE.writeUInt16(0x00ff, data, 0);
		LE.writeUInt16(size, data, 2);
		LE.writeUInt16(mPortionSize, data, 4);
		for (int i = 0; i < count; i++) {
			long absolute = ((Long) mAbsolutePositions.elementAt(i)).longValue();
			long relative = ((Long) mRelativePositions.elementAt(i)).longValue();

			LE.writeUInt32(absolute, data, 6 + 8 * i);
			// The position relative to the SST record must fit in 16 bits.
			LE.writeUInt16((int) relative, data, 10 + 8 * i);
			LE.writeUInt16(0, data, 12 + 8 * i);
		}

		out.write(data);
	}

}
