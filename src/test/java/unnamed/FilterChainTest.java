/*
 * Checks that FilterChain keeps nine added widgets in insertion order as its array grows to 16
 * slots, and that clearing resets the count so the next widget lands in slot 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FilterChainTest {

    @Test
    public void growsPastFourAndClears() {
        FilterChain chain = new FilterChain();
        ConstraintWidget[] widgets = new ConstraintWidget[9];
        for (int i = 0; i < widgets.length; i++) {
            widgets[i] = new ConstraintWidget();
            chain.addWidget(widgets[i]);
        }
        assertEquals(9, chain.widgetCount);
        assertEquals(16, chain.widgets.length);
        for (int i = 0; i < widgets.length; i++) {
            assertSame(widgets[i], chain.widgets[i]);
        }
        chain.clearWidgets();
        assertEquals(0, chain.widgetCount);
        chain.addWidget(widgets[8]);
        assertEquals(1, chain.widgetCount);
        assertSame(widgets[8], chain.widgets[0]);
    }
}
