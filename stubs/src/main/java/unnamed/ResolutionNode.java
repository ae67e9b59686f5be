// Stand-in for the constraint-layout solver's resolution node, written from the callers here (Guideline).
package unnamed;

/**
 * A position found by following dependencies instead of solving rows. Type 1 (a direct connection,
 * the only one callers use) puts this node at its target's position plus the offset.
 */
public class ResolutionNode {

    int type;
    ResolutionNode target;
    int offset;
    boolean resolved;
    float resolvedOffset;

    public void dependsOn(int type, ResolutionNode node, int offset) {
        this.type = type;
        this.target = node;
        this.offset = offset;
        resolved = false;
    }

    /**
     * Fixes a node that depends on nothing, such as an edge of a fixed container.
     */
    void resolve(float value) {
        resolvedOffset = value;
        resolved = true;
    }

    /**
     * Follows the chain of dependencies down to a fixed node.
     *
     * @return true once this node has a position
     */
    boolean resolve() {
        if (!resolved && type == 1 && target != null && target.resolve()) {
            resolve(target.resolvedOffset + offset);
        }
        return resolved;
    }
}
