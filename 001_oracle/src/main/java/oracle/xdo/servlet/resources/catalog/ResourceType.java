/*
 * Lists the kinds of resource a catalog can hold, and maps between each kind and its file
 * extension, numeric type code, icon, thumbnail and mime type. Most constants copy these values
 * from ResourceTypes lookups keyed by a short code. The zip constants derive theirs from constants
 * declared earlier. Constants built with no arguments carry no values at all. A static block runs
 * once every constant exists: it fills the extension lookup used by getType(String), gives some
 * constants their allowed child types, and builds TOP_LEVEL_TYPES.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.xdo.servlet.resources.ResourceTypes;

/**
 * An enumeration of different resource types that can be stored in the catalog. 
 * This class is immutable
 * 
 *
 */

public enum ResourceType {

    Report(ResourceTypes.getExtension((short) 2),
           (short) 2,
           ResourceTypes.getIconName((short) 2),
           ResourceTypes.getThumbNail((short) 2),
           ResourceTypes.getMimeType((short) 2)),


    DataModel(ResourceTypes.getExtension((short) 7),
              (short) 7,
              ResourceTypes.getIconName((short) 7),
              ResourceTypes.getThumbNail((short) 7),
              ResourceTypes.getMimeType((short) 7)),

    ReportSet(ResourceTypes.getExtension((short) 5),
              (short) 5,
              ResourceTypes.getIconName((short) 5),
              ResourceTypes.getThumbNail((short) 5),
              ResourceTypes.getMimeType((short) 5)),

    PDF(ResourceTypes.getExtension((short) 11),
        (short) 11,
        ResourceTypes.getIconName((short) 11),
        ResourceTypes.getThumbNail((short) 11),
        ResourceTypes.getMimeType((short) 11)),

    DOC(ResourceTypes.getExtension((short) 12),
        (short) 12,
        ResourceTypes.getIconName((short) 12),
        ResourceTypes.getThumbNail((short) 12),
        ResourceTypes.getMimeType((short) 12)),

    RTF(ResourceTypes.getExtension((short) 13),
        (short) 13,
        ResourceTypes.getIconName((short) 13),
        ResourceTypes.getThumbNail((short) 13),
        ResourceTypes.getMimeType((short) 13)),

    XLS(ResourceTypes.getExtension((short) 15),
        (short) 15,
        ResourceTypes.getIconName((short) 15),
        ResourceTypes.getThumbNail((short) 15),
        ResourceTypes.getMimeType((short) 15)),

    PPT(ResourceTypes.getExtension((short) 14),
        (short) 14,
        ResourceTypes.getIconName((short) 14),
        ResourceTypes.getThumbNail((short) 14),
        ResourceTypes.getMimeType((short) 14)),

    SWF(ResourceTypes.getExtension((short) 16),
        (short) 16,
        ResourceTypes.getIconName((short) 16),
        ResourceTypes.getThumbNail((short) 16),
        ResourceTypes.getMimeType((short) 16)),

    XML(ResourceTypes.getExtension((short) 17),
        (short) 17,
        ResourceTypes.getIconName((short) 17),
        ResourceTypes.getThumbNail((short) 17),
        ResourceTypes.getMimeType((short) 17)),

    XSL(ResourceTypes.getExtension((short) 18),
        (short) 18,
        ResourceTypes.getIconName((short) 18),
        ResourceTypes.getThumbNail((short) 18),
        ResourceTypes.getMimeType((short) 18)),

    XPT(ResourceTypes.getExtension((short) 19),
        (short) 19,
        ResourceTypes.getIconName((short) 19),
        ResourceTypes.getThumbNail((short) 19),
        ResourceTypes.getMimeType((short) 19)),

    XPA(ResourceTypes.getExtension((short) 20),
        (short) 20,
        ResourceTypes.getIconName((short) 20),
        ResourceTypes.getThumbNail((short) 20),
        ResourceTypes.getMimeType((short) 20)),

    JPG(ResourceTypes.getExtension((short) 31),
        (short) 31,
        ResourceTypes.getIconName((short) 31),
        ResourceTypes.getThumbNail((short) 31),
        ResourceTypes.getMimeType((short) 31)),

    GIF(ResourceTypes.getExtension((short) 32),
        (short) 32,
        ResourceTypes.getIconName((short) 32),
        ResourceTypes.getThumbNail((short) 32),
        ResourceTypes.getMimeType((short) 32)),

    BMP(ResourceTypes.getExtension((short) 33),
        (short) 33,
        ResourceTypes.getIconName((short) 33),
        ResourceTypes.getThumbNail((short) 33),
        ResourceTypes.getMimeType((short) 33)),

    TIFF(ResourceTypes.getExtension((short) 34),
         (short) 34,
         ResourceTypes.getIconName((short) 34),
         ResourceTypes.getThumbNail((short) 34),
         ResourceTypes.getMimeType((short) 34)),

    PNG(ResourceTypes.getExtension((short) 35),
        (short) 35,
        ResourceTypes.getIconName((short) 35),
        ResourceTypes.getThumbNail((short) 35),
        ResourceTypes.getMimeType((short) 35)),

    SVG(ResourceTypes.getExtension((short) 36),
        (short) 36,
        ResourceTypes.getIconName((short) 36),
        ResourceTypes.getThumbNail((short) 36),
        ResourceTypes.getMimeType((short) 36)),
        
    XLIFF(ResourceTypes.getExtension((short) 4),
          (short) 4,
          ResourceTypes.getIconName((short) 4),
          ResourceTypes.getThumbNail((short) 4),
          ResourceTypes.getMimeType((short) 4)),
          
    PROFILE(ResourceTypes.getExtension((short) 21),
          (short) 21,
          ResourceTypes.getIconName((short) 21),
          ResourceTypes.getThumbNail((short) 21),
          ResourceTypes.getMimeType((short) 21)),
          
    METADATA(ResourceTypes.getExtension((short) 23),
          (short) 23,
          ResourceTypes.getIconName((short) 23),
          ResourceTypes.getThumbNail((short) 23),
          ResourceTypes.getMimeType((short) 23)),

    EXE(ResourceTypes.getExtension((short) 24),
        (short) 24,
        ResourceTypes.getIconName((short) 24),
        ResourceTypes.getThumbNail((short) 24),
        ResourceTypes.getMimeType((short) 24)),
    
    CFG(ResourceTypes.getExtension((short) 22),
          (short) 22,
          ResourceTypes.getIconName((short) 22),
          ResourceTypes.getThumbNail((short) 22),
          ResourceTypes.getMimeType((short) 22)),
        
    Folder(ResourceTypes.getExtension((short) 1),
           (short) 1,
           ResourceTypes.getIconName((short) 1),
           ResourceTypes.getThumbNail((short) 1),
           ResourceTypes.getMimeType((short) 1)),

    XSD(ResourceTypes.getExtension((short) 26),
        (short) 26,
        ResourceTypes.getIconName((short) 26),
        ResourceTypes.getThumbNail((short) 26),
        ResourceTypes.getMimeType((short) 26)),
        
    SECURITY(ResourceTypes.getExtension((short) 27),
        (short) 27,
        ResourceTypes.getIconName((short) 27),
        ResourceTypes.getThumbNail((short) 27),
        ResourceTypes.getMimeType((short) 27)),

    UNKNOWN(ResourceTypes.getExtension((short) 0),
            (short) 0,
            ResourceTypes.getIconName((short) 0),
            ResourceTypes.getThumbNail((short) 0),
            ResourceTypes.getMimeType((short) 0)),
            
    /**
     * Has no extension, icon, thumbnail or mime type, and shares code 2 with Report, so getType()
     * cannot tell the two apart. The static block gives it Report, DataModel and ReportSet as
     * children.
     */
    ReportItem(null, (short) 2, null, null, null),
    
    StyleTemplate(ResourceTypes.getExtension((short) 50),
                  (short) 50, 
                  ResourceTypes.getIconName((short) 50),
                  ResourceTypes.getThumbNail((short) 50),
                  ResourceTypes.getMimeType((short) 50)),
                  
    SubTemplate(ResourceTypes.getExtension((short) 51),
                  (short) 51, 
                  ResourceTypes.getIconName((short) 51),
                  ResourceTypes.getThumbNail((short) 51),
                  ResourceTypes.getMimeType((short) 51)),

    /**
     * Built by the no-argument constructor, so extension, icon, thumbnail and mime type stay null
     * and the type code stays 0. The same holds for ImportExport, Template, File, Image,
     * ModelData, SampleData and Schema.
     */
    ReportLayout,

    /**
     * Carries only code 3; its children are set in the static block to the same set that Template
     * gets.
     */
    @Deprecated Layout(null, (short) 3, null, null, null),

    ImportExport,

    /**
     * Report must be declared above this line. Enum constants are built in declaration order, so a
     * constant referenced before its own declaration is still null, and class initialization would
     * fail. The extension is Report's extension with "z" appended, and the type code is 0, the
     * same as UNKNOWN.
     */
    ReportZip(Report.getExtension() + "z", 
                  (short) 0,
                  Report.getIcon(), 
                  Report.getThumbnail(),
                  "application/zip"),
    
    DataModelZip(DataModel.getExtension() + "z",
                 (short) 0,
                 DataModel.getIcon(), 
                 DataModel.getThumbnail(),
                 "application/zip"),
    
    StyleTemplateZip(StyleTemplate.getExtension() + "z",
                     (short) 0,
                     StyleTemplate.getIcon(), 
                     StyleTemplate.getThumbnail(),
                     "application/zip"),
    
    SubTemplateZip(SubTemplate.getExtension() + "z",
                   (short) 0,
                   SubTemplate.getIcon(), 
                   SubTemplate.getThumbnail(),
                   "application/zip"),
    
    ReportSetZip(ReportSet.getExtension() + "z",
                     (short) 0,
                     ReportSet.getIcon(), 
                     ReportSet.getThumbnail(),
                     "application/zip"),
    /**
     * Unlike the other zip constants, its extension is a literal and not derived from Folder's
     * extension; only the icon and thumbnail come from Folder.
     */
    FolderZip(".xdrz",
                     (short) 0,
                     Folder.getIcon(), 
                     Folder.getThumbnail(),
                     "application/zip"),

    CSV(ResourceTypes.getExtension((short) 28),
        (short) 28,
        ResourceTypes.getIconName((short) 28),
        ResourceTypes.getThumbNail((short) 28),
        ResourceTypes.getMimeType((short) 28)),

    Template,

    File,

    Image,

    ModelData,

    SampleData,

    Schema;

    /**
     * Filled only in the static block below. It is declared after the constants, and static
     * initializers run in textual order, so it already exists when that block uses it.
     */
    private static final Map<String, ResourceType> extMap = new HashMap<String, ResourceType>();

    /**
     * Returns the resource type for the specified identifier
     *
     * @param extension <code>String</code> identifier for the resource type
     * @return ResourceType corresponding to the identifier
     */
    public static ResourceType getType(String extension) {
        // The lookup is an exact, case-sensitive HashMap match on the extension string.
        ResourceType type = extMap.get(extension);
        // An extension absent from the map falls back to UNKNOWN instead of null. A null argument
        // does not take this path, because constants with no extension put a null key in the map.
        return (type == null) ? UNKNOWN : type;
    }
    
    /**
     * A final field assigned only in the static block, after the children sets are in place.
     */
    public static final ResourceType[] TOP_LEVEL_TYPES;
    
    static {
        // Runs after all constants have been constructed, so every extension is already set.
        ResourceType[] subTypes = ResourceType.values();
        for (ResourceType subType : subTypes) {
            // A later constant replaces an earlier one with the same extension, so declaration
            // order decides. All constants without an extension share the null key, and Schema is
            // the last of them, so getType(null) returns Schema.
            extMap.put(subType.getExtension(), subType);
        }

        // Folder lists only itself as a child, so per isChildren a folder can only nest folders.
        Folder.setChildren(EnumSet.of(Folder));
        ReportItem.setChildren(EnumSet.of(Report, DataModel, ReportSet));
        Image.setChildren(EnumSet.of(JPG, GIF, BMP, TIFF, PNG, SVG));
        ReportLayout.setChildren(EnumSet.of(PDF, DOC, RTF, XLS, PPT, SWF, XML,
                                            XSL, XPT, XPA));
        // A single EnumSet is shared by Layout and Template. Each gets its own unmodifiable view
        // of it, and the set is not changed after this point.
        Set<ResourceType> layoutChildren =
            EnumSet.of(RTF, PDF, XLS, XSL, SWF, XPT, XPA, JPG, GIF, BMP, TIFF,
                       PNG, SVG);

        Layout.setChildren(layoutChildren);
        Template.setChildren(layoutChildren);
        
        // StyleTemplate and SubTemplate likewise share one set of the RTF and XSL formats.
        Set<ResourceType> styleTemplate = EnumSet.of(RTF, XSL);
        StyleTemplate.setChildren(styleTemplate);
        SubTemplate.setChildren(styleTemplate);

        // UNKNOWN is in this set, so File.isChildren(getType(ext)) is true even for an extension
        // missing from the map.
        File.setChildren(EnumSet.of(JPG, GIF, BMP, TIFF, PNG, SVG, XLIFF, PROFILE, METADATA, EXE, CFG, XML,
                                    XLS, XSD, SECURITY, CSV, UNKNOWN));
        // Groups the zip constants whose extension ends in "z", plus FolderZip with its literal
        // extension.
        ImportExport.setChildren(EnumSet.of(ReportZip, 
                                            DataModelZip, 
                                            StyleTemplateZip,
                                            SubTemplateZip,
                                            ReportSetZip,
                                            FolderZip));
        ModelData.setChildren(EnumSet.of(XLS, CSV));
        Schema.setChildren(EnumSet.of(XSD));
        SampleData.setChildren(EnumSet.of(XML));

        // Holds six constants in a fixed order.
        TOP_LEVEL_TYPES = new ResourceType[] { File, Report, DataModel, StyleTemplate, SubTemplate, ReportSet };
    }

    /**
     * Access the extension associated with this resource type
     * 
     * @return <code>String</code> value of specifying the type extension
     */
    public String getExtension() {
        // Null for every constant built with the no-argument constructor, and for ReportItem and
        // Layout.
        return extension;
    }

    /**
     * Access the resource type value
     * 
     * @return short value of the resource type
     */
    public short getType() {
        // Not unique: Report and ReportItem both return 2, and UNKNOWN and every zip constant
        // return 0.
        return type;
    }

    /**
     * Access the icon name associated with this resource type
     * 
     * @return <code>String</code> value of the icon name
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Access the thumbnail image name associated with this resource type
     * 
     * @return <code>String</code> value of the thumbnail image name
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Access the mime type associated with this resource type
     * 
     * @return <code>String</code> value of the mime type
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns the valid sub types of this resource type
     * 
     * @return Set of ResourceType values
     */
    public Set<ResourceType> getChildren() {
        // Never null. It is the empty default unless the static block gave this constant a
        // non-empty set, and in both cases it cannot be modified.
        return children;
    }

    /**
     * Private and called only from the static block, so each constant's children are fixed once
     * class initialization ends.
     */
    private void setChildren(Set<ResourceType> children) {
        // A null or empty argument leaves the empty default in place instead of storing null or an
        // empty set.
        if (children != null && children.size() > 0) {
            // Wraps the given set in an unmodifiable view without copying it, so the caller's set
            // must not be changed afterwards.
            this.children =
                    Collections.unmodifiableSet(children);
        }
    }

    /**
     * Determines whether the specified resource type can be stored in a 
     * resource of this type.
     * 
     * @param subType <code>ResourceType</code> parameter
     * @return boolean value indicating whether the resource can be stored
     */
    public boolean isChildren(ResourceType subType) {
        // Constants with no children set keep the empty default, so for example
        // Report.isChildren(PDF) is false. A null subType does not reach the membership test for
        // constants with a children set, because EnumSet.contains returns false for null.
        return children.contains(subType);
    }

    /**
     * With the four fields below, assigned only by the five-argument constructor. The no-argument
     * constructor leaves them at their defaults: null for the strings and 0 for the type code.
     */
    private String extension;
    private short type;
    private String icon;
    private String thumbnail;
    private String mimeType;

    /**
     * Stores the values as given, without checks, so a ResourceTypes lookup that returns null
     * leaves that field null.
     */
    ResourceType(String extension, short type, String icon, String thumbnail,
                 String mimeType) {
        this.extension = extension;
        this.type = type;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.mimeType = mimeType;
    }

    /**
     * Used by the constants declared without arguments.
     */
    private ResourceType() { }
    /**
     * An instance initializer, so it runs once for each constant as that constant is built, before
     * the static block. setChildren then replaces it where a set is given.
     */
    private Set<ResourceType> children = Collections.emptySet();
}
