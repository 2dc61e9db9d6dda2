/*
 * Writes one numeric cell as an 18-byte record (id 0x0203). It has a 4-byte header, then the row,
 * column and XF as 16-bit values, then the value as an 8-byte double.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;

/**
 * NUMBER record holding a floating point cell value.
 */
public class NUMBER extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/NUMBER.java,v 1.4 2007/08/08 21:45:58 devuser Exp $";

	private double mVal;

	private int mRowNo;
	private int mColNo;

	private int mXF;

	public NUMBER(int rowNo, int colNo, int xf, double val) {
		mRowNo = rowNo;
		mColNo = colNo;

		mXF = xf;
		mVal = val;
	}

	/**
	 * Static, so it can be called without an instance. decode reads and encode writes the same
	 * 8-byte little-endian IEEE double that writeTo places at offset 10.
	 */
	public static double decode(byte[] data, int pos) {
		double value = LE.readIEEEDouble(data, pos);
		return value;
	}

	public static void encode(double val, byte[] data, int pos) {
		LE.writeIEEEDouble(val, data, pos);
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		byte[] data = new byte[18];

		LE.writeUInt16(0x0203, data, 0);
		LE.writeUInt16(14, data, 2);
		LE.writeUInt16(mRowNo, data, 4);
		LE.writeUInt16(mColNo, data, 6);
		LE.writeUInt16(mXF, data, 8);
		encode(mVal, data, 10);

		out.write(data);
	}
}
