/*
 * Builds the header or footer band of a page from a report margin as a layout grid. handle first
 * collects the margin's items that lie in the band chosen by isHeader. createGrid then places the
 * positioned components into rows and columns and appends the converted text boxes as extra
 * columns of the first row. Collected items pile up in instance fields, so each instance should
 * handle only one margin, because a second call would add the earlier items again.
 */
package oracle.xdo.rdfparser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.rdfparser.io.Margin;
import oracle.xdo.rdfparser.io.ReportComponent;
import oracle.xdo.rdfparser.io.Text;
import oracle.xdo.rdfparser.io.TextSegment;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.LayoutGrid;
import oracle.xdo.saw2bip.metadata.layout.TextBox;
import oracle.xdo.saw2bip.util.Length;

public class MarginHandler{
	
	/**
	 * Positioned components from the chosen band, sorted by Y before the grid is built.
	 */
	ArrayList<ReportComponent> childrens = new ArrayList<ReportComponent>();
	/**
	 * Text boxes already converted from plain Text items; they go after the positioned columns.
	 */
	List<Component> comList = new ArrayList<Component>();
	/**
	 * True keeps items with Y below 1.0 and false keeps items with Y above 10.0, so items between
	 * or exactly at 1.0 or 10.0 are dropped; set it before calling handle.
	 */
	boolean isHeader = true;
	
	
	public MarginHandler(){

	}
	
	public LayoutGrid handle(Margin margin) throws Exception{
		getChildrens(margin);
		if (childrens.size() > 0) {
			childrens = ConversionUtil.sortY(childrens);
		}
		return createGrid(margin);
	}
	
	private LayoutGrid createGrid(Margin margin) throws Exception{
		int count = 0;
		// When nothing positioned was found the grid stays 1 by 1, so the text boxes start after
		// its single empty column.
		LayoutGrid grid = new  LayoutGrid(1,1);
		ArrayList<SortHelper> list = null;
		if(childrens.size() > 0){
			childrens = ConversionUtil.sortY(childrens);
			// Each returned SortHelper becomes grid row i, and the j-th component of its list goes
			// to column j.
			list = ConversionUtil.sort(childrens);
			grid = new LayoutGrid(list.size(),ConversionUtil.getColumns(list));
			for(int i = 0; i < list.size(); i++){
				SortHelper sh = list.get(i);
				ArrayList<ReportComponent> rcList = sh.getRc();
				for(int j = 0; j < rcList.size(); j++){
					ReportComponent rc = rcList.get(j);
					Component comp = rc.getHandler().handle(rc, margin);
					grid.getCell(i,j).addComponent(comp);
					// A column takes the width of the widest component seen in it, in inches: 1.5
					// in row 0 and 2.0 in row 1 give 2.0, while 1.0 in row 1 keeps 1.5.
					if(i == 0){
						grid.setColumnWidth(j, new Length(new Float(rc.getWidth()).doubleValue(), Length.Unit.IN));
					}else{
						if(rc.getWidth() > grid.getColumnWidth(j).getValue(Length.Unit.IN)){
							grid.setColumnWidth(j, new Length(new Float(rc.getWidth()).doubleValue(), Length.Unit.IN));
						}
					}
				}		
			}
			
		}
		
		// count starts at the existing column count, so each text box gets its own newly added
		// 0.5-inch column; with three columns and two texts, the texts land in columns 3 and 4 of
		// row 0.
		count = grid.getColumnCount();
		
		// plain texts go into extra columns of the first row
		for(Component c :comList){
			grid.addColumn(new Length(0.5,Length.Unit.IN));
			((LayoutGrid.Cell)grid.getComponent(0).getComponent(count)).addComponent(c);
			count++;
		}

		return grid;
	}
	
	private void getChildrens(Margin margin){
		List<Object> list = margin.getTextOrImageOrGeometryInfo();
		Iterator<Object> iterator = list.iterator();
		while(iterator.hasNext()){
			Object object = iterator.next();
			if(object instanceof ReportComponent){
				ReportComponent rc = (ReportComponent)object;
				if(isHeader){
					if(rc.getY() < 1.0f){
						childrens.add(rc);
					}
				}else{
					if(rc.getY() > 10.0f){
						childrens.add(rc);
					}
				}
			}
			
			if(object instanceof Text){
				if (object instanceof Text) {
					Text text = ((Text) object);
					
					// Text items are checked against the same bounds, using the Y of their
					// geometry info, and are turned into text boxes at once.
					if(!isHeader && (text.getGeometryInfo().getY().floatValue() > 10)){
						TextSegment ts = (text != null) ? text.getTextSegment().get(0) : null;
						if(!(text == null) && !(ts == null) )
							comList.add(getText(text.getTextSegment()));
						}else if(isHeader && (text.getGeometryInfo().getY().floatValue() < 1)){
						TextSegment ts = (text != null) ? text.getTextSegment().get(0) : null;
						if(!(text == null) && !(ts == null) )
							comList.add(getText(text.getTextSegment()));
						}
					}
				}
			}
		
	}
	
	
	
	/**
	 * Joins all segments and styles the result with the first segment's font only. Text without
	 * '<' or '>' gets '&' escaped, e.g. "A&B" becomes "A&amp;B". Otherwise it is read as page
	 * tokens.
	 */
	private Component getText(List<TextSegment> textSegment){
		String text = "";
		TextSegment ts = null;
		int i;
		for(i = 0; i < textSegment.size(); i++){
			text += textSegment.get(i).getString();
			if(i == 0){
				ts = textSegment.get(i);
			}			
		}
		// Any angle bracket sends the text to processTag, which keeps only the page tokens.
		boolean flag = !text.contains(">") && !text.contains("<");
		if(flag){
			String string = text;
			if(string.indexOf("&") > -1){
				string = string.replace("&","&amp;");
			}
			
			StringBuffer sb = null;
			StringBuffer sb1 = null;
			// Without a first segment, or without a font on it, the text stays unstyled; the color
			// is added only when one is present.
			if(ts != null)
				if(ts.getFont() != null){
					sb = new StringBuffer("<span style=\"");
					sb.append("font-size:").append(ts.getFont().getSize()).append("pt;");
					sb.append("font-family: '").append(ts.getFont().getFace()).append("';");
					if(ts.getFont().getTextColor() != null)
						sb.append("color:").append(ts.getFont().getTextColor()).append(";");
					sb.append("\">");	
					sb1 = new StringBuffer("</span>");
				}
			
			if(sb != null && sb1 != null)
				string = sb.toString() + string + sb1.toString();

			TextBox tbox = new TextBox(string, false);
			return tbox;
		}
		else
			return processTag(text);
		
	}
	
	/**
	 * Both "&<PageNumber>" and "&<TotalPages>" give a right-aligned "Page N of M". Either token
	 * alone gives "Page N" or only the total. All other text in the string is dropped, and a
	 * string with neither token yields an empty box.
	 */
	private Component processTag(String str){
		TextBox leftHeaderText = new TextBox("", false);
		if(str.indexOf("&<PageNumber>") > -1 && str.indexOf("&<TotalPages>") > -1){
	        StringBuffer leftHeaderHTML = new StringBuffer();
		    leftHeaderHTML.append("<div style=\"text-align: right;\"><span style=\"font-family: Arial;\">");
		    leftHeaderHTML.append("<span style=\"font-size: 10pt;\">");
		    leftHeaderHTML.append("Page ");
		    leftHeaderHTML.append("<object class=\"inline_obj_page_number\" title=\"Page Number\" data=\"resource/designer/text/page_number.gif\" type=\"image/gif\"/>");
		    leftHeaderHTML.append(" of ");
		    leftHeaderHTML.append("<object class=\"inline_obj_num_pages\" title=\"Page Total\" data=\"resource/designer/text/page_total.gif\" type=\"image/gif\"/>");
		    leftHeaderHTML.append("</span>");
		    leftHeaderHTML.append("</span>");
		    leftHeaderHTML.append("</div>");
		    leftHeaderText = new TextBox (leftHeaderHTML.toString(),true);
		}
		else if(str.indexOf("&<PageNumber>") > -1){
			   StringBuffer leftHeaderHTML = new StringBuffer();

			    leftHeaderHTML.append("<div style=\"text-align: right;\"><span style=\"font-family: Arial;\">");
			    leftHeaderHTML.append("<span style=\"font-size: 10pt;\">");
			    leftHeaderHTML.append("Page ");
			    leftHeaderHTML.append("<object class=\"inline_obj_page_number\" title=\"Page Number\" data=\"resource/designer/text/page_number.gif\" type=\"image/gif\"/>");
			    leftHeaderHTML.append("</span>");
			    leftHeaderHTML.append("</span>");
			    leftHeaderHTML.append("</div>");
			    leftHeaderText = new TextBox (leftHeaderHTML.toString(), true);
			   
		}else if(str.indexOf("&<TotalPages>") > -1){
			   StringBuffer leftHeaderHTML = new StringBuffer();

			    leftHeaderHTML.append("<div style=\"text-align: right;\"><span style=\"font-family: Arial;\">");
			    leftHeaderHTML.append("<span style=\"font-size: 10pt;\">");
			    leftHeaderHTML.append("<object class=\"inline_obj_num_pages\" title=\"Page Total\" data=\"resource/designer/text/page_total.gif\" type=\"image/gif\"/>");
			    leftHeaderHTML.append("</span>");
			    leftHeaderHTML.append("</span>");
			    leftHeaderHTML.append("</div>");
			    leftHeaderText = new TextBox (leftHeaderHTML.toString(),true);
			   
		}
		return leftHeaderText;
	}

}
