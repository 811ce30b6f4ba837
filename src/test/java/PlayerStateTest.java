/*
 * Checks PlayerState's lookups: a facing state's sibling, the counts and index lookups of the
 * multi and single groups, the first element each group enumerates, and lookup by name.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PlayerStateTest {
    @Test
    public void looksUpStatesByGroupIndexAndName() {
        assertSame(PlayerState.UP_RIGHT,PlayerState.findSibling(PlayerState.UP_LEFT));
        // DIE and COLLECTABLE have no sibling.
        assertNull(PlayerState.findSibling(PlayerState.DIE));
        assertNull(PlayerState.findSibling(PlayerState.COLLECTABLE));
        assertEquals(29,PlayerState.countMulti());
        assertEquals(10,PlayerState.countSingle());
        // Index 28 is the last of the 29 multi states and 9 the last of the 10 single states.
        assertSame(PlayerState.BEAM_IN,PlayerState.findMultiByIndex(28));
        assertSame(PlayerState.HUD_GFX,PlayerState.findSingleByIndex(9));
        assertSame(PlayerState.UP_LEFT,PlayerState.multiElements().nextElement());
        assertSame(PlayerState.COLLECTABLE,PlayerState.singleElements().nextElement());
        assertSame(PlayerState.HIT_UP_LEFT,PlayerState.findByName("hit.up (left)"));
        assertSame(PlayerState.EXPLODE,PlayerState.findByName("explode"));
        // Name lookup is case-sensitive: "Explode" is not found.
        assertNull(PlayerState.findByName("Explode"));
    }
}
