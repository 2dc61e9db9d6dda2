/*
 * Converts report Text items into layout text boxes by joining all their segment strings, and
 * offers a lookup of a repeating frame's visual settings.
 */
package oracle.xdo.rdfparser;

import java.util.Iterator;
import java.util.List;

import oracle.xdo.rdfparser.io.RepeatingFrame;
import oracle.xdo.rdfparser.io.Text;
import oracle.xdo.rdfparser.io.TextSegment;
import oracle.xdo.rdfparser.io.VisualSettings;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.TextBox;

public class TextHandler implements GenericHandler{

	public TextHandler(){
		// Do nothing
	}
	
	/**
	 * Returns the first VisualSettings entry in the frame's mixed list, or null when there is
	 * none.
	 */
	public static VisualSettings getVisualSettings(RepeatingFrame frame){
		List<Object> list = frame.getGeometryInfoOrGeneralLayoutOrVisualSettings();
		Iterator<Object> iterator = list.iterator();
		while(iterator.hasNext()){
			Object object = iterator.next();
			if(object instanceof VisualSettings){
				return (VisualSettings)object;
			}
		}
		return null;
	}

	public Component handle(Object obj, Object Parent) throws Exception {
		Text text = (Text)obj;
		TextBox spaceText = new TextBox (getText(text.getTextSegment()),false);
		return spaceText;
	}

	private String getText(List<TextSegment> textSegment){
		String text = "";
		int i;
		for(i = 0; i < textSegment.size(); i++){
			text += textSegment.get(i).getString();
		}
		// Text containing either angle bracket is not kept, and the box shows the literal "tag
		// found" in its place.
		if(text.contains(">") || text.contains("<"))
			return "tag found";
		return text;
	}

}
