/*
 * Holds a cell's grid position (row, column, spans, counts) and page geometry as the leaf data of
 * a tree node. Each setter marks the attached LeafNode dirty only when a node is attached and the
 * value actually changes. readData and writeData move the same eleven values in one fixed order,
 * so the two must stay matched field for field. transferFromParent and updateInfo are hooks that
 * do nothing here.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;

public abstract class CellInfo implements LeafData {
	/**
	 * Set through setNode, and not part of the written data.
	 */
	transient LeafNode mLNode;

	/**
	 * Row, column and the index start at -1 and the four geometry values start at NaN until they
	 * are set. Spans default to 1 and counts default to 0.
	 */
	private int mRow = -1;
	private int mCol = -1;
	private int mRowSpan = 1;
	private int mColSpan = 1;
	private float mX = Float.NaN;
	private float mY = Float.NaN;
	private float mWidth = Float.NaN;
	private float mHeight = Float.NaN;
	private int mRowCount = 0;
	private int mColCount = 0;
	private int mCPIndex = -1;

	public CellInfo() {
		super();
	}

	public void setNode(LeafNode node) {
		mLNode = node;
	}

	public LeafNode getNode() {
		return mLNode;
	}

	public int getRow() {
		return mRow;
	}

	public void setRow(int row) {
		if (mLNode != null && mRow != row)
			mLNode.setDirty();
		mRow = row;
	}

	public int getCol() {
		return mCol;
	}

	public void setCol(int col) {
		if (mLNode != null && mCol != col)
			mLNode.setDirty();
		mCol = col;
	}

	public int getRowSpan() {
		return mRowSpan;
	}

	public void setRowSpan(int spanRow) {
		if (mLNode != null && mRowSpan != spanRow)
			mLNode.setDirty();
		mRowSpan = spanRow;
	}

	public int getColSpan() {
		return mColSpan;
	}

	public void setColSpan(int spanCol) {
		if (mLNode != null && mColSpan != spanCol)
			mLNode.setDirty();
		mColSpan = spanCol;
	}

	public float getX() {
		return mX;
	}

	public void setX(float x) {
		if (mLNode != null && mX != x)
			mLNode.setDirty();
		mX = x;
	}

	public float getY() {
		return mY;
	}

	public void setY(float y) {
		if (mLNode != null && mY != y)
			mLNode.setDirty();
		mY = y;
	}

	public float getWidth() {
		return mWidth;
	}

	public void setWidth(float width) {
		if (mLNode != null && mWidth != width)
			mLNode.setDirty();
		mWidth = width;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(float height) {
		if (mLNode != null && mHeight != height)
			mLNode.setDirty();
		mHeight = height;
	}

	public int getRowCount() {
		return mRowCount;
	}

	public void setRowCount(int rowCount) {
		if (mLNode != null && mRowCount != rowCount)
			mLNode.setDirty();
		mRowCount = rowCount;
	}

	/**
	 * Adds a delta instead of replacing the count. A zero delta leaves the node clean, and a
	 * negative delta shrinks the count.
	 */
	public void addRowCount(int rowCount) {
		if (mLNode != null && rowCount != 0)
			mLNode.setDirty();
		mRowCount += rowCount;
	}

	public int getColCount() {
		return mColCount;
	}

	public void setColCount(int colCount) {
		if (mLNode != null && mColCount != colCount)
			mLNode.setDirty();
		mColCount = colCount;
	}

	public void addColCount(int colCount) {
		if (mLNode != null && colCount != 0)
			mLNode.setDirty();
		mColCount += colCount;
	}

	public int getCPIndex() {
		return mCPIndex;
	}

	public void setCPIndex(int cpIndex) {
		if (mLNode != null && mCPIndex != cpIndex)
			mLNode.setDirty();
		mCPIndex = cpIndex;
	}


	/**
	 * Assigns the fields directly instead of going through the setters, so loading never marks the
	 * node dirty. Reads must follow the exact order and widths used by writeData.
	 */
	public void readData(DataInput in, LeafDataFactory ldFac)
			throws IOException {
		mRow = in.readInt();
		mCol = in.readInt();
		mRowSpan = in.readInt();
		mColSpan = in.readInt();
		mX = in.readFloat();
		mY = in.readFloat();
		mWidth = in.readFloat();
		mHeight = in.readFloat();
		mRowCount = in.readInt();
		mColCount = in.readInt();
		// The index is read back from a 16-bit short, matching the writeShort below.
		mCPIndex = in.readShort();
	}

	public void writeData(DataOutput out, LeafDataFactory ldFac)
			throws IOException
	{
		out.writeInt(mRow);
		out.writeInt(mCol);
		out.writeInt(mRowSpan);
		out.writeInt(mColSpan);
		out.writeFloat(mX);
		out.writeFloat(mY);
		out.writeFloat(mWidth);
		out.writeFloat(mHeight);
		out.writeInt(mRowCount);
		out.writeInt(mColCount);
		out.writeShort(mCPIndex);
	}

	/**
	 * Gives the row that follows this cell's block of rows. For example, row 4 with a row count of
	 * 3 gives 7.
	 */
	public int calcNextSiblingRow() {
		return mRow + mRowCount;
	}

	public void transferFromParent(CellInfo parent) {
		/* Can be overridden. */
	}

	public void updateInfo() {
		/* Can be overridden. */
	}
}
