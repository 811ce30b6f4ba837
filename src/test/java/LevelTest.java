/*
 * Loads the "test" level from the test resources and checks its parsed position, animations,
 * frames and release, then how a Frame draws, then the LevelRegistry singleton. Colours read back
 * from images show which frame was cut out or drawn.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * test.dat places the level at (1, 2). Its 4 by 4 frames: "collectable" red then green, with
 * ticks 1 and offset 5; "up (left)" blue; "hit.up (left)" yellow; "down (left)" magenta with
 * offsetY 1.
 */
public class LevelTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void loadsAnimationsFromItsResourcesAndReleasesThem() {
        Level level = new Level("test");
        assertEquals("test",level.getName());
        assertEquals(1,level.getX());
        assertEquals(2,level.getY());
        // One entry for each of the four animations in test.dat.
        assertEquals(4,level.getProperties().size());
        assertEquals(2,level.getFrameCount(PlayerState.COLLECTABLE));
        assertEquals(1,level.getTicks(PlayerState.COLLECTABLE));
        assertEquals(5,level.getOffset(PlayerState.COLLECTABLE));
        Frame frame = level.getFrame(1,PlayerState.COLLECTABLE);
        // Frame 1 is the 4-wide cell right of frame 0, so its origin x is 4.
        assertEquals(4,frame.getOriginX());
        assertEquals(2,frame.getPivotX());
        assertEquals(4,frame.getPivotY());
        // (3, 3) is the bottom-right pixel of the green 4 by 4 frame.
        assertEquals(0x00FF00,Emulator.pixel(frame.getImage(),3,3));
        // Expected 3, one less than the 4-pixel frame, matching the offsetY of 1.
        assertEquals(3,level.getFrame(0,PlayerState.DOWN_LEFT).getHeight());
        level.release();
        // Released frames lose their image but keep their width, and frames of other states are
        // released too.
        assertNull(frame.getImage());
        assertNull(level.getFrame(0,PlayerState.UP_LEFT).getImage());
        assertEquals(4,frame.getWidth());
    }

    @Test
    public void frameDrawsItsImageOffsetYAboveY() {
        Image screen = Image.createImage(10,10);
        // Drawn at (3, 5), the magenta frame is expected from (3, 4) to (6, 7), one row above y;
        // rows 3 and 8 stay white.
        new Level("test").getFrame(0,PlayerState.DOWN_LEFT).draw(3,5,screen.getGraphics());
        assertEquals(0xFFFFFF,Emulator.pixel(screen,3,3));
        assertEquals(0xFF00FF,Emulator.pixel(screen,3,4));
        assertEquals(0xFF00FF,Emulator.pixel(screen,6,7));
        assertEquals(0xFFFFFF,Emulator.pixel(screen,3,8));
    }

    @Test
    public void registryFindsReleasesAndClearsLevels() {
        LevelRegistry registry = LevelRegistry.getInstance();
        // The registry is a singleton that the running game also uses, so it is emptied first and
        // again at the end.
        registry.clearLevels();
        Level test = new Level("test");
        Level game = new Level("level1");
        registry.addLevel(test);
        registry.addLevel(game);
        assertSame(test,registry.getLevel(0));
        assertSame(game,registry.findLevel("level1"));
        // An index past the last slot gives null.
        assertNull(registry.getLevel(2));
        // Every slot but index 1 is released and cleared.
        registry.resetExcept(new int[] {1});
        assertNull(test.getFrame(0,PlayerState.UP_LEFT).getImage());
        assertNull(registry.getLevel(0));
        assertSame(game,registry.getLevel(1));
        // the enumeration stops at the cleared slot
        assertNull(registry.findLevel("level1"));
        // Filling slot 0 again lets the search reach level1 in slot 1.
        registry.setLevel(test,0);
        assertSame(game,registry.findLevel("level1"));
        // resetAll releases the remaining level's frames and clears its slot.
        registry.resetAll();
        assertNull(game.getFrame(0,PlayerState.COLLECTABLE).getImage());
        assertNull(registry.getLevel(1));
        registry.clearLevels();
        assertNull(registry.getLevel(0));
    }
}
