/*
 * Converts a named cell range to and from a NAME record (id 0x18). The reading constructor keeps
 * the raw buffer, and parse later decodes the flags, name and formula from it. The writing
 * constructor takes a Name and builds the formula at once. The formula is a single 3D reference
 * token whose sheet index goes through RefBlock: getXTINo when writing, getSheetNo when reading.
 * writeTo serializes mFormula, which only the writing constructor sets.
 */
package oracle.xdo.excel.biff;

import java.io.IOException;

import oracle.xdo.common.io.LE;
import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.api.CellRange;
import oracle.xdo.excel.api.Name;

/**
 * NAME record. It is used to add a named range.
 */
public class NAME extends BIFFBlock {
	public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/excel/biff/NAME.java,v 1.4 2007/08/08 21:45:58 devuser Exp $";

	private int mFlags;
	private int mShortcut;
	private String mNameStr;
	private byte[] mFormula;
	private RefBlock mRefBlock;

	/**
     * A constructor for reading a NAME record.
     */
	public NAME(byte[] data, int start, int end, RefBlock ref) {
		mData = data;
		mStart = start;
		mEnd = end;
		mRefBlock = ref;
	}

	/**
     * A constructor for creating a NAME data.
     */
	public NAME(Name name, RefBlock ref) {
		mFlags = 0;
		mShortcut = 0;
		mNameStr = name.getNameString();
		mFormula = createFormula(name.getRange(), ref);

		mRefBlock = ref;
	}

	/**
     * If all of first/last row/col numbers are equal, createFormula returns an
     * array for PtgRef. if not, createFormula returns an array for PtgArea.
     */
	private byte[] createFormula(CellRange range, RefBlock ref) {
		// A 1x1 range such as row 2, column 3 gives the 7-byte reference form. Any larger range,
		// for example rows 0 to 4 of column 1, gives the 11-byte area form with both row and
		// column bounds.
		int firstRow = range.getFirstRowNo();
		int lastRow = range.getLastRowNo();
		int firstCol = range.getFirstColNo();
		int lastCol = range.getLastColNo();
		int xtiNo = ref.getXTINo(range.getSheetNo());

		byte[] data;
		if (firstRow == lastRow && firstCol == lastCol) {
			data = new byte[7];
			LE.writeUInt8(0x3a, data, 0); // PtgRef3d
			LE.writeUInt16(xtiNo, data, 1); // ixti
			LE.writeUInt16(firstRow, data, 3); // row1
			LE.writeUInt16(firstCol, data, 5); // col1
		} else {
			data = new byte[11];
			LE.writeUInt8(0x3b, data, 0); // PtgArea3d
			LE.writeUInt16(xtiNo, data, 1); // ixti
			LE.writeUInt16(firstRow, data, 3); // row1
			LE.writeUInt16(lastRow, data, 5); // row2
			LE.writeUInt16(firstCol, data, 7); // col1
			LE.writeUInt16(lastCol, data, 9); // col2
		}
		return data;
	}

	public Name parse() {
		mFlags = LE.readUInt16(mData, mStart + 4); // field
													// 'Option_Flags'
													// in NAME
		mShortcut = LE.readUInt8(mData, mStart + 4 + 2); // Key
		int nameLen = LE.readUInt8(mData, mStart + 4 + 3);
		int formulaLen = LE.readUInt16(mData, mStart + 4 + 4);

		// The name text starts after the 4-byte header and 14 fixed bytes. The formula follows
		// directly after the name's encoded size, not its character count.
		BIFFString nameString = new BIFFString(nameLen, mData, mStart + 4 + 14);
		mNameStr = nameString.toString();
		byte[] formula = new byte[formulaLen];
		System.arraycopy(mData, mStart + 4 + 14 + nameString.size(), formula, 0, formulaLen);

		CellRange range = parseFormula(formula);
		Name n = new Name(mNameStr, range);
		return n;
	}

	private CellRange parseFormula(byte[] formula) {
		// The token is read as a signed byte, but both accepted codes are below 0x80, so they
		// still match the case labels.
		int ptg = formula[0];
		int xtiNo;
		int sheetNo;
		int firstRow;
		int lastRow;
		int firstCol;
		int lastCol;
		CellRange range;
		switch (ptg) {
		case 0x3a: // PtgRef3d
			xtiNo = LE.readUInt16(formula, 1);
			sheetNo = mRefBlock.getSheetNo(xtiNo);
			firstRow = LE.readUInt16(formula, 3);
			lastRow = firstRow;
			firstCol = LE.readUInt16(formula, 5);
			lastCol = firstCol;
			range = new CellRange(sheetNo, firstRow, lastRow, firstCol, lastCol);

			break;

		case 0x3b: // PtgArea3d
			xtiNo = LE.readUInt16(formula, 1);
			sheetNo = mRefBlock.getSheetNo(xtiNo);
			firstRow = LE.readUInt16(formula, 3);
			lastRow = LE.readUInt16(formula, 5);
			firstCol = LE.readUInt16(formula, 7);
			lastCol = LE.readUInt16(formula, 9);
			range = new CellRange(sheetNo, firstRow, lastRow, firstCol, lastCol);

			break;

		default:
			// Any other token is logged as an error and yields an all-zero range on sheet 0
			// instead of throwing.
			Logger.log("Unsupported Name object.", Logger.ERROR);
			range = new CellRange(0, 0, 0, 0, 0);
			break;
		}
		return range;
	}

	@Override
	public void writeTo(BIFFWriter out) throws IOException {
		byte[] name = BIFFStringEncoder.encode(mNameStr);
		// nameLen is the character count written into the header. name.length is the encoded byte
		// count, which sizes the record and positions the formula.
		int nameLen = mNameStr.length();
		int formulaLen = mFormula.length;

		// For a 7-byte formula and a name that encodes to 5 bytes, size is 14 + 5 + 7 = 26 and the
		// buffer is 30 bytes.
		int size = 14 + name.length + formulaLen;
		byte[] data = new byte[4 + size];

		LE.writeUInt16(0x18, data, 0); // ID : NAME
		LE.writeUInt16(size, data, 2);
		LE.writeUInt16(mFlags, data, 4);
		LE.writeUInt8(mShortcut, data, 6); // Keyboard shortcut
		LE.writeUInt8(nameLen, data, 7);
		LE.writeUInt16(formulaLen, data, 8); // Size of the formula data
		LE.writeUInt16(0, data, 10); // not used
		LE.writeUInt16(0, data, 12); // iSheet
		LE.writeUInt8(0, data, 14); // not used
		LE.writeUInt8(0, data, 15); // not used
		LE.writeUInt8(0, data, 16); // not used
		LE.writeUInt8(0, data, 17); // not used
		System.arraycopy(name, 0, data, 18, name.length);
		System.arraycopy(mFormula, 0, data, 18 + name.length, formulaLen);
		out.write(data);
	}
}
