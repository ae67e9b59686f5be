/*
 * Places one guideline in a 400 x 300 container by two routes and checks where it ends up. solved
 * builds a LinearSystem from the container, minimizes it and copies the values back, while
 * resolved runs the container's resolution nodes through applyToSolver(0). Orientation 1 is a
 * vertical guideline placed on x, orientation 0 a horizontal one placed on y.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static unnamed.ConstraintWidget.DimensionBehaviour.FIXED;
import static unnamed.ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;

import org.junit.Test;

public class GuidelineTest {

    /** Begin 40, end 40 and percent 0.25 in a 400x300 container at 0,0. */
    private static final int[] X = {40, 360, 100};
    /**
     * End 40 is the far edge less 40, so 400 - 40 = 360 and 300 - 40 = 260; percent 0.25 gives 100
     * and 75.
     */
    private static final int[] Y = {40, 260, 75};

    /**
     * A 400x300 container holding one guideline; kind 0 sets begin 40, 1 end 40, 2 percent 0.25.
     * The behaviour applies to the container's axis the guideline runs along.
     */
    private static Guideline guideline(int orientation, int kind, ConstraintWidget.DimensionBehaviour behaviour) {
        ConstraintWidgetContainer container = new ConstraintWidgetContainer();
        container.setWidth(400);
        container.setHeight(300);
        // The behaviour goes on the axis the guideline is placed along: index 0 for a vertical
        // guideline, index 1 for a horizontal one.
        container.listDimensionBehaviors[orientation == 1 ? 0 : 1] = behaviour;
        Guideline g = new Guideline();
        g.setOrientation(orientation);
        if (kind == 0) g.setGuideBegin(40); else if (kind == 1) g.setGuideEnd(40); else g.setGuidePercent(0.25f);
        container.add(g);
        return g;
    }

    private static Guideline solved(int orientation, int kind, ConstraintWidget.DimensionBehaviour behaviour) {
        Guideline g = guideline(orientation, kind, behaviour);
        LinearSystem system = new LinearSystem();
        // updateFromSolver must come after minimize, since it copies the solved values into the
        // widgets.
        g.getParent().addToSolver(system);
        system.minimize();
        g.getParent().updateFromSolver(system);
        return g;
    }

    private static Guideline resolved(int orientation, int kind, ConstraintWidget.DimensionBehaviour behaviour) {
        Guideline g = guideline(orientation, kind, behaviour);
        g.getParent().applyToSolver(0);
        return g;
    }

    @Test
    public void placesThroughSolver() {
        for (int kind = 0; kind < 3; kind++) {
            Guideline v = solved(1, kind, FIXED);
            assertEquals(X[kind], v.x);
            assertEquals(0, v.y);
            assertEquals(0, v.getWidth());
            // A vertical guideline has zero width and spans the full 300 height from y 0; a
            // horizontal one mirrors this across 400.
            assertEquals(300, v.getHeight());
            Guideline h = solved(0, kind, FIXED);
            assertEquals(0, h.x);
            assertEquals(Y[kind], h.y);
            assertEquals(400, h.getWidth());
            assertEquals(0, h.getHeight());
        }
        // A wrapping container closes round the guideline, which stays between its edges.
        for (int kind = 0; kind < 2; kind++) {
            // Percent, kind 2, is left out here; begin 40 and end 40 both give a container 40 wide
            // or 40 high.
            Guideline v = solved(1, kind, WRAP_CONTENT);
            ConstraintWidget c = v.getParent();
            assertEquals(40, c.getWidth());
            assertTrue(v.x >= c.x && v.x <= c.x + c.getWidth());
            Guideline h = solved(0, kind, WRAP_CONTENT);
            c = h.getParent();
            assertEquals(40, c.getHeight());
            assertTrue(h.y >= c.y && h.y <= c.y + c.getHeight());
        }
        // Only the guideline's own axis has an anchor.
        Guideline v = solved(1, 0, FIXED);
        assertSame(v.left, v.getAnchor(ConstraintAnchor.Type.RIGHT));
        // An anchor across the guideline's axis fails with an AssertionError naming that type,
        // while the far side of its own axis maps to its single anchor.
        assertEquals("TOP", assertThrows(AssertionError.class, () -> v.getAnchor(ConstraintAnchor.Type.TOP)).getMessage());
        Guideline h = solved(0, 0, FIXED);
        assertSame(h.top, h.getAnchor(ConstraintAnchor.Type.BOTTOM));
        assertEquals("LEFT", assertThrows(AssertionError.class, () -> h.getAnchor(ConstraintAnchor.Type.LEFT)).getMessage());
    }

    @Test
    public void placesThroughResolutionNodes() {
        for (int kind = 0; kind < 3; kind++) {
            Guideline v = resolved(1, kind, FIXED);
            assertEquals(X[kind], v.x);
            // Resolution also marks the cross-axis anchor's node as resolved: top for a vertical
            // guideline and left for a horizontal one.
            assertTrue(v.top.getResolutionNode().resolved);
            Guideline h = resolved(0, kind, FIXED);
            assertEquals(Y[kind], h.y);
            assertTrue(h.left.getResolutionNode().resolved);
        }
        // Percent needs a fixed parent here; a wrapping one leaves the node unresolved.
        assertFalse(resolved(1, 2, WRAP_CONTENT).left.getResolutionNode().resolved);
        assertFalse(resolved(0, 2, WRAP_CONTENT).top.getResolutionNode().resolved);
    }
}
