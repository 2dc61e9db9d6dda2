package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;
import oracle.xdo.excel.api.Formula;

/**
 * FORMULA record, followed by a STRING record when the formula has a
 * string result.
 * The formula is encoded in postfix notation and does not store any precedence
 * information where the expression is actually stored. So, no parentheses are
 * used in postfix formula expressions.
 */

public class FORMULA extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/FORMULA.java,v 1.4 2007/08/08 21:45:58 devuser Exp $";

	private Formula mFormula;

	private int mRowNo;
	private int mColNo;
	private int mXF;

	public FORMULA(int rowNo, int colNo, int xf, Formula f) {
		mRowNo = rowNo;
		mColNo = colNo;
		mXF = xf;
		mFormula = f;
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		writeFORMULA(out);
		// The STRING record must directly follow its FORMULA record, so this order is kept.
		if (mFormula.getResultString() != null) {
			writeSTRING(out);
		}
	}

	private void writeFORMULA(BIFFWriter out) throws IOException {

		byte[] formulaData = mFormula.getFormulaData();
		int formulaLen = formulaData.length;
		byte[] additionalData = mFormula.getAdditionalData();
		int flags = mFormula.getOptionFlags();
		byte[] result = mFormula.getResultBytes();

		int size;
		if (additionalData != null) {
			// 22 covers row, column and XF (6), the 8-byte result, flags (2), 4 reserved bytes and
			// the token length (2). Additional data follows the tokens.
			size = 22 + formulaLen + additionalData.length;
		} else {
			size = 22 + formulaLen;
		}

		// recalculation bit is always on
		flags |= 2;

		byte[] data = new byte[4 + size];

		LE.writeUInt16(0x006, data, 0);
		LE.writeUInt16(size, data, 2);
		LE.writeUInt16(mRowNo, data, 4);
		LE.writeUInt16(mColNo, data, 6);
		LE.writeUInt16(mXF, data, 8);
		// getResultBytes must supply at least 8 bytes.
		System.arraycopy(result, 0, data, 10, 8);
		LE.writeUInt16(flags, data, 18);
		LE.writeUInt32(0, data, 20);
		LE.writeUInt16(formulaLen, data, 24);
		System.arraycopy(formulaData, 0, data, 26, formulaLen);

		if (additionalData != null) {
			System.arraycopy(additionalData, 0, data, 26 + formulaLen, additionalData.length);
		}

		out.write(data);
	}

	private void writeSTRING(BIFFWriter out) throws IOException {

		String resultString = mFormula.getResultString();
		byte strBytes[] = BIFFStringEncoder.encode(resultString);

		// Only the header and the character count are built here. The encoded text is written
		// separately, but size counts both.
		byte data[] = new byte[4 + 2];
		int size = 2 + strBytes.length;

		LE.writeUInt16(0x0207, data, 0);
		LE.writeUInt16(size, data, 2);
		// This is a character count, not the encoded byte length.
		LE.writeUInt16(resultString.length(), data, 4);

		out.write(data);
		out.write(strBytes);
	}
}
