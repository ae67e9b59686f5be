/*
 * widgetCount marks how many leading slots of widgets are in use. addWidget writes at that index
 * and clearWidgets rewinds it to zero.
 */
package unnamed;

import java.util.Arrays;

/**
 * Keeps a growing array of child widgets.
 */
public class FilterChain extends ConstraintWidget {

  protected ConstraintWidget[] widgets = new ConstraintWidget[4];
  protected int widgetCount = 0;

  public void addWidget(ConstraintWidget widget) {

    // Capacity doubles, so the fifth add grows the array from 4 slots to 8.
    if (widgetCount + 1 > widgets.length) {
      widgets = Arrays.copyOf(widgets, widgets.length * 2);
    }

    widgets[widgetCount] = widget;
    this.widgetCount ++;
  }

  public void clearWidgets() {
      this.widgetCount = 0;
  }
}
