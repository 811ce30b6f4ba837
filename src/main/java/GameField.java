import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's screen. It registers the level, animates a Player2 on it about twenty times a second
 * and writes the label of the Player2's state below it.
 */
public class GameField extends Canvas implements Runnable {
    private Player2 player;
    private BitmapFont font;

    public GameField() {
        LevelRegistry.getInstance().addLevel(new Level("level1"));
        this.player = new Player2(Player2.KIND_PLAYER,LevelRegistry.getInstance().findLevel("level1"),null);
        this.player.setEnemyUnit(new Unit(1));
        try {
            // 8 by 8 cells for codes 32 to 127, 16 to a row
            this.font = new BitmapFont(Image.createImage("/font.png"),8,8,1);
            // '.' (46) is glyph 14
            this.font.setCharMap(new int[] {46,14});
        } catch (IOException e) {
            e.printStackTrace();
        }
        new Thread(this).start();
    }

    public void run() {
        while(true) {
            this.player.advanceFrame();
            this.repaint();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0,0,this.getWidth(),this.getHeight());
        this.player.draw(0,0,g,this.getWidth(),this.getHeight(),Player2.MODE_PLAIN);
        this.font.drawString(this.getWidth()/2,this.getHeight()/2 +20,this.player.getState().toString(),g,BitmapFont.ALIGN_CENTER);
    }

    /**
     * A unit whose map info is read from "/map_info_<id>.dat". It stays active until deactivate.
     */
    public static class Unit extends MapInfoLoader {
        public Unit(int id) {
            this.loadMapInfo(id);
        }

        public void setState(int transit) throws Exception {
            if(transit == -3)
                this.enabled = false;
        }

        public boolean isActive() {
            return this.enabled;
        }
    }
}
