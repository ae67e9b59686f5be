package unnamed;

import java.util.Arrays;

/**
 * Keeps a growing array of child widgets.
 */
public class FilterChain extends ConstraintWidget {

  protected ConstraintWidget[] filters = new ConstraintWidget[4];
  protected int filterCount = 0;

  public void addFilter(ConstraintWidget filter) {

    // When the array is full, capacity doubles: 4, 8, 16 and so on.
    if (filterCount + 1 > filters.length) {
      filters = Arrays.copyOf(filters, filters.length * 2);
    }

    filters[filterCount] = filter;
    this.filterCount ++;
  }

  public void clearFilters() {
      // Only the count is reset. Old references stay in the array until overwritten.
      this.filterCount = 0;
  }
}
