import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Named set of animations. For each PlayerState that it holds, a level keeps an array of Frame, a
 * tick count and an offset. Its position is added to the position that Player2 draws at.
 */
public class Level {
    private String name;
    private int x,y;
    private Hashtable properties = new Hashtable();
    private Hashtable timings = new Hashtable();

    /**
     * Reads "/<name>.dat" with DataInputStream: x, y and a count of animations, then for each one
     * the state's label, its ticks, its offset and its frame count, and for each frame originX,
     * originY, width, offsetY, bottom, pivotX and pivotY, all ints but the label. Each frame is cut
     * out of "/<name>.png", width wide and bottom high. Any failure is printed and swallowed, and
     * the level keeps the animations read before it.
     */
    public Level(String name) {
        this.name = name;
        DataInputStream in = null;
        try {
            in = new DataInputStream(this.getClass().getResourceAsStream("/"+name+".dat"));
            Image image = Image.createImage(this.getClass().getResourceAsStream("/"+name+".png"));
            this.x = in.readInt();
            this.y = in.readInt();
            int numAnims = in.readInt();
            for(int n=0;n<numAnims;n++) {
                PlayerState state = PlayerState.findByName(in.readUTF());
                int[] timing = new int[] {in.readInt(),in.readInt()};
                Frame[] frames = new Frame[in.readInt()];
                for(int q=0;q<frames.length;q++) {
                    int originX = in.readInt(), originY = in.readInt(), width = in.readInt();
                    int offsetY = in.readInt(), bottom = in.readInt(), pivotX = in.readInt(), pivotY = in.readInt();
                    Image cut = Image.createImage(image,originX,originY,width,bottom,Sprite.TRANS_NONE);
                    frames[q] = new Frame(cut,originX,originY,offsetY,bottom,pivotX,pivotY);
                }
                this.properties.put(state,frames);
                this.timings.put(state,timing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps each PlayerState that the level holds to its Frame array.
     */
    public Hashtable getProperties() {
        return this.properties;
    }

    public Frame getFrame(int index,PlayerState state) {
        return ((Frame[])this.properties.get(state))[index];
    }

    public int getFrameCount(PlayerState state) {
        return ((Frame[])this.properties.get(state)).length;
    }

    public int getTicks(PlayerState state) {
        return ((int[])this.timings.get(state))[0];
    }

    public int getOffset(PlayerState state) {
        return ((int[])this.timings.get(state))[1];
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Releases every frame's image. The frames stay, with their sizes.
     */
    public void release() {
        Enumeration e = this.properties.elements();
        while(e.hasMoreElements()) {
            Frame[] frames = (Frame[])e.nextElement();
            for(int q=0;q<frames.length;q++) {
                frames[q].releaseImage();
            }
        }
    }
}
