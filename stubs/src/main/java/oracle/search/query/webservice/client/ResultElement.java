/*
 * Stand-in for the maker's enterprise search server client, which is not served. The search server
 * itself is not rebuilt: the clients answer from a small index in this process (SearchIndex). Only
 * the members that the project's files call.
 */
package oracle.search.query.webservice.client;

/** A value object of the search server's interface. */
public class ResultElement
{
  private DataGroup[] groups;
  private String description;
  private String snippet;
  private String title;
  private Integer score;
  private String language;
  private CustomAttribute[] customAttributes;
  private String url;

  public ResultElement()
  {
  }

  public DataGroup[] getGroups()
  {
    return groups;
  }

  public void setGroups(DataGroup[] groups)
  {
    this.groups = groups;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getSnippet()
  {
    return snippet;
  }

  public void setSnippet(String snippet)
  {
    this.snippet = snippet;
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public Integer getScore()
  {
    return score;
  }

  public void setScore(Integer score)
  {
    this.score = score;
  }

  public String getLanguage()
  {
    return language;
  }

  public void setLanguage(String language)
  {
    this.language = language;
  }

  public CustomAttribute[] getCustomAttributes()
  {
    return customAttributes;
  }

  public void setCustomAttributes(CustomAttribute[] customAttributes)
  {
    this.customAttributes = customAttributes;
  }

  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }
}
