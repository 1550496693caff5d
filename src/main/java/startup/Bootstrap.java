package startup;

import android.app.Application;

/**
 * The last step of the application's start (BaseApplication.onCreate). Its one caller tells no more of its work
 * than that, so it records that the start has run and for which application.
 */
public final class Bootstrap {

    private static Application application;
    private static boolean started;

    private Bootstrap() {
    }

    public static synchronized void start(Application app, boolean complete) {
        application = app;
        started = complete;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized Application getApplication() {
        return application;
    }
}
