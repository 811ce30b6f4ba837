/**
 * An immutable pair of a column and a row index, both set at construction.
 */
public class Point {
    private int col,row;

    Point(int col,int row) {
        this.col = col;
        this.row = row;
    }
    
    public int getCol() {
        return this.col;
    }
    
    public int getRow() {
        return this.row;
    }
}
