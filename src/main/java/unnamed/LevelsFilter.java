/*
 * Runs the source through colorAdjust, an EdgeSpreadFilter, a curves stage and a saturation stage
 * in one chain. The spread and saturation fields mirror the values last sent to their stages.
 * setParameter updates them by key and ignores any key it does not test.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

public class LevelsFilter extends GroupFilter {
    EdgeSpreadFilter sobel;
    float spread;
    float saturation;
    ColorAdjustFilter colorAdjust;
    SaturationAdjustFilter saturationFilter;

    public LevelsFilter(Context context) {
        // 0.003 is the same value that LEVELS_KEY 3 produces in setParameter.
        spread = 0.003f;
        sobel = new EdgeSpreadFilter(spread);
        saturation = 0.8f;
        // The points jump from output 0 at input 122 to 255 at input 123 and stay at 255, giving a
        // steep step near mid-grey. The same array is passed for all four curve arguments.
        Point[] rgbCompositeControlPoints
                = new Point[]{
                new Point(122, 0),
                new Point(123, 255),
                new Point(255, 255)
        };
        CurvesFilter curves = new CurvesFilter(rgbCompositeControlPoints,
                rgbCompositeControlPoints,
                rgbCompositeControlPoints,
                rgbCompositeControlPoints);
        colorAdjust = new ColorAdjustFilter();
        saturationFilter = new SaturationAdjustFilter(this.saturation);
        colorAdjust.addTarget(sobel);
        sobel.addTarget(curves);
        curves.addTarget(saturationFilter);
        saturationFilter.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerFilter(sobel);
        registerFilter(curves);
        registerTerminalFilter(saturationFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // Levels / 1000 becomes the edge spread, so 3 gives 0.003. Saturation / 10 goes to
        // the saturation stage, so 8 gives 0.8.
        if (key.equals(SketchFilterOption.LEVELS_KEY)) {
            spread = value / 1000;
            sobel.setSpread(this.spread);
        } else if (key.equals(SketchFilterOption.CONTRAST_KEY)) {
            colorAdjust.setParameter(SketchFilterOption.SATURATION_KEY, value);
        } else if (key.equals(SketchFilterOption.BRIGHTNESS_KEY)) {
            // Brightness reaches colorAdjust unchanged, so 5 is neutral there.
            colorAdjust.setParameter(SketchFilterOption.BRIGHTNESS_KEY, value);
        } else if (key.equals(SketchFilterOption.SATURATION_KEY)) {
            saturation = value / 10;
            saturationFilter.setSaturation(this.saturation);
        }
    }
}
