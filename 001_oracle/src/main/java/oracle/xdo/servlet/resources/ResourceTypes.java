/*
 * Keeps the catalogue of resource types, each a short code tied to a file extension, icon,
 * thumbnail and MIME type, held by the private enum ResourceType. The enum's own static block
 * groups codes into category maps. The class static block then indexes every constant by extension
 * and by code, and flattens the category maps into the public short arrays. Lookups by extension
 * or code fall back to 0, an empty string or the UNKNOWN constant's images when nothing matches.
 * Java runs both static blocks before any public member is used, so no setup call is needed.
 */
package oracle.xdo.servlet.resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceTypes {
    /**
     * Keyed by the exact extension string, leading dot included and case-sensitive: ".pdf" finds
     * PDF, while "pdf" or ".PDF" finds nothing.
     */
    private static final HashMap<String, ResourceType> s_extensions;
    /**
     * Keyed by numeric code; with the current constants every code is distinct, so each code maps
     * to exactly one constant.
     */
    private static final HashMap<Short, ResourceType> s_types;

    // All resource types of user-defined resources.
    public static final short[] ALL_RESOURCE_TYPES;

    // include everything INCLUDING non-user-defined types
    public static final short[] ALL_RESOURCE_TYPES_INCLUDE_HIDDEN;

    // For supported Document file types
    public static final short[] DOCUMENT_RESOURCE_TYPES;

    // For supported Template file types
    public static final short[] TEMPLATE_RESOURCE_TYPES;

    // For supported Report, Report Set, Data Model file types
    public static final short[] REPORT_ITEM_TYPES;

    // For supported Image file types
    public static final short[] IMAGE_TYPES;

    // For Layout Template Container types
    public static final short[] CONTAINER_TYPES;

    // For script types
    public static final short[] SCRIPT_TYPES;

    /**
     * One constant per known type, holding extension, numeric code, icon, thumbnail, MIME type and
     * a hidden flag. Codes need not follow declaration order (PPT is 14, XLS 15). The outer
     * indexes put constants in values() order, so if two constants ever shared an extension or a
     * code, the later one would win the lookup.
     */
    private enum ResourceType {
        /******** User Defined document file types go nearby ********/
        PDF(".pdf",   (short) 11,         "pdf.png",           "pdf_th.png",        "application/pdf"),
        DOC(".doc",   (short) 12,         "doc.png",           "doc_th.png",        "application/msword"),
        RTF(".rtf",   (short) 13,         "doc.png",           "doc_th.png",        "application/rtf"),
        XLS(".xls",   (short) 15,         "xls.png",           "xls_th.png",        "application/vnd.ms-excel"),
        PPT(".ppt",   (short) 14,         "ppt.png",           "ppt_th.png",        "application/vnd.ms-powerpoint"),
        SWF(".swf",   (short) 16,         "default.png",       "default_th.png",    "application/x-shockwave-flash"),
        XML(".xml",   (short) 17,         "xml.png",           "xml_th.png",        "text/xml; charset=utf-8"),
        XSL(".xsl",   (short) 18,         "",                  "",                  "text/xml; charset=utf-8"),
        XPT(".xpt",   (short) 19,         "",                  "",                  "application/zip"),
        XPA(".xpa",   (short) 20,         "",                  "",                  "text/xml; charset=utf-8"),
        XSD(".xsd",   (short) 26,         "",                  "",                  "text/xml; charset=utf-8"),
        JPG(".jpg",   (short) 31,         "",                  "",                  "image/jpeg"),
        GIF(".gif",   (short) 32,         "",                  "",                  "image/gif"),
        BMP(".bmp",   (short) 33,         "",                  "",                  "image/bmp"),
        TIFF(".tiff", (short) 34,         "",                  "",                  "image/tiff"),
        PNG(".png",   (short) 35,         "",                  "",                  "image/png"),
        SVG(".svg",   (short) 36,         "",                  "",                  "image/svg+xml"),

        /*********** User Defined report file types go nearby ***********/
        REPORT(".xdo",        (short) 2,        "report_lg_qualifier.png",      "report_th.png",                "text/xml; charset=utf-8"),
        DATAMODEL(".xdm",     (short) 7,        "datamodel_lg_qualifier.png",   "datamodel_th.png",             "text/xml; charset=utf-8"),
        REPORT_SET(".xrs",    (short) 5,        "reportset_lg_qualifier.png",   "reportset_th.png",             "text/xml; charset=utf-8"),

        /*********** Style Template files ***********/
        STYLE_TEMPLATE(".xss", (short) 50, "masterstyletemplate_lg_ena.png", "masterstyletemplate_ena.png",  ""),
        SUB_TEMPLATE(".xsb",   (short) 51, "subtemplate_lg_qualifier.png",  "subtemplate_qualifier.png", ""),
        
        /******** User Undefined file types go nearby ********/
        XLIFF(".xlf",   (short) 4,         "",                  "",                  "text/xml; charset=utf-8",  true),
        PROFILE(".profile",(short) 21,     "",                  "",                  "text/plain; charset=utf-8",true),
        METADATA(".meta",  (short) 23,     "",                  "",                  "text/xml; charset=utf-8",  true),
        EXE(".exe",     (short) 24,        "",                  "",                  "application/exe",   true),
        TMP(".tmp",     (short) 25,        "",                  "",                  "text/plain; charset=utf-8",true),
        SECURITY(".sec",(short) 27,        "",                  "",                  "text/xml; charset=utf-8",  true),

        /**
         * CFG uses the five-argument constructor, so it is not hidden and is listed in
         * ALL_RESOURCE_TYPES.
         */
        CFG(".cfg",     (short) 22,        "",                  "",                  "text/xml; charset=utf-8"),

        /*********** Other file types go nearby ***********/
        FOLDER("FOLDER",(short) 1,         "folder.png",        "folder_th.gif",     ""),
        CSV(".csv",     (short) 28,        "csv",               "csv.png",           "text/csv"),

        /*********** Sample XML/Meta Link file types ***********/
        SAMPLE_XML(XML.getExtension() + "sample", (short) 55, XML.getIcon(), XML.getThumbnail(), XML.getMimeType()),
        SCHEMA_XSD(XSD.getExtension() + "schema", (short) 60, XSD.getIcon(), XSD.getThumbnail(), XSD.getMimeType()),
             
        /*********** Modeling Data Link file types ***********/   
        MODELDATA_XLS(XLS.getExtension() + "data", (short) 65, XLS.getIcon(), XLS.getThumbnail(), XLS.getMimeType()),
        MODELDATA_CSV(CSV.getExtension() + "data", (short) 66, CSV.getIcon(), CSV.getThumbnail(), CSV.getMimeType()),         
        /*********** Other file types go nearby ***********/
        UNKNOWN("",     (short) 0,         "default.png",       "default_th.png",    "text/plain; charset=utf-8");
     
        /**
         * Category maps from code to constant, each wrapped unmodifiable; the static block below
         * fills them only after every constant has been constructed, because enum constants
         * initialise first.
         */
        public static final Map<Short, ResourceType> DOCUMENT;
        public static final Map<Short, ResourceType> LAYOUT_TEMPLATE;
        public static final Map<Short, ResourceType> REPORT_ITEM;
        public static final Map<Short, ResourceType> IMAGE;
        public static final Map<Short, ResourceType> CONTAINER;
        public static final Map<Short, ResourceType> SCRIPT;
     
        static
        {
            Map<Short, ResourceType> m;
            m = new HashMap<Short, ResourceType>();
            m.put(PDF.getType(), PDF);
            m.put(DOC.getType(), DOC);
            m.put(RTF.getType(), RTF);
            m.put(XLS.getType(), XLS);
            m.put(PPT.getType(), PPT);
            m.put(SWF.getType(), SWF);
            m.put(XML.getType(), XML);
            DOCUMENT = Collections.unmodifiableMap(m);
            
            m = new HashMap<Short, ResourceType>();
            m.put(JPG.getType(), JPG);
            m.put(GIF.getType(), GIF);
            m.put(BMP.getType(), BMP);
            m.put(TIFF.getType(), TIFF);
            m.put(PNG.getType(), PNG);
            m.put(SVG.getType(), SVG);
            IMAGE = Collections.unmodifiableMap(m);
            
            m = new HashMap<Short, ResourceType>();
            m.put(RTF.getType(), RTF);
            m.put(PDF.getType(), PDF);
            m.put(XLS.getType(), XLS);
            m.put(XSL.getType(), XSL);
            m.put(SWF.getType(), SWF);
            m.put(XPT.getType(), XPT);
            m.put(XPA.getType(), XPA);
            // IMAGE must already be assigned at this point; merging it gives LAYOUT_TEMPLATE 13
            // entries, so isLayoutTemplate is true for image codes such as 35 (PNG) as well as for
            // 13 (RTF).
            m.putAll(IMAGE);
            LAYOUT_TEMPLATE = Collections.unmodifiableMap(m);
            
            m = new HashMap<Short, ResourceType>();
            m.put(REPORT.getType(), REPORT);
            m.put(REPORT_SET.getType(), REPORT_SET);
            m.put(DATAMODEL.getType(), DATAMODEL);
            REPORT_ITEM = Collections.unmodifiableMap(m);
            
            m = new HashMap<Short, ResourceType>();
            // The literal keys 50 and 51 equal the codes of STYLE_TEMPLATE and SUB_TEMPLATE;
            // changing either constant's code means changing its key here too, or CONTAINER keeps
            // the old number.
            m.put((short) 50, STYLE_TEMPLATE);
            m.put((short) 51, SUB_TEMPLATE);
            CONTAINER = Collections.unmodifiableMap(m);
            
            // Nothing is added, so isScript returns false for every code and SCRIPT_TYPES has
            // length zero.
            m = new HashMap<Short, ResourceType>();
            SCRIPT = Collections.unmodifiableMap(m);
        }

        /**
         * Set once by the constructor; hidden stays false unless the six-argument constructor
         * passes true.
         */
        private String extension = null;
        private short type = 0;
        private String icon = null;
        private String thumbnail = null;
        private boolean hidden = false;

        private String mimeType = null;

        /**
         * Shorthand for a visible type: it delegates with hidden set to false.
         */
        ResourceType(String extension, short type, String icon, String thumbnail, String mimeType) {
            this(extension, type, icon, thumbnail, mimeType, false);
        }

        ResourceType(String extension, short type, String icon, String thumbnail, String mimeType, boolean hidden) {
            this.extension = extension;
            this.type = type;
            this.icon = icon;
            this.thumbnail = thumbnail;
            this.mimeType = mimeType;
            this.hidden = hidden;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getExtension() {
            return extension;
        }

        public short getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }
        
        public boolean isHidden() {
            return hidden;
        }

        public String getMimeType() {
            return mimeType;
        }
    } // end of enum

    /**
     * Private so the class is used only through its static members.
     */
    private ResourceTypes() {
    }

    /**
     * Expects the extension with its dot, e.g. ".xdm" gives 7; an unmatched or null extension
     * yields 0 because the map lookup returns null.
     */
    public static short getType(String extension) {
        ResourceType type = s_extensions.get(extension);
        return (type == null)? 0 : type.getType();
    }

    /**
     * Returns the extension with its dot, e.g. 7 gives ".xdm"; a code with no constant returns an
     * empty string.
     */
    public static String getExtension(short docType) {
        ResourceType type = s_types.get(docType);
        return (type == null)? "" : type.getExtension();
    }

    /**
     * Only an unmapped code falls back to UNKNOWN's default.png; a mapped type with a blank icon,
     * such as 18 (XSL), returns its own blank value.
     */
    public static String getIconName(short docType) {
        ResourceType type = s_types.get(docType);
        return (type == null)? ResourceType.UNKNOWN.getIcon() : type.getIcon();
    }

    /**
     * Same fallback as getIconName, using UNKNOWN's default_th.png for an unmapped code.
     */
    public static String getThumbNail(short docType) {
        ResourceType type = s_types.get(docType);
        return (type == null)? ResourceType.UNKNOWN.getThumbnail() : type.getThumbnail();
    }

    /**
     * An unmapped code yields an empty string, not UNKNOWN's text/plain value; STYLE_TEMPLATE and
     * SUB_TEMPLATE also yield an empty string.
     */
    public static String getMimeType(short docType) {
        ResourceType type = s_types.get(docType);
        return (type == null)? "" : type.getMimeType();
    }

    /**
     * Same exact-match rule as getType: the dot is part of the key.
     */
    public static boolean contains(String extension) {
        return s_extensions.containsKey(extension);
    }

    /**
     * Boxes the code to Short for the lookup; true for the seven codes 11 to 17.
     */
    public static boolean isDocument(short type)
    {
        return ResourceType.DOCUMENT.containsKey(type);
    }

    public static boolean isLayoutTemplate(short type)
    {
        return ResourceType.LAYOUT_TEMPLATE.containsKey(type);
    }
    
    /**
     * True only for 2, 5 and 7.
     */
    public static boolean isReportItem(short type)
    {
        return ResourceType.REPORT_ITEM.containsKey(type);
    }
    
    /**
     * True only for 31 to 36.
     */
    public static boolean isImage(short type)
    {
        return ResourceType.IMAGE.containsKey(type);
    }
    
    public static boolean isContainer(short type)
    {
        return ResourceType.CONTAINER.containsKey(type);
    }
    
    public static boolean isScript(short type)
    {
        return ResourceType.SCRIPT.containsKey(type);
    }
     
    /**
     * Runs when the class is first initialised; the call to values() initialises the enum,
     * including its category maps, before they are read below.
     */
    static
    {
        // map extensions
        ResourceType[] values = ResourceType.values();
        // Sized to the constant count; each put replaces any earlier entry with the same key.
        s_extensions = new HashMap<String, ResourceType>(values.length);
        for(int i = 0; i < values.length; i++)
        {
            s_extensions.put(values[i].getExtension(), values[i]);
        }

        // map types
        s_types = new HashMap<Short, ResourceType>(values.length);
        for(int i = 0; i < values.length; i++)
        {
            s_types.put(values[i].getType(), values[i]);
        }

        // all types _including hidden types_
        ALL_RESOURCE_TYPES_INCLUDE_HIDDEN = new short[values.length];
        // Holds every code in declaration order, hidden ones and UNKNOWN's 0 included, so its
        // length equals the number of constants.
        for(int i = 0; i < values.length; i++)
        {
            ALL_RESOURCE_TYPES_INCLUDE_HIDDEN[i] = values[i].getType();
        }
        
        // all types
        List<Short> allTypes = new ArrayList<Short>(values.length);
        // Collects into a list first, because the number of kept codes is known only after
        // filtering out hidden types and the code equal to Resource.UNKNOWN.
        for(int i = 0; i < values.length; i++)
        {
            // skip hidden types
            if(values[i].isHidden())
                continue;

            // skip unknown type
            if(values[i].getType() == Resource.UNKNOWN)
                continue;

            allTypes.add(values[i].getType());            
        }
        // Copies the list into a primitive array, unboxing each Short; the order stays declaration
        // order.
        ALL_RESOURCE_TYPES = new short[allTypes.size()];
        for(int i = 0; i < allTypes.size(); i++)
        {
            ALL_RESOURCE_TYPES[i] = allTypes.get(i);
        }
        
        // document types
        DOCUMENT_RESOURCE_TYPES = new short[ResourceType.DOCUMENT.size()];
        int i = 0;
        // The order of these arrays follows HashMap iteration over the category map, not
        // declaration order, so callers should not rely on it.
        for(Map.Entry<Short, ResourceType> e : ResourceType.DOCUMENT.entrySet())
        {
            DOCUMENT_RESOURCE_TYPES[i++] = e.getKey().shortValue();
        }
        
        TEMPLATE_RESOURCE_TYPES = new short[ResourceType.LAYOUT_TEMPLATE.size()];
        i = 0;
        for(Map.Entry<Short, ResourceType> e : ResourceType.LAYOUT_TEMPLATE.entrySet())
        {
            TEMPLATE_RESOURCE_TYPES[i++] = e.getKey().shortValue();
        }
        
        REPORT_ITEM_TYPES = new short[ResourceType.REPORT_ITEM.size()];
        i = 0;
        for(Map.Entry<Short, ResourceType> e : ResourceType.REPORT_ITEM.entrySet())
        {
            REPORT_ITEM_TYPES[i++] = e.getKey().shortValue();
        }
        
        IMAGE_TYPES = new short[ResourceType.IMAGE.size()];
        i = 0;
        for(Map.Entry<Short, ResourceType> e : ResourceType.IMAGE.entrySet())
        {
            IMAGE_TYPES[i++] = e.getKey().shortValue();
        }
        
        CONTAINER_TYPES = new short[ResourceType.CONTAINER.size()];
        i = 0;
        for(Map.Entry<Short, ResourceType> e : ResourceType.CONTAINER.entrySet())
        {
            CONTAINER_TYPES[i++] = e.getKey().shortValue();
        }
        
        SCRIPT_TYPES = new short[ResourceType.SCRIPT.size()];
        i = 0;
        for(Map.Entry<Short, ResourceType> e : ResourceType.SCRIPT.entrySet())
        {
            SCRIPT_TYPES[i++] = e.getKey().shortValue();
        }
    }
}
