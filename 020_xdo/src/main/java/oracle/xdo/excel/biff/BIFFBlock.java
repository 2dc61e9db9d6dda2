package oracle.xdo.excel.biff;

import java.io.IOException;

/**
 * Base class for the records/blocks of a BIFF8 file.
 * Concrete subclasses hold the data of one record and write it
 * to a BIFF8 file.
 */
abstract public class BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/BIFFBlock.java,v 1.4 2007/08/08 21:45:57 devuser Exp $";

	/**
	 * mStart and mEnd are offsets into mData; INDEX.getEndOfRowBlock treats mEnd as the record's
	 * last byte, inclusive.
	 */
	protected byte[] mData;
	protected int mStart;
	protected int mEnd;

	public int getStart() {
		return mStart;
	}

	public int getEnd() {
		return mEnd;
	}

	abstract public void writeTo(BIFFWriter out) throws IOException;
}
