/*
 * Hosts a GL surface whose game logic and timing run in native code, wired up entirely in the
 * constructor. The constructor hands the app's files directory and asset manager to native code,
 * installs a renderer that draws only on request, then starts three threads. One raises static
 * flags on roughly 16 ms and 33 ms intervals. One runs a native startup call, then calls a native
 * step about every 2 ms. The third turns those flags into render requests posted through the
 * handler and into native timer calls. The shared static fl_Pause flag, set in onPause and cleared
 * in onResume, halts the work of all three loops.
 */
package com.games.LuckyRogerS;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

class DemoGLSurfaceView extends GLSurfaceView {
	private static AssetManager assetManager;
	static DemoRenderer mRenderer;
	private static native void nativeInit2(AssetManager mgr);
	private static native void nativeInitFile(String path,int length);
	private static native void nativePause();
	private static native void nativeResume();
	private static native void nativeTime1();
	private static native void nativeTime2();
	private static native void nativeDoMain();
	private static native void nativeMain();
	private static native void nativeTouchEvent(int type,float x,float y);
	
	public static volatile int fl_draw=0;
	public static volatile int fl_Time1=0;
	public static int fl_Time2=0;
	public static volatile int fl_Pause=0;
	public volatile boolean startmain=false;
	Handler handler;
    public DemoGLSurfaceView(Context context) {
        super(context);
        assetManager = context.getAssets();
        nativeInitFile(context.getFilesDir().getPath(),context.getFilesDir().getPath().length());
        nativeInit2(assetManager);
        mRenderer = new DemoRenderer();
        setRenderer( mRenderer );
        // Frames are drawn only when requestRender is called, which here happens only through
        // ShowWind.
        setRenderMode( GLSurfaceView.RENDERMODE_WHEN_DIRTY );
        // The handler is bound to the looper of the thread running the constructor, so runnables
        // posted by the third thread run there; message 0 does nothing.
        handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
					case 0:

					break;
				}
			}
        };
        // Timer thread: raises the draw flag about every 16 ms and the timer flag about every 33 ms
        t1 = new Thread( new Runnable(){
            public void run() { 
                long time_elapsed[] = new long[3];
                long time_max[] = new long[3];
                time_max[0]=16;
                time_max[1]=33;
                long fast_counter =System.currentTimeMillis(),
                fast_counter_old,
                fast_counter_delta;
                
                while (running1) {
                	
                	try {
                        Thread.sleep(4);
                    } catch (Exception e) {
                    }
                    if (fl_Pause != 1){
                    	// While paused the timestamp is not refreshed, so the first delta after
                    	// resume includes the whole paused time.
                    	fast_counter_old = fast_counter;
                        fast_counter = System.currentTimeMillis();
                        fast_counter_delta = fast_counter-fast_counter_old;
                        for(int i=0;i<3;i++) {
                            time_elapsed[i] += fast_counter_delta;
                        }

                        if (time_elapsed[0]>time_max[0]) {
                            // Whole periods are removed but the flag is raised once: elapsed 40
                            // with period 16 goes 40, 24, 8 and sets fl_draw a single time. The
                            // test is strict, so exactly 16 does not fire.
                            while (time_elapsed[0]>time_max[0]) {time_elapsed[0] -= time_max[0];}
                            fl_draw =1;
                        }
                        if (time_elapsed[1]>time_max[1]) {
                            while (time_elapsed[1]>time_max[1]) {time_elapsed[1] -= time_max[1];}
                            fl_Time1 =1;
                        }
                    }
                }
            }
        });
        running1 = true;
        t1.start();
        
        t2 = new Thread( new Runnable(){
        	public void run() { 
        			nativeDoMain();
        			// startmain becomes true only after nativeDoMain returns, before the step loop
        			// starts.
        			startmain=true;  
                while (running2) {
                	try {
                        Thread.sleep(2);
                    } catch (Exception e) {
                    }
                    if (fl_Pause != 1)
                    nativeMain();
				}
            }
        });
        running2 = true;
        t2.start();
        t3 = new Thread( new Runnable(){
        	public void run() { 
                while (running3) {
                	try {
                        Thread.sleep(2);
                    } catch (Exception e) {
                    }
                    if (fl_Pause != 1) {
                    	// fl_draw is cleared in ShowWind on the handler's thread, not here.
                    	if (fl_draw==1)
                    	  handler.post(ShowWind);
                    	if (fl_Time1 == 1) {
                    		// The flag is cleared before the native call, so a tick raised during
                    		// the call is kept for the next pass.
                    		fl_Time1 =0;
                    		nativeTime1();
                    	}
                    }
				}
            }
        });
        running3 = true;
        t3.start();
    }
    Thread t4;
	 
	  Runnable ShowWind= new Runnable(){
			public void run() {
				fl_draw=0;
				StartDraw();

			}
		};
	Thread t1;
    Thread t2;
    Thread t3;
    public void StartDraw(){
    	requestRender();
    }
    @Override
    public boolean onTouchEvent( MotionEvent event ) {
    	
    	// Only down and up are forwarded with view coordinates; other actions are still consumed
    	// by returning true.
    	if(event.getAction()==MotionEvent.ACTION_DOWN){
    		nativeTouchEvent(MotionEvent.ACTION_DOWN,event.getX(),event.getY());

    	}
    	else if(event.getAction()==MotionEvent.ACTION_UP){
    		nativeTouchEvent(MotionEvent.ACTION_UP,event.getX(),event.getY());
    	}
    	return true;
    }
    
    @Override
    public void onPause(){
        super.onPause();
        Log.d("MGLVIEW",this+": onPause()");
        // Setting the flag stops the timer thread from counting and the other two threads from
        // calling native code.
        fl_Pause=1;
        DemoGLSurfaceView.nativePause();

    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	fl_Pause=0;
        Log.d("MGLVIEW",this+": onResume()"); //resume the GLRendererthread
        DemoGLSurfaceView.nativeResume();
       
    }
    
    /**
     * Only the native pause is called; fl_Pause is left unchanged, so the threads keep running.
     */
    public void Reset(){
    	DemoGLSurfaceView.nativePause();

    }
    
    /**
     * Each loop exits at its next check of its flag; the threads are not joined.
     */
    public void onStop() {
        Log.d("MGLVIEW",this+": onStop()");
        running1 = false;
        running2 = false;
        running3 = false;
        running4 = false;
    }
    
    /**
     * These are volatile so the loops see the false written by onStop.
     */
    private volatile boolean running1 = false;
    private volatile boolean running2 = false;
    private volatile boolean running3 = false;
    private boolean running4 = false;
}
