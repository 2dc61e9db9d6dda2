package oracle.xdo.service.report.qas;

/**
 * The connection of one user to the query access server.
 */
public interface QasQryConnection
{
  public String getUsername();

  public QueryPromptObject[] getQueryPromptList(String queryName) throws Exception;

  public PromptValueObject[] getPromptTableValues(String promptTableName) throws Exception;

  public XLATObject[] getTranslateValues(String fieldName) throws Exception;

  public QueryDetailObject getQueryDetail(String queryName) throws Exception;

  /** Runs the query and returns the id of the query instance, whose blocks getQueryBlock reads. */
  public String executeQueryByBlock(QueryObject queryObj, String[] promptFieldVals,
                                    int blockSizeByte, int maxRow) throws Exception;

  /** The block, or null when there is none with that number. */
  public QueryBlockObject getQueryBlock(String queryInstanceID, int blockNumber,
                                        QueryBlockContentObject.ContentType contentType) throws Exception;
}
