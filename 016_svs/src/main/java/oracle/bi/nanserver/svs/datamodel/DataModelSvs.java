/*
 * Declares the service that returns data models for catalog objects, hierarchies and columns.
 * Every method may throw BISvsException, and all but getColumnValidValuesNext take
 * DataModelSvsOpts. Catalog calls return a DataModelList whose children can themselves be lists,
 * so a caller can reach the models of one view with findDataModelById. Hierarchy and column calls
 * return a TreeModel or a ListDataModel instead.
 */
package oracle.bi.nanserver.svs.datamodel;

import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;
import oracle.bi.nanserver.svs.common.MetadataObjRef;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.model.ObjectIdTreeNode;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.nanserver.svs.model.tree.TreeModel;
import oracle.bi.nanserver.svs.model.tree.TreeNode;

/** The data of catalog objects: the models of their views, prompts and column values. */
public interface DataModelSvs extends BISvs
{
    /**
     * The path-based overloads take the object alone, or narrow it by view type, by a list of IDs,
     * and by a mode string.
     */
    DataModelList getDataModels(String path, MetadataObjDefn.Type type, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getDataModels(String path, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getDataModels(String path, List<String> ids, MetadataObjDefn.Type type, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getDataModels(String path, List<String> modelIds, MetadataObjDefn.Type type, String mode, DataModelSvsOpts opts) throws BISvsException;
    /**
     * Objects can also be named by one ObjectIdTreeNode or a list of them, or by an array of
     * paths; the longer array form adds an array of types.
     */
    DataModelList getDataModels(ObjectIdTreeNode node, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getDataModels(List<ObjectIdTreeNode> nodes, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getDataModels(String[] paths, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getDataModels(String[] paths, MetadataObjDefn.Type[] types, DataModelSvsOpts opts) throws BISvsException;
    /**
     * Hierarchy members are named by dimension, hierarchy and member name. The children call also
     * takes a tree node and the member ID.
     */
    TreeModel<Object> getHierarchyMembersTreeModel(String dimensionName, String hierarchyName, String memberName, DataModelSvsOpts opts) throws BISvsException;
    ListDataModel getHierarchyMemberChildren(TreeNode<Object> node, String dimensionName, String hierarchyName, String memberName, String memberId, DataModelSvsOpts opts) throws BISvsException;
    /**
     * Column values come either from a PresentationColumn or from a formula with its subject area
     * and an Expression. getColumnValidValuesNext takes only a correlation ID.
     */
    ListDataModel getColumnValidValues(PresentationColumn column, DataModelSvsOpts opts) throws BISvsException;
    ListDataModel getColumnValidValues(String formula, String subjectAreaName, Expression expression, DataModelSvsOpts opts) throws BISvsException;
    ListDataModel getColumnValidValuesNext(String correlationId) throws BISvsException;
    /**
     * These take a MetadataObjRef, which can give the report by path, by XML or by definition,
     * plus the selectedModels list of strings.
     */
    DataModelList getReportDataModels(MetadataObjRef ref, List<String> selectedModels, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getReportDataModels(MetadataObjRef ref, List<String> selectedModels, MetadataObjDefn.Type type, DataModelSvsOpts opts) throws BISvsException;
    /**
     * Report criteria can be given by path or by MetadataObjRef. The longest form also takes
     * excludeWherePaths, a list of strings.
     */
    DataModelList getDataModelsForReportCriteria(String path, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getDataModelsForReportCriteria(MetadataObjRef ref, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getDataModelsForReportCriteria(MetadataObjRef ref, List<String> excludeWherePaths, DataModelSvsOpts opts) throws BISvsException;
    /**
     * Prompt calls carry the current selections as GFPSelections. This one also takes the wanted
     * prompts as a list of GFPSelections.PromptId.
     */
    DataModelList getPromptDataModels(ObjectIdTreeNode node, List<GFPSelections.PromptId> promptIdList, GFPSelections selections, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getReportPromptDataModels(MetadataObjRef ref, DataModelSvsOpts opts) throws BISvsException;
    /**
     * A report's prompt models can be narrowed by given prompt values and by an Expression filter.
     */
    DataModelList getReportPromptDataModels(String path, GFPSelections promptValues, Expression filter, DataModelSvsOpts opts) throws BISvsException;
    DataModelList getReportPromptDataModels(MetadataObjRef ref, GFPSelections promptValues, Expression filter, DataModelSvsOpts opts) throws BISvsException;
    /**
     * Takes an int prqIndex beside the path and the filter.
     */
    DataModelList getReportPromptValues(String path, Expression filter, int prqIndex, DataModelSvsOpts opts) throws BISvsException;
}
