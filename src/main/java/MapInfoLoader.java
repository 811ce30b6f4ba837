/*
 * Base for objects that keep a list of node ids read from a resource chosen by map id. The
 * resource holds an int count followed by that many ints. containsNode tests membership, and
 * setNodes and deactivate pass the codes -2 and -3 to the subclass's setState.
 */
import java.io.DataInputStream;

public abstract class MapInfoLoader {
    protected int[] nodeIds = null;
    protected boolean enabled = true;
    protected String status = "";    
    
    protected void loadMapInfo(int id) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(this.getClass().getResourceAsStream("/map_info_"+id+".dat"));
            int numNodes = in.readInt();
            this.nodeIds = new int[numNodes];
            for(int s=0;s<numNodes;s++) {
                // status names the entry being read, so after a failure it shows the last entry
                // reached.
                this.status = "reading NT: "+s;
                this.nodeIds[s] = in.readInt();
            }
        } catch (Exception e) {
            // A read failure is only printed; entries not reached stay 0 in the new array.
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    protected boolean containsNode(int id) {
        boolean ret =false;
        // nodeIds must have been loaded or set first.
        for(int q=0;q<this.nodeIds.length;q++) {
            if(id == this.nodeIds[q]) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    public void setNodes(int[] ids) throws Exception {
        this.nodeIds = ids;
        this.setState(-2);
    }
    
    public void deactivate() throws Exception {
        this.setState(-3);
    }

    public abstract void setState(int transit) throws Exception;

    protected boolean isNonZero(int i) {
        if(i == 0)
            return false;
        return true;
    }
}
