/*
 * A growable array list that is also its own Enumeration. Items sit at the front of a backing
 * array, with a count kept beside it. Removal nulls a slot and compacts the survivors to the
 * front. iterator resets one shared cursor and returns the list itself, so only one walk can run
 * at a time.
 */
import java.util.Enumeration;

public class ObjectList implements Enumeration {
    private Object[] items;
    private int size = 0;
    private int cursor;
      
    public ObjectList(int maxItems) {
        this.items = new Object[maxItems];
    }
    
    public ObjectList() {
        this.items = new Object[5];
    }
    
    public Object[] getItems() {
        // Returns the backing array itself, including its trailing null slots.
        return this.items;
    }
        
      
    public void add(Object o) {
        // Capacity doubles when the array is full: the sixth add to a default list grows it from 5
        // to 10 slots.
        if(this.size >= this.items.length) {
            Object[] temp = new Object[this.items.length*2];
            int max = this.items.length;
            for(int n=0;n<max;++n) {
                temp[n] = this.items[n];
            }
            this.items = temp;
        }
        this.items[this.size]=o;
        this.size++;
    }
    
    public void setAt(Object val,int index) {
        this.items[index] = val;
    }
      
      
    public Object get(int index) {
        return this.items[index];
    }
    
         
    public void remove(Object o) {
        int max = this.size;
        for(int n=0;n<max;n++) {
            // Only the first size slots are checked, and only the first equal item is removed.
            if(this.items[n].equals(o)) {
                this.items[n] = null;
                if(n!=this.items.length-1) {
                    this.compact();
                }    
                this.size--;
                break;
            }
        }
    }
    
    /**
     * Order is kept: slots [a, null, c] become [a, c, null], and the array length does not change.
     */
    private void compact() {
        Object[] temp = new Object[this.items.length];
        int q=0;
        int max = this.items.length;
        for(int n=0;n<max;n++) {
            if(this.items[n] != null) {
                temp[q]=this.items[n];
                q++;
            }
        }
        this.items = temp;
    }
    
    public Object first() {
        return this.items[0];
    }
        
    public Object last() {
        int max = this.items.length -1;
        // Scans back from the array end, so the result is the last non-null slot, whatever the
        // count says.
        for(int n=max;n>=0;--n) {
            if(this.items[n]!=null) {
                return this.items[n];
            }
        }
        return null;
    }
        
    public void clear() {
        int max = this.items.length;
        for(int n=0;n<max;n++) {
            this.items[n] = null;
        }
        this.size = 0;
    }
    
    public void removeAt(int index) {
        this.items[index] = null;
        this.size--;
        this.compact();
    }
    
    public Enumeration iterator() {
        this.cursor = 0;
        return this;
    }
    
    public boolean contains(Object obj) {
        Enumeration e = this.iterator();
        Object test = null;
        while(e.hasMoreElements()) {
            test = e.nextElement();
            if(test.equals(obj))
                return true;
        }
        return false;
    }
        
    public int size() {
        return this.size;
    }
        
    public boolean hasMoreElements() {
        // The walk ends at the array end or at the first null slot.
        if(this.cursor < this.items.length && this.items[this.cursor] != null) {
            return true;
        }
        return false;
    }
        
    public Object nextElement() {
        return this.items[this.cursor++];
    }
    
    public Object[] toArray() {
        return this.items;
    }
        
 }
