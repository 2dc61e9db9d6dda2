// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserLists")
public class UserLists
{
  protected List<UserListItem> mruList;
  protected List<UserListItem> suggestionsList;

  public List<UserListItem> getMruList()
  {
    if (mruList == null)
      mruList = new ArrayList<UserListItem>();
    return mruList;
  }

  public List<UserListItem> getSuggestionsList()
  {
    if (suggestionsList == null)
      suggestionsList = new ArrayList<UserListItem>();
    return suggestionsList;
  }
}
