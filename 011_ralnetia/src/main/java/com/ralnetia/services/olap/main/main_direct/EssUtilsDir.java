package com.ralnetia.services.olap.main.main_direct;

/**
 * Helpers of the server's direct interface.
 */
public class EssUtilsDir
{
	/**
	 * The content with the value of each credential named tag hidden: the text of
	 * &lt;tag&gt;...&lt;/tag&gt; elements and of tag="..." attributes becomes asterisks.
	 */
	public static String maskCredentialContent(String content, String tag)
	{
		if (content == null || tag == null)
			return content;
		String masked = content.replaceAll("(?is)(<" + java.util.regex.Pattern.quote(tag) + "(\\s[^>]*)?>)(.*?)(</"
			+ java.util.regex.Pattern.quote(tag) + "\\s*>)", "$1*****$4");
		return masked.replaceAll("(?i)(\\b" + java.util.regex.Pattern.quote(tag) + "\\s*=\\s*\")[^\"]*(\")", "$1*****$2");
	}
}
