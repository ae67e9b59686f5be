// Stand-in for the constraint-layout solver's LinearSystem, written from the callers here (Guideline).
package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * Collects rows over the anchors' variables and solves them. Strengths are taken but not weighed:
 * every row must hold.
 */
public class LinearSystem {

    private final IdentityHashMap<Object, SolverVariable> variables = new IdentityHashMap<>();
    private final ArrayList<ArrayRow> rows = new ArrayList<>();

    public SolverVariable createObjectVariable(Object anchor) {
        return variables.computeIfAbsent(anchor, a -> new SolverVariable());
    }

    public int getObjectVariableValue(Object anchor) {
        SolverVariable variable = variables.get(anchor);
        return variable == null ? 0 : Math.round(variable.computedValue);
    }

    /**
     * a = value
     */
    public void addEquality(SolverVariable a, int value) {
        addConstraint(new ArrayRow(true, -value).add(a, 1));
    }

    /**
     * a = b + margin
     */
    public void addEquality(SolverVariable a, SolverVariable b, int margin, int strength) {
        addConstraint(new ArrayRow(true, -margin).add(a, 1).add(b, -1));
    }

    /**
     * a >= b + margin
     */
    public void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        addConstraint(new ArrayRow(false, -margin).add(a, 1).add(b, -1));
    }

    public void addConstraint(ArrayRow row) {
        rows.add(row);
    }

    /**
     * a = b + (c - b) * percent, a point at percent of the way from b to c.
     */
    public static ArrayRow createRowDimensionPercent(LinearSystem system, SolverVariable a, SolverVariable b,
                                                     SolverVariable c, float percent, boolean withError) {
        return new ArrayRow(true, 0).add(a, 1).add(b, percent - 1).add(c, -percent);
    }

    /**
     * Finds the least values that satisfy every row: starting from the variables fixed by constants,
     * each row raises its variables to the bounds it gives, until no row changes anything. A free
     * variable (the wrapped edge of a container) ends at the least value its rows allow.
     */
    public void minimize() {
        boolean changed = true;
        for (int pass = 0; changed && pass <= rows.size() * variables.size(); pass++) {
            changed = false;
            for (ArrayRow row : rows) {
                changed |= row.raise();
            }
        }
    }
}
