/*
 * Base activity for the app's screens. Subclasses call setClick after their layout is set and get
 * every such click in their own onClick.
 */
package com.telvirel.newringtones.funny;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the app's screens: each screen listens to the clicks of the views it passes to
 * setClick and handles them in its own onClick.
 */
public abstract class ParentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * findViewById finds nothing before setContentView or for an id outside the current layout, so
     * this call then throws NullPointerException.
     */
    public void setClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Gives subclasses and click handlers one call for leaving the screen.
     */
    public void closeActivity() {
        finish();
    }
}
