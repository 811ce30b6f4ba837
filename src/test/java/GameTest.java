/*
 * Tests the game as it runs inside MicroEmulator. Emulator.start returns the GameField that
 * GameMIDlet shows, and the tests reach its private player field and its methods by reflection.
 * paint renders into an off-screen image of the field's size, so pixels can be sampled while the
 * game thread keeps advancing the player. All tests share that one field and its player, so a
 * change made by one test stays for the others.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The game as MicroEmulator runs it. Its classes come from the emulator's own class loader, so
 * they are reached by reflection.
 */
public class GameTest {
    private static Displayable field;

    @BeforeClass
    public static void start() throws Exception {
        field = Emulator.start();
    }

    private static Object call(Object target,String name,Object[] args) throws Exception {
        // getDeclaredMethods lists only a class's own methods, so the loop climbs the superclasses
        // to find inherited ones; the first method with the name is invoked, whatever its
        // parameters.
        for(Class c = target.getClass();c != null;c = c.getSuperclass()) {
            Method[] methods = c.getDeclaredMethods();
            for(int n=0;n<methods.length;n++) {
                if(methods[n].getName().equals(name)) {
                    // Needed for non-public methods such as the protected paint.
                    methods[n].setAccessible(true);
                    return methods[n].invoke(target,args);
                }
            }
        }
        // Reached only after the whole class chain has been searched.
        throw new NoSuchMethodException(name);
    }

    private static Object player() throws Exception {
        Field player = field.getClass().getDeclaredField("player");
        player.setAccessible(true);
        return player.get(field);
    }

    private static Image paint() throws Exception {
        Image screen = Image.createImage(field.getWidth(),field.getHeight());
        call(field,"paint",new Object[] {screen.getGraphics()});
        return screen;
    }

    @Test
    public void gameShowsAnimatedPlayerAndItsStateLabel() throws Exception {
        assertEquals("GameField",field.getClass().getName());
        // level1 places the player's 16 by 16 frames, red then blue, at (80, 90)
        int first = Emulator.pixel(paint(),85,95);
        // Either colour may show, since the game thread keeps switching frames.
        assertTrue(first == 0xFF0000 || first == 0x0000FF);
        // "COLLECTABLE", 11*8 + 10 = 98 wide, centred on 88 from y 108: its first glyph box
        Image screen = paint();
        // 88 - 98 / 2 = 39, so the first glyph box starts at x 39 with a black pixel, and x 38 is
        // still the white background.
        assertEquals(0,Emulator.pixel(screen,39,108));
        assertEquals(0xFFFFFF,Emulator.pixel(screen,38,108));
        int next = first;
        // Polls for up to 40 times 50 ms, about two seconds, until the animation moves on.
        for(int n=0;n<40 && next == first;n++) {
            Thread.sleep(50);
            next = Emulator.pixel(paint(),85,95);
        }
        assertNotEquals(first,next);
    }

    @Test
    public void unitReadsItsMapInfo() throws Exception {
        Class unit = field.getClass().getClassLoader().loadClass("GameField$Unit");
        // The int constructor loads map_info_1.dat as the Unit is built.
        Object u = unit.getConstructor(new Class[] {int.class}).newInstance(new Object[] {new Integer(1)});
        // map_info_1.dat holds 4, 7 and 9
        assertEquals(Boolean.TRUE,call(u,"containsNode",new Object[] {new Integer(7)}));
        assertEquals(Boolean.FALSE,call(u,"containsNode",new Object[] {new Integer(5)}));
        call(u,"setNodes",new Object[] {new int[] {5}});
        // After setNodes with {5}, node 5 is found.
        assertEquals(Boolean.TRUE,call(u,"containsNode",new Object[] {new Integer(5)}));
        assertEquals(Boolean.TRUE,call(u,"isActive",new Object[0]));
    }

    @Test
    public void playerLosesItsEnemyUnitOnceDeactivated() throws Exception {
        // GameField's constructor gave the player a Unit(1) as its enemy unit; once it is
        // deactivated, getEnemy is expected to return null.
        Object unit = call(player(),"getEnemy",new Object[0]);
        assertNotNull(unit);
        call(unit,"deactivate",new Object[0]);
        assertNull(call(player(),"getEnemy",new Object[0]));
    }
}
