// Stand-in for MPAndroidChart's Description (renderer library not served).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
