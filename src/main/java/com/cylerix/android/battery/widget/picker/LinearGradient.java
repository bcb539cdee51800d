package com.cylerix.android.battery.widget.picker;

import android.graphics.Color;

/**
 * Blends two colors channel by channel. The alpha of both colors is ignored, and the result is
 * always opaque.
 */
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
  
  public LinearGradient(int paramInt1, int paramInt2)
  {
    startColor = paramInt1;
    endColor = paramInt2;
    updateChannels();
  }
  
  public void setEndColor(int paramInt)
  {
    endColor = paramInt;
    updateChannels();
  }
  
  public void setStartColor(int paramInt)
  {
    startColor = paramInt;
    updateChannels();
  }
  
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
   * A fraction of 0 gives the start color and 1 gives the end color. Adding 0.5 before truncating
   * rounds to the nearest value: red going from 0 to 255 at 0.5 gives 128.
   */
  public int interpolate(float paramFloat)
  {
    double d2 = startRed;
    double d1 = (endRed - startRed) * paramFloat;
    int i = (int)(d2 + (d1 + 0.5D));
    d2 = startGreen;
    d1 = (endGreen - startGreen) * paramFloat;
    int j = (int)(d2 + (d1 + 0.5D));
    d2 = startBlue;
    d1 = (endBlue - startBlue) * paramFloat;
    return Color.rgb(i, j, (int)(d2 + (d1 + 0.5D)));
  }
}
