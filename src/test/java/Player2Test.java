/*
 * Checks Player2 on the "test" level, reloaded before each test: how advanceFrame steps frames and
 * applies a pending state, which state changes need frames, how draw places, hides and clips a
 * frame, how hits are resolved, and its links, marks and initial state. Drawings go into fresh
 * images and are read back by colour.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * On the level of LevelTest: at (1, 2), "collectable" red then green with ticks 1, "up (left)"
 * blue, "hit.up (left)" yellow and "down (left)" magenta, each frame 4 by 4.
 */
public class Player2Test {
    private Level level;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    @Before
    public void loadLevel() {
        this.level = new Level("test");
    }

    private static void advance(Player2 p,int calls) {
        for(int n=0;n<calls;n++) {
            p.advanceFrame();
        }
    }

    @Test
    public void advanceFrameHoldsEachFrameAndAppliesPendingOnWrap() {
        Player2 p = new Player2(Player2.KIND_PLAYER,this.level,null);
        // COLLECTABLE runs first, with UP_LEFT queued to follow it.
        p.startStateWithNext(PlayerState.COLLECTABLE,PlayerState.UP_LEFT);
        // the first call is skipped, then each frame holds ticks + 2 calls
        advance(p,3);
        assertEquals(0,p.getFrameIndex());
        advance(p,1);
        // The fourth call moves to frame 1.
        assertEquals(1,p.getFrameIndex());
        advance(p,2);
        assertSame(PlayerState.COLLECTABLE,p.getState());
        advance(p,1);
        // Frame 1 holds through the sixth call; the seventh wraps past the last of the two frames,
        // applies UP_LEFT and starts it at frame 0.
        assertSame(PlayerState.UP_LEFT,p.getState());
        assertEquals(0,p.getFrameIndex());
        assertFalse(p.hasPending());
    }

    @Test
    public void stateChangesNeedFrames() {
        Player2 p = new Player2(Player2.KIND_ENEMY,this.level,null);
        // The test level has no "hit.down (left)" frames, so the request is ignored and nothing is
        // queued.
        assertFalse(p.hasFrames(PlayerState.HIT_DOWN_LEFT));
        p.startStateWithNext(PlayerState.HIT_DOWN_LEFT,PlayerState.DOWN_LEFT);
        // An enemy starts in UP_LEFT.
        assertSame(PlayerState.UP_LEFT,p.getState());
        assertFalse(p.hasPending());
        p.startStateWithNext(PlayerState.COLLECTABLE,PlayerState.DIE);
        // DIE has no frames on this level, so applying leaves COLLECTABLE and no pending state.
        p.applyPending();
        assertSame(PlayerState.COLLECTABLE,p.getState());
        assertNull(p.getPending());
        p.setStateIf(PlayerState.SLOT_B,PlayerState.DIR_UP,PlayerState.UP_LEFT,PlayerState.DIR_ALL,PlayerState.DOWN_LEFT);
        assertSame(PlayerState.DOWN_LEFT,p.getState());
        // The same call with COLLECTABLE as target, now made from DOWN_LEFT, is expected to change
        // nothing.
        p.setStateIf(PlayerState.SLOT_B,PlayerState.DIR_UP,PlayerState.UP_LEFT,PlayerState.DIR_ALL,PlayerState.COLLECTABLE);
        assertSame(PlayerState.DOWN_LEFT,p.getState());
    }

    @Test
    public void drawBlinksWhenHiddenAndLiftsDuringCooldown() {
        Player2 p = new Player2(Player2.KIND_PLAYER,this.level,null);
        Image screen = Image.createImage(10,40);
        p.draw(0,0,screen.getGraphics(),10,40,Player2.MODE_PLAIN);
        // The player starts in red COLLECTABLE, its top-left at the level's (1, 2), with row 1
        // above it white.
        assertEquals(0xFF0000,Emulator.pixel(screen,1,2));
        assertEquals(0xFFFFFF,Emulator.pixel(screen,1,1));
        p.setHidden(true);
        Image skipped = Image.createImage(10,40);
        p.draw(0,0,skipped.getGraphics(),10,40,Player2.MODE_PLAIN);
        // While hidden, nothing is drawn.
        assertEquals(0xFFFFFF,Emulator.pixel(skipped,1,2));
        p.setHidden(false);
        p.resetCooldown();
        // 20 counted down twice, so drawn 18 higher
        advance(p,2);
        Image lifted = Image.createImage(10,40);
        p.draw(0,30,lifted.getGraphics(),10,40,Player2.MODE_PLAIN);
        // Drawn at y 30, the frame starts at 30 + 2 - 18 = 14, so rows 14 to 17 are red and row 18
        // is white.
        assertEquals(0xFF0000,Emulator.pixel(lifted,1,14));
        assertEquals(0xFFFFFF,Emulator.pixel(lifted,1,18));
        Image outside = Image.createImage(10,40);
        p.draw(0,0,outside.getGraphics(),1,40,Player2.MODE_PLAIN);
        // Given a width of 1, the frame at the level's x 1 lies outside it and is not drawn.
        assertEquals(0xFFFFFF,Emulator.pixel(outside,1,2));
    }

    @Test
    public void clipModesReplaceOrIntersectTheClip() {
        Player2 p = new Player2(Player2.KIND_PLAYER,this.level,null);
        Image last = Image.createImage(10,10);
        Graphics g = last.getGraphics();
        g.setClip(0,0,2,10);
        p.draw(0,0,g,10,10,Player2.MODE_LAST);
        // MODE_LAST keeps the caller's 2-wide clip, so x 2 of the frame spanning 1 to 4 stays
        // white.
        assertEquals(0xFF0000,Emulator.pixel(last,1,2));
        assertEquals(0xFFFFFF,Emulator.pixel(last,2,2));
        Image alt = Image.createImage(10,10);
        g = alt.getGraphics();
        g.setClip(0,0,2,10);
        p.drawState(0,0,g,1,PlayerState.COLLECTABLE,10,10,Player2.MODE_ALT);
        // With MODE_ALT, frame 1 is drawn to its bottom-right corner (4, 5) despite the same
        // 2-wide clip.
        assertEquals(0x00FF00,Emulator.pixel(alt,4,5));
    }

    @Test
    public void hitReactsByFacingOnceAndReturnsToWhereItWasHeading() {
        Player2 p = new Player2(Player2.KIND_ENEMY,this.level,null);
        p.resolveHit();
        // The enemy, facing UP_LEFT, reacts with HIT_UP_LEFT and queues the state it came from.
        assertSame(PlayerState.HIT_UP_LEFT,p.getState());
        assertSame(PlayerState.UP_LEFT,p.getPending());
        // a hit during the reaction does not restart it, so the next call ends it
        advance(p,2);
        p.resolveHit();
        advance(p,1);
        assertSame(PlayerState.UP_LEFT,p.getState());
        // the pending state is applied first; "down (left)" has no "hit.down (left)" frames
        p.startStateWithNext(PlayerState.COLLECTABLE,PlayerState.DOWN_LEFT);
        p.resolveHit();
        // The hit reaction follows the applied COLLECTABLE's facing as UP_LEFT, and DOWN_LEFT
        // stays queued to follow it.
        assertSame(PlayerState.HIT_UP_LEFT,p.getState());
        assertSame(PlayerState.DOWN_LEFT,p.getPending());
        p.setState(PlayerState.COLLECTABLE);
        p.resolveHit();
        // A hit in a state without hit frames leaves the state as it is.
        assertSame(PlayerState.COLLECTABLE,p.getState());
    }

    @Test
    public void keepsLinksMarksAndInitialState() {
        Player2 parent = new Player2(Player2.KIND_PLAYER,this.level,null);
        Player2 p = new Player2(Player2.KIND_ENEMY,this.level,parent);
        assertSame(parent,p.getParent());
        assertFalse(parent.hasParent());
        p.setLinked(p);
        // Linking to itself leaves the parent unchanged.
        assertSame(parent,p.getParent());
        assertFalse(p.hasLink());
        p.setLinkId(3);
        // A link counts only once a link id is set.
        assertTrue(p.hasLink());
        p.setStateIds(1,-1);
        // A -1 in the pair counts as unset.
        assertFalse(p.hasStateIds());
        p.setStateIds(1,2);
        assertTrue(p.hasStateIds());
        // The player-kind parent has no initial state.
        assertNull(parent.getInitialState());
        assertFalse(p.isLanded());
        p.setState(PlayerState.DOWN_LEFT);
        p.restoreState();
        // The enemy returns to its initial UP_LEFT.
        assertSame(PlayerState.UP_LEFT,p.getState());
        // the pivot is recorded even when nothing is drawn
        p.draw(7,8,Image.createImage(1,1).getGraphics(),0,0,Player2.MODE_PLAIN);
        assertEquals(7,p.getPivotX());
        assertEquals(8,p.getPivotY());
    }
}
