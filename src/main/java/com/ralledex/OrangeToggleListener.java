/*
 * Makes toggleor the only checked button of the five when a click leaves it on, then records 3 in
 * the color field that all five toggle listeners share on outer.activity.
 */
package com.ralledex;

import android.view.View;
import android.widget.ToggleButton;

class OrangeToggleListener
implements View.OnClickListener {
    final InterstitialListener outer;
    final ToggleButton toggleor;
    final ToggleButton togglepi;
    final ToggleButton toggleaz;
    final ToggleButton toggleye;
    final ToggleButton togglegre;

    OrangeToggleListener(InterstitialListener outer, ToggleButton toggleor, ToggleButton togglepi, ToggleButton toggleaz, ToggleButton toggleye, ToggleButton togglegre) {
        this.outer = outer;
        this.toggleor = toggleor;
        this.togglepi = togglepi;
        this.toggleaz = toggleaz;
        this.toggleye = toggleye;
        this.togglegre = togglegre;
    }

    @Override
    public void onClick(View v) {
        // Unchecking toggleor by clicking it again skips the whole block and leaves color
        // untouched.
        if (this.toggleor.isChecked()) {
            this.togglepi.setChecked(false);
            this.toggleaz.setChecked(false);
            this.toggleye.setChecked(false);
            this.togglegre.setChecked(false);
            // Set only after the other toggles are cleared, so color matches the single checked
            // button.
            this.outer.activity.color = 3;
        }
    }
}
