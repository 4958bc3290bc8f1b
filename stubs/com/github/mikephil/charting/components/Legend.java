// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting, not served by the registry).
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
