/*
 * Exercises ObjectList through adding past its capacity, index and end access, removal with
 * compaction, enumeration and clearing.
 */
import static org.junit.Assert.*;

import java.util.Enumeration;
import org.junit.Test;

public class ObjectListTest {
    private static ObjectList list(int capacity) {
        ObjectList list = new ObjectList(capacity);
        list.add("a");
        list.add("b");
        list.add("c");
        return list;
    }

    @Test
    public void growsPastItsCapacity() {
        ObjectList list = list(2);
        assertEquals(3,list.size());
        // Three adds into capacity 2 grow the storage to 4 slots, which toArray's length shows.
        assertEquals(4,list.toArray().length);
        assertEquals("a",list.first());
        assertEquals("c",list.get(2));
        assertEquals("c",list.last());
    }

    @Test
    public void removesAndCompacts() {
        ObjectList list = list(5);
        // Removing an absent element leaves the size as it was.
        list.remove("x");
        assertEquals(3,list.size());
        list.remove("a");
        assertEquals(2,list.size());
        // The remaining elements move down, so "b" is now at index 0.
        assertEquals("b",list.get(0));
        assertEquals("c",list.last());
        list.removeAt(0);
        assertEquals(1,list.size());
        assertEquals("c",list.first());
        assertTrue(list.contains("c"));
        assertFalse(list.contains("b"));
    }

    @Test
    public void enumerationEndsAtNullSlotAndClearEmpties() {
        ObjectList list = list(5);
        // A null at index 1 ends the enumeration after "a", though "c" is still stored.
        list.setAt(null,1);
        Enumeration e = list.iterator();
        assertEquals("a",e.nextElement());
        assertFalse(e.hasMoreElements());
        list.clear();
        assertEquals(0,list.size());
        // last on an empty list gives null.
        assertNull(list.last());
        assertFalse(list.iterator().hasMoreElements());
    }
}
