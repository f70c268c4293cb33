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
        // GONE, not INVISIBLE, so the time picker takes no layout space while unchecked.
        if (this.outer.activity.checkb.isChecked()) {
            Log.e("wat", "Check");
            this.outer.activity.timep.setVisibility(View.VISIBLE);
        } else {
            this.outer.activity.timep.setVisibility(View.GONE);
        }
    }
}
