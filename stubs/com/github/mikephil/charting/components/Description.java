// Stand-in for MPAndroidChart's chart Description (com.github.mikephil.charting, not served by the registry).
package com.github.mikephil.charting.components;

public class Description {
}
