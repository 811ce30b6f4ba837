/*
 * Draws text from one glyph sheet image laid out as a grid of equal cells. drawString turns each
 * character into a cell index, either by arithmetic on its code or through the pair table from
 * setCharMap. It then clips the graphics context to one screen cell and draws the whole sheet
 * shifted so that only the wanted glyph shows. measureWidth feeds the centre and right alignment.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont {
    private Image fontImage;
    private int charWidth,charHeight,spacing;
    private short[] kerning;
    private int charsPerRow;
    private int[] charMap;

    public static final int ALIGN_LEFT = 0,
    ALIGN_CENTER = 1,
    ALIGN_RIGHT = 2;
    
    private int firstChar = 0;

    private int clipLimit = 0;
    
    public BitmapFont(Image fontImage,int charWidth,int charHeight,int spacing,int firstChar) {
        this.fontImage = fontImage;
        this.firstChar = firstChar;
        this.charWidth = charWidth;
        this.charHeight = charHeight;
        this.spacing = spacing;
        // Glyphs per sheet row; an 80-pixel-wide sheet with 8-pixel cells holds 10.
        this.charsPerRow = fontImage.getWidth()/charWidth;
    }


    public BitmapFont(Image fontImage,int charWidth,int charHeight,int spacing) {
        this(fontImage,charWidth,charHeight,spacing,0);
    }
    
    public void dispose() {
        this.fontImage = null;
    }
       
    public void setCharMap(int[] charMap) {
        this.charMap = charMap;
    }
    
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
    
    public void setFirstChar(int first) {
        this.firstChar = first;
    }
    
    public int getCharHeight() {
        return this.charHeight;
    }
    
    public int getSpacing() {
        return this.spacing;
    }
    
    public int getCharWidth() {
        return this.charWidth;
    }
    
    public void setClipLimit(int lim) {
        this.clipLimit = lim;
    }
    
    public void drawString(int x,int y,String s,Graphics g,int align) {
        if(align == BitmapFont.ALIGN_CENTER) {
            x = x - this.measureWidth(s)/2;
        } else if(align == BitmapFont.ALIGN_RIGHT) {
            x = x - this.measureWidth(s);
        }
        if(s.equals("")) {
            return;
        }
        int len = s.length();
        int clipW = g.getClipWidth(), clipH = g.getClipHeight(),clipX = g.getClipX(),clipY = g.getClipY();
        for(int n=0;n<len;n++) {
            // Uppercasing means lowercase letters draw with the capital glyphs.
            char curr = s.toUpperCase().charAt(n);
            int index = 0;
            if(curr > 127 || curr == '.') {
                // use the translation map
                for(int q=0;q<this.charMap.length;q+=2) {
                    if(this.charMap[q] == curr) {
                        index = this.charMap[q+1];
                    }
                }
            } else {
                // With firstChar 0, 'A' (65) gives cell 33, which is row 3, column 3 when a row
                // holds 10 glyphs.
                index = curr -32 -this.firstChar;
            }    
            int srcY = index/this.charsPerRow;
            int srcX = index -srcY*this.charsPerRow;
            // Glyph n starts at x + n*(charWidth+spacing).
            g.setClip(n*this.charWidth +x +this.spacing*n,y,this.charWidth,this.charHeight);
            if(this.clipLimit != 0)
               g.clipRect(0,0,this.clipLimit,200);
            // Shifting the sheet left by the glyph's column and up by its row puts that glyph
            // exactly inside the clip.
            g.drawImage(fontImage,-1*srcX*this.charWidth +n*this.charWidth +x +this.spacing*n,y -srcY*charHeight,Graphics.TOP | Graphics.LEFT);
            
        }
        g.setClip(clipX,clipY,clipW,clipH);
    }
    
    public void drawAligned(int y,String s,int w,int x,Graphics g,int align) {
        // The offset centres the text in the box from x to x+w when align is ALIGN_LEFT; for
        // example x 10, w 100 and text 40 wide starts at 40.
        this.drawString(x +(w-this.measureWidth(s))/2,y,s,g,align);
    }
    
    public int measureWidth(String s) {
        // For "ABC" with 8-pixel cells and spacing 1: 3*8 + 2*1 = 26.
        return s.length()*this.charWidth + this.spacing*(s.length()-1);
    }
}
