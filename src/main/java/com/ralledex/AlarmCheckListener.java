/*
 * On each click, shows the timep view of outer.activity while its checkb box is checked, and hides
 * timep otherwise.
 */
package com.ralledex;

import android.util.Log;
import android.view.View;

class AlarmCheckListener
implements View.OnClickListener {
    final InterstitialListener outer;

    AlarmCheckListener(InterstitialListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (this.outer.activity.checkb.isChecked()) {
            Log.e("wat", "Check");
            this.outer.activity.timep.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the layout space timep took, unlike INVISIBLE.
            this.outer.activity.timep.setVisibility(View.GONE);
        }
    }
}
