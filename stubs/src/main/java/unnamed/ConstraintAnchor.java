// Stand-in for the constraint-layout solver's ConstraintAnchor, written from the callers here (Guideline).
package unnamed;

/**
 * One edge of a widget. Its resolution node carries the position found without the solver.
 */
public class ConstraintAnchor {

    public enum Type { LEFT, RIGHT, TOP, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y, NONE }

    private final ResolutionNode resolutionNode = new ResolutionNode();

    public ResolutionNode getResolutionNode() {
        return resolutionNode;
    }
}
