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
            chain.addFilter(widgets[i]);
        }
        assertEquals(9, chain.filterCount);
        assertEquals(16, chain.filters.length);
        for (int i = 0; i < widgets.length; i++) {
            assertSame(widgets[i], chain.filters[i]);
        }
        chain.clearFilters();
        assertEquals(0, chain.filterCount);
        chain.addFilter(widgets[8]);
        assertEquals(1, chain.filterCount);
        assertSame(widgets[8], chain.filters[0]);
    }
}
