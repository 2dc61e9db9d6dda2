/*
 * Defines the contract for metadata object definitions that serialize to XML, sit in a tree of
 * such objects and can be returned from asynchronous service calls. It also defines a Type enum
 * that ties each serialized type string to its implementing class and an editor label. Type
 * registers every constant in two static maps as each constant is constructed, so find and
 * findEditorValue can turn a stored type string back into a constant or a label. Several constants
 * share one implementing class, and two constants share one type string, which decides what the
 * lookups return for that string.
 */
package oracle.bi.nanserver.svs.metadata;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.stream.XMLStreamException;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.annotation.ClientModelAlias;
import oracle.bi.nanserver.fwk.common.Version;
import oracle.bi.nanserver.fwk.common.XMLizable;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.AsyncInvocResult;
import oracle.bi.nanserver.svs.metadata.bip.BIPMetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.FunnelViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.GaugeViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.MicroChartViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardActionLinkMenuViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardActionLinkViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardFolderViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardPageDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardPromptViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardSectionDefn;
import oracle.bi.nanserver.svs.metadata.filter.FilterDefn;
import oracle.bi.nanserver.svs.metadata.filter.FilterViewDefn;
import oracle.bi.nanserver.svs.metadata.headline.HeadlineViewDefn;
import oracle.bi.nanserver.svs.metadata.html.HTMLViewDefn;
import oracle.bi.nanserver.svs.metadata.map.MapViewDefn;
import oracle.bi.nanserver.svs.metadata.pivot.AnalyzerViewDefn;
import oracle.bi.nanserver.svs.metadata.pivot.PivotViewDefn;
import oracle.bi.nanserver.svs.metadata.pivot.TrellisViewDefn;
import oracle.bi.nanserver.svs.metadata.prompt.PromptViewDefn;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumnLevel;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationTable;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;
import oracle.bi.nanserver.svs.metadata.rpd.SubjectArea;
import oracle.bi.nanserver.svs.metadata.sql.SQLViewDefn;
import oracle.bi.nanserver.svs.metadata.table.TableViewDefn;
import oracle.bi.nanserver.svs.metadata.text.LegendViewDefn;
import oracle.bi.nanserver.svs.metadata.text.NarrativeViewDefn;
import oracle.bi.nanserver.svs.metadata.text.NestedRequestViewDefn;
import oracle.bi.nanserver.svs.metadata.text.NoResultViewDefn;
import oracle.bi.nanserver.svs.metadata.text.SegmentViewDefn;
import oracle.bi.nanserver.svs.metadata.text.TargetListViewDefn;
import oracle.bi.nanserver.svs.metadata.text.TickerViewDefn;
import oracle.bi.nanserver.svs.metadata.text.TitleViewDefn;
import oracle.bi.nanserver.svs.metadata.treemap.TreemapViewDefn;
import oracle.bi.nanserver.svs.model.NameDescr;
import oracle.bi.nanserver.svs.model.ObjectIdTreeNode;
import oracle.bi.nanserver.svs.model.Parameter;
import oracle.bi.nanserver.svs.model.tree.TreeNode;

@ClientModel
@ClientModelAlias("IMetadataObjDefn")
public interface MetadataObjDefn extends XMLizable<MetadataObjDefn>, TreeNode<MetadataObjDefn>,
        AsyncInvocResult {

    public UUID getUUID();

    public NameDescr getNameDescr();

    public void setNameDescr(NameDescr nameDescr);

    public String getName();

    public void setName(String name);

    public String getDisplayName();

    public void setDisplayName(String displayName);

    public String getDescr();

    public void setDescr(String descr);

    public Version getVersion();

    public boolean validate(List<String> messages);

    /**
     * Callers should keep the returned definition, since the signature allows it to be a different
     * object from the one being upgraded to metadataVersion.
     */
    public MetadataObjDefn upgrade(Version metadataVersion);

    public boolean isLoaded();

    public void setLoaded(boolean loaded);

    public List<? extends MetadataObjDefn> getExportableChildren() throws BISvsException;

    public List<MetadataObjDefn> getSubObjects(List<ObjectIdTreeNode> parents) throws BISvsException;

    public boolean isFirstClassObject();

    /**
     * The returned constant's getValue gives the serialized type string and getCls the
     * implementing class.
     */
    public Type getType();

    /**
     * Unlike the one-argument overload below, this form is given the metadata service and options,
     * and may fail with BISvsException.
     */
    public MetadataObjDefn getChildWithName(String name, MetadataSvs metadataSvs,
                                            MetadataSvsOpts opts)
            throws BISvsException;

    /**
     * Find a child object with the given name.
     */
    public MetadataObjDefn getChildWithName(String childName);

    public void populatePresentationMetadata(RPDMetadataSvs rpdMetadataSvs) throws BISvsException;

    public void populateMetadataRefs(MetadataSvs metadataSvs, MetadataSvsOpts opts) throws BISvsException;

    public MetadataObjProperties getProperties();

    public List<Parameter> getParameterList();

    /** The object's XML with every namespace it uses declared. */
    public String toXMLNS() throws XMLStreamException;

    /**
     * Type strings are matched exactly and case-sensitively, so find("htmlview") returns HTML_VIEW
     * while find("htmlView") throws.
     */
    @ClientModel
    public enum Type {

        COMPOUND_VIEW("compoundView", CompoundViewDefn.class, "Compound View"),
        TITLE_VIEW("titleView", TitleViewDefn.class, "Title"),
        TABLE_VIEW("tableView", TableViewDefn.class, "Table"),
        HTML_VIEW("htmlview", HTMLViewDefn.class, "HTML"),
        PIVOT_TABLE_VIEW("pivotTableView", PivotViewDefn.class, "Pivot Table"),
        ANALYZER_VIEW("analyzerView", AnalyzerViewDefn.class, "Analyzer"),
        TICKER_VIEW("tickerview", TickerViewDefn.class, "Ticker"),
        NARRATIVE_VIEW("narrativeView", NarrativeViewDefn.class, "Narrative"),
        LEGEND_VIEW("legendView", LegendViewDefn.class, "Legend"),
        SEGMENT_VIEW("segmentview", SegmentViewDefn.class, "Segment"),
        NO_RESULT_VIEW("noresultsview", NoResultViewDefn.class, "No Result"),
        NESTED_REQUEST_VIEW("nestedrequest", NestedRequestViewDefn.class, "Nested Request"),
        TARGET_LIST_VIEW("targetlistview", TargetListViewDefn.class, "Target List"),
        /**
         * GLOBAL_FILTER_VIEW and GLOBAL_FILTER_PROMPT both use PromptViewDefn, so getCls alone
         * cannot tell them apart; only the type string and editor label differ.
         */
        GLOBAL_FILTER_VIEW("globalFilterView", PromptViewDefn.class, "Prompt"),
        GLOBAL_FILTER_PROMPT("globalFilterPrompt", PromptViewDefn.class, "PromptCollection"),
        DVT_CHART_VIEW("dvtchart", ChartViewDefn.class, "Chart"),
        DVT_GAUGE_VIEW("dvtgauge", GaugeViewDefn.class, "Gauge"),
        DVT_FUNNEL_VIEW("dvtfunnel", FunnelViewDefn.class, "Funnel"),
        DVT_MICRO_CHART_VIEW("dvtmicrochart", MicroChartViewDefn.class, "Micro Chart"),
        /**
         * Shares ChartViewDefn with DVT_CHART_VIEW and is distinguished only by its type string
         * "bivizchart" and its label.
         */
        VIZ_CHART_VIEW("bivizchart", ChartViewDefn.class, "Viz Chart"),
        MAP_VIEW("mapview", MapViewDefn.class, "Map View"),
        TREEMAP_VIEW("treemap", TreemapViewDefn.class, "Treemap"),
        FILTERS_VIEW("filtersView", FilterViewDefn.class, "Filters"),
        VIEW_SELECTOR_VIEW("viewSelector", ViewSelectorDefn.class, "View Selector"),
        COLUMN_SELECTOR_VIEW("columnSelectorView", ColumnSelectorViewDefn.class, "Column Selector"),
        SQL_VIEW("sqlview", SQLViewDefn.class, "SQL"),
        DASHBOARD("dashboard", DashboardDefn.class, "Dashboard"),
        DASHBOARD_PAGE("dashboardPage", DashboardPageDefn.class, "Dashboard Page"),
        DASHBOARD_SECTION("dashboardSection", DashboardSectionDefn.class, "Dashboard Section"),
        /**
         * Reuses the type string "globalFilterView" of GLOBAL_FILTER_VIEW; because this constant
         * is constructed later, its put replaces the earlier entry, so find("globalFilterView")
         * returns DASHBOARD_PROMPT and findEditorValue returns "Dashboard Prompt View".
         */
        DASHBOARD_PROMPT("globalFilterView", DashboardPromptViewDefn.class, "Dashboard Prompt View"),
        DASHBOARD_REPORT("reportView", DashboardReportViewDefn.class, "Dashboard Report View"),
        DASHBOARD_FOLDER("folderView", DashboardFolderViewDefn.class, "Dashboard Folder View"),
        DASHBOARD_ACTION_LINK("actionLinkView", DashboardActionLinkViewDefn.class, "Dashboard Action Link"),
        DASHBOARD_ACTION_LINK_MENU("actionLinkMenuView",
                                   DashboardActionLinkMenuViewDefn.class,
                                   "Dashboard Action Link Menu"),
        REPORT("report", ReportDefn.class, "Report"),
        FILTER("filter", FilterDefn.class, "Filter"),
        FOLDER("folder", FolderDefn.class, "Folder"),
        BRIEFING_BOOK("briefingBook", BriefingBookDefn.class, "Briefing Book"),
        BIP_OBJECT("bip", BIPMetadataObjDefn.class, "BIP Object"),
        REGULAR_COLUMN("regularColumn", RegularColumnDefn.class, "Regular Column"),
        HIERARCHICAL_COLUMN("hierarchicalColumn", HierarchicalColumnDefn.class, "Hierarchical Column"),
        SWITCH_GROUP_COLUMN("switchGroupColumn", SwitchGroupColumnDefn.class, "Switch Group Column"),
        SUBJECT_AREA("subjectArea", SubjectArea.class, "Subject Area"),
        PRESENTATION_TABLE("presentationTable", PresentationTable.class, "Presentation Table"),
        PRESENTATION_COLUMN("presentationColumn", PresentationColumn.class, "Presentation Column"),
        PRESENTATION_COLUMN_LEVEL("presentationColumnLevel",
                                  PresentationColumnLevel.class,
                                  "Presentation Column Level"),
        SELCTION_VIEW("selectionView", SelectionViewDefn.class, "Selection"),
        TRELLIS_VIEW("trellisView", TrellisViewDefn.class, "TrellisView"),
        HEADLINE_VIEW("headlineView", HeadlineViewDefn.class, "HeadlineView");

        /**
         * value is the key under which this constant is registered in both static maps; cls names
         * the implementing class; editorValue is the label stored for that key.
         */
        private final String value;
        private final Class<? extends MetadataObjDefn> cls;
        private final String editorValue;

        /**
         * Enum constants are constructed while the class initializes, before static code placed
         * after them, so registration has to happen here, one constant at a time in declaration
         * order.
         */
        private Type(String value, Class<? extends MetadataObjDefn> cls, String editorValue) {
            this.value = value;
            this.cls = cls;
            this.editorValue = editorValue;
            this.addToValueMap();
            this.addToEditorValueMap();
        }

        /**
         * These fields carry no initializer: an initializer would run after all constants were
         * built and replace the filled maps with empty ones, while without one the maps built by
         * the constructors remain.
         */
        private static Map<String, Type> valueMap;
        private static Map<String, String> editorValueMap;

        /**
         * The first constant finds the static field still null and creates the map; every constant
         * then maps its type string to itself, and a repeated string overwrites the earlier
         * constant.
         */
        private void addToValueMap() {
            if (valueMap == null) {
                valueMap = new HashMap(44);
            }
            valueMap.put(this.value, this);
        }
        
        /**
         * Keyed by type string rather than constant name, so labels are looked up with the same
         * strings as find, for example "tableView" yields "Table".
         */
        private void addToEditorValueMap() {
            if (editorValueMap == null) {
                editorValueMap = new HashMap(44);
            }
            editorValueMap.put(this.value, this.editorValue);
        }

        /**
         * Because this is the key used in both maps, find(t.getValue()) returns t for every
         * constant except GLOBAL_FILTER_VIEW, whose string now maps to DASHBOARD_PROMPT.
         */
        public String getValue() {
            return this.value;
        }

        public String getEditorValue() {
            return this.editorValue;
        }

        /**
         * Classes repeat across constants, so a class does not identify a single Type.
         */
        public Class<? extends MetadataObjDefn> getCls() {
            return this.cls;
        }

        /**
         * Unknown strings, including null since no null key is ever stored, raise
         * IllegalArgumentException instead of returning null, so callers must handle the exception
         * rather than check for null.
         */
        public static Type find(String value) {
            Type toFind = valueMap.get(value);
            if (toFind != null) {
                return toFind;
            }

            throw new IllegalArgumentException("Invalid Type: " + value);
        }

        /**
         * Works like find but yields the label, for example "filtersView" gives "Filters"; any
         * unregistered string raises IllegalArgumentException with the message "Invalid Value: "
         * plus the string.
         */
        public static String findEditorValue(String value) {
            String toFind = editorValueMap.get(value);
            if (toFind != null) {
                return toFind;
            }

            throw new IllegalArgumentException("Invalid Value: " + value);
        }
    }
}
