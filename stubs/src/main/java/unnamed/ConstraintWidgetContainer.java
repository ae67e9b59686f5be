// Stand-in for the constraint-layout solver's ConstraintWidgetContainer, written from the callers here
// (Guideline).
package unnamed;

import java.util.ArrayList;

/**
 * A widget that holds children. It puts its own edges in first, then its children's.
 */
public class ConstraintWidgetContainer extends ConstraintWidget {

    final ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void add(ConstraintWidget child) {
        children.add(child);
        child.parent = this;
    }

    /**
     * Resolves its own edges, lets the children tie theirs to them, then moves each child to the
     * resolved positions of its left and top edges.
     */
    @Override
    public void applyToSolver(int count) {
        super.applyToSolver(count);
        for (ConstraintWidget child : children) {
            child.applyToSolver(count);
            if (child.left.getResolutionNode().resolve()) {
                child.setX((int) child.left.getResolutionNode().resolvedOffset);
            }
            if (child.top.getResolutionNode().resolve()) {
                child.setY((int) child.top.getResolutionNode().resolvedOffset);
            }
        }
    }

    @Override
    public void updateFromSolver(LinearSystem system) {
        super.updateFromSolver(system);
        for (ConstraintWidget child : children) {
            child.updateFromSolver(system);
        }
    }

    @Override
    public void addToSolver(LinearSystem system) {
        super.addToSolver(system);
        for (ConstraintWidget child : children) {
            child.addToSolver(system);
        }
    }
}
