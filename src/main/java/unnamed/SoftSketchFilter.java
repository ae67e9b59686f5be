package unnamed;

public class SoftSketchFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    public SoftSketchFilter() {
        SketchEdgeFilter cannyEdgeFilter = new SketchEdgeFilter(5);
        colorAdjust.addTarget(cannyEdgeFilter);
        cannyEdgeFilter.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerTerminalFilter(cannyEdgeFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // Every key goes to colorAdjust, ahead of the edge stage.
        colorAdjust.setParameter(key, value);
    }
}
