// Stand-in for MPAndroidChart's ChartAnimator (this stand-in does not animate).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
