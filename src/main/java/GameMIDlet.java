import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game by showing a new GameField.
 */
public class GameMIDlet extends MIDlet {
    protected void startApp() {
        Display.getDisplay(this).setCurrent(new GameField());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
