/*
 * Wraps a SOAP UserLists object and exposes its MRU and suggestion lists as lists of
 * SawUserListItem wrappers. The wrappers are built once, in the constructor that takes existing
 * lists. The returned lists are separate ArrayLists, so adding to or removing from them does not
 * change the SOAP lists, though the items they wrap are shared. The no-arg constructor leaves both
 * wrapper lists empty.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v6.UserListItem;
import oracle.xdo.service.report.saw.soap.v6.UserLists;
import oracle.xdo.service.report.saw.wrapper.SawUserListItem;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

public class SawUserListsImpl implements SawUserLists {

  UserLists lists = null;
  private List<SawUserListItem> mru = new ArrayList<SawUserListItem>();
  private List<SawUserListItem> suggestions = new ArrayList<SawUserListItem>();

  public SawUserListsImpl() {
    lists = JaxbObjectFactory.getFactory().createUserLists();
  }

  /**
   * Null lists are rejected, and null entries in either SOAP list are skipped; a list of three
   * items with one null yields two wrappers.
   */
  public SawUserListsImpl(UserLists lists) {
    if (lists == null) {
      throw new IllegalArgumentException("Null Userlists");
    }
    this.lists = lists;
    List<UserListItem> mruList = this.lists.getMruList();
    if (mruList != null) {
      for (UserListItem mru : mruList) {
        if (mru != null) {
          this.mru.add(new SawUserListItemImpl(mru));
        }
      }
    }
    List<UserListItem> suggestionList = this.lists.getSuggestionsList();
    if (suggestionList != null) {
      for (UserListItem suggestion : suggestionList) {
        if (suggestion != null) {
          this.suggestions.add(new SawUserListItemImpl(suggestion));

        }
      }
    }
  }


  @Override
  public List<SawUserListItem> getMruList() {
    return mru;
  }

  @Override
  public List<SawUserListItem> getSuggestionsList() {
    return suggestions;
  }
}
