/*
 * Runs the source through colorAdjust and then a SketchEdgeFilter built with 5. setParameter
 * reaches only colorAdjust, so the edge stage keeps its construction value.
 */
package unnamed;

public class SoftSketchFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    public SoftSketchFilter() {
        SketchEdgeFilter sketchEdge = new SketchEdgeFilter(5);
        colorAdjust.addTarget(sketchEdge);
        sketchEdge.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerTerminalFilter(sketchEdge);
    }

    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);
    }
}
