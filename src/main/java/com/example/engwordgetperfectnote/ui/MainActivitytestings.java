/*
 * Declares an empty Activity subclass with no behavior of its own.
 */
package com.example.engwordgetperfectnote.ui;

import android.app.Activity;

public class MainActivitytestings extends Activity {

}
