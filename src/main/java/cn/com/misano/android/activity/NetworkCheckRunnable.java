package cn.com.misano.android.activity;

/**
 * Waits out the splash time, then calls onFinish once.
 */
final class NetworkCheckRunnable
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

    NetworkCheckRunnable(WelcomePageActivity welcomepageactivity)
    {
        activity = welcomepageactivity;
    }
}
