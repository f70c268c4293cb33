/*
 * Enforces that toggleye is checked alone among the five toggle buttons: once a click leaves it
 * on, the other four are switched off and outer.activity.color is set to 4.
 */
package com.ralledex;

import android.view.View;
import android.widget.ToggleButton;

class YellowToggleListener
implements View.OnClickListener {
    final InterstitialListener outer;
    final ToggleButton toggleye;
    final ToggleButton togglepi;
    final ToggleButton toggleor;
    final ToggleButton toggleaz;
    final ToggleButton togglegre;

    YellowToggleListener(InterstitialListener outer, ToggleButton toggleye, ToggleButton togglepi, ToggleButton toggleor, ToggleButton toggleaz, ToggleButton togglegre) {
        this.outer = outer;
        this.toggleye = toggleye;
        this.togglepi = togglepi;
        this.toggleor = toggleor;
        this.toggleaz = toggleaz;
        this.togglegre = togglegre;
    }

    @Override
    public void onClick(View v) {
        // No else branch, so clicking toggleye off leaves every toggle unchecked and color as it
        // was.
        if (this.toggleye.isChecked()) {
            this.togglepi.setChecked(false);
            this.toggleor.setChecked(false);
            this.toggleaz.setChecked(false);
            this.togglegre.setChecked(false);
            // Each of the five toggle listeners writes its own value from 1 to 5; this one writes
            // 4.
            this.outer.activity.color = 4;
        }
    }
}
