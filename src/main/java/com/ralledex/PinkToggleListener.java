/*
 * Handles clicks on togglepi as one of five mutually exclusive toggles: when togglepi ends up
 * checked, the other four are turned off and outer.activity.color becomes 2.
 */
package com.ralledex;

import android.view.View;
import android.widget.ToggleButton;

class PinkToggleListener
implements View.OnClickListener {
    final InterstitialListener outer;
    final ToggleButton togglepi;
    final ToggleButton toggleaz;
    final ToggleButton toggleor;
    final ToggleButton toggleye;
    final ToggleButton togglegre;

    PinkToggleListener(InterstitialListener outer, ToggleButton togglepi, ToggleButton toggleaz, ToggleButton toggleor, ToggleButton toggleye, ToggleButton togglegre) {
        this.outer = outer;
        this.togglepi = togglepi;
        this.toggleaz = toggleaz;
        this.toggleor = toggleor;
        this.toggleye = toggleye;
        this.togglegre = togglegre;
    }

    @Override
    public void onClick(View v) {
        // The check reads togglepi after the click has toggled it; an uncheck leaves both the
        // other toggles and color unchanged.
        if (this.togglepi.isChecked()) {
            // These setChecked calls do not trigger the other buttons' click handlers, so no
            // second color write follows.
            this.toggleaz.setChecked(false);
            this.toggleor.setChecked(false);
            this.toggleye.setChecked(false);
            this.togglegre.setChecked(false);
            this.outer.activity.color = 2;
        }
    }
}
