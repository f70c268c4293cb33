/*
 * Keeps toggleaz exclusive among five toggle buttons: when a click leaves toggleaz checked, the
 * other four are cleared and outer.activity.color is set to 1.
 */
package com.ralledex;

import android.view.View;
import android.widget.ToggleButton;

class BlueToggleListener
implements View.OnClickListener {
    final InterstitialListener outer;
    final ToggleButton toggleaz;
    final ToggleButton togglepi;
    final ToggleButton toggleor;
    final ToggleButton toggleye;
    final ToggleButton togglegre;

    BlueToggleListener(InterstitialListener outer, ToggleButton toggleaz, ToggleButton togglepi, ToggleButton toggleor, ToggleButton toggleye, ToggleButton togglegre) {
        this.outer = outer;
        this.toggleaz = toggleaz;
        this.togglepi = togglepi;
        this.toggleor = toggleor;
        this.toggleye = toggleye;
        this.togglegre = togglegre;
    }

    @Override
    public void onClick(View v) {
        // isChecked reads the state after the click has flipped it, so a click that unchecks
        // toggleaz changes nothing here.
        if (this.toggleaz.isChecked()) {
            // setChecked fires no click listeners, so clearing these cannot make another listener
            // overwrite color.
            this.togglepi.setChecked(false);
            this.toggleor.setChecked(false);
            this.toggleye.setChecked(false);
            this.togglegre.setChecked(false);
            this.outer.activity.color = 1;
        }
    }
}
