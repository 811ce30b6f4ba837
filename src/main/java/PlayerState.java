/*
 * Defines a fixed set of named animation states, each with a label, a group number and two
 * direction slots, facing and vertical. The constructor files each state in singleStates when its
 * group is 1, or in multiStates when its group is 2 or more. It also gives the state the next
 * index in that list, so indices follow declaration order. Static helpers look states up by index,
 * label or same-group sibling, and equality goes by label.
 */
import java.util.Enumeration;
import java.util.Vector;

public class PlayerState {
    public static final int DIR_RIGHT     = 0;
    public static final int DIR_LEFT      = 1;   
    public static final int DIR_UP        = 2;   
    public static final int DIR_DOWN      = 3;   
    public static final int DIR_ALL   = 4;   
    
    /**
     * Selectors for getSlot; their values lie outside the DIR range.
     */
    public static final int SLOT_A = 10;
    public static final int SLOT_B = 11;
    
    private String label;
    private int index;
    private int group;
    private int facing;
    private int vertical;
    
    /**
     * Filled by the constructor; a group below 1 would go into neither list.
     */
    private static Vector multiStates;
    private static Vector singleStates;
    
    /**
     * These are declared with initializers above the constants, so both counters are 0 when the
     * first constant is built.
     */
    private static int nextMultiIndex = 0; 
    private static int nextSingleIndex = 0; 

    /**
     * Multi indices follow declaration order: UP_LEFT 0, UP_RIGHT 1, and so on up to BEAM_IN 28,
     * which makes 29 multi states.
     */
    public static final PlayerState UP_LEFT = new PlayerState("up (left)",2,DIR_LEFT,DIR_UP);
    public static final PlayerState UP_RIGHT = new PlayerState("up (right)",2,DIR_RIGHT,DIR_UP);
    public static final PlayerState DOWN_LEFT = new PlayerState("down (left)",3,DIR_LEFT,DIR_DOWN);
    public static final PlayerState DOWN_RIGHT = new PlayerState("down (right)",3,DIR_RIGHT,DIR_DOWN);
    public static final PlayerState SHOOT_UP_LEFT = new PlayerState("shoot.up (left)",4,DIR_LEFT,DIR_UP);
    public static final PlayerState SHOOT_UP_RIGHT = new PlayerState("shoot.up (right)",4,DIR_RIGHT,DIR_UP);
    /**
     * Throw states are filed as DIR_UP vertically, so getSlot(SLOT_B) treats them like up states.
     */
    public static final PlayerState THROW_LEFT = new PlayerState("throw (left)",5,DIR_LEFT,DIR_UP);
    public static final PlayerState THROW_RIGHT = new PlayerState("throw (right)",5,DIR_RIGHT,DIR_UP);
    public static final PlayerState SHOOT_DOWN_LEFT = new PlayerState("shoot.down (left)",6,DIR_LEFT,DIR_DOWN);
    public static final PlayerState SHOOT_DOWN_RIGHT = new PlayerState("shoot.down (right)",6,DIR_RIGHT,DIR_DOWN);
    public static final PlayerState UP_DOWN_LEFT = new PlayerState("up>down (left)",7,DIR_LEFT,DIR_ALL);
    public static final PlayerState UP_DOWN_RIGHT = new PlayerState("up>down (right)",7,DIR_RIGHT,DIR_ALL);
    public static final PlayerState DOWN_UP_LEFT = new PlayerState("down>up (left)",8,DIR_LEFT,DIR_ALL);
    public static final PlayerState DOWN_UP_RIGHT = new PlayerState("down>up (right)",8,DIR_RIGHT,DIR_ALL);
    /**
     * Jump states are DIR_ALL vertically, and Player2.resolveHit matches them by identity.
     */
    public static final PlayerState JUMP_LEFT = new PlayerState("jump (left)",9,DIR_LEFT,DIR_ALL);
    public static final PlayerState JUMP_RIGHT = new PlayerState("jump (right)",9,DIR_RIGHT,DIR_ALL);
    public static final PlayerState HIT_JUMP_LEFT = new PlayerState("hit.jump (left)",10,DIR_LEFT,DIR_ALL);
    public static final PlayerState HIT_JUMP_RIGHT = new PlayerState("hit.jump (right)",10,DIR_RIGHT,DIR_ALL);
    public static final PlayerState HIT_UP_LEFT = new PlayerState("hit.up (left)",11,DIR_LEFT,DIR_UP);
    public static final PlayerState HIT_UP_RIGHT = new PlayerState("hit.up (right)",11,DIR_RIGHT,DIR_UP);
    public static final PlayerState HIT_DOWN_LEFT = new PlayerState("hit.down (left)",12,DIR_LEFT,DIR_DOWN);
    public static final PlayerState HIT_DOWN_RIGHT = new PlayerState("hit.down (right)",12,DIR_RIGHT,DIR_DOWN);
    public static final PlayerState IDLE_UP_LEFT = new PlayerState("idle.up (left)",13,DIR_LEFT  ,DIR_UP);
    public static final PlayerState IDLE_UP_RIGHT = new PlayerState("idle.up (right)",13,DIR_RIGHT  ,DIR_UP);
    /**
     * Groups 14 to 18 each have one member, so findSibling returns null for these states.
     */
    public static final PlayerState DIE = new PlayerState("die",14,DIR_ALL,DIR_ALL);
    public static final PlayerState CLIMB = new PlayerState("climb",15,DIR_ALL,DIR_ALL);
    public static final PlayerState CLIMB_END = new PlayerState("climb.end",16,DIR_ALL,DIR_ALL);
    public static final PlayerState BEAM_OUT = new PlayerState("beam.out (away)",17,DIR_ALL,DIR_ALL); 
    public static final PlayerState BEAM_IN = new PlayerState("beam.in",18,DIR_ALL,DIR_ALL); 
    
    /**
     * Single indices count from 0 again: COLLECTABLE 0, SHOOT_NORMAL 1, and so on up to HUD_GFX 9,
     * which makes 10 single states.
     */
    public static final PlayerState COLLECTABLE = new PlayerState("collectable",1,DIR_ALL,DIR_ALL); 
    
    public static final PlayerState SHOOT_NORMAL = new PlayerState("shoot (normal)",1,DIR_ALL,DIR_ALL);
    public static final PlayerState SHOOT_1_LEFT = new PlayerState("shoot.1 (left)",1,DIR_LEFT,DIR_ALL);
    public static final PlayerState SHOOT_2_LEFT = new PlayerState("shoot.2 (left)",1,DIR_LEFT,DIR_ALL);
    public static final PlayerState SHOOT_END_LEFT = new PlayerState("shoot.end (left)",1,DIR_LEFT,DIR_ALL);
    public static final PlayerState SHOOT_1_RIGHT = new PlayerState("shoot.1 (right)",1,DIR_RIGHT,DIR_ALL);
    public static final PlayerState SHOOT_2_RIGHT = new PlayerState("shoot.2 (right)",1,DIR_RIGHT,DIR_ALL);
    public static final PlayerState SHOOT_END_RIGHT = new PlayerState("shoot.end (right)",1,DIR_RIGHT,DIR_ALL);
        
    public static final PlayerState EXPLODE = new PlayerState("explode",1,DIR_ALL,DIR_ALL);
    
    
    // hud stuff
    public static final PlayerState HUD_GFX = new PlayerState("hud gfx",1,DIR_ALL,DIR_ALL);
    
    /**
     * These are aliases of existing instances; no new state is constructed or registered.
     */
    public static final PlayerState DEFAULT_STATE = UP_LEFT;
    public static final PlayerState DEFAULT_COLLECTABLE = COLLECTABLE;

    private PlayerState(String label,int group,int facing,int vertical) {
        this.label = label;
        this.group =group;
        this.facing = facing;
        this.vertical = vertical;
        
        if(group == 1) {
            this.index = PlayerState.nextSingleIndex;
            PlayerState.nextSingleIndex++;
        } else if(group >= 2) {
            this.index = PlayerState.nextMultiIndex;
            PlayerState.nextMultiIndex++;
        } 
        // The lists have no initializer and are created during the first construction.
        if(multiStates == null)
            multiStates = new Vector();
        if(singleStates == null)
            singleStates = new Vector();
        
        if(group == 1) {
            PlayerState.singleStates.addElement(this);
        } else if(group >= 2) {
            PlayerState.multiStates.addElement(this);
        }
    }
    
    
    public String toString() {
        return this.label;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    public int getGroup() {
        return this.group;
    }
    
    /**
     * Two states are equal when their labels match.
     */
    public boolean equals(Object o) {
        if(o instanceof PlayerState) {
            if(((PlayerState)o).toString().equals(this.label)) {
                return true;
            }
        }
        return false;
    }
    
    public int hashCode() {
        // A constant hash stays consistent with label equality; every state falls into the same
        // bucket of a hash-keyed lookup, which then compares labels one by one.
        return 0;
    }
    
    public int getSlot(int slot) {
        if(slot == PlayerState.SLOT_A) {
            return this.facing;
        } else if(slot == PlayerState.SLOT_B) {
            return this.vertical;
        }
        // Any other selector, including a DIR value, gives -1.
        return -1;
    }
    
    public static int countMulti() {
        return PlayerState.multiStates.size();
    }
    
    public static int countSingle() {
        return PlayerState.singleStates.size();
    }
    
    /**
     * Returns the first other multi state in the same group, so UP_LEFT gives UP_RIGHT and
     * UP_RIGHT gives UP_LEFT. Group 1 states and states alone in their group give null.
     */
    public static PlayerState findSibling(PlayerState ps) {
        Enumeration elements = multiStates.elements();
        while(elements.hasMoreElements()) {
            PlayerState temp = (PlayerState)elements.nextElement();
            if(temp.getGroup() == ps.getGroup()) {
                if(!ps.equals(temp))
                    return temp;
            }
        }
        return null;
    }
    
    /**
     * Multi and single indices overlap. Index 0 here is UP_LEFT, but in findSingleByIndex it is
     * COLLECTABLE.
     */
    public static PlayerState findMultiByIndex(int index) {
        Enumeration elements = multiStates.elements();
        while(elements.hasMoreElements()) {
            PlayerState temp = (PlayerState)elements.nextElement();
            if(temp.getIndex() == index) {
                return temp;
            }
        }
        return null;
    }
    
    public static PlayerState findSingleByIndex(int index) {
        Enumeration elements = singleStates.elements();
        while(elements.hasMoreElements()) {
            PlayerState temp = (PlayerState)elements.nextElement();
            if(temp.getIndex() == index) {
                return temp;
            }
        }
        return null;
    }
    
    /**
     * Multi states are searched before single ones. Every label is distinct, so the order only
     * affects how long the search takes.
     */
    public static PlayerState findByName(String name) {
        Enumeration elements = multiStates.elements();
        while(elements.hasMoreElements()) {
            PlayerState temp = (PlayerState)elements.nextElement();
            if(temp.toString().equals(name)) {
                return temp;
            }
        }
        elements = singleStates.elements();
        while(elements.hasMoreElements()) {
            PlayerState temp = (PlayerState)elements.nextElement();
            if(temp.toString().equals(name)) {
                return temp;
            }
        }
        return null;
    }
    
    public static Enumeration multiElements() {
        return PlayerState.multiStates.elements();
    }
    
    public static Enumeration singleElements() {
        return PlayerState.singleStates.elements();
    }
    
}
