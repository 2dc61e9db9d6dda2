/*
 * Wraps a v7 UserLists object and exposes its most-recently-used list and its suggestions list as
 * SawUserListItem wrappers. The constructor copies each non-null item into the matching wrapper
 * list once. No method here writes the wrapper lists back, so changes to them stay within this
 * wrapper.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v7.UserListItem;
import oracle.xdo.service.report.saw.soap.v7.UserLists;
import oracle.xdo.service.report.saw.wrapper.SawUserListItem;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

public class SawUserListsImpl implements SawUserLists {
    UserLists lists = null;
    private List<SawUserListItem> mru = new ArrayList<SawUserListItem>();
    private List<SawUserListItem> suggestions = new ArrayList<SawUserListItem>();


    public SawUserListsImpl() {
        // This constructor leaves both wrapper lists empty and does not read the new object's
        // lists.
        lists = JaxbObjectFactory.getFactory().createUserLists();
    }

    public SawUserListsImpl(UserLists lists) {
        // Null is rejected at once because both lists are read from the object right below.
        if (lists == null) {
            throw new IllegalArgumentException("Null Userlists");
        }
        this.lists = lists;
        List<UserListItem> mruList = this.lists.getMruList();
        if (mruList != null) {
            for (UserListItem mru : mruList) {
                // Null items are skipped, so mru can be shorter than the SOAP list.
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

    /**
     * Returns the live list, so callers' edits change this wrapper's state directly.
     */
    public List<SawUserListItem> getMruList() {
        return mru;
    }

    public List<SawUserListItem> getSuggestionsList() {
        return suggestions;
    }
}
