/*
 * Adds a fixed ODF settings part to the output package. outputTo opens a zip entry named
 * settings.xml, prints an XML declaration and then one constant document-settings element, and
 * closes the entry. Nothing in the written text depends on the document being generated or on
 * instance state, so every instance writes identical content. getMediaType and getFullPath report
 * the entry's media type and path through the FileEntry interface; outputTo itself uses neither of
 * them.
 */
package oracle.xdo.flowgenerator.odt;

import java.io.IOException;
import java.util.zip.ZipEntry;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * Writes out a static ODF settings.xml file into the output package.
 */
public class SettingsXml implements FileEntry {
    /**
     * The name of the zip entry actually written; it holds the same string as mFullPath, so
     * changing one without the other would make getFullPath report a path that differs from the
     * entry in the package.
     */
    private static final String mZipEntryName = "settings.xml";
    /**
     * Reported only through getMediaType; the written entry carries no media type of its own.
     */
    private static final String mMediaType = "text/xml";
    /**
     * Path reported to FileEntry callers; it matches the entry name because the part sits at the
     * package root.
     */
    private static final String mFullPath = "settings.xml";

    public String getMediaType() {
        return mMediaType;
    }

    public String getFullPath() {
        return mFullPath;
    }

    /**
     * Writes the whole part in one call: open the entry, write the declaration, write the
     * single-line body, close the entry. The caller must not have another entry half-written on
     * the same writer, because the content goes into whatever entry putNextEntry opens here.
     */
    public void outputTo(ZIPWriter out) throws IOException {
        out.putNextEntry( new ZipEntry(mZipEntryName) );
        // The declaration promises UTF-8. The literal that follows contains only ASCII characters,
        // so its bytes are the same under UTF-8 and under any ASCII-compatible encoding the writer
        // uses.
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // The root office:document-settings element (office:version 1.1) holds two
        // config-item-sets. ooo:view-settings holds view-area values and a single indexed Views
        // entry with zoom fields. ooo:configuration-settings holds print and layout flags, with
        // empty printer, fax and database entries. Every value is literal: no page size, printer
        // or title from the generated document is substituted. The whole element goes out in one
        // println, so the body is a single line.
        out.println("<office:document-settings xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" xmlns:config=\"urn:oasis:names:tc:opendocument:xmlns:config:1.0\" xmlns:ooo=\"http://openoffice.org/2004/office\" office:version=\"1.1\"><office:settings><config:config-item-set config:name=\"ooo:view-settings\"><config:config-item config:name=\"ViewAreaTop\" config:type=\"int\">187934</config:config-item><config:config-item config:name=\"ViewAreaLeft\" config:type=\"int\">-4815</config:config-item><config:config-item config:name=\"ViewAreaWidth\" config:type=\"int\">32651</config:config-item><config:config-item config:name=\"ViewAreaHeight\" config:type=\"int\">21592</config:config-item><config:config-item config:name=\"ShowRedlineChanges\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"InBrowseMode\" config:type=\"boolean\">false</config:config-item><config:config-item-map-indexed config:name=\"Views\"><config:config-item-map-entry><config:config-item config:name=\"ViewId\" config:type=\"string\">view2</config:config-item><config:config-item config:name=\"ViewLeft\" config:type=\"int\">3403</config:config-item><config:config-item config:name=\"ViewTop\" config:type=\"int\">207601</config:config-item><config:config-item config:name=\"VisibleLeft\" config:type=\"int\">-4815</config:config-item><config:config-item config:name=\"VisibleTop\" config:type=\"int\">187934</config:config-item><config:config-item config:name=\"VisibleRight\" config:type=\"int\">27834</config:config-item><config:config-item config:name=\"VisibleBottom\" config:type=\"int\">209524</config:config-item><config:config-item config:name=\"ZoomType\" config:type=\"short\">0</config:config-item><config:config-item config:name=\"ZoomFactor\" config:type=\"short\">100</config:config-item><config:config-item config:name=\"IsSelectedFrame\" config:type=\"boolean\">false</config:config-item></config:config-item-map-entry></config:config-item-map-indexed></config:config-item-set><config:config-item-set config:name=\"ooo:configuration-settings\"><config:config-item config:name=\"AddParaTableSpacing\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"PrintReversed\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"OutlineLevelYieldsNumbering\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"LinkUpdateMode\" config:type=\"short\">1</config:config-item><config:config-item config:name=\"PrintEmptyPages\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"IgnoreFirstLineIndentInNumbering\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"CharacterCompressionType\" config:type=\"short\">0</config:config-item><config:config-item config:name=\"PrintSingleJobs\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"UpdateFromTemplate\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"PrintPaperFromSetup\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"AddFrameOffsets\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"PrintLeftPages\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"RedlineProtectionKey\" config:type=\"base64Binary\"/><config:config-item config:name=\"PrintTables\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"ChartAutoUpdate\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"PrintControls\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"PrinterSetup\" config:type=\"base64Binary\"/><config:config-item config:name=\"IgnoreTabsAndBlanksForLineCalculation\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"PrintAnnotationMode\" config:type=\"short\">0</config:config-item><config:config-item config:name=\"LoadReadonly\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"AddParaSpacingToTableCells\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"AddExternalLeading\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"ApplyUserData\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"FieldAutoUpdate\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"SaveVersionOnClose\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"SaveGlobalDocumentLinks\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"IsKernAsianPunctuation\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"AlignTabStopPosition\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"ClipAsCharacterAnchoredWriterFlyFrames\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"CurrentDatabaseDataSource\" config:type=\"string\"/><config:config-item config:name=\"DoNotCaptureDrawObjsOnPage\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"TableRowKeep\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"PrinterName\" config:type=\"string\"/><config:config-item config:name=\"PrintFaxName\" config:type=\"string\"/><config:config-item config:name=\"ConsiderTextWrapOnObjPos\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"UseOldPrinterMetrics\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"PrintRightPages\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"IsLabelDocument\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"UseFormerLineSpacing\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"AddParaTableSpacingAtStart\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"UseFormerTextWrapping\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"DoNotResetParaAttrsForNumFont\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"PrintProspect\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"PrintGraphics\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"AllowPrintJobCancel\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"CurrentDatabaseCommandType\" config:type=\"int\">0</config:config-item><config:config-item config:name=\"DoNotJustifyLinesWithManualBreak\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"UseFormerObjectPositioning\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"PrinterIndependentLayout\" config:type=\"string\">high-resolution</config:config-item><config:config-item config:name=\"UseOldNumbering\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"PrintPageBackground\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"CurrentDatabaseCommand\" config:type=\"string\"/><config:config-item config:name=\"PrintDrawings\" config:type=\"boolean\">true</config:config-item><config:config-item config:name=\"PrintBlackFonts\" config:type=\"boolean\">false</config:config-item><config:config-item config:name=\"UnxForceZeroExtLeading\" config:type=\"boolean\">false</config:config-item></config:config-item-set></office:settings></office:document-settings>");
        // Closing the entry completes settings.xml before the caller writes the next package part,
        // so later output is not appended to this entry.
        out.closeEntry();
    }
}
