/*
 * Mutable record of the settings TitleComposer uses to draw one text label. Its constructor builds
 * its font from the family, weight and size fields, and compose may shorten the text field in
 * place.
 */
package oracle.bi.nanserver.svs.viewgen.component;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

public class TextComponentGenSvsOpts extends ComponentGenSvsOpts
{
    public ComponentGenSvsOpts.ComponentType compType = ComponentGenSvsOpts.ComponentType.TITLE;
    
    public Locale locale = Locale.US;
    public Color borderColor;
    public Color bgColor;

    //font properties
    public Color fontColor = Color.BLACK;
    public String fontFamily = "SansSerif";
    /**
     * Passed to the Font constructor as its style bits (plain, bold, italic).
     */
    public int fontWeight = Font.PLAIN;
    public Integer fontSize = 12;
    public boolean isWordWrap;
    public boolean isUnderLine;
    public boolean isStrikeThrough;
    public boolean shouldTruncate;
    public Integer rotation;
    public Integer truncateAtChar;
    /**
     * When set, replaces TitleComposer's default wrap width of 640.
     */
    public Integer maxWidth;
    
    //text to write
    public String text;
    
    public TextComponentGenSvsOpts ()
    {
    
    }
    
}
