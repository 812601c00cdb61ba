/*
 * Downloads one byte range of a task over HTTP into a shared file, as one of the threads of a
 * MultiThreadDownloadWorker. run() prepares buffers and opens a GET request, adding a Range header
 * when resuming in multi-thread mode. It then copies 8 KiB reads from readBuffer into the large
 * writeBuffer, flushing that to a RandomAccessFile positioned at rangeStart and reporting each
 * flush to the manager. A 30-second timer thread interrupts the worker when progressCounter stops
 * changing. Each outcome ends in onFinish, onStop or onError, which drop the buffers and post a
 * runnable to the worker's main handler; reset() must run before a stopped thread can run again.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 下载线程
 */
public final class DownloadThread implements Runnable
{
   /**
    * Lifecycle values held in state: run() returns at once for RUNNING or STOPPED and jumps
    * straight to onFinish for FINISHED.
    */
   private static final int STATE_PREPARE = 0;
   private static final int STATE_RUNNING = 1;
   private static final int STATE_STOPPED = 2;
   private static final int STATE_FINISHED = 3;
   private static final int STATE_ERROR = 4;

   // 读取和写入缓冲区
   public ByteBuffer readBuffer;
   /**
    * Accumulates chunks copied from readBuffer until a flush; its position is the count of bytes
    * not yet written to the file.
    */
   public ByteBuffer writeBuffer;
   /**
    * Set once prepare has allocated both buffers; every terminal callback clears it along with the
    * buffers, so the next prepare reallocates.
    */
   public boolean buffersAllocated;

   /**
    * Holds the listener given to the constructor; the terminal callbacks cast it back to
    * MultiThreadDownloadWorker.DownloadThreadListener to reach its worker's main handler.
    */
   public DownloadCallback callback;

   // url 和 file
   public URL url;
   public File file;
   /**
    * Only tested for being positive: together with task.supportMultiThread it decides whether run
    * sends a Range header.
    */
   public long resumeOffset;

   // MultiThreadDownloadWorker 信息
   public MultiThreadDownloadWorker manager;
   /**
    * Identifies this thread to the manager in syncDownloadFileSize, setThreadOffset and error
    * posts.
    */
   public int threadId;
   public DownloadTask task;

   // 已下载的长度
   public long downloadedLength;
   // 当前线程的下载范围
   public long rangeStart;
   /**
    * Inclusive last byte of the block, sent as the end of the Range header and used in the
    * completion check.
    */
   public long rangeEnd;
   // 起始偏移与已下载长度之差
   public long remainingLength;

   /**
    * Polled after each read in run's loop and in the exception handlers to tell a requested stop
    * from a failure; reset clears it.
    */
   public boolean stopRequested = false;
   /**
    * Starts as PREPARE unless the constructor finds the block already done.
    */
   public int state = STATE_PREPARE;

   /**
    * Opened in run on a 200 or 206 response and closed in run's finally block; the flushes in
    * stopDownload and onError write through it.
    */
   public RandomAccessFile outputFile;

   /**
    * Set in prepare to the thread executing run, so the watchdog timer, which runs on its own
    * thread, can interrupt it.
    */
   public Thread workerThread;

   public DownloadThread(int threadId, MultiThreadDownloadWorker manager, DownloadTask task, URL url, File file, long resumeOffset, long incrementOffset, long max_offset, long thread_block_offset,
                         MultiThreadDownloadWorker.DownloadThreadListener callback)
   {
      this.url = url;
      this.file = file;
      this.resumeOffset = resumeOffset;
      this.manager = manager;
      this.threadId = threadId;
      // Bytes of this block written in earlier runs; writeToFile adds each flushed length to it.
      this.downloadedLength = incrementOffset;
      this.rangeStart = max_offset;
      this.rangeEnd = thread_block_offset;
      this.task = task;
      // reset keeps rangeStart equal to downloadedLength plus this value, so it stays fixed while
      // downloadedLength grows; e.g. rangeStart 1500 with 500 bytes written gives 1000.
      this.remainingLength = max_offset - incrementOffset;
      this.callback = callback;

      // 检查线程是否下载完成
      if (task.supportMultiThread && incrementOffset > 0 && max_offset >= thread_block_offset && thread_block_offset > 0)
      {
         // A resumed block whose start has passed its end needs no request, e.g. rangeStart 2000
         // with rangeEnd 1999; run will go straight to onFinish.
         this.state = STATE_FINISHED;
      }
   }

   /**
    * Created by startTimeoutTimer and cancelled by stopTimeoutTimer; null while no watch is
    * active.
    */
   public Timer observerTimer;
   /**
    * Incremented on every successful read; the watchdog compares it with lastProgress, the value
    * it saw at its previous tick.
    */
   public int progressCounter = 0;
   public int lastProgress = 0;

   /**
    * 启动后开一个定时器，用于观察下载进度。
    * 每30秒检查一次，下载进度没有更新则中断下载线程并停止定时器。
    */
   public final void startTimeoutTimer()
   {
      Logger.warn("MintBrowserDownload", String.format("DownloadThread.startObserverTimeoutTimer() : Task %d Thread %d .", task.id, threadId));

      // The null check keeps repeated calls to a single timer; the first check fires 30 seconds
      // after scheduling and then every 30 seconds.
      if (observerTimer == null)
      {
         observerTimer = new Timer();
         observerTimer.schedule(new TimerTask()
         {
            @Override
            public void run()
            {
               // No read happened since the previous tick, so the worker thread is interrupted and
               // the watch ends; while reads continue, each tick only updates lastProgress.
               if (progressCounter == lastProgress)
               {
                  if (workerThread != null)
                  {
                     workerThread.interrupt();
                     Logger.warn("MintBrowserDownload", String.format("DownloadThread.mObserverTimeoutTimer() : Task %d Thread %d donwload timeout !", task.id, threadId));
                  } else
                     Logger.warn("MintBrowserDownload", String.format("DownloadThread.mObserverTimeoutTimer() : Task %d Thread %d donwload timeout ! But mCurrDownloadThread=null. ", task.id, threadId));

                  // 需要关闭这个定时器
                  stopTimeoutTimer();
               } else
               {
                  // Records this tick's count, e.g. counts 40 then 40 at consecutive ticks trigger
                  // the interrupt, while 40 then 55 does not.
                  lastProgress = progressCounter;
               }
            }
         }, 30L * 1000, 30L * 1000);
      }
   }

   // 停止超时定时器
   public final synchronized void stopTimeoutTimer()
   {
      // Synchronized because both the timer thread and the download thread call it; nulling the
      // field lets startTimeoutTimer create a fresh timer later.
      if (observerTimer != null)
      {
         observerTimer.cancel();
         observerTimer = null;
         Logger.warn("MintBrowserDownload", String.format("DownloadThread.stopObserverTimeoutTimer() : Task %d Thread %d .", task.id, threadId));
      }
   }

   /*
    * 下载线程完成准备工作
    */
   public final void prepare()
   {
      // Buffers survive across runs until a terminal callback nulls them.
      if (!buffersAllocated)
      {
         try
         {
            readBuffer = ByteBuffer.allocate(8192);
            // A 4 MiB write buffer means a file write about once every 512 full 8 KiB reads.
            writeBuffer = ByteBuffer.allocate(4194304);
         } catch (OutOfMemoryError e)
         {
            e.printStackTrace();
            // If 4 MiB cannot be allocated, the write buffer drops to 64 KiB; a second
            // OutOfMemoryError here propagates out of prepare and run.
            readBuffer = ByteBuffer.allocate(8192);
            writeBuffer = ByteBuffer.allocate(65536);
         }

         buffersAllocated = true;
      }

      // 当前线程
      workerThread = Thread.currentThread();

      // From here until the state changes, another call to run on this object returns without
      // doing anything.
      state = STATE_RUNNING;
      synchronized ((MultiThreadDownloadWorker.DownloadThreadListener) callback)
      {
      }
   }

   public final void writeToFile(RandomAccessFile file) throws IOException
   {
      // For a cancelled task the buffered bytes are dropped without being written or counted.
      if (task.isCanceled())
      {
         writeBuffer.clear();
         return;
      }

      try
      {
         // 把writeBuffer中的东西写入RandomAccessFile(file)，也就是保存下载的文件
         int length = writeBuffer.position();

         // 如果长度小于等于0就不需要写入了，直接返回
         if(length <= 0)return ;

         // 写到目的文件中
         file.write(writeBuffer.array(), 0, length);
         // 写完了将writeBuffer的位置归零
         writeBuffer.clear();
         // downloadedLength 更新已下载的数据大小
         downloadedLength += length;
         Logger.warn("MintBrowserDownload", "DownloadThread.writeToFile(): Task=" + task.id + ", Thread=" + threadId + " length=" + length + " DownLength=" + downloadedLength + "");
         // The manager receives the flushed length and then the thread's new running total.
         manager.syncDownloadFileSize(threadId, (long) length);
         // 设置偏移量
         manager.setThreadOffset(threadId, downloadedLength);
      } catch (Exception e)
      {
         // write 可能抛出异常，此时后面的语句不会执行；写入失败交给调用者，下载以出错结束
         Logger.warn("MintBrowserDownload", "writeToFile:" + e.getMessage());
         // Only an IOException reaches the caller; any other exception is logged, and the buffer
         // keeps its bytes uncounted.
         if (e instanceof IOException) throw (IOException) e;
      }
   }

   /**
    * Same as writeToFile; used for the final flush after the read loop.
    */
   public final void flushToFile(RandomAccessFile file) throws IOException
   {
      writeToFile(file);
   }

   @Override
   public final void run()
   {
      // 退出吧！
      if (stopRequested)
      {
         // A stop requested before the run begins reports stopped without connecting.
         onStop();
         return;
      }

      // 退出吧！
      if (state == STATE_RUNNING || isStopped())
         return;

      // 下载完成了
      if (state == STATE_FINISHED)
      {
         // The block was finished in the constructor or in an earlier run, so completion is
         // reported without a request.
         onFinish();
         return;
      }

      // 准备工作
      prepare();

      // Declared outside the try so that finally can close whatever was opened, whichever stage
      // failed.
      HttpURLConnection conn = null;
      InputStream input = null;

      try
      {
         conn = (HttpURLConnection) url.openConnection();

         // 设置连接规则
         conn.setConnectTimeout(15000);
         // A read blocking past 20 s throws SocketTimeoutException, an InterruptedIOException,
         // which is caught below as error code 10.
         conn.setReadTimeout(20000);
         conn.setRequestMethod("GET");
         conn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
         conn.setRequestProperty("Accept-Language", "");
         // Referer falls back to the task URL when none was recorded.
         if (TextUtils.isEmpty(task.referer))
         {
            conn.setRequestProperty("Referer", task.url);
         } else
         {
            conn.setRequestProperty("Referer", task.referer);
         }
         conn.setRequestProperty("Charset", "UTF-8");

         // 分块下载的话就把要下载的文件范围传进去
         if (resumeOffset > 0 && task.supportMultiThread)
         {
            // HTTP byte ranges are inclusive, e.g. bytes=1500-1999 asks for 500 bytes.
            conn.setRequestProperty("Range", "bytes=" + rangeStart + "-" + rangeEnd);
         }

         // 设置UA
         String ua = task.userAgent;
         if (ua != null)
         {
            conn.setRequestProperty("User-Agent", ua);
         }

         // The header is added only when the cookie store holds cookies for the task URL.
         if (CookieManager.getInstance().getCookie(task.url) != null)
         {
            conn.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url.toString()));
         }

         // 设置保活
         conn.setRequestProperty("Connection", "Keep-Alive");

         // 建立连接
         conn.connect();

         // 检查是否连接成功
         if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL || conn.getResponseCode() == HttpURLConnection.HTTP_OK)
         {
            // Opened per run in read-write mode; seeking to rangeStart lets several threads write
            // disjoint regions of the same file.
            outputFile = new RandomAccessFile(file, "rw");
            outputFile.seek(rangeStart);
            input = conn.getInputStream();
         } else
         {
            // 出错了
            if (Pattern.compile("[4-5]{1}[0-9]{2}").matcher(String.valueOf(conn.getResponseCode())).matches())
            {
               // The finally block still runs after these returns and disconnects.
               onError(11, "the server failure");
               return;
            } else
            {
               onError(1, "url that you conneted has error ...+responseCode=" + conn.getResponseCode());
               return;
            }
         }

         // getContentLength returns -1 when the length is unknown; the logged end is clamped at 0.
         Logger.debug("MintBrowserDownload", String.format("DownloadThread.run() : Task %d, Thread %d start download [%d, %d]", task.id, threadId, rangeStart, Math.max(rangeStart + conn.getContentLength(), 0L)));

         // 开启超时机制，最小粒度是30s
         startTimeoutTimer();

         while (true)
         {
            // At most 8192 bytes, the size of readBuffer, so the int cast in bufferChunk cannot
            // overflow.
            int num = input.read(readBuffer.array(), 0, 8192);
            if (num != -1)
            {
               // Counts the read for the watchdog before buffering it.
               incrementProgress();

               // Flush first when the chunk would not fit, e.g. position 60000 plus 8192 exceeds a
               // 65536 capacity; bufferChunk's put needs this room.
               if (writeBuffer.position() + num > writeBuffer.capacity())
               {
                  writeToFile(outputFile);
               }

               // 要保存的二进制stuff
               bufferChunk(num);
            } else
               break;

            // 是否需要停止
            if (stopRequested)
            {
               // The chunk just read is already buffered, so the flush after the loop saves it.
               break;
            }
            // 继续循环
         }
         // 退出循环，停止超时机制
         stopTimeoutTimer();
         // Writes the tail that never filled the buffer.
         if (writeBuffer.position() > 0)
         {
            // 没写完？
            flushToFile(outputFile);
         }
         // 再读一次，读到-1说明数据已经读完
         int tryNum = input.read(readBuffer.array(), 0, 8192);
         // A further read returning data means the loop left early, so the range is not reported
         // complete.
         if (tryNum != -1)
         {
            if (stopRequested)
            {
               onStop();
               return;
            }

            onError(1, "exit while.");
            return;
         } else
         {
            // 判断文件是否下载完成
            if (task.fileSize > 0)
            {
               // The block is complete when the bytes written equal its inclusive length from the
               // first byte, e.g. first byte 1000 and rangeEnd 1999 need downloadedLength 1000.
               if (downloadedLength > 0 && downloadedLength == rangeEnd - remainingLength + 1)
               {
                  // 下载完成！
                  onFinish();
               } else
               {
                  Logger.warn("", "download:" + downloadedLength + ",filesize :" + task.fileSize);
                  onError(1, "exit while.");
               }
            } else
            {
               // 下载完成！
               onFinish();
            }
         }
      } catch (InterruptedIOException interruptedIoException)
      {
         // InterruptedIOException extends IOException, so this handler must come first to yield
         // code 10.
         interruptedIoException.printStackTrace();

         if (stopRequested)
         {
            // 暂停
            stopDownload();
         } else
         {
            // 超时处理
            onError(10, "timeout");
         }
      } catch (IOException e)
      {
         e.printStackTrace();

         if (stopRequested)
         {
            // 暂停
            stopDownload();
         } else
         {
            // Messages are matched by substring; a null message falls through to code 2.
            if (e.getMessage() != null && e.getMessage().contains("TIMEDOUT"))
            {
               // 超时处理
               onError(10, e.getMessage());
            } else if (e.getMessage() != null && (e.getMessage().contains("connection abort") || e.getMessage().contains("No address associated with hostname")))
            {
               //连接中断或网络不可用
               onError(12, e.getMessage());
            } else
            {
               onError(2, e.getMessage());
            }
         }
      } catch (Exception ex)
      {
         ex.printStackTrace();
         if (stopRequested)
         {
            // 暂停
            stopDownload();
         } else
         {
            onError(1, ex.getMessage());
         }
      } finally
      {
         // Closes the file, the stream and the connection in that order; a failure while closing
         // is only logged.
         try
         {
            if (outputFile != null)
            {
               outputFile.close();
            }
            if (input != null)
            {
               input.close();
            }
            if (conn != null)
            {
               conn.disconnect();
            }
         } catch (IOException localIOException)
         {
            localIOException.printStackTrace();
            Logger.warn("MintBrowserDownload", "DownloadThread.run(): Task=" + task.id + ", Thread=" + threadId + " finally IOException : " + localIOException.toString());
         } catch (Exception localException)
         {
            localException.printStackTrace();
            Logger.warn("MintBrowserDownload", "DownloadThread.run(): Task=" + task.id + ", Thread=" + threadId + " finally IOException : " + localException.toString());
         }
      }
   }

   /**
    * Saves the buffered bytes before reporting the stop; a failed save is logged and the stop is
    * still reported.
    */
   public final void stopDownload()
   {
      try
      {
         if (outputFile != null)
         {
            writeToFile(outputFile);
         }
      } catch (IOException e)
      {
         Logger.warn("MintBrowserDownload", "DownloadThread.doStop() error:" + e.toString());
      }

      onStop();
   }

   /**
    * Adds the chunk to the manager's shared byte count under the manager's lock, then copies it
    * from readBuffer into writeBuffer; callers must make sure writeBuffer has room.
    */
   public final void bufferChunk(long paramLong)
   {
      if (paramLong <= 0)
         return;
      // 累加总下载量
      synchronized (manager)
      {
         manager.progress.downloadedBytes += paramLong;
      }
      writeBuffer.put(readBuffer.array(), 0, (int) paramLong);
   }

   /**
    * True only after onStop until reset.
    */
   public final boolean isStopped()
   {
      return (state == STATE_STOPPED);
   }

   /**
    * 重置下载线程状态
    */
   public final void reset()
   {
      // 不支持断点续传时从头开始
      if (!task.supportMultiThread)
      {
         // Without resume support the block restarts from its first byte.
         downloadedLength = 0;
      }

      // rangeStart = downloadedLength + remainingLength
      rangeStart = downloadedLength + remainingLength;

      // 相当于 clear 了
      if (writeBuffer != null)
      {
         // Clears leftover bytes from an interrupted run; after a terminal callback the buffers
         // are null, hence the checks.
         writeBuffer.clear();
      }
      if (readBuffer != null)
      {
         readBuffer.clear();
      }

      // Back to PREPARE so that run gets past its early exits, with a fresh watchdog baseline.
      stopRequested = false;
      state = STATE_PREPARE;
      progressCounter = 0;
      lastProgress = 0;
   }


   /**
    * Releases the buffers and marks STOPPED, then posts FinishPostRunnable to the worker's main
    * handler while holding the listener's lock; onFinish posts the same runnable type.
    */
   public final void onStop()
   {
      Logger.debug("MintBrowserDownload", "DownloadThread.onStop() :  Task  " + task.id + ", Thread " + threadId + " download stop.");

      // buffer没有了
      readBuffer = null;
      writeBuffer = null;
      buffersAllocated = false;

      state = STATE_STOPPED;

      MultiThreadDownloadWorker.DownloadThreadListener downloadThreadListener = (MultiThreadDownloadWorker.DownloadThreadListener) callback;
      synchronized (downloadThreadListener)
      {
         downloadThreadListener.worker.mainHandler.post(new FinishPostRunnable(downloadThreadListener));
      }
   }

   /**
    * Like onStop but marks FINISHED; run has already stopped the watchdog, or never started it.
    */
   public final void onFinish()
   {
      Logger.debug("MintBrowserDownload", "DownloadThread.onFinish() :  Task  " + task.id + ", Thread " + threadId + " download finish.");

      readBuffer = null;
      writeBuffer = null;
      buffersAllocated = false;

      state = STATE_FINISHED;

      MultiThreadDownloadWorker.DownloadThreadListener listener = (MultiThreadDownloadWorker.DownloadThreadListener) callback;

      synchronized (listener)
      {
         listener.worker.mainHandler.post(new FinishPostRunnable(listener));
      }
   }


   /**
    * Stops the watchdog and saves any buffered bytes, ignoring a failed write. It then releases
    * the buffers, marks ERROR and posts ErrorPostRunnable with the thread id, code and message.
    * Codes used in run: 1 general, 2 other I/O, 10 timeout, 11 HTTP 4xx/5xx, 12 aborted connection
    * or unresolved host.
    */
   public final void onError(int errorCode, String message)
   {
      stopTimeoutTimer();
      try
      {
         if (outputFile != null)
         {
            writeToFile(outputFile);
         }
      } catch (IOException e)
      {
      }

      Logger.warn("MintBrowserDownload", "DownloadThread.onError() :  Task  " + task.id + ", Thread " + threadId + " " + message);

      readBuffer = null;
      writeBuffer = null;
      buffersAllocated = false;

      state = STATE_ERROR;
      MultiThreadDownloadWorker.DownloadThreadListener listener = (MultiThreadDownloadWorker.DownloadThreadListener) callback;
      synchronized (listener)
      {
         listener.worker.mainHandler.post(new ErrorPostRunnable(listener, threadId, errorCode, message));
      }
   }

   /**
    * One tick per successful read, watched by the timer task.
    */
   public final void incrementProgress()
   {
      progressCounter++;
   }

   /**
    * Type of the callback field; it declares no methods.
    */
   public interface DownloadCallback
   {
   }
}
