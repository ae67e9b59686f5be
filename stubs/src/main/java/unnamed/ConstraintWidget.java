// Stand-in for the constraint-layout solver's ConstraintWidget, written from the callers here
// (Guideline, FilterChain), with their member names.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A box with four edges. Without connections to other widgets it keeps its position and, on an
 * axis that is FIXED, its size; on any other axis its far edge is only kept after the near one.
 */
public class ConstraintWidget {

    public enum DimensionBehaviour { FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT }

    ConstraintAnchor top = new ConstraintAnchor();
    ConstraintAnchor left = new ConstraintAnchor();
    ConstraintAnchor bottom = new ConstraintAnchor();
    ConstraintAnchor right = new ConstraintAnchor();
    protected ArrayList<ConstraintAnchor> anchors = new ArrayList<>(Arrays.asList(left, top, right, bottom));
    protected ConstraintAnchor[] listAnchors = {left, right, top, bottom};
    ConstraintWidget parent;
    protected DimensionBehaviour[] listDimensionBehaviors = {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};
    int x;
    int y;
    int width;
    int height;

    public ConstraintWidget getParent() {
        return parent;
    }

    public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        switch (type) {
        case LEFT: return left;
        case RIGHT: return right;
        case TOP: return top;
        case BOTTOM: return bottom;
        default: return null;
        }
    }

    public ArrayList<ConstraintAnchor> getAnchors() {
        return anchors;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public DimensionBehaviour getHorizontalDimensionBehaviour() {
        return listDimensionBehaviors[0];
    }

    public DimensionBehaviour getVerticalDimensionBehaviour() {
        return listDimensionBehaviors[1];
    }

    /**
     * Places the resolution nodes of the edges that are known without solving.
     */
    public void applyToSolver(int count) {
        left.getResolutionNode().resolve(x);
        top.getResolutionNode().resolve(y);
        if (listDimensionBehaviors[0] == DimensionBehaviour.FIXED) {
            right.getResolutionNode().resolve(x + width);
        }
        if (listDimensionBehaviors[1] == DimensionBehaviour.FIXED) {
            bottom.getResolutionNode().resolve(y + height);
        }
    }

    /**
     * Takes position and size from the solved edges.
     */
    public void updateFromSolver(LinearSystem system) {
        int l = system.getObjectVariableValue(left);
        int t = system.getObjectVariableValue(top);
        setX(l);
        setY(t);
        setWidth(system.getObjectVariableValue(right) - l);
        setHeight(system.getObjectVariableValue(bottom) - t);
    }

    public boolean allowedInBarrier() {
        return true;
    }

    /**
     * Puts the edges into the solver: near edges at the position, far edges at the size when FIXED,
     * otherwise free but not before the near edge.
     */
    public void addToSolver(LinearSystem system) {
        SolverVariable l = system.createObjectVariable(left);
        SolverVariable t = system.createObjectVariable(top);
        SolverVariable r = system.createObjectVariable(right);
        SolverVariable b = system.createObjectVariable(bottom);
        system.addEquality(l, x);
        system.addEquality(t, y);
        if (listDimensionBehaviors[0] == DimensionBehaviour.FIXED) {
            system.addEquality(r, l, width, 6);
        } else {
            system.addGreaterThan(r, l, 0, 5);
        }
        if (listDimensionBehaviors[1] == DimensionBehaviour.FIXED) {
            system.addEquality(b, t, height, 6);
        } else {
            system.addGreaterThan(b, t, 0, 5);
        }
    }
}
