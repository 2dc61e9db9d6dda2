package oracle.xdo.service.report.saw.wrapper;

import java.util.List;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawUserLists
{
  public List<SawUserListItem> getMruList();

  public List<SawUserListItem> getSuggestionsList();
}
