// Stand-in for the constraint-layout solver's SolverVariable, written from the callers here (Guideline).
package unnamed;

/**
 * One unknown of a LinearSystem: the position of an anchor.
 */
public class SolverVariable {
    float computedValue;
    boolean known;
}
