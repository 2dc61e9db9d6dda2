/*
 * Holds a page's width and height, taken from a fixed table by standard name, given directly, or
 * derived from two corner coordinates. It also keeps an orientation made of bit flags. getWidth
 * and getHeight swap the two dimensions when the landscape bit is set. getName ignores orientation
 * and matches the stored dimensions back to a table name within 5 percent.
 */
package oracle.xdo.pdf2x.common.options;

public class PageSize {
    public static final String A3_PAGESIZE = "a3";
    public static final String A4_PAGESIZE = "a4";
    public static final String LETTER_PAGESIZE = "letter";
    public static final String LEGAL_PAGESIZE = "legal";
    public static final String EXECUTIVE_PAGESIZE = "executive";
    public static final String LEDGER_PAGESIZE = "ledger";
    public static final String MONARCH_PAGESIZE = "monarch";
    public static final String COM10_PAGESIZE = "com-10";
    public static final String DL_PAGESIZE = "international-dl";
    public static final String C5_PAGESIZE = "international-c5";
    public static final String B5_PAGESIZE = "international-b5";

    /**
     * A table entry that pairs a size name with its width and height; equals takes a String, so it
     * overloads rather than overrides Object.equals, and a null argument throws
     * NullPointerException.
     */
    protected class PageSizeDefn {
        public PageSizeDefn(String name, double width, double height) {
            mName = name;
            mWidth = width;
            mHeight = height;
        }

        public boolean equals(String name) {
            if (name.equals(mName)) {
                return (true);
            }
            return (false);
        }

        public double getWidth() {
            return (mWidth);
        }

        public double getHeight() {
            return (mHeight);
        }

        public String getName() {
            return (mName);
        }

        private String mName;
        private double mWidth;
        private double mHeight;
    }

    /**
     * The table is built for each PageSize instance because PageSizeDefn is a non-static inner
     * class; order matters, since getName returns the first entry within tolerance.
     */
    private PageSizeDefn mSizeDefns[] = { new PageSizeDefn(A3_PAGESIZE, 842,
            1188), new PageSizeDefn(A4_PAGESIZE, 598, 842),
            new PageSizeDefn(LETTER_PAGESIZE, 612, 792),
            new PageSizeDefn(LEGAL_PAGESIZE, 612, 1008),
            new PageSizeDefn(EXECUTIVE_PAGESIZE, 522, 756),
            new PageSizeDefn(LEDGER_PAGESIZE, 792, 1224),
            new PageSizeDefn(MONARCH_PAGESIZE, 281, 540),
            new PageSizeDefn(COM10_PAGESIZE, 295, 677),
            new PageSizeDefn(DL_PAGESIZE, 310, 626),
            new PageSizeDefn(C5_PAGESIZE, 461, 648),
            new PageSizeDefn(B5_PAGESIZE, 518, 727) };
    /**
     * These are bit flags: 0x02 marks landscape and 0x04 marks reverse, so reverse portrait is
     * 0x05 and reverse landscape is 0x06.
     */
    public static int PAGE_ORIENTATION_PORTRAIT = 0x01;
    public static int PAGE_ORIENTATION_LANDSCAPE = 0x02;
    public static int PAGE_ORIENTATION_REVERSE_PORTRAIT = 0x05;
    public static int PAGE_ORIENTATION_REVERSE_LANDSCAPE = 0x06;
    public static int PAGE_ORIENTATION_REVERSE = 0x04;

    /**
     * Name matching is exact and case-sensitive; an unknown name throws IllegalArgumentException
     * carrying that name.
     */
    public PageSize(String sizeName) {
        for (int x = 0; x < mSizeDefns.length; ++x)
            if (mSizeDefns[x].equals(sizeName)) {
                mWidth = mSizeDefns[x].getWidth();
                mHeight = mSizeDefns[x].getHeight();
                return;
            }

        throw (new IllegalArgumentException(sizeName));
    }

    public PageSize(double x, double y) {
        mWidth = x;
        mHeight = y;
    }

    public PageSize(double llx, double lly, double urx, double ury) {
        // abs makes the result independent of which corner is given first.
        mWidth = Math.abs(urx - llx);
        mHeight = Math.abs(ury - lly);
    }

    public void setOrientation(int orientation) {
        // Any other value, including PAGE_ORIENTATION_REVERSE alone, is ignored and the previous
        // orientation stays.
        if (orientation == PAGE_ORIENTATION_PORTRAIT
                || orientation == PAGE_ORIENTATION_LANDSCAPE
                || orientation == PAGE_ORIENTATION_REVERSE_PORTRAIT
                || orientation == PAGE_ORIENTATION_REVERSE_LANDSCAPE)
            mOrientation = orientation;
    }

    public double getWidth() {
        if (isLandscape())
            return (mHeight);

        return (mWidth);
    }

    public double getHeight() {
        if (isLandscape())
            return (mWidth);

        return (mHeight);
    }

    /**
     * Find standard page size name that matches this PageSize
     * 
     * @return null on not found
     */
    public String getName() {
        // Math.round returns a long, so the division by 100 is integer division and the result is
        // a whole number; for example, 611.996 becomes 61200 / 100 = 612.
        double rw = Math.round(mWidth * 100) / 100;
        double rh = Math.round(mHeight * 100) / 100;

        for (int x = 0; x < mSizeDefns.length; ++x) {
            // A table entry matches when both of its dimensions lie within 5 percent of the
            // rounded size; for example, 600 x 840 matches a4 (598, 842) because 570 <= 598 <= 630
            // and 798 <= 842 <= 882.
            if (rh * 0.95 <= mSizeDefns[x].getHeight()
                    && mSizeDefns[x].getHeight() <= rh * 1.05
                    && rw * 0.95 <= mSizeDefns[x].getWidth()
                    && mSizeDefns[x].getWidth() <= rw * 1.05) {
                return mSizeDefns[x].getName();
            }
        }

        return null;
    }

    public boolean isLandscape() {
        // Both landscape values, 0x02 and 0x06, carry this bit, so either one swaps the reported
        // dimensions.
        if ((mOrientation & PAGE_ORIENTATION_LANDSCAPE) > 0)
            return (true);

        return (false);
    }

    public boolean isReverse() {
        if ((mOrientation & PAGE_ORIENTATION_REVERSE) > 0)
            return (true);

        return (false);
    }

    private double mWidth = 0.0;
    private double mHeight = 0.0;
    private int mOrientation = PAGE_ORIENTATION_PORTRAIT;
}
