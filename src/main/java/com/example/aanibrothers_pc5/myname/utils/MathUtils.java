/*
 * Tests whether a point lies in a triangle by checking which side of each edge it falls on.
 */
package com.example.aanibrothers_pc5.myname.utils;

import android.graphics.PointF;
import android.support.annotation.NonNull;

public class MathUtils {
  public static boolean pointInTriangle(
      @NonNull PointF point,
      @NonNull PointF a,
      @NonNull PointF b,
      @NonNull PointF c
  ) {
    boolean b1 = MathUtils.crossProduct(point, a, b) < 0.0f;
    boolean b2 = MathUtils.crossProduct(point, b, c) < 0.0f;
    boolean b3 = MathUtils.crossProduct(point, c, a) < 0.0f;

    // Inside when all three edge tests agree, which holds for either winding. A point exactly on
    // an edge gives 0 and is grouped with the positive side.
    return (b1 == b2) && (b2 == b3);
  }

  private static float crossProduct(
      @NonNull PointF a,
      @NonNull PointF b,
      @NonNull PointF c
  ) {
    return crossProduct(a.x, a.y, b.x, b.y, c.x, c.y);
  }

  private static float crossProduct(
      float ax,
      float ay,
      float bx,
      float by,
      float cx,
      float cy
  ) {
    return (ax - cx) * (by - cy) - (bx - cx) * (ay - cy);
  }
}
