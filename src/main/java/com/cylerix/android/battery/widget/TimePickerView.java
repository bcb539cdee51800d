/*
 * Shows a titled pair of scrolling wheels for choosing an hour (0–23) and a minute (0–59). Both
 * constructors call init, which inflates the layout, looks up the wheels and title, fills the
 * wheels with zero-padded numbers and wires each wheel's selection to an optional listener.
 * Positions can be set and read through the view, and the listeners can be attached at any time
 * after construction because they are null-checked on each selection.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.widget.picker.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TimePickerView
  extends RelativeLayout
{
  /**
   * Inflated from the layout in init; this view stays null until then.
   */
  public WheelPicker<Integer> hourPicker;
  public WheelPicker<Integer> minutePicker;
  public TextView titleView;
  private OnHourSelectedListener hourListener;
  private OnMinuteSelectedListener minuteListener;
  
  public TimePickerView(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }
  
  /**
   * Looks up the wheel's current position as a value in its data list; because populateHours fills
   * the list with 0..23 in order, value and index are equal, so the result equals the position.
   */
  public int getCurrentHour()
  {
    return hourPicker.getDataList().indexOf(hourPicker.getCurrentPosition());
  }
  
  /**
   * Same lookup as getCurrentHour, relying on the minute list holding 0..59 in order.
   */
  public int getCurrentMinute()
  {
    return minutePicker.getDataList().indexOf(Integer.valueOf(minutePicker.getCurrentPosition()));
  }
  
  /**
   * The hour value and its wheel position coincide because the data list starts at 0 and counts up
   * by one.
   */
  public void setCurrentHour(int paramInt, boolean paramBoolean)
  {
    hourPicker.setCurrentPosition(paramInt, paramBoolean);
  }
  
  public void setCurrentMinute(int paramInt, boolean paramBoolean)
  {
    minutePicker.setCurrentPosition(paramInt, paramBoolean);
  }
  
  public void setOnHourSelectedListener(OnHourSelectedListener paramOnHourSelectedListener)
  {
    hourListener = paramOnHourSelectedListener;
  }
  
  public void setOnMinuteSelectedListener(OnMinuteSelectedListener paramOnMinuteSelectedListener)
  {
    minuteListener = paramOnMinuteSelectedListener;
  }
  
  public void setTitle(int paramInt)
  {
    titleView.setText(paramInt);
  }
  
  private void init(Context paramContext)
  {
    // Attaching to this view is what lets the findViewById calls below find the children.
    LayoutInflater.from(paramContext).inflate(R.layout.view_time_picker, this, true);
    hourPicker = ((WheelPicker)findViewById(R.id.hour));
    minutePicker = ((WheelPicker)findViewById(R.id.minute));
    titleView = ((TextView)findViewById(R.id.tv_title));
    // Sizes items by the widest two-digit label, so single and double digits occupy the same
    // width.
    hourPicker.setItemMaximumWidthText("00");
    minutePicker.setItemMaximumWidthText("00");
    NumberFormat numberFormat = NumberFormat.getNumberInstance();
    // Pads values to two digits, so 5 is displayed as "05".
    numberFormat.setMinimumIntegerDigits(2);
    hourPicker.setDataFormat(numberFormat);
    minutePicker.setDataFormat(numberFormat);
    populateMinutes();
    populateHours();
    hourPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener()
    {
      @Override
      public void onItemSelected(Object paramAnonymousObject, int paramAnonymousInt)
      {
        // Selections that happen before a listener is set are dropped.
        if (hourListener != null) {
          // The selected item is the Integer from the data list, so the value passed on is the
          // hour itself.
          hourListener.onHourSelected(((Integer)paramAnonymousObject).intValue());
        }
      }
    });
    minutePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener()
    {
      @Override
      public void onItemSelected(Object paramAnonymousObject, int paramAnonymousInt)
      {
        if (minuteListener != null) {
          minuteListener.onMinuteSelected(((Integer)paramAnonymousObject).intValue());
        }
      }
    });
  }
  
  /**
   * Builds 60 items, 0 to 59, so each minute's index in the list equals its value.
   */
  private void populateMinutes()
  {
    List<Integer> localArrayList = new ArrayList<>();
    for (int i = 0; i < 60; i++) {
      localArrayList.add(Integer.valueOf(i));
    }
    minutePicker.setDataList(localArrayList);
  }
  
  public TimePickerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }
  
  /**
   * Builds 24 items, 0 to 23, giving a 24-hour wheel whose indices equal the hour values.
   */
  private void populateHours()
  {
    List<Integer> localArrayList = new ArrayList<>();
    for (int i = 0; i < 24; i++) {
      localArrayList.add(Integer.valueOf(i));
    }
    hourPicker.setDataList(localArrayList);
  }
  
  /**
   * Receives the minute value (0–59) after the minute wheel settles on an item.
   */
  public static abstract interface OnMinuteSelectedListener
  {
    public abstract void onMinuteSelected(int paramInt);
  }
  
  /**
   * Receives the hour value (0–23) after the hour wheel settles on an item.
   */
  public static abstract interface OnHourSelectedListener
  {
    public abstract void onHourSelected(int paramInt);
  }
}
