/*
 * Keeps every loaded Level in one process-wide ObjectList, created on the first getInstance call.
 * Levels are read by slot index or found by name. The reset methods release a level and empty its
 * slot, either for every slot or for every slot except a kept set of indices.
 */
import java.util.Enumeration;

public class LevelRegistry {
    private static LevelRegistry instance = null;
    private ObjectList levels;

    private LevelRegistry() {
        this.levels = new ObjectList();
    }
    
    public static LevelRegistry getInstance() {
        if(LevelRegistry.instance == null)
            LevelRegistry.instance = new LevelRegistry();
        return LevelRegistry.instance;
    }
    
    public Level getLevel(int id) {
        // An index at or beyond the count of added levels returns null instead of reading the
        // backing array.
        if(id >= this.levels.size()) {
            return null;
        }
        return (Level)this.levels.get(id);
    }
    
    public Level findLevel(String name) {
        Enumeration e = this.levels.iterator();
        Level test = null;
        // The enumeration stops at the first empty slot, so levels after a cleared slot are not
        // searched.
        while(e.hasMoreElements()) {
            test = (Level)e.nextElement();
            if(test.getName().equals(name))
                return test;
        }
        return null;
    }
    
    public void addLevel(Level l) {
        this.levels.add(l);
    }
    
    public void setLevel(Level l,int id) {
        // setAt writes the slot directly and leaves the list's count unchanged.
        this.levels.setAt(l,id);
    }
    
    public void resetAll() {
        Object[] items = this.levels.getItems();
        int max = items.length;
        // This walks the whole backing array rather than only the counted levels, so slots filled
        // by setAt beyond the count are also released.
        for(int q=0;q<max;q++) {
            Level curr = (Level)items[q];
            if(curr != null) {
                curr.release();
                this.levels.setAt(null,q);
            }
        }
    }
    
    public void resetExcept(int[] ids) {
        Object[] items = this.levels.getItems();
        int max = items.length;
        for(int q=0;q<max;q++) {
            Level curr = (Level)items[q];
            if(curr != null) {
                // ids lists the slot indices to keep; with ids {0, 2}, every other occupied slot
                // is released.
                if(!this.containsInt(q,ids)) {
                    curr.release();
                    this.levels.setAt(null,q);
                    
                }
            }
        }
    }
    
    private boolean containsInt(int val,int[] arr) {
        int max = arr.length;
        boolean ret = false;
        for(int q=0;q<max;q++) {
            if(val == arr[q]) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    public void clearLevels() {
        this.levels.clear();
    }
}
