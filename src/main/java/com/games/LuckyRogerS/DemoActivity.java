/*
 * Loads the native "game" library when the class is first used, then shows a DemoGLSurfaceView as
 * its only content and passes pause, resume and destroy on to that view.
 */
package com.games.LuckyRogerS;

import android.app.Activity;
import android.os.Bundle;

public class DemoActivity extends Activity {
    static {
        System.loadLibrary("game");
    }
    DemoGLSurfaceView mGLView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGLView = new DemoGLSurfaceView(this);
        setContentView(mGLView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The view is stopped before the superclass tears the activity down.
        mGLView.onStop();
        super.onDestroy();
    }
}
