/*
 * Blends between two colours channel by channel. The red, green and blue parts of both ends are
 * cached whenever either colour changes, so interpolate only has to do arithmetic. Alpha is not
 * kept, and every result is fully opaque.
 */
package com.cylerix.android.battery.widget.picker;

import android.graphics.Color;

public class LinearGradient
{
  private int endBlue;
  private int endColor;
  private int endGreen;
  private int endRed;
  private int startBlue;
  private int startColor;
  private int startGreen;
  private int startRed;
  
  public LinearGradient(int startColor, int endColor)
  {
    this.startColor = startColor;
    this.endColor = endColor;
    updateChannels();
  }
  
  public void setEndColor(int color)
  {
    endColor = color;
    updateChannels();
  }
  
  public void setStartColor(int color)
  {
    startColor = color;
    updateChannels();
  }
  
  /**
   * Splits both colours into channels; every setter calls this so the cache never lags behind the
   * colours.
   */
  private void updateChannels()
  {
    startRed = Color.red(startColor);
    startBlue = Color.blue(startColor);
    startGreen = Color.green(startColor);
    endRed = Color.red(endColor);
    endBlue = Color.blue(endColor);
    endGreen = Color.green(endColor);
  }
  
  /**
   * Each channel is start + (end − start) × fraction, rounded by adding 0.5 before truncation,
   * e.g. red 0 to 255 at 0.5 gives 128. Fractions outside 0–1 are not clamped here.
   */
  public int interpolate(float fraction)
  {
    double start = startRed;
    double delta = (endRed - startRed) * fraction;
    int red = (int)(start + (delta + 0.5D));
    start = startGreen;
    delta = (endGreen - startGreen) * fraction;
    int green = (int)(start + (delta + 0.5D));
    start = startBlue;
    delta = (endBlue - startBlue) * fraction;
    // Color.rgb builds an opaque colour, so any alpha in the start or end colour is dropped.
    return Color.rgb(red, green, (int)(start + (delta + 0.5D)));
  }
}
