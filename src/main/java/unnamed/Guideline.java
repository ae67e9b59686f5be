package unnamed;

import java.util.ArrayList;

/**
 * Guideline
 * <p><b>Relative position</b></p>
 * The position is controlled by:
 * <ul>
 * <li>{@code orientation} (horizontal, vertical)
 * <br>It tags the type of orientation. <em>(Default horizontal)</em></li>
 * <li>{@code begin} (dimension)
 * <br>It tags the distance in pixels to the beginning of the parent guideline. In the case of a horizontal guideline, it will be the distance to the top of the parent layout. In the case of a vertical Guideline, it will be the distance to the left of the parent layout.</li>
 * <li>{@code end} (dimension)
 * <br>It tags the distance in pixels to the end of the parent guideline. In the case of a horizontal guideline, it will be the distance to the bottom of the parent layout. In the case of a vertical Guideline, it will be the distance to the right of the parent layout.</li>
 * <li>{@code percent} (float)
 * <br>It tags the percentage of the position of the guideline relative to the parent layout dimensions. If the orientation is vertical, the percent is computed relative to the layout width (i.e. percent = x position of the guideline / layout width). If the orientation is horizontal, the percent is computed relative to the layout height (i.e. percent = y position of the Guideline / layout height).</li>
 * </ul>
 */
public class Guideline extends ConstraintWidget {

  /**
   * The three position fields are mutually exclusive, and -1 means unset. Each setter stores its
   * own value and resets the other two to -1.
   */
  protected float guidePercent = -1;
  /**
   * Distance from the parent's start edge (left or top)
   */
  protected int guideBegin = -1;
  /**
   * Distance from the parent's end edge (right or bottom)
   */
  protected int guideEnd = -1;
  /**
   * Starts as top to match the default orientation 0. setOrientation switches it to left for
   * orientation 1.
   */
  private ConstraintAnchor anchor = top;
  private int orientation = 0;
  private boolean relative = false;
  private int state = 0;
  private Rectangle helper = new Rectangle();
  private int margin = 8;

  /**
   * A guideline exposes one anchor only. It is the sole entry in anchors and fills every slot of
   * listAnchors.
   */
  public Guideline() {
    anchors.clear();
    anchors.add(anchor);
    int len = listAnchors.length;
    for (int i = 0; i < len; i++) {
      listAnchors[i] = anchor;
    }
  }

  /**
   * Set the orientation of the guideline
   */
  public void setOrientation(int orientation) {
    // Skipping an unchanged orientation avoids rebuilding the anchor lists.
    if (this.orientation == orientation) {
      return;
    }
    this.orientation = orientation;

    this.anchors.clear();
    // Orientation 1 positions along x through the left anchor. Any other value uses top.
    if (this.orientation == 1) {
      anchor = left;
    } else anchor = top;
    anchors.add(anchor);
    int len = listAnchors.length;
    for (int i = 0; i < len; i++) {
      listAnchors[i] = anchor;
    }
  }

  /**
   * Get the orientation of the guideline
   *
   * @return vertical or horizontal
   */
  public int getOrientation() {
    return orientation;
  }

  @Override
  public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
    // Returns the single anchor only for types on the guideline's own axis. Types on the other
    // axis break out and end in AssertionError. Center, baseline and NONE give null.
    switch (type) {
    case LEFT:
    case RIGHT: {
      if (orientation == 1) return anchor;
    }
    break;
    case TOP:
    case BOTTOM: {
      if (orientation == 0) return anchor;
    }
    break;
    case BASELINE:
    case CENTER:
    case CENTER_X:
    case CENTER_Y:
    case NONE: {
      return null;
    }
    default:
    break;
    }
    throw new AssertionError(type.name());
  }

  @Override
  public ArrayList<ConstraintAnchor> getAnchors() {
    return anchors;
  }

  /**
   * Set the guideline's position relative to the parent
   *
   * @param ratio value of the guideline position as a percentage
   *              (1.0 being 100%)
   */
  public void setGuidePercent(float ratio) {
    // Values of -1 or below are ignored, so the previous position setting stays in place.
    if (ratio > -1) {
      guidePercent = ratio;
      guideBegin = -1;
      guideEnd = -1;
    }
  }

  /**
   * Set the guideline's position relative to the parent
   *
   * @param begin distance in pixels
   */
  public void setGuideBegin(int begin) {
    // Only begin >= 0 is accepted. Otherwise nothing changes.
    if (begin > -1) {
      guidePercent = -1;
      guideBegin = begin;
      guideEnd = -1;
    }
  }

  /**
   * Set the guideline's position relative to the parent
   *
   * @param end distance in pixels
   */
  public void setGuideEnd(int end) {
    // Only end >= 0 is accepted. Otherwise nothing changes.
    if (end > -1) {
      guidePercent = -1;
      guideBegin = -1;
      guideEnd = end;
    }
  }

  /**
   * Does nothing without a parent. The cross axis is pinned to the parent's start edge with offset
   * 0. On the guideline's axis, begin wins over end and end wins over percent.
   */
  @Override
  public void applyToSolver(int count) {
    ConstraintWidget parent = getParent();
    if (parent == null) {
      return;
    }
    if (getOrientation() == 1) {
      top.getResolutionNode().dependsOn(1, parent.top.getResolutionNode(), 0);
      bottom.getResolutionNode().dependsOn(1, parent.top.getResolutionNode(), 0);
      if (guideBegin != -1) {
        left.getResolutionNode().dependsOn(1, parent.left.getResolutionNode(), guideBegin);
        right.getResolutionNode().dependsOn(1, parent.left.getResolutionNode(), guideBegin);
      } else if (guideEnd != -1) {
        // The offset is negated so the distance is measured back from the parent's right edge.
        left.getResolutionNode().dependsOn(1, parent.right.getResolutionNode(), -guideEnd);
        right.getResolutionNode().dependsOn(1, parent.right.getResolutionNode(), -guideEnd);
      } else if (guidePercent != -1) {
        // Percent only resolves here when the parent has a fixed size. Example: width 400 and
        // percent 0.25 give offset 100, with the fraction truncated. Otherwise no dependency is
        // added.
        if (parent.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
          int offset = (int) (parent.width * guidePercent);
          left.getResolutionNode().dependsOn(1, parent.left.getResolutionNode(), offset);
          right.getResolutionNode().dependsOn(1, parent.left.getResolutionNode(), offset);
        }
      }
    } else {
      left.getResolutionNode().dependsOn(1, parent.left.getResolutionNode(), 0);
      right.getResolutionNode().dependsOn(1, parent.left.getResolutionNode(), 0);
      if (guideBegin != -1) {
        top.getResolutionNode().dependsOn(1, parent.top.getResolutionNode(), guideBegin);
        bottom.getResolutionNode().dependsOn(1, parent.top.getResolutionNode(), guideBegin);
      } else if (guideEnd != -1) {
        top.getResolutionNode().dependsOn(1, parent.bottom.getResolutionNode(), -guideEnd);
        bottom.getResolutionNode().dependsOn(1, parent.bottom.getResolutionNode(), -guideEnd);
      } else if (guidePercent != -1) {
        if (parent.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
          int offset = (int) (parent.height * guidePercent);
          top.getResolutionNode().dependsOn(1, parent.top.getResolutionNode(), offset);
          bottom.getResolutionNode().dependsOn(1, parent.top.getResolutionNode(), offset);
        }
      }
    }
  }

  @Override
  public void updateFromSolver(LinearSystem system) {
    if (getParent() == null) {
      return;
    }
    // The solved anchor position becomes x for orientation 1 or y otherwise. The guideline gets
    // zero thickness and the parent's full extent.
    int begin = system.getObjectVariableValue(anchor);
    if (orientation == 1) {
      setX(begin);
      setY(0);
      setHeight(getParent().getHeight());
      setWidth(0);
    } else {
      setX(0);
      setY(begin);
      setWidth(getParent().getWidth());
      setHeight(0);
    }
  }

  @Override
  public boolean allowedInBarrier() {
    return true;
  }

  /**
   * Add this widget to the solver
   *
   * @param system the solver in which the widget will be added.
   */
  @Override
  public void addToSolver(LinearSystem system) {
    // Requires the parent to be a ConstraintWidgetContainer, or the cast throws.
    ConstraintWidgetContainer parent = (ConstraintWidgetContainer) getParent();
    if (parent == null) {
      return;
    }
    // The names left and right hold the parent's edges on the guideline's axis. For orientation 0
    // they become top and bottom.
    ConstraintAnchor left = parent.getAnchor(ConstraintAnchor.Type.LEFT);
    ConstraintAnchor right = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
    // When the parent wraps content on this axis, extra inequalities keep the guideline between
    // the parent's edges.
    boolean hardDimensionMatch = this.parent != null && this.parent.listDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT;

    if (orientation == 0) {
      left = parent.getAnchor(ConstraintAnchor.Type.TOP);
      right = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
      hardDimensionMatch = this.parent != null && this.parent.listDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
    }
    if (guideBegin != -1) {
      SolverVariable begin = system.createObjectVariable(anchor);
      // The position equality uses strength 6. The containment inequalities below use 5.
      system.addEquality(begin, system.createObjectVariable(left), guideBegin,
              6);
      if (hardDimensionMatch) {
        system.addGreaterThan(system.createObjectVariable(right), begin, 0, 5);
      }
    } else if (guideEnd != -1) {
      SolverVariable begin = system.createObjectVariable(anchor);
      SolverVariable end = system.createObjectVariable(right);
      system.addEquality(begin, end, -guideEnd, 6);
      if (hardDimensionMatch) {
        system.addGreaterThan(begin, system.createObjectVariable(left), 0, 5);
        system.addGreaterThan(end, begin, 0, 5);
      }
    } else if (guidePercent != -1) {
      // A percent row ties the anchor to both parent edges, so the position follows the parent's
      // size in the solver.
      system.addConstraint(LinearSystem.createRowDimensionPercent(system, system.createObjectVariable(anchor),
              system.createObjectVariable(left), system.createObjectVariable(right), guidePercent, relative));
    }
  }
}
