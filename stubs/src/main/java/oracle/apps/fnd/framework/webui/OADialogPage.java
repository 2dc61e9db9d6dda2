/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.framework.OAException;

/** A page that shows a message with OK and No buttons and goes to their URLs. */
public class OADialogPage
{
  private final byte messageType;
  private final OAException message;
  private final OAException[] details;
  private final String okButtonUrl;
  private final String noButtonUrl;
  private String okButtonItemName;
  private String noButtonItemName;
  private String okButtonLabel;
  private String noButtonLabel;
  private boolean okButtonToPost;
  private boolean noButtonToPost;
  private boolean postToCallingPage;
  private Hashtable formParameters;

  public OADialogPage(byte messageType)
  {
    this(messageType, null, null, null, null);
  }

  public OADialogPage(byte messageType, OAException message, OAException[] details, String okButtonUrl,
                      String noButtonUrl)
  {
    this.messageType = messageType;
    this.message = message;
    this.details = details;
    this.okButtonUrl = okButtonUrl;
    this.noButtonUrl = noButtonUrl;
  }

  public byte getMessageType()
  {
    return messageType;
  }

  public OAException getDescriptionMessage()
  {
    return message;
  }

  public String getOkButtonUrl()
  {
    return okButtonUrl;
  }

  public String getNoButtonUrl()
  {
    return noButtonUrl;
  }

  public String getOkButtonItemName()
  {
    return okButtonItemName;
  }

  public void setOkButtonItemName(String name)
  {
    okButtonItemName = name;
  }

  public String getNoButtonItemName()
  {
    return noButtonItemName;
  }

  public void setNoButtonItemName(String name)
  {
    noButtonItemName = name;
  }

  public void setOkButtonLabel(String label)
  {
    okButtonLabel = label;
  }

  public void setNoButtonLabel(String label)
  {
    noButtonLabel = label;
  }

  public void setOkButtonToPost(boolean post)
  {
    okButtonToPost = post;
  }

  public void setNoButtonToPost(boolean post)
  {
    noButtonToPost = post;
  }

  public boolean isNoButtonToPost()
  {
    return noButtonToPost;
  }

  public void setPostToCallingPage(boolean post)
  {
    postToCallingPage = post;
  }

  public Hashtable getFormParameters()
  {
    return formParameters;
  }

  public void setFormParameters(Hashtable params)
  {
    formParameters = params;
  }
}
