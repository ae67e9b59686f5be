package unnamed;

import android.content.Context;
import android.graphics.Point;

public class LevelsFilter extends GroupFilter {
    EdgeSpreadFilter sobel;
    float spread;
    float strength;
    ColorAdjustFilter colorAdjust;
    SaturationAdjustFilter opacityFilter;

    public LevelsFilter(Context context) {
        spread = 0.003f;
        sobel = new EdgeSpreadFilter(spread);
        strength = 0.8f;
        // The same curve is used for all channels. Inputs 0 to 122 go to 0 and inputs 123 and up
        // go to 255, so the result is a hard threshold.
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
        opacityFilter = new SaturationAdjustFilter(this.strength);
        colorAdjust.addTarget(sobel);
        sobel.addTarget(curves);
        curves.addTarget(opacityFilter);
        opacityFilter.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerFilter(sobel);
        registerFilter(curves);
        registerTerminalFilter(opacityFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // Levels / 1000 becomes the edge spread, so 3 gives 0.003. Saturation / 10 becomes
        // opacity, so 8 gives 0.8.
        if (key.equals(SketchFilterOption.LEVELS_KEY)) {
            spread = value / 1000;
            sobel.setSpread(this.spread);
        } else if (key.equals(SketchFilterOption.CONTRAST_KEY)) {
            // CONTRAST_KEY is sent to colorAdjust as saturation, not as contrast.
            colorAdjust.setParameter(SketchFilterOption.SATURATION_KEY, value);
        } else if (key.equals(SketchFilterOption.BRIGHTNESS_KEY)) {
            colorAdjust.setParameter(SketchFilterOption.BRIGHTNESS_KEY, value);
        } else if (key.equals(SketchFilterOption.SATURATION_KEY)) {
            strength = value / 10;
            opacityFilter.setSaturation(this.strength);
        }
    }
}
