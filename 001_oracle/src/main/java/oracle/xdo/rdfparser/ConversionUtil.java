package oracle.xdo.rdfparser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.xdo.rdfparser.io.Frame;
import oracle.xdo.rdfparser.io.RepeatingFrame;
import oracle.xdo.rdfparser.io.ReportComponent;
import oracle.xdo.rdfparser.io.Text;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.LayoutGrid;
import oracle.xdo.saw2bip.util.Length;

/**
 * Puts positioned report objects into rows and columns of a layout grid.
 */
public class ConversionUtil {

  /** Two edges closer than this, in inches, touch. */
  private static final float TOUCH = 0.05f;

  /**
   * A copy sorted from top to bottom, and from left to right at the same top.
   */
  public static ArrayList<ReportComponent> sortY(ArrayList<ReportComponent> list) {
    ArrayList<ReportComponent> sorted = new ArrayList<ReportComponent>(list);
    Collections.sort(sorted, new Comparator<ReportComponent>() {
      public int compare(ReportComponent a, ReportComponent b) {
        int c = Float.compare(a.getY(), b.getY());
        return (c != 0) ? c : Float.compare(a.getX(), b.getX());
      }
    });
    return sorted;
  }

  /**
   * Groups components sorted by sortY into rows: a component starting above the bottom of the
   * first one of the current row joins that row. Each row is sorted from left to right.
   */
  public static ArrayList<SortHelper> sort(ArrayList<ReportComponent> list) {
    ArrayList<SortHelper> rows = new ArrayList<SortHelper>();
    SortHelper row = null;
    float bottom = 0;
    for (ReportComponent rc : list) {
      if (row == null || rc.getY() >= bottom) {
        row = new SortHelper();
        rows.add(row);
        bottom = rc.getY() + rc.getHeight();
      }
      row.getRc().add(rc);
    }
    for (SortHelper sh : rows) {
      Collections.sort(sh.getRc(), new Comparator<ReportComponent>() {
        public int compare(ReportComponent a, ReportComponent b) {
          return Float.compare(a.getX(), b.getX());
        }
      });
    }
    return rows;
  }

  /**
   * The number of components in the widest row.
   */
  public static int getColumns(ArrayList<SortHelper> list) {
    int columns = 0;
    for (SortHelper sh : list) {
      columns = Math.max(columns, sh.getRc().size());
    }
    return columns;
  }

  /**
   * The positioned objects of a list of children. A text becomes a component converted by
   * TextHandler. A repeating frame with a frame ending at its top (its column labels) becomes a
   * RepeatingFrameWithFrame, with the frame starting at its bottom as footer.
   */
  public static ArrayList<ReportComponent> getComponents(List<Object> children) {
    ArrayList<ReportComponent> list = new ArrayList<ReportComponent>();
    for (Object child : children) {
      if (child instanceof ReportComponent)
        list.add((ReportComponent)child);
      else if (child instanceof Text)
        list.add(new TextComponent((Text)child));
    }
    ArrayList<ReportComponent> result = new ArrayList<ReportComponent>(list);
    for (ReportComponent rc : list) {
      if (rc instanceof RepeatingFrame) {
        Frame header = findFrame(list, rc, true);
        if (header != null) {
          Frame footer = findFrame(list, rc, false);
          result.remove(header);
          result.remove(footer);
          result.set(result.indexOf(rc), new RepeatingFrameWithFrame(header, (RepeatingFrame)rc, footer));
        }
      }
    }
    return result;
  }

  private static Frame findFrame(List<ReportComponent> list, ReportComponent rf, boolean above) {
    for (ReportComponent rc : list) {
      if (rc instanceof Frame && rc.getX() < rf.getX() + rf.getWidth() && rf.getX() < rc.getX() + rc.getWidth()) {
        float gap = above ? rf.getY() - (rc.getY() + rc.getHeight()) : rc.getY() - (rf.getY() + rf.getHeight());
        if (Math.abs(gap) < TOUCH)
          return (Frame)rc;
      }
    }
    return null;
  }

  /**
   * A grid with one row per SortHelper row, each component converted by its handler. A column is
   * as wide as its widest component.
   */
  public static LayoutGrid createGrid(ArrayList<ReportComponent> components, Object parent) throws Exception {
    ArrayList<SortHelper> rows = sort(sortY(components));
    LayoutGrid grid = new LayoutGrid(rows.size(), getColumns(rows));
    for (int i = 0; i < rows.size(); i++) {
      ArrayList<ReportComponent> rcList = rows.get(i).getRc();
      for (int j = 0; j < rcList.size(); j++) {
        ReportComponent rc = rcList.get(j);
        Component comp = rc.getHandler().handle(rc, parent);
        grid.getCell(i, j).addComponent(comp);
        if (grid.getColumnWidth(j) == null || rc.getWidth() > grid.getColumnWidth(j).getValue(Length.Unit.IN))
          grid.setColumnWidth(j, new Length(rc.getWidth(), Length.Unit.IN));
      }
    }
    return grid;
  }

  /**
   * A text placed among the other objects.
   */
  static class TextComponent implements ReportComponent {
    private final Text text;

    TextComponent(Text text) {
      this.text = text;
    }

    public float getX() {
      return text.getGeometryInfo().getX().floatValue();
    }

    public float getY() {
      return text.getGeometryInfo().getY().floatValue();
    }

    public float getWidth() {
      return text.getGeometryInfo().getWidth().floatValue();
    }

    public float getHeight() {
      return text.getGeometryInfo().getHeight().floatValue();
    }

    public GenericHandler getHandler() {
      return new TextHandler() {
        public Component handle(Object obj, Object parent) throws Exception {
          return super.handle(text, parent);
        }
      };
    }
  }
}
