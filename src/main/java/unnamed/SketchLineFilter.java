/*
 * Blends a LineStrengthFilter pass (slot 0) with a smooth EdgeFilter (slot 1), both reading the
 * source, in a LineMixFilter that is the group output.
 */
package unnamed;

public class SketchLineFilter extends GroupFilter {
    float strength = 0.2f;
    LineStrengthFilter lines;

    public SketchLineFilter() {
        EdgeFilter edgeDetection = new EdgeFilter(true);
        lines = new LineStrengthFilter(strength);
        LineMixFilter lineMix = new LineMixFilter();
        edgeDetection.addTarget(lineMix);
        lines.addTarget(lineMix);
        lineMix.addTarget(this);
        lineMix.registerFilterLocation(lines, 0);
        lineMix.registerFilterLocation(edgeDetection, 1);
        registerInitialFilter(lines);
        registerInitialFilter(edgeDetection);
        registerTerminalFilter(lineMix);
    }

    @Override
    public void setParameter(String key, float value) {
        if (key.equals(SketchFilterOption.BRIGHTNESS_KEY)) {
            // Brightness / 10 becomes the line strength, so 2 restores the default 0.2; other keys
            // are ignored.
            strength = value / 10;
            lines.setStrength(this.strength);
        }
    }
}
