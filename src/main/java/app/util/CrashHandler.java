/*
 * Writes a crash report to external storage for any uncaught exception, then passes the exception
 * on to the handler that was installed before. getInstance creates the single handler, and
 * constructing it installs it as the default handler. The report is the app and device header from
 * buildCrashReport followed by the stack traces, and saveCrashReport writes it to a timestamped
 * file under logDir.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public static final String logDir = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleapp/log/");
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context ctx) {
        this.context = ctx;
        // The previous default handler is kept and called from uncaughtException, so the
        // process is handed back to it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Only the first context passed in is kept. Later calls return the existing handler and ignore
     * their argument.
     */
    public static CrashHandler getInstance(Context ctx) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(ctx);
                }
            }
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Both steps sit in one try, so a failure while saving or logging still lets the exception
        // reach defaultHandler.
        try {
            saveCrashReport(ex);
            AppLogger.instance.logThrowable(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }

    public final String buildCrashReport(Throwable ex) throws PackageManager.NameNotFoundException {
        String crashReport;
        /* Start Custom report */
        /* PackageManager.GET_ACTIVITIES*/
        PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 1);
        // The CPU line lists every supported ABI on API 21 and later, and the single CPU_ABI
        // before that.
        crashReport = new StringBuilder().append("App Version: ").append(packageInfo.versionName).append("_").append(packageInfo.versionCode + "\n").append("OS Version: ").append(Build.VERSION.RELEASE).append("_").append(Build.VERSION.SDK_INT + "\n").append("Vendor: ").append(Build.MANUFACTURER + "\n").append("Model: ").append(Build.MODEL + "\n").append("CPU: ").append(Build.VERSION.SDK_INT >= 21 ? Arrays.toString(Build.SUPPORTED_ABIS) : Build.CPU_ABI).append("\n").toString();
        /* End Custom report */
        /* Start Exception report */
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // Prints the trace of ex, then the trace of each cause in turn. printStackTrace already
        // includes the "Caused by" sections, so each cause appears again on its own.
        while (true) {
            ex.printStackTrace(printWriter);
            ex = ex.getCause();
            if (ex == null) {
                printWriter.close();
                return crashReport + result.toString();
            }
        }
    }

    public final void saveCrashReport(Throwable ex) {
        // Nothing is written when external storage is not mounted. The file name is a timestamp to
        // the second, so two crashes in the same second go to the same file, and the later one
        // replaces the earlier.
        if (Environment.getExternalStorageState().equals("mounted")) {
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            File file = new File(logDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(logDir + File.separator + time + ".txt");
            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(buildCrashReport(ex).getBytes());
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }
}
