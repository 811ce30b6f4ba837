/*
 * Animates a game actor, either a player or an enemy, whose frames come from its Level keyed by
 * PlayerState. Each advanceFrame call steps a tick counter and frame index. At the end of a cycle
 * it switches to any pending state queued by startStateWithNext. resolveHit picks a hit animation
 * from the current state's facing and vertical slots and queues the way back. draw makes hidden
 * actors blink and lifts the sprite by the cooldown, and drawFrame clips and draws the frame
 * image.
 */
import javax.microedition.lcdui.Graphics;

public class Player2 {
    protected int frameIndex = 0,
            tick = 0;
    protected PlayerState currentState;
    protected int animationFrames = 0;
    /**
     * The state to switch to when the current animation finishes a full cycle; null means keep
     * looping.
     */
    protected PlayerState pendingState;
    protected boolean hidden = false;
    /**
     * Flips between 0 and 1 on every draw call.
     */
    protected int flip = 0;

    protected Player2 parent = null;
    protected boolean throwing = false;
    protected GameField.Unit enemy;
    protected Level level;

    protected boolean flag = false;
    
    /**
     * -1 means unset; hasStateIds needs both ids set.
     */
    protected int stateA = -1;
    protected int stateB = -1;
    protected int linkId = -1;
    protected int speed = 1;
    protected boolean facingLocked = false;
    
    // for enemy spawn
    protected PlayerState initialState;

    protected boolean landed;
    
    /**
     * The last x and y passed to draw, before the level offset is added.
     */
    private int pivotX,pivotY;
    
    private Player2 linked = null;
    
    public static final int 
            KIND_PLAYER = 0,
            KIND_ENEMY = 1;
    
    public static final int
            MODE_PLAIN = 0,
            MODE_ALT = 1,
            MODE_LAST = 2;
    
    private int kind;

    /**
     * Only the two known kinds get a level and a starting state. Any other kind leaves level and
     * currentState unset. A player starts in COLLECTABLE. An enemy starts in UP_LEFT, records it
     * as its initial state and is not landed.
     */
    public Player2(int kind,Level level,Player2 parent) {
        this.kind = kind;
        
        
        if(this.kind == Player2.KIND_PLAYER) {
            this.level = level;
            this.currentState = PlayerState.DEFAULT_COLLECTABLE;
            this.animationFrames = this.level.getOffset(this.currentState);
            if(parent != null)
                this.parent = parent;
        } else if(this.kind == Player2.KIND_ENEMY) {
            this.level = level;
            this.currentState = PlayerState.DEFAULT_STATE;
            this.initialState = PlayerState.DEFAULT_STATE;
            this.animationFrames = this.level.getOffset(this.currentState);
            this.landed = false;
            if(parent != null)
                this.parent = parent;
        }
    }    
    
    public Level getLevel() {
        return this.level;
    }
    
    public boolean isEnemy() {
        return this.kind == Player2.KIND_ENEMY;
    }

    public boolean isPlayer() {
        return this.kind == Player2.KIND_PLAYER;
    }

    public Player2 getParent() {
        return this.parent;
    }
    
    public boolean isFacingLocked() {
        return this.facingLocked;
    }
    
    public void setFacingLocked(boolean val) {
        this.facingLocked = val;
    }
    
    /**
     * x is added to the level's X and y to its Y. A running cooldown draws the sprite that many
     * pixels higher.
     */
    public void draw(int x,int y,Graphics g,int width,int height,int mode) {
        if(this.flip == 0)
            this.flip = 1;
        else this.flip = 0;
        // hidden players blink: drawn only on every other call
        if(!this.hidden || this.hidden && this.flip == 1) {
            // After resetCooldown the lift starts at 20 pixels and shrinks by one with each
            // advanceFrame call. For example, y 50, level Y 10 and cooldown 5 draw at 55.
            this.drawFrame(x +this.getLevel().getX(),y +this.getLevel().getY() -this.cooldown,g,null,width,height,mode);
        }
        this.pivotX = x;
        
        this.pivotY = y;
    }
    
    /**
     * Skips frames whose position is at or beyond the (width, height) bounds, or that lie entirely
     * left of or above 0. MODE_ALT replaces the clip with the frame rectangle and MODE_LAST
     * intersects it. Every mode then intersects with (0, 0, width, height). The clip is not
     * restored afterwards.
     */
    private void drawFrame(int x,int y,Graphics g,Frame frame,int width,int height,int mode) {
        if(y >= height || x >= width) {
            return;
        }
        if(frame == null) {
            // A null frame means the current frame of the current state.
            frame = this.level.getFrame(this.frameIndex,this.currentState);
        }
        if(x +frame.getWidth() <= 0 || y +frame.getHeight() <= 0)
                return;
        int offsetY = frame.getOffsetY();
        int bottom = frame.getBottom();
        if(mode == Player2.MODE_ALT) {
            g.setClip(x,y,frame.getWidth(),bottom -offsetY);
        } else if(mode == Player2.MODE_LAST) {
            g.clipRect(x,y,frame.getWidth(),bottom -offsetY);
        }
        g.clipRect(0,0,width,height);

        // The clip starts at y and the image starts offsetY above it, so image rows offsetY up to
        // bottom are the ones shown.
        g.drawImage(frame.getImage(),x,y -offsetY,Graphics.TOP | Graphics.LEFT);
    }
    
    public void setEnemyUnit(GameField.Unit p) {
        this.enemy = p;
    }
    
    public GameField.Unit getEnemy() {
        // An inactive unit gives null, so callers only ever receive an active enemy.
        if(this.enemy == null || !this.enemy.isActive()) {
            return null;
        }
        return this.enemy;
    }
    
    public void drawState(int x,int y,Graphics g,int index,PlayerState state,int width,int height,int mode) {
        Frame frame = this.getLevel().getFrame(index,state);
        // Unlike draw, this ignores the cooldown and hidden, and leaves the stored pivot
        // unchanged.
        this.drawFrame(x +this.getLevel().getX(),y +this.getLevel().getY(),g,frame,width,height,mode);
    }
    
    public boolean hasParent() {
        return this.parent != null;
    }
    
    public void setHidden(boolean h) {
        this.hidden =h;
    }
    
    public void resetCooldown() {
        this.cooldown = 20;
    }
    
    public boolean hasFrames(PlayerState state) {
        // The properties map a state to a Frame array; a missing or empty array counts as having
        // no frames.
        Object value = this.getLevel().getProperties().get(state);
        if(value != null) {
            if(((Frame[])value).length <= 0)
                return false;
            return true;
        }
        return false; 
    }
    
    public void startStateWithNext(PlayerState state,PlayerState next) {
            // A state without frames is ignored entirely, so the current state, pending state and
            // frame position stay as they were. Otherwise the animation restarts at frame 0, and
            // transitioning makes the next advanceFrame call do nothing.
            Object value = this.getLevel().getProperties().get(state);
            if(value != null) {
                
                if(((Frame[])value).length <= 0)
                    return;
                this.pendingState = next;
                this.currentState = state;
                this.animationFrames = this.getLevel().getOffset(this.currentState);
                this.frameIndex = 0;
                this.tick = 0;
                this.transitioning = true;
            }
    }
    public void setState(PlayerState state) {
        // When the state has frames, this also drops any queued pending state.
        this.startStateWithNext(state,null);
    }
    
    public void setStateIf(int slot,int condition,PlayerState s1,int otherCondition,PlayerState s2) {
        // Compares one slot of the current state. With SLOT_A, DIR_LEFT and DIR_RIGHT, a
        // left-facing state gets s1 and a right-facing state gets s2. If neither condition
        // matches, nothing changes.
        if(this.currentState.getSlot(slot) == condition) {
            this.startStateWithNext(s1,null);
        } else if(this.currentState.getSlot(slot) == otherCondition) {
            this.startStateWithNext(s2,null);
        }
    }
    
    protected int cooldown = 0;

    public void tryPendingState() {
        if(this.pendingState != null) {
            // Only advances while a state is queued, so an animation with no successor does not
            // move through this call.
            this.advanceFrame();
        }
    }
    
    public boolean hasPending() {
        if(this.pendingState != null)
            return true;
        return false;
    }
    
    public PlayerState getPending() {
        return this.pendingState;
    }
    
    public void applyPending() {
        if(this.pendingState != null) {
            this.setState(this.pendingState);
            // Cleared here as well, because setState leaves pendingState in place when the pending
            // state has no frames.
            this.pendingState = null;
        }
    }
    
    public PlayerState getState() {
        return this.currentState;
    }
    

    protected boolean transitioning = false;
    
    public void resolveHit() {
        // An actor already in a hit animation is not restarted by a second hit.
        if(this.currentState.equals(PlayerState.HIT_UP_LEFT) || this.currentState.equals(PlayerState.HIT_UP_RIGHT) || this.currentState.equals(PlayerState.HIT_DOWN_LEFT) || this.currentState.equals(PlayerState.HIT_DOWN_RIGHT)
                || this.currentState.equals(PlayerState.HIT_JUMP_LEFT) || this.currentState.equals(PlayerState.HIT_JUMP_RIGHT)) {
            return;
        }
        // Any queued state is applied first, so the hit returns to where the interrupted animation
        // was heading.
        this.applyPending();
        PlayerState temp = this.getState();
        if(temp.getSlot(PlayerState.SLOT_A) == PlayerState.DIR_LEFT) {
            // A throw returns to the matching up state after the hit, not to the throw.
            if(temp == PlayerState.THROW_LEFT) {
                this.startStateWithNext(PlayerState.HIT_UP_LEFT,PlayerState.UP_LEFT);
            } else if(temp.getSlot(PlayerState.SLOT_B) == PlayerState.DIR_UP) {
                this.startStateWithNext(PlayerState.HIT_UP_LEFT,temp);
            } else if(temp.getSlot(PlayerState.SLOT_B) == PlayerState.DIR_DOWN) {
                // Falls back to the up-hit animation when the level has no down-hit frames.
                if(this.hasFrames(PlayerState.HIT_DOWN_LEFT)) {
                    this.startStateWithNext(PlayerState.HIT_DOWN_LEFT,temp);
                } else {
                    this.startStateWithNext(PlayerState.HIT_UP_LEFT,temp); 
                }
            } else if(temp == PlayerState.JUMP_LEFT) {
                if(this.hasFrames(PlayerState.HIT_JUMP_LEFT)) {
                    this.startStateWithNext(PlayerState.HIT_JUMP_LEFT,temp);
                } else {
                    this.startStateWithNext(PlayerState.HIT_UP_LEFT,temp); 
                }
            }
        } else if(temp.getSlot(PlayerState.SLOT_A) == PlayerState.DIR_RIGHT) {
            if(temp == PlayerState.THROW_RIGHT) {
                this.startStateWithNext(PlayerState.HIT_UP_RIGHT,PlayerState.UP_RIGHT);
            } else if(temp.getSlot(PlayerState.SLOT_B) == PlayerState.DIR_UP) { 
                this.startStateWithNext(PlayerState.HIT_UP_RIGHT,temp);
            } else if(temp.getSlot(PlayerState.SLOT_B) == PlayerState.DIR_DOWN) {
                if(this.hasFrames(PlayerState.HIT_DOWN_RIGHT)) {
                    this.startStateWithNext(PlayerState.HIT_DOWN_RIGHT,temp);
                } else {
                    this.startStateWithNext(PlayerState.HIT_UP_RIGHT,temp); 
                }
            } else if(temp == PlayerState.JUMP_RIGHT) {
                if(this.hasFrames(PlayerState.HIT_JUMP_RIGHT)) {
                    this.startStateWithNext(PlayerState.HIT_JUMP_RIGHT,temp);
                } else {
                    this.startStateWithNext(PlayerState.HIT_UP_RIGHT,temp); 
                }
            }
        }
    }
    
    public void advanceFrame() {
        // The first call after a state change only clears the flag, so frame 0 gets one extra
        // call.
        if(this.transitioning) {
            this.transitioning = false;
            return;
        }
        if(this.cooldown > 0) 
            this.cooldown--;
        // The frame advances every ticks+2 calls. With ticks 2, tick runs 1, 2, 3, and the fourth
        // call resets it and moves to the next frame.
        if(this.tick < this.getLevel().getTicks(this.currentState) +1) {
            this.tick++;
        } else {
            this.tick = 0;
            if(this.frameIndex < (this.getLevel().getFrameCount(this.currentState) -1)) {
                this.frameIndex++;
            } else {
                this.frameIndex = 0;
                // The pending state is applied only when the last frame wraps, which is after a
                // full cycle.
                if(this.pendingState != null) {
                    this.applyPending();
                }
            }
        }
    } 


    public void setSpeedValue(int value) {
        this.speed = value;
    }
    
    public int getSpeed() {
        return this.speed;
    }
    
    public void setLinkId(int id) {
        this.linkId = id;
    }
    
    public int getLinkId() {
        return this.linkId;
    }
    
    public boolean hasLink() {
        return this.linkId != -1;
    }
    
    public void setStateIds(int id1,int id2) {
        this.stateA = id1;
        this.stateB = id2;
    }
    
    public int getStateA() {
        return this.stateA;
    }
    
    public int getStateB() {
        return this.stateB;
    }
    
    public boolean hasStateIds() {
        if(this.stateA == -1 || this.stateB == -1)
            return false;
        return true;
    }
    
    /**
     * Uses a field separate from the constructor's parent, which getParent returns.
     */
    public void setLinked(Player2 value) {
        this.linked = value;
    }
    
    public Player2 getLinked() {
        return this.linked;
    }
    
    public int getPivotX() {
            return this.pivotX;
    }

    public int getPivotY() {
            return this.pivotY;
    }
    
    public void setPivot(int x,int y) {
        this.pivotX = x;
        this.pivotY = y;
    }

    public void resetFrame() {
        this.frameIndex = 0;
    }
    
    public int getFrameIndex() {
        return this.frameIndex;
    }
    
    public Frame currentFrame() {
        // Reads the level's frame for the current index and state on every call.
        return this.level.getFrame(this.frameIndex,this.currentState);
    }
    
    public void setInitialState(PlayerState state) {
        this.initialState = state;
        // The frame index and tick are not reset.
        this.currentState = this.initialState;
    }
    
    public PlayerState getInitialState() {
        return this.initialState;
    }
    
    public void restoreState() {
        // Frame index, tick and pending state are kept as they are.
        this.currentState = this.initialState;
    }
    
    public boolean isLanded() {
        return this.landed;
    }
    
    public void setLanded(boolean value) {
        this.landed = value;
    }
}
