/*
 * Checks BitmapFont against a synthetic glyph sheet in which each glyph is filled with its own
 * colour, so one pixel read back through Emulator.pixel tells which glyph was drawn there.
 * Emulator.start runs once before the tests, since Image and Graphics need the emulator's device.
 * The tests cover width measuring and alignment, glyph choice by case, char map and first char,
 * and the clip limit.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BitmapFontTest {
    private BitmapFont font;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /**
     * 2 by 2 cells, 16 to a row, each glyph filled with its own index + 1 as colour.
     */
    @Before
    public void makeFont() {
        // 16 columns of 2-pixel cells by 6 rows hold 96 glyphs; 'A' (65) is expected as glyph 33,
        // so by default a glyph index is the char code minus 32.
        Image glyphs = Image.createImage(32,12);
        Graphics g = glyphs.getGraphics();
        for(int n=0;n<96;n++) {
            // Colour n + 1 keeps glyph 0 apart from colour 0; the glyph helper applies the same +
            // 1.
            g.setColor(n +1);
            // Glyph n sits at column n % 16 and row n / 16; glyph 33, for example, starts at (2,
            // 4).
            g.fillRect(n%16*2,n/16*2,2,2);
        }
        this.font = new BitmapFont(glyphs,2,2,1);
    }

    private static int glyph(int index) {
        return index +1;
    }

    private Image draw(String s,int x,int align) {
        // A new mutable Image is white, so pixels that no glyph touches read 0xFFFFFF.
        Image screen = Image.createImage(40,2);
        this.font.drawString(x,0,s,screen.getGraphics(),align);
        return screen;
    }

    @Test
    public void alignsLeftCentreAndRight() {
        // 'A' is glyph 33 and 'B' 34; "AB" is 2*2 + 1 wide
        assertEquals(5,this.font.measureWidth("AB"));
        Image left = this.draw("AB",10,BitmapFont.ALIGN_LEFT);
        assertEquals(glyph(33),Emulator.pixel(left,10,0));
        // 'A' covers x 10 and 11, the gap pixel 12 stays white and 'B' starts at 13.
        assertEquals(0xFFFFFF,Emulator.pixel(left,12,0));
        assertEquals(glyph(34),Emulator.pixel(left,13,0));
        // Centred on 10, the 5-pixel string starts at 10 - 5 / 2 = 8; right-aligned it starts at
        // 10 - 5 = 5.
        assertEquals(glyph(33),Emulator.pixel(this.draw("AB",10,BitmapFont.ALIGN_CENTER),8,0));
        assertEquals(glyph(33),Emulator.pixel(this.draw("AB",10,BitmapFont.ALIGN_RIGHT),5,0));
        Image aligned = Image.createImage(40,2);
        this.font.drawAligned(0,"AB",20,0,aligned.getGraphics(),BitmapFont.ALIGN_LEFT);
        // The expected x 7 equals (20 - 5) / 2, the 5-pixel string centred in a 20-pixel span from
        // x 0.
        assertEquals(glyph(33),Emulator.pixel(aligned,7,0));
    }

    @Test
    public void picksGlyphsByCaseCharMapAndFirstChar() {
        assertEquals(glyph(33),Emulator.pixel(this.draw("a",0,BitmapFont.ALIGN_LEFT),0,0));
        // Pairs of char code and glyph index; code 200 appears twice and the later glyph 5 is the
        // one expected.
        this.font.setCharMap(new int[] {46,3,200,4,200,5});
        Image mapped = this.draw(".\u00c8\u00c9",0,BitmapFont.ALIGN_LEFT);
        assertEquals(glyph(3),Emulator.pixel(mapped,0,0));
        assertEquals(glyph(5),Emulator.pixel(mapped,3,0));
        // Code 201 has no pair and is expected to draw glyph 0.
        assertEquals(glyph(0),Emulator.pixel(mapped,6,0));
        this.font.setFirstChar(1);
        // 'B', glyph 34 before, now draws glyph 33, one lower.
        assertEquals(glyph(33),Emulator.pixel(this.draw("B",0,BitmapFont.ALIGN_LEFT),0,0));
    }

    @Test
    public void clipLimitCutsGlyphsAndCallersClipIsRestored() {
        Image screen = Image.createImage(40,2);
        Graphics g = screen.getGraphics();
        g.setClip(1,0,30,2);
        this.font.setClipLimit(11);
        // The clip limit of 11 cuts drawing at x 11, so only 'A''s first column at x 10 shows,
        // while the caller's clip of x 1, width 30 is expected back afterwards.
        this.font.drawString(10,0,"AB",g,BitmapFont.ALIGN_LEFT);
        assertEquals(glyph(33),Emulator.pixel(screen,10,0));
        assertEquals(0xFFFFFF,Emulator.pixel(screen,11,0));
        assertEquals(0xFFFFFF,Emulator.pixel(screen,13,0));
        assertEquals(1,g.getClipX());
        assertEquals(30,g.getClipWidth());
    }
}
