/*
 * Feeds the source to both a Sobel stage and a saturation stage at 1.4, then joins them in a
 * two-input blend with Sobel in slot 0. The smooth flag picks only the blend class:
 * TextureBlendFilter when true, EdgeBlendFilter otherwise.
 */
package unnamed;

public class EdgeFilter extends GroupFilter {
    public EdgeFilter(boolean smooth) {
        SobelFilter sobel = new SobelFilter();
        SaturationAdjustFilter saturation = new SaturationAdjustFilter(1.4f);
        MultiInputFilter mix;
        if(smooth){
            mix = new TextureBlendFilter();
        } else {
            mix = new EdgeBlendFilter();
        }
        sobel.addTarget(mix);
        saturation.addTarget(mix);
        mix.addTarget(this);
        mix.registerFilterLocation(sobel, 0);
        mix.registerFilterLocation(saturation, 1);
        registerInitialFilter(sobel);
        registerInitialFilter(saturation);
        registerTerminalFilter(mix);
    }
}
