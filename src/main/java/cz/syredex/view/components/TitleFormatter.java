/*
 * Renders a title string with inline tags such as <i>, <sup1> or <big> onto a Graphics context,
 * switching font face, style, size and vertical offset between text runs. Every public call first
 * resets the font state through initOperation. operation then splits the title into tag and text
 * blocks: tags change the current font and yPos, and text blocks are either drawn at xPos and
 * advanced past, or only measured into width. The Graphics font is left at whatever the last tag
 * chose, while ascent and descent describe the base normal font at baseFontSize.
 */
package cz.syredex.view.components;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class TitleFormatter
{
  private Graphics g;
  private String title;
  
  /**
   * Size that every size tag computes from, never from the current size, so consecutive size tags
   * do not compound.
   */
  private int baseFontSize;
  private String baseNormalFontName;
  private String baseNarrowFontName;
  private String baseVariableFontName;
  
  private static final int OP_DRAW = 0;
  private static final int OP_GET_METRICS = 1;
  
  private static final String UNIVERSAL_FONT_NAME = "Arial";
  private static final String NORMAL_FONT_NAME = "Arial";
  private static final String NARROW_FONT_NAME = "Arial Narrow";
  private static final String VAR_FONT_NAME = "Times New Roman";
  
  /**
   * Baseline and base font metrics captured by initOperation; superscript and subscript offsets
   * are worked out relative to them.
   */
  private int baseLine;
  private int baseAscent;
  private int baseDescent;
  
  private Font currentFont;
  private String currentFontName;
  private int currentFontStyle;
  private int currentFontSize;
  
  /**
   * Pen position for the next text block: xPos advances by each drawn block's width, and yPos is
   * moved by the position tags.
   */
  private int xPos;
  private int yPos;
  
  /**
   * Accumulated text width for getWidth, reset to zero by each initOperation.
   */
  private int width;
  
  public TitleFormatter(Graphics g, String title,
      String baseNormalFontName, String baseNarrowFontName,
      String baseVariableFontName, int baseFontSize)
  {
    this.g = g;
    this.title = title;
    
    // A null name falls back to the matching default constant, so the three font names are never
    // null.
    this.baseNormalFontName =
        baseNormalFontName != null ? baseNormalFontName : NORMAL_FONT_NAME;
    this.baseNarrowFontName =
        baseNarrowFontName != null ? baseNarrowFontName : NARROW_FONT_NAME;
    this.baseVariableFontName =
        baseVariableFontName != null ? baseVariableFontName : VAR_FONT_NAME;
    
    this.baseFontSize = baseFontSize;
  }
  
  private void createAndSetFont()
  {
    currentFont = new Font(currentFontName, currentFontStyle, currentFontSize);
    g.setFont(currentFont);
  }
  
  /**
   * Restores the base normal plain font at baseFontSize before any parsing, so each pass starts
   * from the same state whichever tag the previous pass ended on; the metrics must be read after
   * createAndSetFont so that they describe this font.
   */
  private void initOperation(int xPos, int baseLine)
  {
    currentFontName = baseNormalFontName;
    currentFontStyle = Font.PLAIN;
    currentFontSize = baseFontSize;
    createAndSetFont();
    
    this.xPos = xPos;
    
    this.baseLine = baseLine;
    FontMetrics metrics = g.getFontMetrics();
    baseAscent = metrics.getAscent();
    baseDescent = metrics.getDescent();
    yPos = this.baseLine;
    
    width = 0;
  }
  
  private void processTag(String tag)
  {
    // Uses the fixed UNIVERSAL_FONT_NAME rather than a configurable name, and keeps the current
    // size and position.
    if(tag.equals("<u>"))
    {
      currentFontName = UNIVERSAL_FONT_NAME;
      currentFontStyle = Font.PLAIN;
      createAndSetFont();
    }
    
    if(tag.equals("<n>"))
    {
      currentFontName = baseNormalFontName;
      currentFontStyle = Font.PLAIN;
      createAndSetFont();
    }
    else if(tag.equals("<nar>"))
    {
      currentFontName = baseNarrowFontName;
      currentFontStyle = Font.PLAIN;
      createAndSetFont();
    }
    else if(tag.equals("<i>"))
    {
      currentFontName = baseVariableFontName;
      currentFontStyle = Font.ITALIC;
      createAndSetFont();
    }
    else if(tag.equals("<p>"))
    {
      // Returns to the base size and the baseline, undoing any size or position tag.
      currentFontSize = baseFontSize;
      createAndSetFont();
      yPos = baseLine;
    }
    else if(tag.equals("<sup1>"))
    {
      // Integer arithmetic truncates: a base of 20 gives 16, and a base of 11 gives 44/5 = 8.
      currentFontSize = 4 * (baseFontSize) / 5;
      createAndSetFont();
      FontMetrics metrics = g.getFontMetrics();
      // Raises the smaller text so its top lines up with the base font's top: baseline 100, base
      // ascent 18 and small ascent 14 give yPos 96.
      yPos = baseLine - baseAscent + metrics.getAscent();
    }
    else if(tag.equals("<sub1>"))
    {
      currentFontSize = 4 * (baseFontSize) / 5;
      createAndSetFont();
      yPos = baseLine;
    }
    else if(tag.equals("<sup2>"))
    {
      currentFontSize = 3 * (baseFontSize) / 4;
      createAndSetFont();
      FontMetrics metrics = g.getFontMetrics();
      yPos = baseLine - baseAscent + metrics.getAscent();
    }
    else if(tag.equals("<sub2>"))
    {
      currentFontSize = 3 * (baseFontSize) / 4;
      createAndSetFont();
      FontMetrics metrics = g.getFontMetrics();
      // Lowers the text below the baseline by a sixth of the small font's ascent; an ascent of 12
      // puts it at baseLine + 2.
      yPos = baseLine + metrics.getAscent() / 6;
    }
    else if(tag.equals("<big>"))
    {
      // A base of 20 gives 30, drawn on the baseline.
      currentFontSize = 3 * (baseFontSize) / 2;
      createAndSetFont();
      yPos = baseLine;
    }
  }
  
  private void drawBlock(String block)
  {
    FontMetrics metrics = g.getFontMetrics();
    int blockWidth = metrics.stringWidth(block);
    g.drawString(block, xPos, yPos);
    xPos += blockWidth;
  }
  
  private void addBlockMetrics(String block)
  {
    FontMetrics metrics = g.getFontMetrics();
    int blockWidth = metrics.stringWidth(block);
    width += blockWidth;
  }
  
  /**
   * Shared parser for draw and getWidth. It walks the title once and turns each block into either
   * a font change or a draw or measure step, depending on op.
   */
  private void operation(int xPos, int baseLine, int op)
  {
    initOperation(xPos, baseLine);
    
    int index = 0;
    while(index < title.length())
    {
      int left = index;
      
      // A block is a tag only when it starts with '<'; any other character, including a stray '>',
      // starts text.
      boolean isTag = title.charAt(index) == '<';
      
      // a tag runs up to and including '>', text runs up to the next '<'
      for(index++; index < title.length();)
        if(isTag)
        {
          // An unclosed '<' consumes the rest of the title as one tag, which matches no case and
          // is ignored.
          if(title.charAt(index++) == '>')
            break;
        }
        else
        {
          if(title.charAt(index) == '<')
            break;
          index++;
        }
      
      // For "H<sub1>2" the blocks are "H", "<sub1>" and "2".
      String block = title.substring(left, index);
      
      if(isTag)
      {
        processTag(block);
      }
      else
      {
        if(op == OP_DRAW)
          drawBlock(block);
        else if(op == OP_GET_METRICS)
          addBlockMetrics(block);
      }
    }
  }
  
  public void draw(int xPos, int baseline)
  {
    operation(xPos, baseline, OP_DRAW);
  }
  
  public int getWidth()
  {
    // Measures only, so the zero positions are never used, but the tags still change the font on
    // g.
    operation(0, 0, OP_GET_METRICS);
    return width;
  }
  
  public int getAscent()
  {
    // Runs only the initialization to get the base font's ascent; as a side effect it resets width
    // and the font on g.
    initOperation(0, 0);
    return baseAscent;
  }
  
  public int getDescent()
  {
    initOperation(0, 0);
    return baseDescent;
  }
}
