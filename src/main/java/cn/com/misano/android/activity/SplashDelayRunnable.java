/*
 * Runs on the thread that WelcomePageActivity.onCreate starts, so the sleep never blocks the main
 * thread.
 */
package cn.com.misano.android.activity;

/**
 * Waits out the splash time, then calls onFinish once.
 */
final class SplashDelayRunnable
implements Runnable
{

    
    @Override
    public final void run()
    {
        while (true) {
            try {
                Thread.sleep(activity.splashMillis);
                activity.onFinish();
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            
        }
    }

    final WelcomePageActivity activity;

    SplashDelayRunnable(WelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }
}
