package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;

/**
 * BOOLERR record.
 * In addition to the Boolean value, it is also used
 * to represent the error code of a cell.
 * When type is 1, its value represents the numeric code of an Excel error.
 */
public class BOOLERR {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/BOOLERR.java,v 1.4 2007/08/08 21:45:57 devuser Exp $";

	public static int TYPE_BOOLEAN = 0;
	public static int TYPE_ERROR = 1;
	public static int VAL_TRUE = 1;
	public static int VAL_FALSE = 0;

	private int mRowNo;
	private int mColNo;
	private int mXF;
	private int mType;
	private int mVal;

	/**
	 * type is TYPE_BOOLEAN or TYPE_ERROR; val is VAL_TRUE, VAL_FALSE or an error code, and is
	 * written as one byte.
	 */
	public BOOLERR(int rowNo, int colNo, int xf, int type, int val) {
		mRowNo = rowNo;
		mColNo = colNo;

		mXF = xf;
		mType = type;
		mVal = val;
	}

	public void writeTo(BIFFWriter out) throws IOException {
		byte[] data = new byte[12];

		LE.writeUInt16(0x0205, data, 0);
		LE.writeUInt16(8, data, 2);
		LE.writeUInt16(mRowNo, data, 4);
		LE.writeUInt16(mColNo, data, 6);
		LE.writeUInt16(mXF, data, 8);
		// The value byte comes before the type byte. TRUE writes 1 then 0, and an error writes its
		// code then 1.
		LE.writeUInt8(mVal, data, 10);
		LE.writeUInt8(mType, data, 11);

		out.write(data);
	}
}
