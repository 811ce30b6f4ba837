/**
 * Declares the operations a controllable game object offers: animation frames and resets, a
 * Player2 target and moves relative to it, flags, sounds, a per-tick update, health and lives
 * queries, shooting, direction and speed.
 */
public interface Controllable {
    public abstract void finishClimb();
    public abstract void resetAnimation();
    public abstract void setFrame(int i);
    public abstract void setTarget(Player2 t,boolean dupe);
    public abstract void attachTarget(Player2 t);
    public abstract void playSound(String name,boolean loop);
    public abstract void update();
    public abstract void reset();
    public abstract int getHealth();
    public abstract int getAnimFrame();
    public abstract int getLives();
    public abstract void moveTo(Player2 controller,int type,int target);
    public abstract void setFlag(int type,boolean state);
    public abstract Player2 getTarget();
    public abstract boolean isActive();
    public abstract int getPosition();
    public abstract void fireShot();
    public abstract boolean canMove();
    public abstract void setDirection(int direction);
    public abstract void setSpeed(int speed);
}
