// Stand-in for the constraint-layout solver's ArrayRow, written from the callers here (Guideline).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One linear row: the sum of coefficient * variable plus the constant is 0 (an equality) or at
 * least 0 (a greater-than).
 */
public class ArrayRow {

    final LinkedHashMap<SolverVariable, Float> terms = new LinkedHashMap<>();
    float constant;
    boolean equality;

    ArrayRow(boolean equality, float constant) {
        this.equality = equality;
        this.constant = constant;
    }

    ArrayRow add(SolverVariable variable, float coefficient) {
        terms.merge(variable, coefficient, Float::sum);
        return this;
    }

    /**
     * Raises each variable to the least value the row allows once every other variable of the row
     * is known. An equality is read both ways, so it bounds its variables from both sides.
     *
     * @return true if a variable changed
     */
    boolean raise() {
        boolean changed = false;
        for (int sign = 1; sign >= (equality ? -1 : 1); sign -= 2) {
            for (Map.Entry<SolverVariable, Float> term : terms.entrySet()) {
                float coefficient = sign * term.getValue();
                if (coefficient <= 0) {
                    continue;
                }
                float rest = sign * constant;
                boolean ready = true;
                for (Map.Entry<SolverVariable, Float> other : terms.entrySet()) {
                    if (other != term) {
                        ready &= other.getKey().known;
                        rest += sign * other.getValue() * other.getKey().computedValue;
                    }
                }
                SolverVariable variable = term.getKey();
                float bound = -rest / coefficient;
                if (ready && (!variable.known || bound > variable.computedValue + 1e-4f)) {
                    variable.computedValue = bound;
                    variable.known = true;
                    changed = true;
                }
            }
        }
        return changed;
    }
}
