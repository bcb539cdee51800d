package com.pelrivik.android.base.utils;

import android.graphics.drawable.ColorDrawable;

import java.util.Random;

/**
 * A placeholder of a random soft colour, so images still loading show as distinct tiles.
 */
public class RandomColorUtils {
    private static final int[] COLORS = {0xFFB3E5FC, 0xFFC8E6C9, 0xFFFFE0B2, 0xFFF8BBD0, 0xFFD1C4E9, 0xFFFFF9C4};
    private static final Random RANDOM = new Random();

    public static ColorDrawable getRandomColor() {
        return new ColorDrawable(COLORS[RANDOM.nextInt(COLORS.length)]);
    }
}
