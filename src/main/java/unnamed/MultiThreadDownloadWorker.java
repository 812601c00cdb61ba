/*
 * Runs one download task over up to three pooled threads, each fetching one byte segment of a
 * shared local file. startDownload is the entry point: it creates a background handler thread on
 * first use, then doPrepare runs sniff there to follow redirects, read headers, test range
 * support, pick a file name and size the segments. doPrepare then checks free memory and storage
 * and posts back to mainHandler, which sets up per-thread offsets and calls doDownload to create
 * or reuse DownloadThread objects and submit them to ThreadPool. Threads report progress back
 * through syncDownloadFileSize and setThreadOffset. The status field moves between the codes
 * listed on the class, and completion, pause and error are reported to the engine. A restart
 * requested while pausing is queued in pendingTasks and replayed by onPaused.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.CookieManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @brief download worker
 *
 * Status codes: 2002 preparing, 2003 downloading, 2004 pausing, 2005 paused, 2006 finished, 2007 error.
 * Pause states: 1001 none, 1002 paused by user.
 */
public final class MultiThreadDownloadWorker extends DownloadWorker
{
    public MultiThreadDownloadWorker(Context context, MultiThreadsDownloadEngine engine, DownloadTask task)
    {
        super(context, engine, task);
    }

    /**
     * Receives callbacks from the download threads; it is built with a reference to this worker.
     */
    public DownloadThreadListener threadListener = new DownloadThreadListener(this);
    /**
     * Three segments by default; sniff replaces the array with a single slot when the server lacks
     * range support. Thread id n is stored at index n - 1.
     */
    public DownloadThread[] threads = new DownloadThread[3];
    /**
     * Set on the main handler once sniff and the resource checks succeed; startDownload uses it to
     * skip a second probe, and reset clears it.
     */
    public boolean prepared = false;
    /**
     * Bytes per segment, rounded up so the segments together cover the whole file.
     */
    public long segmentSize;
    public URL sourceUrl;
    public File localFile;
    /**
     * Created lazily by startDownload and quit by onCompleted; sniff and database writes run on
     * its looper instead of the caller's thread.
     */
    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the worker;
     * prepare results and error handling are posted here.
     */
    public Handler mainHandler = new Handler();
    /**
     * Last HTTP status seen by sniff, including the final redirect hop; doPrepare reads it to
     * decide whether preparation succeeded.
     */
    public int responseCode = 0;
    /**
     * Stays empty unless a 301 or 302 was followed; it then holds the latest Location value and
     * becomes sourceUrl.
     */
    public String redirectUrl = "";
    public String mimeType = "";
    public String contentDisposition = "";
    public int pauseState = 1001;
    /**
     * Runnables queued while status is 2004 and run once onPaused reaches 2005, so a restart waits
     * until the running threads have stopped.
     */
    public ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();
    /**
     * Queued restart used by startDownload during pausing; if the user paused again before it
     * runs, it does nothing.
     */
    public Runnable resumeTask = new Runnable() {

        @Override
        public void run() {
            if (pauseState == 1002) {
                Logger.debug("MintBrowserDownload",
                        String.format("MultiThreadWorker.startDownload() : return. " + "Task %d has be paused by user.",
                                task.id));
                return;
            }
            startDownload();
        }
    };

    /**
     * Connects to the task url, follows redirects, reads the response headers and prepares the local file and
     * the thread segments.
     */
    public static void sniff(MultiThreadDownloadWorker worker, Context context, DownloadTask task)
            throws MalformedURLException, IOException, RuntimeException
    {
        // Status becomes preparing before any network work, so startDownload and pauseDownload
        // treat the task as busy.
        worker.status = 2002;
        worker.context = context;
        worker.task = task;
        HttpURLConnection connection = (HttpURLConnection) new URL(worker.task.url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestMethod("GET");
        // A resumed task asks only for the remaining bytes; e.g. downloadedSize 400 with fileSize
        // 1000 sends bytes=400-1000.
        if (worker.task.downloadedSize > 0) {
            Logger.debug("MintBrowserDownload", String.format(
                    "MultiThreadsWorker.Sniff(): taskId=%d, HttpURLConnection.Range[%d, %d]", task.id,
                    worker.task.downloadedSize, task.fileSize));
            connection.setRequestProperty("Range", "bytes=" + worker.task.downloadedSize + "-" + worker.task.fileSize);
        }
        connection.setRequestProperty("Accept",
                "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
        connection.setRequestProperty("Accept-Language", "zh-CN");
        // The task url serves as Referer when no referer was recorded for the task.
        if (TextUtils.isEmpty(worker.task.referer)) {
            connection.setRequestProperty("Referer", worker.task.url);
        }
        else {
            connection.setRequestProperty("Referer", worker.task.referer);
        }
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("User-Agent", worker.task.userAgent);
        // Cookies come from the WebView cookie store for the same url.
        if (CookieManager.getInstance().getCookie(worker.task.url) != null) {
            connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(worker.task.url));
        }
        int responseCode;
        // A connect failure closes the connection before rethrowing, so doPrepare can map the
        // exception to an error code.
        try {
            connection.connect();
            responseCode = connection.getResponseCode();
            worker.responseCode = responseCode;
        }
        catch (IOException e) {
            connection.disconnect();
            throw e;
        }
        // Redirects are followed by hand for up to five hops; each hop opens a fresh connection to
        // the latest Location and sends the task url as Referer.
        if (responseCode == 302 || responseCode == 301) {
            worker.redirectUrl = getLocationHeader(connection);
            int redirectCount = 0;
            while (redirectCount < 5) {
                redirectCount++;
                HttpURLConnection redirectConnection = (HttpURLConnection) new URL(worker.redirectUrl).openConnection();
                redirectConnection.setRequestProperty("Connection", "Keep-Alive");
                redirectConnection.setConnectTimeout(15000);
                redirectConnection.setRequestMethod("GET");
                redirectConnection.setRequestProperty("Accept",
                        "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
                redirectConnection.setRequestProperty("Accept-Language", "zh-CN");
                redirectConnection.setRequestProperty("Referer", worker.task.url);
                redirectConnection.setRequestProperty("Charset", "UTF-8");
                String userAgent = worker.task.userAgent;
                if (userAgent != null) {
                    redirectConnection.setRequestProperty("User-Agent", userAgent);
                }
                if (CookieManager.getInstance().getCookie(worker.redirectUrl) != null) {
                    redirectConnection.setRequestProperty("Cookie",
                            CookieManager.getInstance().getCookie(worker.redirectUrl));
                }
                int redirectResponseCode;
                try {
                    redirectConnection.connect();
                    redirectResponseCode = redirectConnection.getResponseCode();
                    worker.responseCode = redirectResponseCode;
                }
                catch (IOException e) {
                    redirectConnection.disconnect();
                    connection.disconnect();
                    throw e;
                }
                // A non-redirect answer ends the chain; that connection replaces the original one,
                // so the headers read below come from the final response.
                if (redirectResponseCode != 302 && redirectResponseCode != 301) {
                    connection.disconnect();
                    connection = redirectConnection;
                    break;
                }
                // Another redirect: take its Location, close this hop and go round again.
                worker.redirectUrl = getLocationHeader(redirectConnection);
                redirectConnection.disconnect();
            }
            // Once the counter has reached five the probe fails with the message that doPrepare
            // maps to error code 6.
            if (redirectCount >= 5) {
                Logger.error("MintBrowserDownload",
                        "MultiThreadWorker.Sniff(): 302 conunt too much. Taskid=" + worker.task.id);
                throw new RuntimeException("302 too much");
            }
        }
        // Only a final 200 or 206 prepares the task; any other code falls through to the checks at
        // the end of the method.
        int finalResponseCode = worker.responseCode;
        if (finalResponseCode == 200 || finalResponseCode == 206) {
            if (!TextUtils.isEmpty(worker.redirectUrl)) {
                worker.sourceUrl = new URL(worker.redirectUrl);
            }
            else {
                worker.sourceUrl = new URL(worker.task.url);
            }
            // Headers are read by index until getHeaderField returns null. Index 0 is the status
            // line with a null key, and in this map a repeated key keeps only its last value.
            Map<String, String> headers = new LinkedHashMap<String, String>();
            for (int i = 0;; i++) {
                String headerField = connection.getHeaderField(i);
                if (headerField == null) {
                    break;
                }
                headers.put(connection.getHeaderFieldKey(i), headerField);
            }
            StringBuffer buffer = new StringBuffer();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = "";
                if (entry.getKey() != null) {
                    key = entry.getKey() + ":";
                }
                // Content-Type is matched case-sensitively and stripped of parameters; e.g.
                // text/html; charset=utf-8 becomes text/html. A mime type already on the task is
                // kept.
                if (key.equals("Content-Type:")) {
                    worker.mimeType = entry.getValue();
                    if (worker.mimeType.contains(";")) {
                        worker.mimeType = worker.mimeType.split(";")[0];
                    }
                    if (TextUtils.isEmpty(worker.task.mimeType)) {
                        worker.task.mimeType = worker.mimeType;
                    }
                }
                // Content-Disposition is matched case-insensitively and only recorded here; file
                // naming below reads the header again.
                if (key.toLowerCase().equals("content-disposition:")) {
                    worker.contentDisposition = entry.getValue();
                    Logger.debug("MintBrowserDownload",
                            "MultiThreadWorker.printResponseHeader(): the contentdisposition from server is : "
                                    + worker.contentDisposition);
                }
                buffer.append(key + entry.getValue() + " , ");
            }
            // Only a fresh download takes its size from Content-Length, because on a range request
            // that header counts just the remaining bytes. getContentLength gives -1 when the
            // length is unknown.
            if (worker.task.downloadedSize <= 0) {
                worker.task.fileSize = connection.getContentLength();
            }
            // Urls containing this host skip the range probe and are always downloaded with a
            // single thread.
            if (!worker.task.url.contains("baidupcs.com")) {
                // check whether the server answers a range request for the second half of the file
                String realUrl = worker.sourceUrl.toString();
                long fileSize = worker.task.fileSize;
                // An unknown or zero size cannot be split into segments, so multi-thread mode is
                // switched off.
                if (fileSize <= 0) {
                    worker.task.supportMultiThread = false;
                    Logger.debug("MintBrowserDownload", "MultiThreadWorker.checkSupportMultiThreads : Taskid="
                            + worker.task.id + ", isSupport=" + worker.task.supportMultiThread);
                }
                else {
                    HttpURLConnection checkConnection = (HttpURLConnection) new URL(realUrl).openConnection();
                    checkConnection.setConnectTimeout(15000);
                    checkConnection.setRequestMethod("GET");
                    // Range support is tested by requesting the upper half and comparing the
                    // returned length; e.g. fileSize 1000 requests bytes=500-1000 and expects
                    // Content-Length 500.
                    long halfSize = fileSize / 2;
                    checkConnection.setRequestProperty("Range", "bytes=" + halfSize + "-" + fileSize);
                    checkConnection.setRequestProperty("Accept",
                            "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
                    checkConnection.setRequestProperty("Accept-Language", "zh-CN");
                    if (TextUtils.isEmpty(worker.task.referer)) {
                        checkConnection.setRequestProperty("Referer", worker.task.url);
                    }
                    else {
                        checkConnection.setRequestProperty("Referer", worker.task.referer);
                    }
                    checkConnection.setRequestProperty("Charset", "UTF-8");
                    String userAgent = worker.task.userAgent;
                    if (userAgent != null) {
                        checkConnection.setRequestProperty("User-Agent", userAgent);
                    }
                    if (CookieManager.getInstance().getCookie(worker.task.url) != null) {
                        checkConnection.setRequestProperty("Cookie",
                                CookieManager.getInstance().getCookie(worker.task.url));
                    }
                    checkConnection.connect();
                    worker.task.supportMultiThread = fileSize - halfSize == checkConnection.getContentLength();
                    Logger.debug("MintBrowserDownload", "MultiThreadWorker.checkSupportMultiThreads : Taskid="
                            + worker.task.id + ", isSupport=" + worker.task.supportMultiThread + ",length = "
                            + checkConnection.getContentLength());
                }
            }
            // A single slot means one thread covers the whole file.
            if (!worker.task.supportMultiThread || worker.task.url.contains("baidupcs.com")) {
                worker.threads = new DownloadThread[1];
            }
            DownloadTask currentTask = worker.task;
            String fileName;
            // A file name already stored on the task wins; otherwise the last path segment of the
            // url before any query is used.
            if (!TextUtils.isEmpty(currentTask.fileName)) {
                fileName = worker.task.fileName;
            }
            else {
                int nameEnd = worker.task.url.indexOf('?') != -1 ? worker.task.url.indexOf('?')
                        : worker.task.url.length();
                int nameStart = worker.task.url.lastIndexOf('/', nameEnd - 1) + 1;
                String name = worker.task.url.substring(nameStart, nameEnd);
                fileName = null;
                // An empty segment, such as a url ending in '/', falls back to the filename in
                // Content-Disposition, or to a random .tmp name when there is none.
                if (name == null || "".equals(name.trim())) {
                    for (int i = 0;; i++) {
                        String headerField = connection.getHeaderField(i);
                        if (headerField == null) {
                            name = UUID.randomUUID() + ".tmp";
                            break;
                        }
                        // Header field 0 is the status line with a null key, so the key is
                        // compared null-safely.
                        if ("content-disposition".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
                            // The header value is lower-cased before matching, so the extracted
                            // name is lower case, and everything after filename= is captured,
                            // including any quotes.
                            Matcher matcher = Pattern.compile(".*filename=(.*)").matcher(headerField.toLowerCase());
                            if (matcher.find()) {
                                // Only the last path segment is kept; a blank, '.' or '..' result
                                // leaves fileName null and switches to a random .tmp name.
                                fileName = lastPathSegment(matcher.group(1));
                                if (fileName == null) {
                                    name = UUID.randomUUID() + ".tmp";
                                }
                                break;
                            }
                        }
                    }
                }
                // Names from the url or the random fallback go through the engine to avoid
                // clashing with existing files; a name from Content-Disposition is used as is.
                if (fileName == null) {
                    fileName = worker.engine.generateUniqueFileName(worker.task.directory, name);
                }
            }
            currentTask.fileName = fileName;
            // The task's fileName was set just above, so localFile is the task directory plus that
            // name.
            File file = worker.localFile = new File(worker.task.directory, worker.task.fileName);
            worker.task.filePath = file.toString();
            // Opening in rw mode creates the file when absent and keeps existing bytes, so a
            // resumed download keeps its data.
            RandomAccessFile output = new RandomAccessFile(worker.localFile, "rw");
            output.close();
            connection.disconnect();
            long totalSize = worker.task.fileSize;
            DownloadThread[] threads = worker.threads;
            long size;
            // Ceiling division: 1000 bytes over 3 threads gives 334 per segment, and the last
            // segment is cut at the file end by createDownloadThread.
            if (totalSize % threads.length == 0) {
                size = totalSize / threads.length;
            }
            else {
                size = totalSize / threads.length + 1;
            }
            worker.segmentSize = size;
            // An unknown size of -1 over one slot gives -1, which is clamped to 0.
            if (size < 0) {
                worker.segmentSize = 0;
            }
            Logger.debug("MintBrowserDownload", "MultiThreadWorker.Sniff() :  Taskid=" + worker.task.id
                    + ", Thread original range=" + worker.segmentSize + ",MultiThreadWorker.Sniff(): saveFile="
                    + worker.localFile.getPath() + ", fileSize=" + worker.task.fileSize + " url=" + task.url);
            return;
        }
        // A final code outside 400 to 599, such as 0 or 304, throws and reaches doPrepare's error
        // mapping; a 4xx or 5xx is reported directly through onError with code 11.
        if (!Pattern.compile("[4-5]{1}[0-9]{2}").matcher(String.valueOf(worker.responseCode)).matches()) {
            Logger.debug("MintBrowserDownload", "server no response :  Taskid=" + worker.task.id + ", ua ="
                    + worker.task.userAgent + ", responseCode=" + worker.responseCode);
            throw new RuntimeException("server no response : response code =" + worker.responseCode);
        }
        worker.onError(11, "the server failure");
    }

    /**
     * Strips everything up to the last '/' or '\\', so a header name like ../x.apk becomes x.apk;
     * returns null for a blank, '.' or '..' remainder.
     */
    private static String lastPathSegment(String name)
    {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.trim().length() == 0 || ".".equals(base.trim()) || "..".equals(base.trim())) {
            return null;
        }
        return base;
    }

    /**
     * @Description 辅助方法，取出重定向的"Location"对应的真实url
     */
    public static String getLocationHeader(HttpURLConnection conn)
    {
        // Returns the empty string when no header key equals Location exactly.
        String value = "";
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0;; i++) {
            String mine = conn.getHeaderField(i);
            if (mine == null) {
                break;
            }
            map.put(conn.getHeaderFieldKey(i), mine);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The key comparison is case-sensitive, so a header sent as location is not found.
            if ("Location".equals(entry.getKey())) {
                value = entry.getValue();
                break;
            }
        }
        return value;
    }

    /**
     * Recomputes the task total as the sum of every thread's downloadedLength instead of adding
     * size, so repeated reports do not double count. size is only logged; the method shares this
     * worker's lock with setThreadOffset.
     */
    public final synchronized void syncDownloadFileSize(int threadId, long size)
    {
        int recordedSize = 0;
        for (int i = 0; i < threads.length; i++) {
            // A slot emptied by reset contributes nothing to the total.
            if (threads[i] != null) {
                recordedSize += threads[i].downloadedLength;
            }
            else {
                Logger.debug("MintBrowserDownload", "MultiThreadWorker.syncDownloadFileSize(): threadId " + i
                        + " is recycled.");
            }
        }
        task.downloadedSize = recordedSize;
        Logger.debug("MintBrowserDownload", "syncDownloadFileSize: task " + task.id + " threadID=" + threadId + ", size="
                + size + ", download size=" + task.downloadedSize + " totleSize=" + task.fileSize);
    }

    /**
     * Records how far thread threadId has got within its segment and persists the task while it is
     * incomplete, so a later run can resume from threadOffsets.
     */
    public final synchronized void setThreadOffset(int threadId, long currentOffset)
    {
        task.threadOffsets.put(threadId, currentOffset);
        if (!task.isCompleted()) {
            DownloadDatabase.getInstance(context).updateRecord(task);
        }
    }

    /**
     * Returns the worker to a paused, unprepared state: thread objects are dropped so doDownload
     * builds new ones from the saved offsets, and queued handler work and restarts are cancelled.
     * The handler thread itself keeps running.
     */
    @Override
    public final void reset()
    {
        lastUpdate = 0;
        pauseState = 1001;
        status = 2005;
        for (int i = 0; i < threads.length; i++) {
            if (threads[i] != null) {
                threads[i] = null;
            }
        }
        prepared = false;
        if (workerHandler != null) workerHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        stopTimers();

        pendingTasks.clear();
    }

    @Override
    public final void startDownload()
    {
        // The handler thread is created once and reused until onCompleted quits it.
        if (workerThread == null) {
            workerThread = new HandlerThread(MultiThreadDownloadWorker.class.getCanonicalName());
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }

        // A finished status, or a multi-thread task whose file already matches the recorded sizes,
        // completes at once without touching the network.
        if (status == 2006 || (task.supportMultiThread && verifyFile(task))) {
            onCompleted();
            Logger.error("MintBrowserDownload", String.format(
                    "MultiThreadWorker.startDownload(): return. " + "task %d has compelted " + "need update task status", task.id));
            return;
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            Logger.error("MintBrowserDownload",
                    String.format("MultiThreadWorker.startDownload(): return. task %d network no connection!", task.id));
            onError(3, "network no connection!");
            return;
        }

        Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.startDownload() :  Task %d", task.id));
        // Clearing the user pause here lets a queued resumeTask proceed when onPaused replays it.
        pauseState = 1001;
        if (status == 2002) {
            Logger.debug("MintBrowserDownload", String
                    .format("MultiThreadWorker.startDownload() : return. Task %d is preparing.", task.id));
            return;
        }
        if (status == 2003) {
            Logger.debug("MintBrowserDownload", String.format(
                    "MultiThreadWorker.startDownload() : return. Task %d is downloading.", task.id));
            return;
        }
        // While threads are still stopping, one restart is queued; earlier copies are removed
        // first, so resumeTask is in the list at most once.
        if (status == 2004) {
            Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.startDownload(): task %d "
                    + "wait download until previous download finish.", task.id));
            while (pendingTasks.remove(resumeTask))
                ;
            pendingTasks.add(resumeTask);
            return;
        }

        // The probe runs only until prepared is set; after reset it runs again before any
        // download.
        engine.notifyStart(task);
        if (!prepared) {
            doPrepare();
        }
        else {
            doDownload();
        }
    }

    @Override
    public final void pauseDownload()
    {
        Logger.debug("MintBrowserDownload", "MultiThreadWorker.pauseDownload(): task " + task.id);
        // Marked first, so a queued resumeTask or a pending prepare result sees the user's pause.
        pauseState = 1002;
        // Running threads are asked to stop; status stays 2004 until onPaused is called.
        if (status == 2003) {
            Logger.debug("MintBrowserDownload", "MultiThreadWorker.doPause(): task " + task.id + " task status is "
                    + statusText());
            status = 2004;
            for (int i = 0; i < threads.length; i++) {
                if (threads[i] != null) {
                    threads[i].stopRequested = true;
                }
            }
        }
        else if (status == 2002) {
            Logger.debug("MintBrowserDownload", "MultiThreadWorker.doPause(): task " + task.id + " task status is "
                    + statusText());
            status = 2004;
        }
        else if (status == 2007) {
            // An errored task moves straight to paused.
            onPaused();
        }
        else {
            Logger.debug("MintBrowserDownload", "MultiThreadWorker.doPause(): return. task " + task.id
                    + " is not downloading. task status is " + statusText());
        }
    }

    /**
     * Thread n covers bytes segmentSize*(n-1) to segmentSize*n - 1, cut at the file end, and
     * starts at its saved offset within that range. E.g. fileSize 1000, segmentSize 334, thread 3
     * with offset 100 gets the range 768-999.
     */
    public final DownloadThread createDownloadThread(int threadId) throws MalformedURLException
    {
        long currentOffset = 0;
        // Offsets are read only when the map has entries; doPrepare fills one entry per slot.
        if (task.threadOffsets.size() > 0) {
            currentOffset = task.threadOffsets.get(threadId);
        }
        long endOffset = segmentSize * threadId;
        if (endOffset >= task.fileSize) {
            endOffset = task.fileSize;
        }
        endOffset -= 1;

        long startPosition = Math.max(segmentSize * (threadId - 1) + currentOffset, 0);
        // Clamping keeps a zero-size file from giving negative positions: the end becomes 0
        // instead of -1.
        endOffset = Math.max(endOffset, 0);

        // Falls back to the task url when sniff has not set a resolved address.
        if (sourceUrl == null) {
            sourceUrl = new URL(task.url);
        }

        Logger.debug("MintBrowserDownload", "MultiThreadWorker.createDownloadThread " + ":Taskid= " + task.id
                + ",  threadid=" + threadId + ", Range=" + startPosition + "-" + endOffset);
        return new DownloadThread(threadId, this, task, sourceUrl, localFile, segmentSize, currentOffset, startPosition,
                endOffset, threadListener);
    }

    public final void doDownload()
    {
        Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.doDownload():  taskId=%d", task.id));
        status = 2003;

        try {
            for (int i = 0; i < threads.length; i++) {
                int threadId = i + 1;
                DownloadThread currentThread = threads[i];
                // state 3: the thread has finished its segment
                if (currentThread == null || currentThread.state != 3) {
                    if (currentThread != null) {
                        currentThread.reset();
                        Logger.debug("MintBrowserDownload", "MultiThreadWorker.doDownload.resetDownloadThread : task "
                                + task.id + ", thread " + threadId);
                    }
                    if (threads[i] == null) {
                        threads[i] = createDownloadThread(threadId);
                    }

                    if (threads[i] != null) {
                        // The shared pool is created lazily on first use.
                        if (ThreadPool.instance == null) {
                            ThreadPool.instance = new ThreadPool();
                        }
                        ThreadPool.instance.getExecutor().execute(threads[i]);
                    }
                    continue;
                }

                Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.doDownload : task %d , thread %d is "
                        + "finish.", task.id, threadId));
            }
            // After all threads are submitted, timers start and the task is saved and announced to
            // the engine on the worker thread.
            startTimers();
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!task.isCompleted()) {
                        DownloadDatabase downloadDb = DownloadDatabase.getInstance(context);
                        downloadDb.updateRecord(task);
                        engine.notifyStart(task);
                    }
                }
            });
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
            onError(5, e.getMessage());
        }
        catch (RejectedExecutionException e) {
            e.printStackTrace();
            onError(1, e.getMessage());
        }
        catch (Exception e) {
            e.printStackTrace();
            onError(1, e.getMessage());
        }
    }

    public final void doPrepare()
    {
        Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.doPrepare():  taskId=%d", task.id));
        status = 2002;

        // The probe and the resource checks run on the worker thread; the final setup returns to
        // mainHandler.
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    sniff(MultiThreadDownloadWorker.this, context, task);
                }
                catch (MalformedURLException e) {
                    e.printStackTrace();
                    handlePrepareError(e.getMessage(), 5, task.url);
                    return;
                }
                catch (IOException e) {
                    e.printStackTrace();
                    // IO failures map to code 9 for a busy device, 10 for timeouts and 2
                    // otherwise; handlePrepareError may retry each of them instead of reporting.
                    if (e.getMessage() != null && e.getMessage().endsWith("EBUSY (Device or resource busy)")) {
                        handlePrepareError(e.getMessage(), 9, task.url);
                        return;
                    }
                    if (e.getMessage() != null && e.getMessage().contains("TIMEDOUT")) {
                        handlePrepareError(e.getMessage(), 10, task.url);
                        return;
                    }
                    handlePrepareError(e.getMessage(), 2, task.url);
                    return;
                }
                catch (RuntimeException e) {
                    e.printStackTrace();
                    // Too many redirects map to code 6; any other runtime failure maps to code 1.
                    if (e.getMessage() != null && e.getMessage().equals("302 too much")) {
                        handlePrepareError(e.getMessage(), 6, task.url);
                    }
                    else {
                        handlePrepareError(e.getMessage(), 1, task.url);
                    }
                    return;
                }
                // A server error was already reported by sniff; the task is not prepared.
                if (responseCode != 200 && responseCode != 206) {
                    return;
                }

                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                long availMem = memoryInfo.availMem;
                boolean hasEnoughMemory = true;
                // Free memory at or below a fixed threshold fails the task with code 7.
                if (availMem <= 8404992L) {
                    Logger.warn("MintBrowserDownload", "availMemory=" + Formatter.formatFileSize(context, availMem));
                    hasEnoughMemory = false;
                }
                if (!hasEnoughMemory) {
                    onError(7, "no memory.");
                    return;
                }

                DownloadTask currentTask = task;
                String storagePath = Environment.getExternalStorageDirectory().toString();
                long availableBytes = 0;
                try {
                    // Free space is measured on the primary external storage; a failure leaves 0,
                    // so any positive remaining size fails the check.
                    availableBytes = new StatFs(storagePath).getAvailableBytes();
                }
                catch (RuntimeException e) {
                    // storage not readable: treated as no free space
                }
                boolean hasEnoughSpace = true;
                // Only the bytes not yet fetched must fit; e.g. fileSize 1000 with resumeSize 400
                // needs 600 bytes free. An unknown size of -1 always passes.
                if (currentTask.fileSize - currentTask.resumeSize > availableBytes) {
                    Logger.warn("MintBrowserDownload", "DownloadTask.download() : SD card no memory.");
                    hasEnoughSpace = false;
                }
                if (!hasEnoughSpace) {
                    onError(8, "SD card no space.");
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("MintBrowserDownload",
                                String.format("MultiThreadWorker.onPrepared():  taskId=%d", task.id));
                        // Without range support nothing can be resumed, so progress is cleared and
                        // the single thread starts at byte 0.
                        if (!task.supportMultiThread) {
                            task.downloadedSize = 0;
                            task.resumeSize = 0;
                            task.threadOffsets.clear();
                        }
                        // Offsets must have one entry per slot; a mismatch, such as three saved
                        // offsets after a switch to one thread, restarts every segment at zero.
                        if (task.threadOffsets.size() != threads.length) {
                            task.threadOffsets.clear();
                            for (int i = 1; i <= threads.length; i++) {
                                task.threadOffsets.put(i, 0L);
                            }
                            task.downloadedSize = 0;
                        }
                        prepared = true;
                        // A pause that arrived during preparation is completed now; a task that
                        // was paused or errored in the meantime is not started.
                        if (status == 2004) {
                            onPaused();
                        }
                        else if (status != 2005 && status != 2007) {
                            task.retryCount = 0;
                            doDownload();
                        }
                    }
                });
            }
        });
    }

    /**
     * Repeats the whole prepare step and counts attempts in retryCount while shouldResume allows;
     * otherwise the error is reported with the given code.
     */
    public final void handlePrepareError(String message, int errorCode, String url)
    {
        if (shouldResume(url)) {
            task.retryCount++;
            doPrepare();
        }
        else {
            onError(errorCode, message);
        }
    }

    /**
     * Checks the local file against the recorded sizes of the task.
     */
    public static boolean verifyFile(DownloadTask task)
    {
        File saveFile = new File(task.filePath);
        long localFileSize = saveFile.length();
        // File.length gives 0 for a missing file, so an absent or empty file means nothing was
        // downloaded.
        if (localFileSize <= 0) {
            Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.verifyDownloadFile(): task %d "
                    + "not start download! ", task.id));
            return false;
        }
        // With a known size, both the recorded progress and the file length must equal it.
        if (task.fileSize > 0) {
            if (task.downloadedSize != task.fileSize || localFileSize != task.fileSize) {
                Logger.error("MintBrowserDownload", String.format("MultiThreadWorker.verifyDownloadFile(): task %d "
                        + "verify failed ! TaskInfo: [fileSize=%d, localFileSize=%d]", task.id, task.fileSize,
                        localFileSize));
                return false;
            }
            Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.verifyDownloadFile(): task %d "
                    + "verify success ! ", task.id));
            return true;
        }

        // With no known size the existing file is accepted and its length becomes the task size.
        task.fileSize = localFileSize;
        Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.verifyDownloadFile(): task %d verify "
                + "success,task is not support" + "continue! ", task.id));

        return true;
    }

    public final void onCompleted()
    {
        Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.onCompleted(): " + "task %d", task.id));
        status = 2006;
        stopTimers();
        task.success = true;
        engine.notifyCompleted(task);
        // Quitting the handler thread means a later startDownload creates a new one.
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }
    }

    public final void onError(final int errorType, final String error)
    {
        Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.onError(): task %d errorType=%d error=%s",
                task.id, errorType, error));
        // Runs on mainHandler, so errors raised on the worker thread change state on the main
        // thread; queued restarts are dropped and progress is kept in resumeSize for a later
        // resume.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pendingTasks.clear();
                status = 2007;
                stopTimers();
                if (task != null) {
                    task.resumeSize = task.downloadedSize;
                }
                task.success = false;
                task.errorType = errorType;
                task.retryCount = 0;
                engine.notifyError(task);
            }
        });
    }

    public final void onPaused()
    {
        // A second call after the pause completed does nothing, so the engine hears of each pause
        // once.
        if (status == 2005) {
            return;
        }

        Logger.debug("MintBrowserDownload", String.format("MultiThreadWorker.onPaused(): task %d", task.id));
        status = 2005;
        stopTimers();
        engine.notifyPaused(task);
        task.retryCount = 0;
        // Queued restarts run after the engine is told; each calls startDownload, which now sees
        // status 2005 and starts again.
        if (pendingTasks.size() > 0) {
            for (int i = 0; i < pendingTasks.size(); i++) {
                pendingTasks.get(i).run();
            }
            pendingTasks.clear();
        }
    }

    public final boolean shouldResume(String downloadFileName)
    {
        // Without a network connection no retry is attempted.
        if (!NetworkUtils.isNetworkConnected(Logger.appContext)) {
            Logger.error("MintBrowserDownload",
                    "MultiThreadWorker.shouldResumeWhenError() when download error but network is none ");
            return false;
        }

        // Retries happen only while preparing, downloading or pausing. The limit is 3, or 9 for
        // strings containing that host, multiplied by the slot count while downloading; e.g. three
        // threads downloading allow retryCount up to 9.
        if (status == 2002 || status == 2003 || status == 2004) {
            int retryLimit;
            if (downloadFileName.contains("baidupcs.com")) {
                retryLimit = 9;
            }
            else {
                retryLimit = 3;
            }
            int maxCount = status == 2003 ? retryLimit * threads.length : retryLimit;
            if (task.retryCount <= maxCount) {
                return true;
            }
        }
        return false;
    }
}
