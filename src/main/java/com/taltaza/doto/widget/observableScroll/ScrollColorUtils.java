package com.taltaza.doto.widget.observableScroll;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollColorUtils {
  private ScrollColorUtils() {
    // No instance
  }

  /**
   * Clamp value.
   * @param value init value
   * @param min min value
   * @param max max value
   * @return the value between min and max.
   */
  public static float clamp(float value, float min, float max) {
    // Arguments are (value, min, max), unlike ParallaxScrollListener.clamp, which takes (min,
    // value, max).
    return Math.min(max, Math.max(min, value));
  }

  /**
   * Apply alpha to a color.
   * @param alpha the alpha value, between 0 and 1.
   * @param baseColor the color whose RGB part is kept.
   * @return with alpha color.
   */
  public static int withAlpha(float alpha, int baseColor) {
    // Truncates and clamps to 0..255; alpha 0.5 gives 127, and 1.5 gives 255.
    int alphaByte = Math.min(255, Math.max(0, (int) (alpha * 255)));
    // Any alpha in baseColor is replaced; 0.5 with 0xFF336699 gives 0x7F336699.
    return (alphaByte << 24) + (baseColor & 0x00FFFFFF);
  }

  /**
   * Blend two colors in CMYK space.
   * @param color1 First color.
   * @param color2 Second color.
   * @param ratio share of the second color, between 0 and 1.
   * @return opaque blend color int.
   */
  public static int blendColors(int color1, int color2, float ratio) {
    float[] cmyk1 = rgbToFloats(color1);
    float[] cmyk2 = rgbToFloats(color2);
    float[] blended = new float[4];
    for (int i = 0; i < 4; i++) {
      // Linear mix per CMYK channel; ratio 0 keeps color1's channels, 1 keeps color2's.
      blended[i] = Math.min(1, cmyk1[i] * (1 - ratio) + cmyk2[i] * ratio);
    }
    // The input alphas are ignored; the result is always opaque.
    return 0xFF000000 + (floatsToRgb(blended) & 0x00FFFFFF);
  }

  /**
   * Convert float to RGB.
   * @param cmyk cmyk with arglist float color.
   * @return RGB int.
   */
  public static int floatsToRgb(float[] cmyk) {
    float cyan = cmyk[0];
    float magenta = cmyk[1];
    float yellow = cmyk[2];
    float black = cmyk[3];
    // With cyan 0 and black 0.5, r is (1 - 0.5) * 255 = 127.5, truncated to 127.
    int r = (int) ((1 - Math.min(1, cyan * (1 - black) + black)) * 255) & 0xFF;
    int g = (int) ((1 - Math.min(1, magenta * (1 - black) + black)) * 255) & 0xFF;
    int b = (int) ((1 - Math.min(1, yellow * (1 - black) + black)) * 255) & 0xFF;
    return (r << 16) + (g << 8) + b;
  }

  /**
   * CMYK
   * @param color rgb
   * @return arrays float, size is 4.
   */
  public static float[] rgbToFloats(int color) {
    // Alpha is ignored; pure red 0xFF0000 yields {0, 1, 1, 0}.
    int r = (color & 0x00FF0000) >> 16;
    int g = (color & 0x0000FF00) >> 8;
    int b = (color & 0x000000FF);
    float cyan = 1f - r / 255f;
    float magenta = 1f - g / 255f;
    float yellow = 1f - b / 255f;
    float black = Math.min(cyan, Math.min(magenta, yellow));
    cyan = (cyan - black) / (1 - black);
    magenta = (magenta - black) / (1 - black);
    yellow = (yellow - black) / (1 - black);
    // For pure black the three divisions above are 0/0 (NaN); setting them to 1 keeps the result
    // finite.
    if (black == 1) {
      cyan = magenta = yellow = 1;
    }
    return new float[] { cyan, magenta, yellow, black };
  }

  /**
   * Runs the runnable from a later global layout callback of view, not immediately.
   */
  public static void runOnLayout(View view, Runnable runnable) {
    ViewTreeObserver vto = view.getViewTreeObserver();
    vto.addOnGlobalLayoutListener(new RunOnLayoutListener(view, runnable));
  }
}
