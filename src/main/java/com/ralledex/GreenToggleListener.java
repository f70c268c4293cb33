/*
 * Keeps togglegre exclusive among the five toggle buttons: a click that leaves it checked clears
 * the other four and stores 5 in outer.activity.color.
 */
package com.ralledex;

import android.view.View;
import android.widget.ToggleButton;

class GreenToggleListener
implements View.OnClickListener {
    final InterstitialListener outer;
    final ToggleButton togglegre;
    final ToggleButton togglepi;
    final ToggleButton toggleor;
    final ToggleButton toggleaz;
    final ToggleButton toggleye;

    GreenToggleListener(InterstitialListener outer, ToggleButton togglegre, ToggleButton togglepi, ToggleButton toggleor, ToggleButton toggleaz, ToggleButton toggleye) {
        this.outer = outer;
        this.togglegre = togglegre;
        this.togglepi = togglepi;
        this.toggleor = toggleor;
        this.toggleaz = toggleaz;
        this.toggleye = toggleye;
    }

    @Override
    public void onClick(View v) {
        // If this click turned togglegre off, color keeps its previous value even though no toggle
        // may now be checked.
        if (this.togglegre.isChecked()) {
            this.togglepi.setChecked(false);
            this.toggleor.setChecked(false);
            this.toggleaz.setChecked(false);
            this.toggleye.setChecked(false);
            // The five toggle listeners share this field and write 1 to 5, one value each; this
            // one writes 5.
            this.outer.activity.color = 5;
        }
    }
}
