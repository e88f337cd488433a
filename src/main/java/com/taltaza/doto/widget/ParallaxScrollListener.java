/*
 * Scroll listener that gives registered image views a parallax shift. On each scroll of the
 * attached RecyclerView, it measures how far each image sits from the list's centre, in units of
 * the image's own size. It then scrolls that image's content by up to maxOffset pixels on each
 * axis. The centre point is worked out once and kept in fields shared across calls.
 */
package com.taltaza.doto.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.taltaza.doto.logger.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class ParallaxScrollListener extends RecyclerView.OnScrollListener {

  protected List<ImageView> images = new ArrayList<>();

  View firstChild = null;

  float centerY = -1;

  float centerX = -1;

  Rect visibleRect = new Rect();

  View currentImage;

  /**
   * Largest shift in pixels on each axis; a clamped ratio of ±1 maps to ±100.
   */
  int maxOffset = 100;

  /**
   * The argument order is min, value, max; for example, clamp(-1, 3, 1) returns 1.
   */
  public static float clamp(float min, float value, float max) {
    return Math.max(Math.min(value, max), min);
  }

  public void attachTo(RecyclerView recyclerView) {
    recyclerView.addOnScrollListener(this);
  }

  /**
   * An image already in the list is ignored, so it is shifted once per scroll.
   */
  public void addImage(ImageView image) {
    if (!images.contains(image)) {
      images.add(image);
    }
  }

  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int childCount = recyclerView.getChildCount();
    if (childCount > 0) {
      if (firstChild == null) {
        firstChild = recyclerView.getChildAt(0);
      }

      // -1 marks a centre not yet computed. It is set on the first scroll that has children, e.g.
      // height 800 and top 0 give 400, and it is reused after that.
      if (centerY == -1) {
        centerY = recyclerView.getMeasuredHeight() / 2 + recyclerView.getTop();
      }

      if (centerX == -1) {
        centerX = recyclerView.getMeasuredWidth() / 2 + recyclerView.getLeft();
      }

      int length = images.size();
      for (int i = 0; i < length; i++) {
        currentImage = images.get(i);
        currentImage.getGlobalVisibleRect(visibleRect);
        // Distance from the center in image heights, clamped to -1..1; center 400, top 200 and
        // height 400 give 0.5, which moves the image by half of maxOffset.
        float yOffset = (centerY - visibleRect.top) / currentImage.getHeight();
        yOffset = clamp(-1, yOffset, 1);
        float xOffset = (centerX - visibleRect.left) / currentImage.getWidth();
        xOffset = clamp(-1, xOffset, 1);
        AppLogger.log("recyclerviewCenterX:" + centerX + "\n" + "xOffset:" + xOffset);
        // scrollTo moves the image's content, not the view; the cast truncates, so 0.57 × 100
        // gives 57.
        currentImage.scrollTo((int) (xOffset * maxOffset), (int) (yOffset * maxOffset));
      }
    }
  }
}
