package com.zentania.locationmanager.widget.notimportant;

import android.support.v4.app.FragmentActivity;

/**
 * The base of HomeActivity.
 */
public abstract class DemoBase extends FragmentActivity {
}
