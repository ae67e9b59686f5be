// Stand-in for the constraint-layout solver's Rectangle, written from the callers here (Guideline).
package unnamed;

/**
 * A plain rectangle.
 */
public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;
}
