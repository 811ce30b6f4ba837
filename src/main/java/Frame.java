/*
 * Holds one sprite animation frame: an image plus a vertical offset, a bottom line, and origin and
 * pivot points. draw places the image offsetY pixels above y. The reported height is bottom minus
 * offsetY, which is the band Player2 clips to when drawing a frame.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Frame {
    private int offsetY,bottom,originX,originY,pivotX,pivotY;
    private int width,height;
    private Image image;
    
    public Frame(Image image,int originX,int originY,int offsetY,int bottom,int pivotX,int pivotY) {
        this.bottom = bottom;
        this.offsetY = offsetY;
        this.image = image;
        this.originX = originX;
        this.originY = originY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.width = image.getWidth();
        // With offsetY 4 and bottom 20, the height is 16.
        this.height = this.bottom -this.offsetY;
    }

    public void releaseImage() {
        this.image = null;
    }
    
    public void draw(int x,int y,Graphics g) {
        g.drawImage(this.image,x,y -this.offsetY,Graphics.TOP | Graphics.LEFT);
    }
    
    public int getOffsetY() {
        return this.offsetY;
    }

    public int getWidth() {
        return this.width;
    }
    
    public int getHeight() {
        return this.height;
    }
    
    public int getPivotY() {
        return this.pivotY;
    }

    public int getPivotX() {
        return this.pivotX;
    }

    public int getBottom() {
        return this.bottom;
    }

    public Image getImage() {
        return this.image;
    }

    public int getOriginX(){
        return this.originX;
    }

    public int getOriginY(){
        return this.originY;
    }

}
