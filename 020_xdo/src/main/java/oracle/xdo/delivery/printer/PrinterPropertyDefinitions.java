package oracle.xdo.delivery.printer;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * <p>This interface represents property type for delivery request.</p>
 */
public interface PrinterPropertyDefinitions extends CommonPropertyDefinitions {
    /** Printer host Property id. */
    public static final String PRINTER_HOST = "HOST:String";
    /** Printer content type Property id. */
    public static final String PRINTER_CONTENT_TYPE = "CONTENT_TYPE:String";
    /** Printer copies Property id. */
    public static final String PRINTER_COPIES = "COPIES:Integer";
    /** Printer media Property id. */
    public static final String PRINTER_MEDIA = "MEDIA:String";
    /** Printer media tray 1 value. */
    public static final String PRINTER_MEDIA_TRAY1 = "Tray1";
    /** Printer media tray 2 value. */
    public static final String PRINTER_MEDIA_TRAY2 = "Tray2";
    /** Printer media tray 3 value. */
    public static final String PRINTER_MEDIA_TRAY3 = "Tray3";
    /** Printer letter media value. */
    public static final String PRINTER_MEDIA_LETTER = "Letter";
    /** Printer legal media value. */
    public static final String PRINTER_MEDIA_LEGAL = "Legal";
    /** Printer A3 media value. */
    public static final String PRINTER_MEDIA_A3 = "A3";
    /** Printer A4 media value. */
    public static final String PRINTER_MEDIA_A4 = "A4";
    /** Printer A5 media value. */
    public static final String PRINTER_MEDIA_A5 = "A5";
    /** Printer B4 media value. */
    public static final String PRINTER_MEDIA_B4 = "B4";
    /** Printer B5 media value. */
    public static final String PRINTER_MEDIA_B5 = "B5";
    /** Printer orientation Property id. */
    public static final String PRINTER_ORIENTATIONS = "ORIENTATIONS:Integer";
    /** Printer portrait value. */
    public static final String PRINTER_ORIENTATIONS_PORTRAIT = "3";
    /** Printer landscape value. */
    public static final String PRINTER_ORIENTATIONS_LANDSCAPE = "4";
    /** Printer  page ranges Property id. */
    public static final String PRINTER_PAGE_RANGES = "PAGE_RANGES:String";
    /** Printer sides Property id. */
    public static final String PRINTER_SIDES = "SIDES:String";
    /** Printer duplex sides value. */
    public static final String PRINTER_SIDES_DUPLEX = "two-sided-long-edge";
    /** Printer one sided sides value. */
    public static final String PRINTER_SIDES_ONE_SIDED = "one-sided";
    /** Printer tumble sides value. */
    public static final String PRINTER_SIDES_TUMBLE = "two-sided-short-edge";
    /** Printer two sided long edge value. */
    public static final String PRINTER_SIDES_TWO_SIDED_LONG_EDGE = "two-sided-long-edge";
    /** Printer two sided short edge value. */
    public static final String PRINTER_SIDES_TWO_SIDED_SHORT_EDGE = "two-sided-short-edge";
    /** Printer job Property id. */
    public static final String PRINTER_JOB = "PRINTER_JOB:DocPrintJob";


}
