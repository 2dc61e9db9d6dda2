package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

/** Forms a composite with a ColorFilter and an alpha value. Computed
 * as follows, for each component, given alpha value t:<BR>
 *
 * c_new_component = (t * c_filtered_component) + ((1-t) * c_old_component)
 */

public class AlphaMixingFilter implements ColorFilter
{


public static final String RCS_ID = "$Header: AlphaMixingFilter.java 120.0 2005/05/07 11:20:33 builduser ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");


/**
 * Constructor
 */
public AlphaMixingFilter(ColorFilter filter, double alpha) 
{	
  this.filter = filter;
  this.alpha = alpha;
}


/**
 * Returns the filtered color
 */
  public Color getColor(Color col)
  {
    Color filtered = filter.getColor(col);
    // Components are scaled to 0..1 for the float Color constructor, which rejects values outside
    // that range. Alpha 0.25, filtered red 255 and old red 0 give 0.25, stored as 64.
    double ri = alpha * (filtered.getRed() / 255.0) +
                (1.0 - alpha) * (col.getRed() / 255.0);
    double gi = alpha * (filtered.getGreen() / 255.0) +
                (1.0 - alpha) * (col.getGreen() / 255.0);
    double bi = alpha * (filtered.getBlue() / 255.0) +
                (1.0 - alpha) * (col.getBlue() / 255.0);

    // The result is always opaque; any alpha in col is dropped.
    return new Color((float) ri, (float) gi, (float) bi);
  }

//---------------------------------------------------------------------
// Private member variables
//---------------------------------------------------------------------
private ColorFilter filter;
private double alpha; 
}
