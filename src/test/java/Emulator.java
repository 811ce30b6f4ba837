import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once in MicroEmulator, as the README's headless command does. That also gives
 * the tests the emulator's device, which Image and Graphics need.
 */
public class Emulator {
    private static Displayable field;

    public static synchronized Displayable start() throws InterruptedException {
        if(field == null) {
            Headless.main(new String[] {"--appclasspath","target/classes","GameMIDlet"});
            // Display.setCurrent takes effect on the emulator's event thread
            for(int n=0;n<100 && field == null;n++) {
                Thread.sleep(50);
                field = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
            }
        }
        return field;
    }

    public static int pixel(Image image,int x,int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb,0,1,x,y,1,1);
        return rgb[0] & 0xFFFFFF;
    }
}
