package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;

/**
 * BOUNDSHEET: This record is used for indexing the stream to find the 
 * BOF record of each worksheet in the stream. It also contains the name and 
 * visible state of the sheet. 
 */
public class BOUNDSHEET extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/BOUNDSHEET.java,v 1.4 2007/08/08 21:45:57 devuser Exp $";

	private long mStartPosition;
	private int mVisibility;
	private int mSheetType;

	private String mSheetName;

	public BOUNDSHEET(byte[] data, int start, int end) {
		parse(data, start, end);
	}

	/**
     * Reads the BOF position, visibility, sheet type and sheet name
     * following the 4 byte record header.
     */
	private void parse(byte[] data, int start, int end) {
		// Offsets skip the 4-byte header: a 4-byte BOF position, then the visibility and type
		// bytes, then the name at body offset 6.
		mStartPosition = LE.readInt32(data, start + 4);
		mVisibility = LE.readUInt8(data, start + 4 + 4);
		mSheetType = LE.readUInt8(data, start + 4 + 5);

		BIFFString nameString = new BIFFString(data, start + 4 + 6, 8);
		mSheetName = nameString.toString();
	}

	public long getStartPosition() {
		return mStartPosition;
	}

	public String getSheetName() {
		return mSheetName;
	}

	public void setSheetName(String sheetName) {
		mSheetName = sheetName;
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		// This is called before write, while the file pointer is still at the start of this
		// record. The BOF position below is written as 0.
		out.markBOUNDSHEET();

		byte name[] = BIFFStringEncoder.encode(mSheetName);
		// The length byte counts characters, while size uses the encoded byte length.
		int nameLen = mSheetName.length();

		// 7 is the 4-byte position plus the visibility, type and length bytes. The encoded name
		// follows.
		int size = 7 + name.length;
		byte[] data = new byte[4 + size];

		LE.writeUInt16(0x0085, data, 0);
		LE.writeUInt16(size, data, 2);
		LE.writeInt32(0, data, 4);
		LE.writeUInt8(mVisibility, data, 8);
		LE.writeUInt8(mSheetType, data, 9);
		LE.writeUInt8(nameLen, data, 10);
		System.arraycopy(name, 0, data, 11, name.length);

		out.write(data);
	}
}
