/*
 * Appends timestamped text lines to a log file whose path is built from the external storage
 * directory. The static block builds that path and creates an instance, whose constructor starts a
 * daemon HandlerThread with a LogHandler on its looper. Each message the handler receives carries
 * a String in obj, which is written as one line with the current time. createLogFile prepares the
 * file and restarts it once it reaches 10 MB. Failures while writing are caught inside the
 * handler.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogTag {
    public static final String TAG = "LogTag";
    /**
     * Built once in the static block; LogHandler reads it for each message.
     */
    public static String logPath;

    static {
        StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory());
        String separator = File.separator;
        LogTag.logPath = StringUtils2.concat(builder.append(separator).append("Android").append(separator).append("data"),
                separator, "com.android.browser");
        new LogTag();
    }

    public LogTag() {
        // Thread priority 10. As a daemon, the thread does not keep the JVM alive.
        HandlerThread thread = new HandlerThread("global", 10);
        thread.setDaemon(true);
        thread.start();
        new LogHandler(thread.getLooper());
    }

    /**
     * Returns the file ready for appending, or null when the parent directories or the file cannot
     * be created. Creating the file may throw IOException.
     */
    public static File createLogFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if(parent != null && !parent.exists()) {
            if(!parent.mkdirs()) {
                return null;
            }
        }

        // A log file of 10 MB or more is deleted and started again
        if(file.exists() && file.length() >= 10485760L) {
            file.delete();
        }

        // After a size reset this creates an empty file, so the next line starts a fresh log.
        if(!file.exists() && !file.createNewFile()) {
            return null;
        }

        return file;
    }

    public final class LogHandler extends Handler {
        public LogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            String str = (String) msg.obj;
            String path = LogTag.logPath;
            // The date pattern begins with a space, so each line reads "[ ", then the date and
            // time, then "] ", the message and a newline.
            StringBuilder line = new StringBuilder("[");
            long now = System.currentTimeMillis();
            Date date = new Date();
            date.setTime(now);
            line.append(new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)).append("] ").append(str).append("\n");
            OutputStreamWriter writer = null;
            FileOutputStream stream = null;
            try {
                File file = LogTag.createLogFile(path);
                if(file == null) {
                    return;
                }

                // Opened in append mode so earlier lines are kept.
                stream = new FileOutputStream(file, true);
                writer = new OutputStreamWriter(stream);
                writer.write(line.toString());
                writer.flush();
                stream.flush();
            } catch(Exception e) {
                e.getMessage();
                e.getClass().toString();
            } finally {
                // The writer and the stream are closed in separate try blocks, so a failure
                // closing the writer still lets the stream be closed.
                if(writer != null) {
                    try {
                        writer.close();
                    } catch(Exception e) {
                        e.getMessage();
                        e.getClass().toString();
                    }
                }

                if(stream != null) {
                    try {
                        stream.close();
                    } catch(Exception e) {
                        e.getMessage();
                        e.getClass().toString();
                    }
                }
            }
        }
    }
}
