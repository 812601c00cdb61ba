/*
 * Schedules and tracks downloads for a singleton engine, keyed by integer task id. Each task's id
 * moves between the wait, downloading, paused, completed and failed collections according to its
 * status code, and startNext runs at most two downloads at a time. State changes are written
 * through the download database, and each change is reported by posting a message to the engine
 * handler. The message carries a snapshot built by restoreTask, not the live task. A restart
 * requested while a task is running is stored in pendingRestarts and runs only after notifyPaused
 * reports the pause.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import miui.globalbrowser.download.R;

public final class MultiThreadsDownloadEngine {
   /**
    * Volatile so that the unlocked first check in getInstance sees a fully built engine once
    * another thread has published it.
    */
   public static volatile MultiThreadsDownloadEngine instance = null;
   public MultiThreadsDownloadEngine.EngineListener listener;
   public Context context;
   public DownloadDatabase storageHelper;
   public boolean enabled = true;
   /**
    * These queues and lists are dereferenced without null checks, so they must be assigned before
    * any scheduling or notify method runs. moveToStatusQueue keeps each id at most once per
    * collection.
    */
   public LinkedBlockingDeque<Integer> waitQueue;
   public ConcurrentLinkedQueue<Integer> pausedQueue;
   public CopyOnWriteArrayList<Integer> downloadingQueue;
   public ArrayList failedList;
   public ArrayList completedList;
   /**
    * Compared with getNetworkType() in notifyError to tell whether the network changed since it
    * was recorded.
    */
   public int lastNetworkType = -1;
   public int lastErrorNetworkType = -1;
   /**
    * Live tasks by id. Removing an entry here, as deleteRecords does, makes restoreTask fall back
    * to cloning the task.
    */
   public ConcurrentHashMap<Integer, DownloadTaskHolder> tasks = new ConcurrentHashMap();
   public TaskCallback taskCallback = new TaskCallback(this);
   public TaskObserver taskObserver;
   public EngineHandler handler;
   public boolean receiversRegistered;
   /**
    * Task id to a redownload retry. At most one is kept per id; notifyPaused runs it, and
    * removePendingRestart drops it.
    */
   public HashMap<Integer, Runnable> pendingRestarts;

   public MultiThreadsDownloadEngine() {
      this.taskObserver = new TaskObserver(this);
      this.handler = new EngineHandler(this);
      this.pendingRestarts = new HashMap();
      // Static side effect: every construction sets this shared mode value.
      DownloadComponents.mode = 2;
   }

   /**
    * Double-checked locking: the class lock is taken only while no instance exists, and the second
    * check stops two racing callers from both constructing one.
    */
   public static MultiThreadsDownloadEngine getInstance() {
      if(instance == null) {
         synchronized(MultiThreadsDownloadEngine.class) {
            if(instance == null) {
               Logger.info("MintBrowserDownload", "Multithreadsengine.getInstance()");
               instance = new MultiThreadsDownloadEngine();
            }
         }
      }

      return instance;
   }

   /**
    * Builds the snapshot sent to the handler. For a tracked id the holder's copy object itself is
    * filled from the live task and returned, so repeated snapshots of one id are that same object
    * updated in place. An untracked task is cloned instead.
    */
   public final DownloadTask restoreTask(DownloadTask task) {
      DownloadTask dt = null;
      // Each field below is read again from the map; if the entry were removed between lookups, a
      // later get would return null.
      if(this.tasks.containsKey(Integer.valueOf(task.id))) {
         dt = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).copy;
         dt.url = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.url;
         dt.directory = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.directory;
         dt.fileName = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.fileName;
         dt.fileSize = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.fileSize;
         dt.downloadedSize = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.downloadedSize;
         dt.progress = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.progress;
         dt.lastProgress = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.lastProgress;
         dt.startedAt = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.startedAt;
         dt.finishedAt = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.finishedAt;
         dt.retryCount = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.retryCount;
         dt.success = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.success;
         dt.errorType = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.errorType;
         // The per-thread offsets map is shared with the live task, not copied, so later changes
         // to the live offsets show up in the snapshot.
         dt.threadOffsets = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.threadOffsets;
         dt.status = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.status;
         dt.mimeType = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.mimeType;
         dt.createTime = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.createTime;
         dt.filePath = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.filePath;
         dt.supportMultiThread = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.supportMultiThread;
         dt.id = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(task.id))).task.id;
      } else {
         dt = task.clone();
      }

      // Only the name is rewritten below. All other fields keep the values copied above.
      String fileName = dt.fileName;
      String filePath = dt.filePath;
      if(LockPatternHelper.isLockedPath(filePath)) {
         // Files in a locked folder are stored under a Base64-encoded name.
         try {
            // Only the part before the last dot is decoded and the extension is appended again.
            // For example, "<encoded>.pdf" becomes the decoded base plus ".pdf". A name with no
            // dot is decoded whole.
            String baseName = fileName;
            int index = fileName.lastIndexOf('.');
            if(index > -1) {
               baseName = fileName.substring(0, index);
            }

            byte[] decode = Base64.decode(baseName, 11);
            String decodeFileName = new String(decode, Charset.forName("UTF-8"));
            decodeFileName = decodeFileName + (fileName.lastIndexOf('.') > -1?fileName.substring(fileName.lastIndexOf('.')):"");
            fileName = decodeFileName;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      dt.fileName = fileName;
      return dt;
   }

   /**
    * Picks a name free both on disk and among tracked tasks in the same directory. A null
    * directory or empty name is returned unchanged. For example, if report.pdf and report(1).pdf
    * exist on disk and a task already uses report(2).pdf, the first loop stops at report(2).pdf
    * and the second loop moves on to report(3).pdf.
    */
   public final synchronized String generateUniqueFileName(File directory, String fileName) {
      int fileNameIndex = 0;
      if(directory != null && !TextUtils.isEmpty(fileName)) {
         // 46 is the character code of '.', so the name is split at its last dot. For "report.pdf"
         // this gives subfileName "report" and fileExtension "pdf".
         int i = fileName.lastIndexOf(46);
         String subfileName = fileName;
         String fileExtension = "";
         if(i >= 0 && i < fileName.length()) {
            subfileName = fileName.substring(0, i);
            fileExtension = fileName.substring(i + 1);
            if(subfileName == null) {
               subfileName = "";
            }

            if(fileExtension == null) {
               fileExtension = "";
            }
         }

         String checkFileName = fileName;
         boolean isLockPath = false;
         if(LockPatternHelper.isLockedPath(directory.getAbsolutePath())) {
            isLockPath = true;
         }

         boolean flashAgain;
         do {
            flashAgain = false;
            // In a locked directory each candidate is checked in its obscured form, unless
            // obscureName returns empty.
            if(isLockPath) {
               String obscured = LockPatternHelper.obscureName(fileName);
               if(!TextUtils.isEmpty(obscured)) {
                  fileName = obscured;
               }
            }

            File f1 = new File(directory, fileName);
            if(f1.exists()) {
               ++fileNameIndex;
               // The counter is shared by both loops and never resets, and a name with no dot gets
               // no extension: "README" becomes "README(1)".
               checkFileName = subfileName + "(" + fileNameIndex + ")" + (i > -1?"." + fileExtension:"");
               fileName = checkFileName;
               flashAgain = true;
            }
         } while(flashAgain);

         ArrayList fileNameList = new ArrayList();
         // Every task's directory is dereferenced here, so each tracked task needs a non-null
         // directory.
         Iterator entryIterator = this.tasks.entrySet().iterator();

         while(entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            DownloadTask dt = ((DownloadTaskHolder)entry.getValue()).task;
            if(directory.getPath().equals(dt.directory.getPath())) {
               fileNameList.add(dt.fileName);
            }
         }

         // This loop checks only the task list. A name produced here is not checked against the
         // disk again.
         do {
            flashAgain = false;
            if(isLockPath) {
               String obscured = LockPatternHelper.obscureName(checkFileName);
               if(!TextUtils.isEmpty(obscured)) {
                  checkFileName = obscured;
               }
            }

            if(fileNameList.contains(checkFileName)) {
               ++fileNameIndex;
               checkFileName = subfileName + "(" + fileNameIndex + ")" + (i > -1?"." + fileExtension:"");
               flashAgain = true;
            }
         } while(flashAgain);

         // In a locked directory the result is the obscured form whenever obscureName returned a
         // non-empty name.
         return checkFileName;
      } else {
         return fileName;
      }
   }

   /**
    * Maps the raw type to 0, 1 or 2. Raw types 1, 2, 3 and 5 give 2, type 4 gives 1, and 0 or any
    * other value gives 0. For example, raw 3 becomes "cellular" and then 2.
    */
   public final int getNetworkType() {
      int type = NetworkUtils.getNetworkType(this.context);
      String activeNetwork = "none";
      switch(type) {
      case 0:
         activeNetwork = "none";
         break;
      case 1:
      case 2:
      case 3:
         activeNetwork = "cellular";
         break;
      case 4:
         activeNetwork = "wifi";
         break;
      case 5:
         activeNetwork = "cellular";
      }

      boolean isCellular = false;
      boolean isWifi = false;
      if(!activeNetwork.equals("none")) {
         switch(activeNetwork) {
         case "cellular":
            isCellular = true;
            break;
         case "wifi":
            isWifi = true;
         }
      }

      byte result = 0;
      if(isCellular) {
         result = 2;
      } else if(isWifi) {
         result = 1;
      }

      return result;
   }

   /**
    * An unknown id is only logged. Multi-thread tasks resume through startDownload with their
    * offsets kept, while other tasks go through redownload, which deletes the file and starts from
    * zero.
    */
   public final void resumeDownload(int taskId, boolean force) {
      if(this.tasks.containsKey(Integer.valueOf(taskId))) {
         if(((DownloadTaskHolder)this.tasks.get(Integer.valueOf(taskId))).task.supportMultiThread) {
            this.startDownload((DownloadTaskHolder)this.tasks.get(Integer.valueOf(taskId)), force);
         } else {
            this.redownload(taskId, force);
         }
      }

      Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.resumeDownload(): task %d .", new Object[]{Integer.valueOf(taskId)}));
   }

   public final void resumeAll(boolean useMobileNet) {
      int failedCount = 0;
      Iterator entryIterator = this.tasks.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)entryIterator.next();
         // Without useMobileNet, tasks the user paused stay paused.
         if(!useMobileNet && ((DownloadTaskHolder)entry.getValue()).task.pausedByUser) {
            continue;
         }

         // Status 4 tasks, the ones moveToStatusQueue puts in failedList, are not started when
         // their directory is gone. One toast covers all of them.
         if(((DownloadTaskHolder)entry.getValue()).task.status == 4 && !((DownloadTaskHolder)entry.getValue()).task.directory.exists()) {
            ++failedCount;
         } else {
            // Passed without force, so on a mobile network these tasks become status 6 and message
            // 10 is sent instead of a download starting.
            this.startDownload((DownloadTaskHolder)entry.getValue(), false);
         }
      }

      if(failedCount > 0) {
         AppToast.makeText(this.context, this.context.getString(R.string.download_fail_dir), Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * Pauses with trigger false, so startNext is never called here and freed slots are not
    * refilled.
    */
   public final void pauseAll(boolean byUser) {
      Logger.debug("MintBrowserDownload", "MultiThreadsEngine.pauseAllDownload()" + ": byUser=" + byUser);
      Iterator keyIterator = this.tasks.keySet().iterator();

      while(keyIterator.hasNext()) {
         Integer key = (Integer)keyIterator.next();
         this.pauseDownload(key.intValue(), byUser, false);
      }

   }

   /**
    * Acts only on running or waiting tasks. Others are just logged. With trigger true, startNext
    * fills the slot freed by this task.
    */
   public final void pauseDownload(int taskId, boolean byUser, boolean trigger) {
      if(this.tasks.containsKey(Integer.valueOf(taskId))) {
         DownloadTask task = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(taskId))).task;
         if(!task.isRunning() && !task.isWaiting()) {
            Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.pauseDownload() : return. task %d status is %s", new Object[]{Integer.valueOf(taskId), DownloadTask.statusName(task.status)}));
         } else {
            Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.pauseDownload() : task %d byUser=%b", new Object[]{Integer.valueOf(taskId), Boolean.valueOf(byUser)}));
            task.pausedByUser = byUser;
            // A running task gets status 2 and is persisted only through notifyPausing. A waiting
            // task gets 6 and is written at once. Both land in pausedQueue.
            if(task.isRunning()) {
               task.status = 2;
            } else if(task.isWaiting()) {
               task.status = 6;
               DownloadDatabase.getInstance(this.context).updateRecord(task);
            }

            this.moveToStatusQueue(task);
            // Tasks with error type 10 get an extra database write after the queue move.
            if(task.errorType == 10) {
               DownloadDatabase.getInstance(this.context).updateRecord(task);
            }

            this.notifyPausing(task);
            ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(taskId))).worker.pause();
            if(trigger) {
               this.startNext();
            }
         }

      }
   }

   /**
    * Clears a task's progress and downloads it again. The restarting flag set first makes
    * notifyPausing skip its report during the reset. A null or waiting task is ignored.
    */
   public final void redownload(final int taskId, final boolean force) {
      final DownloadTaskHolder holder = (DownloadTaskHolder)this.tasks.get(Integer.valueOf(taskId));
      if(holder == null) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.redownload(): return. task %d is null.", new Object[]{Integer.valueOf(taskId)}));
      } else if(holder.task.isWaiting()) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.redownload(): return. task %d is waiting.", new Object[]{Integer.valueOf(taskId)}));
      } else {
         holder.task.restarting = true;
         // Only a task that is neither running nor in status 2 can be reset now; otherwise the
         // retry is deferred.
         if(!holder.task.isRunning() && holder.task.status != 2) {
            Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.redownload(): task %d", new Object[]{Integer.valueOf(taskId)}));
            // The file is deleted before the worker and counters are reset, while fileName and
            // directory still name the partial file.
            deleteTaskFile(holder.task);
            Logger.debug("MintBrowserDownload", "MultiThreadsEngine.resetDownloadTask(): task " + holder.task.id);
            holder.worker.reset();
            holder.task.downloadedSize = 0L;
            holder.task.progress = 0L;
            holder.task.lastProgress = 0L;
            holder.task.retryCount = 0;
            holder.task.etag = "";
            holder.task.success = false;
            holder.task.pausedByUser = false;
            holder.task.connectCount = 0;
            holder.task.threadOffsets.clear();
            holder.task.status = 0;
            holder.task.errorType = 0;
            this.storageHelper.updateRecord(holder.task);
            this.moveToStatusQueue(holder.task);
            // Cleared before startDownload so that later pauses of the new run are reported again.
            holder.task.restarting = false;
            this.startDownload(holder, force);
         } else {
            Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.redownload(): return. task %d is downloading, waiting untill paused.", new Object[]{Integer.valueOf(taskId)}));
            // Retried once the running task reports that it has paused.
            Runnable r = new Runnable() {
               public final void run() {
                  MultiThreadsDownloadEngine.this.redownload(taskId, force);
               }
            };
            // A later request for the same id replaces the earlier retry.
            if(this.pendingRestarts.containsKey(Integer.valueOf(taskId))) {
               this.pendingRestarts.remove(Integer.valueOf(taskId));
            }

            this.pendingRestarts.put(Integer.valueOf(taskId), r);
            // A task already in status 2 is not paused again. The retry runs when its pause is
            // reported through notifyPaused.
            if(holder.task.isRunning()) {
               this.pauseDownload(holder.task.id, true, false);
            }
         }

      }
   }

   /**
    * Called on completion, error and deletion so that a stored retry cannot restart a task that
    * has already finished or been removed.
    */
   public final void removePendingRestart(DownloadTask task) {
      if(this.pendingRestarts.containsKey(Integer.valueOf(task.id))) {
         this.pendingRestarts.remove(Integer.valueOf(task.id));
         task.restarting = false;
      }

   }

   /**
    * Renames the file to a "delete_" name and deletes that path, then rescans the original path
    * with the media scanner. If the file is already missing, a leftover "delete_" file of the same
    * name is still removed.
    */
   public static void deleteTaskFile(DownloadTask task) {
      Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.deleteDownloadFile() : task %d", new Object[]{Integer.valueOf(task.id)}));
      final Runnable r = new Runnable() {
         public final void run() {
            try {
               String oldName = task.fileName;
               File oldFile = new File(task.directory, task.fileName);
               String simpleName = "delete_" + oldName;
               File newFile = new File(task.directory, simpleName);
               if(oldFile.exists()) {
                  oldFile.renameTo(newFile);
               }

               Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.changeDownloadFileName() : task %d downlaod file remane from %s to %s .", new Object[]{Integer.valueOf(task.id), oldName, simpleName}));
               FileUtils.deleteFile(newFile.getPath());
               Context appContext = Logger.appContext;
               String[] paths = new String[]{task.filePath};
               try {
                  MediaScannerConnection.scanFile(appContext, paths, null, new ScanCompletedListener());
               } catch (Exception scanError) {
                  scanError.printStackTrace();
               }
               Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.deleteDownloadFile() : success . task %d ", new Object[]{Integer.valueOf(task.id)}));
            } catch (Exception e) {
               e.printStackTrace();
               Logger.warning("MintBrowserDownload",
                       String.format("MultiThreadsEngine.deleteDownloadFile() : faild . task %d ", task.id));
            }
         }
      };
         // Large files are deleted on a background thread.
         if(task.downloadedSize > 61644800L) {
            (new Thread(r)).start();
         } else {
            r.run();
         }

   }

   /**
    * Removes each listed id from the engine, then deletes its database row. The ids are walked
    * twice: first to stop tasks and report them, then under the database lock to delete rows.
    */
   public final void deleteRecords(ArrayList paused, boolean byUser) {
      Iterator taskIterator = paused.iterator();

      int key;
      while(taskIterator.hasNext()) {
         key = ((Integer)taskIterator.next()).intValue();
         if(this.tasks.containsKey(Integer.valueOf(key))) {
            Logger.debug("MintBrowserDownload", "MultiThreadsEngine.deleteDownloadRecord() : task " + key);
            DownloadTask task = ((DownloadTaskHolder)this.tasks.get(Integer.valueOf(key))).task;
            // Read before pausing, because pauseDownload can change the status.
            boolean isCompleted = task.isCompleted();
            // trigger true lets another waiting task take the slot this one frees.
            this.pauseDownload(key, true, true);
            // Status 5 takes the id out of every queue and list.
            task.status = 5;
            this.moveToStatusQueue(task);
            // A completed download keeps its file unless the user asked for the deletion.
            if(byUser || !isCompleted) {
               deleteTaskFile(task);
               DownloadTaskHolder holder = (DownloadTaskHolder)this.tasks.get(Integer.valueOf(key));
               // For this worker type the deletion is also submitted to the tracker's action queue
               // for the task URL.
               if(holder.worker instanceof ProgressCallbackTask) {
                  String url = holder.task.url;
                  DownloadComponents components = DownloadComponents.get(this.context);
                  components.init();
                  DownloadTracker tracker = components.tracker;
                  Logger.debug("DownloadTracker", "toggleDelete " + url);
                  DeleteAction action = tracker.getHelper(Uri.parse(url)).createDeleteAction();
                  DownloadComponents trackerComponents = DownloadComponents.get(tracker.context);
                  trackerComponents.init();
                  trackerComponents.actionQueue.submit(action);
               }
            }

            this.tasks.remove(Integer.valueOf(key));
            this.removePendingRestart(task);
            Message message = this.handler.obtainMessage();
            message.what = 9;
            // The task is already out of the map, so restoreTask returns a clone here.
            message.obj = this.restoreTask(task);
            this.handler.sendMessage(message);
         } else {
            Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.deleteDownloadRecord() : this task %d not in the download list.", new Object[]{Integer.valueOf(key)}));
         }
      }

      DownloadDatabase dsh = this.storageHelper;
      synchronized(dsh) {
         Logger.info("MintBrowserDownload", "DownloadStorageHelper.deleteDownloadRecord() ");
         Iterator recordIterator = paused.iterator();

         // Rows are deleted for every listed id, including ids that were not in the task map. The
         // cache entry is dropped only when a row was actually deleted.
         while(recordIterator.hasNext()) {
            key = ((Integer)recordIterator.next()).intValue();
            String whereClause = "_id=\'" + key + "\'";
            int c = dsh.context.getContentResolver().delete(DownloadContract.CONTENT_URI, whereClause, (String[])null);
            if(c > 0) {
               dsh.recordCache.remove(Integer.valueOf(key));
            }
         }

      }
   }

   /**
    * On a mobile network without force, a task that is not running, completed or finished is only
    * marked paused (6) and message 10 is sent so the listener can ask for permission. Otherwise, a
    * task that is not running, completed or
    * finished goes back to waiting (0) and startNext() is called.
    */
   public final void startDownload(DownloadTaskHolder holder, boolean force) {
      // Raw types 1, 2, 3 and 5 fall through to set isMobile; the empty default leaves it false.
      boolean isMobile = false;
      switch(NetworkUtils.getNetworkType(this.context)) {
      case 1:
      case 2:
      case 3:
      case 5:
         isMobile = true;
      default:
      }

      if(isMobile && !force && !holder.task.isRunning() && !holder.task.isCompleted() && !holder.task.isFinished()) {
         holder.task.status = 6;
         this.storageHelper.updateRecord(holder.task);
         DownloadTask restoreTask = this.restoreTask(holder.task);
         Message msg = this.handler.obtainMessage();
         msg.what = 10;
         msg.obj = restoreTask;
         this.handler.sendMessage(msg);
      } else {
         // Starting or forcing a task clears the user-pause mark, so resumeAll(false) will start
         // it later.
         holder.task.pausedByUser = false;
         if(!holder.task.isRunning() && !holder.task.isCompleted() && !holder.task.isFinished()) {
            Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.startDownload(): task %d url= %s downloadSize=", new Object[]{holder.task.id, holder.task.url, holder.task.threadOffsets}));
            holder.task.status = 0;
            holder.task.errorType = 0;
            this.moveToStatusQueue(holder.task);
            this.storageHelper.updateRecord(holder.task);
            // Message 7 reports the waiting state before startNext may move the task on to
            // running.
            DownloadTask task = holder.task;
            if(task.isFinished()) {
               Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadWaiting(): return. task %d status is %s .", new Object[]{Integer.valueOf(task.id), DownloadTask.statusName(task.status)}));
            } else {
               Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadWaiting(): taskId=%d fileNeme=%s status=%s downloadSize=%d fileSize=%d url=%s", new Object[]{Integer.valueOf(task.id), task.fileName, DownloadTask.statusName(task.status), Long.valueOf(task.downloadedSize), Long.valueOf(task.fileSize), task.url}));
               DownloadTask restoreTask = this.restoreTask(task);
               Message msg = this.handler.obtainMessage();
               msg.what = 7;
               msg.obj = restoreTask;
               this.handler.sendMessage(msg);
            }
            this.startNext();
         } else {
            Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.startDownload(): return. task %d status is %s", new Object[]{Integer.valueOf(holder.task.id), DownloadTask.statusName(holder.task.status)}));
         }

      }
   }

   /**
    * Moves waiting ids into the downloading slots until two are busy or the queue is empty. For
    * example, with one id downloading and [5, 7] waiting, 5 is started, the downloading count
    * reaches 2, and 7 stays queued.
    */
   public final void startNext() {
      Logger.debug("MintBrowserDownload", StringBuilderFactory.create("MultiThreadsEngine.startNext(): downloadingQueue= ").append(this.downloadingQueue.size()).append(" waitQueue=").append(this.waitQueue.size()).toString());
      Integer taskId = null;
      DownloadTaskHolder holder = null;

      // At most two downloads run at the same time.
      while(this.waitQueue.size() > 0 && this.downloadingQueue.size() < 2) {
         taskId = (Integer)this.waitQueue.poll();
         // Ids whose task is gone or no longer waiting have already been polled and are dropped
         // from the queue for good.
         if(taskId == null) {
            continue;
         }

         holder = (DownloadTaskHolder)this.tasks.get(taskId);
         if(holder != null && holder.task.isWaiting()) {
            Logger.debug("MintBrowserDownload", StringBuilderFactory.create("Multithreadsengine.startNext(): start download taskId: ").append(holder.task.id).toString());
            // Status 1 puts the id into downloadingQueue, which raises the count checked by the
            // loop.
            holder.task.status = 1;
            this.moveToStatusQueue(holder.task);
            this.notifyStart(holder.task);
            holder.worker.start();
         }
      }

   }

   /**
    * Sets status 1 and sends message 7, the same code startDownload uses for a waiting task.
    * Finished tasks are only logged.
    */
   public final void notifyStart(DownloadTask task) {
      if(task.isFinished()) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadStart(): return. task %d status is %s .", new Object[]{Integer.valueOf(task.id), DownloadTask.statusName(task.status)}));
      } else {
         Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadStart(): taskId=%d fileNeme=%s status=%s downloadSize=%d fileSize=%d url=%s", new Object[]{Integer.valueOf(task.id), task.fileName, DownloadTask.statusName(task.status), Long.valueOf(task.downloadedSize), Long.valueOf(task.fileSize), task.url}));
         task.status = 1;

         DownloadTask restoreTask = this.restoreTask(task);
         Message msg = this.handler.obtainMessage();
         msg.what = 7;
         msg.obj = restoreTask;
         this.handler.sendMessage(msg);
      }
   }

   /**
    * Persists the task and sends message 8. It is skipped while a restart is in progress so that
    * the reset is not reported as a pause.
    */
   public final void notifyPausing(DownloadTask task) {
      if(task.isFinished()) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadPausing(): return. task %d status is %s .", new Object[]{Integer.valueOf(task.id), DownloadTask.statusName(task.status)}));
      } else if(task.restarting) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadPausing(): return. task %d status is %s .", new Object[]{Integer.valueOf(task.id), DownloadTask.statusName(task.status)}));
      } else {
         Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadPausing(): taskId=%d fileNeme=%s status=%s downloadSize=%d fileSize=%d url=%s", new Object[]{Integer.valueOf(task.id), task.fileName, DownloadTask.statusName(task.status), Long.valueOf(task.downloadedSize), Long.valueOf(task.fileSize), task.url}));
         DownloadDatabase.getInstance(this.context).updateRecord(task);
         DownloadTask restoreTask = this.restoreTask(task);
         Message msg = this.handler.obtainMessage();
         msg.what = 8;
         msg.obj = restoreTask;
         this.handler.sendMessage(msg);
      }
   }

   /**
    * Marks the task paused (6), persists it and reports through notifyPausing, then runs any
    * stored restart. Because the status is already 6, the rerun redownload takes its reset path
    * instead of deferring again.
    */
   public final void notifyPaused(DownloadTask task) {
      if(task.isFinished()) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadPaused(): return. task %d status is %s .", new Object[]{Integer.valueOf(task.id), DownloadTask.statusName(task.status)}));
      } else {
         Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadPaused(): taskId=%d fileNeme=%s status=%s downloadSize=%d fileSize=%d url=%s", new Object[]{Integer.valueOf(task.id), task.fileName, DownloadTask.statusName(task.status), Long.valueOf(task.downloadedSize), Long.valueOf(task.fileSize), task.url}));
         task.status = 6;
         if(!task.isFinished()) {
            DownloadDatabase.getInstance(this.context).updateRecord(task);
         }

         this.notifyPausing(task);
         if(this.pendingRestarts.containsKey(Integer.valueOf(task.id))) {
            Runnable r = (Runnable)this.pendingRestarts.remove(Integer.valueOf(task.id));
            r.run();
         }

      }
   }

   /**
    * Records the finish time, sets status 3, drops any stored restart and fills the freed slot
    * before scanning, persisting and sending message 3.
    */
   public final void notifyCompleted(DownloadTask task) {
      if(task.isFinished()) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadCompleted(): return. task %d status is %s", new Object[]{Integer.valueOf(task.id), DownloadTask.statusName(task.status)}));
      } else {
         Logger.debug("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadCompleted(): taskId=%d fileNeme=%s isSuccess=%b downloadSize=%d fileSize=%d", new Object[]{Integer.valueOf(task.id), task.fileName, Boolean.valueOf(task.success), Long.valueOf(task.downloadedSize), Long.valueOf(task.fileSize)}));
         task.finishedAt = System.currentTimeMillis();
         task.status = 3;
         this.moveToStatusQueue(task);
         this.removePendingRestart(task);
         this.startNext();
         // Files in a locked path are not passed to the media scanner.
         if(!LockPatternHelper.isLockedPath(task.filePath)) {
            Context appContext = Logger.appContext;
            String[] paths = new String[]{task.filePath};
            try {
               MediaScannerConnection.scanFile(appContext, paths, null, new ScanCompletedListener());
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         this.storageHelper.updateRecord(task);
         DownloadTask restoreTask = this.restoreTask(task);
         Message msg = this.handler.obtainMessage();
         msg.what = 3;
         msg.obj = restoreTask;
         this.handler.sendMessage(msg);
      }
   }

   /**
    * Turns an error report into status 4 unless one of the early returns applies. Reports for
    * tasks that are not running, waiting or in status 2 are ignored.
    */
   public final void notifyError(DownloadTask task) {
      if(!task.isRunning() && !task.isWaiting() && task.status != 2) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadError(): return. task %d status is %s!", new Object[]{Integer.valueOf(task.id), DownloadTask.statusName(task.status)}));
      } else if(!NetworkUtils.isNetworkConnected(this.context) && this.lastNetworkType != this.getNetworkType()) {
         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadError(): return. task %d mErrorType=%s , but no network connected!", new Object[]{Integer.valueOf(task.id), DownloadTask.errorName(task.errorType)}));
      } else {
         if(task.isRunning() || task.isWaiting() || task.status == 2) {
            if(task.errorType == 10 || task.errorType == 2 || task.errorType == 3) {
               // Error types 10, 2 and 3 are also ignored when lastErrorNetworkType is 1, 2 or 3
               // and the network type has changed.
               if((this.lastErrorNetworkType == 1 || this.lastErrorNetworkType == 2 || this.lastErrorNetworkType == 3) && this.lastNetworkType != this.getNetworkType()) {
                  Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadError(): return. task %d mErrorType=%s !", new Object[]{Integer.valueOf(task.id), DownloadTask.errorName(task.errorType)}));
                  return;
               }
            }

            // Error type 12 never marks an active task failed.
            if(task.errorType == 12) {
               Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadError(): return. task %d mErrorType=%s !", new Object[]{Integer.valueOf(task.id), DownloadTask.errorName(task.errorType)}));
               return;
            }
         }

         Logger.warning("MintBrowserDownload", String.format("MultiThreadsEngine.notifyDownloadError(): task %d %s !", new Object[]{Integer.valueOf(task.id), DownloadTask.errorName(task.errorType)}));
         task.status = 4;
         this.moveToStatusQueue(task);
         this.removePendingRestart(task);
         this.startNext();
         DownloadDatabase.getInstance(this.context).updateRecord(task);
         DownloadTask restoreTask = this.restoreTask(task);
         Message msg = this.handler.obtainMessage();
         msg.what = 4;
         msg.obj = restoreTask;
         this.handler.sendMessage(msg);
      }
   }

   /**
    * Statuses 2 and 6 share the paused queue. Status 0 clears only paused and failed, status 1
    * only waiting, and status 3 only downloading. Status 5 clears every collection without adding.
    * Any other status changes nothing.
    */
   public final void moveToStatusQueue(DownloadTask task) {
      switch(task.status) {
      case 0:
         if(!this.waitQueue.contains(Integer.valueOf(task.id))) {
            // offer on this unbounded deque adds at the tail, so startNext takes ids in the order
            // they were queued.
            this.waitQueue.offer(Integer.valueOf(task.id));
         }

         this.pausedQueue.remove(Integer.valueOf(task.id));
         this.failedList.remove(Integer.valueOf(task.id));
            return;
      case 1:
         if(!this.downloadingQueue.contains(Integer.valueOf(task.id))) {
            this.downloadingQueue.add(Integer.valueOf(task.id));
         }

         this.waitQueue.remove(Integer.valueOf(task.id));
         return;
      case 2:
      case 6:
         if(!this.pausedQueue.contains(Integer.valueOf(task.id))) {
            this.pausedQueue.add(Integer.valueOf(task.id));
         }

         this.downloadingQueue.remove(Integer.valueOf(task.id));
         this.waitQueue.remove(Integer.valueOf(task.id));
         return;
      case 3:
         if(!this.completedList.contains(Integer.valueOf(task.id))) {
            this.completedList.add(Integer.valueOf(task.id));
         }

         this.downloadingQueue.remove(Integer.valueOf(task.id));
         return;
      case 4:
         if(!this.failedList.contains(Integer.valueOf(task.id))) {
            this.failedList.add(Integer.valueOf(task.id));
         }

         this.waitQueue.remove(Integer.valueOf(task.id));
         this.downloadingQueue.remove(Integer.valueOf(task.id));
         this.pausedQueue.remove(Integer.valueOf(task.id));
         return;
      case 5:
         this.downloadingQueue.remove(Integer.valueOf(task.id));
         this.waitQueue.remove(Integer.valueOf(task.id));
         this.pausedQueue.remove(Integer.valueOf(task.id));
         this.failedList.remove(Integer.valueOf(task.id));
         this.completedList.remove(Integer.valueOf(task.id));
      }
   }

   /**
    * The download service: told of every status change of a task, and when stored downloads
    * cannot resume on the current network.
    */
   public interface EngineListener {
      void onTaskStatusChange(DownloadTask task);

      void onRecoverDownload();
   }
}
