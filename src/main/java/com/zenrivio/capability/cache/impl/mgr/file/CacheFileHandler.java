/*
 * Stores each cache record as its own file under a "global" folder in the app cache directory,
 * with one subfolder per cache name and file names of the form name_id_counter. addRecord writes a
 * FileCacheRecords through the handler's single StorageEncryptor, and every read path parses files
 * back with that same encryptor. getRecord and removeCache find files inside one name folder,
 * either by the name_id_ prefix or by newest modification time. invalidateCache and getAllRecords
 * walk the whole tree, and removeAllCache deletes it, including the global folder itself.
 */
package com.zenrivio.capability.cache.impl.mgr.file;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.storage.StorageEncryptor;
import com.zenrivio.capability.cache.CacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.Nullable;

public class CacheFileHandler {
  /**
   * Root for all records: the context cache directory plus "global". It is not created here;
   * mkdirs in getCacheDir creates it along with the first name folder.
   */
  private final File cacheDir;
  /**
   * Counts up from 0 for each handler instance only; addRecord skips names whose file already
   * exists, so files left from an earlier process run are not reused.
   */
  private final AtomicLong recordCounter;
  /**
   * Handed to every read and write of record content; FileCacheRecords skips encoding and decoding
   * when it is null.
   */
  private final StorageEncryptor encryptor;

  public CacheFileHandler(Context context, StorageEncryptor encr) {
    cacheDir = getGlobalDir(context.getCacheDir());
    recordCounter = new AtomicLong();
    encryptor = encr;
  }

  private void deleteFile(final File file) {
    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", "deleting File:" + file.getPath());
    }
    file.delete();
  }

  /**
   * Resolves the folder for one cache name. Only addRecord passes true, so lookups and removals
   * never create an empty folder.
   */
  private File getCacheDir(String name, boolean bMkdirs) {
    File dest = new File(cacheDir, name);

    if (bMkdirs && !dest.exists()) {
      dest.mkdirs();
    }

    return dest;
  }

  /**
   * incrementAndGet makes the first counter value 1, so successive names look like img_7_1,
   * img_7_2.
   */
  private String nextFileName(CacheManager.Cache cache) {
    return buildFileName(cache.getCacheName(), cache.getCacheId(), recordCounter.incrementAndGet());
  }

  /**
   * A negative recCount drops the counter part: ("img", 7, -1) gives "img_7", while ("img", 7, 3)
   * gives "img_7_3". Lookups use the -1 form plus "_" as a prefix.
   */
  private String buildFileName(String baseName, long id, long recCount) {
    String fName = baseName + "_" + id;
    if (recCount >= 0) {
      fName = fName + "_" + recCount;
    }
    return fName;
  }

  private File createCacheFile(File parentDir, String fName) {
    File cacheFile = new File(parentDir, fName);
    // Marks the file for deletion when the VM terminates normally, so records written here do not
    // persist past a normal shutdown.
    cacheFile.deleteOnExit();

    try {
      // createNewFile returns false when the name is already taken; that case and an IOException
      // both return null, and addRecord then writes nothing.
      if (cacheFile.createNewFile()) {
        return cacheFile;
      }
    } catch (IOException e) {
      if (Tracer.isLoggable("CacheFileHdlr", 3)) {
        Tracer.d("CacheFileHdlr", "getCacheFilePath IOException:" + e.getMessage());
      }
    }

    return null;
  }

  @Nullable
  private FileCacheRecords readRecords(final File file) {
    // Null is returned only when opening or closing the stream fails. Read and decode errors are
    // caught inside FileCacheRecords, so a damaged file can still come back as a record with
    // default or null fields.
    try (FileInputStream fis = new FileInputStream(file)) {
      return FileCacheRecords.createRecordsFromFile(fis, encryptor);
    } catch (FileNotFoundException fne) {
      if (Tracer.isLoggable("CacheFileHdlr", 3)) {
        Tracer.d("CacheFileHdlr", "[error]getFileCacheRecords FileNotFoundException:" + file);
      }
    } catch (IOException ioe) {
      if (Tracer.isLoggable("CacheFileHdlr", 3)) {
        Tracer.d("CacheFileHdlr", "[error]getFileCacheRecords IOException:" + file);
      }
    }

    return null;
  }

  private File getGlobalDir(File cacheDir) {
    return new File(cacheDir, "global");
  }

  private int invalidateExpired(long currentTimeInSeconds) {
    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", "invalidateCacheInternal called");
    }

    // An explicit stack replaces recursion: directories push their children and files are read and
    // judged, so nested folders at any depth are covered.
    Stack<File> fList = new Stack<>();
    int recordsDeleted = 0;

    fList.push(cacheDir);

    //do a DFS to go through all of the records and delete stale one
    while (!fList.isEmpty()) {
      File file = fList.pop();

      if (file.isFile()) {
        FileCacheRecords fileCacheRecords = readRecords(file);

        // Files that cannot be opened are left in place and not counted.
        if (fileCacheRecords == null) {
          continue;
        }

        // ttl is compared directly with the current epoch second, so it acts as an absolute expiry
        // time. A record with ttl 100 is deleted once the clock reaches 100 s, and the parse
        // default of 0 is expired on every call.
        if (((fileCacheRecords.getCache().getCachePolicy()).getTtlInSeconds() <= currentTimeInSeconds)) {
          // Counted before deleting, and deleteFile ignores the result of File.delete, so a failed
          // delete is still counted.
          recordsDeleted++;
          deleteFile(file);
        }
      } else if (file.isDirectory()) {
        // listFiles returns null on an I/O error; that folder is then skipped.
        File[] subFiles = file.listFiles();

        if (subFiles != null) {
          for (File subFile : subFiles) {
            fList.push(subFile);
          }
        }
      }
    }

    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", "invalidateCacheInternal completed by invalidating " + recordsDeleted);
    }
    return recordsDeleted;
  }

  public void addRecord(FileCacheRecords fileRecord) {
    String cacheName = fileRecord.getCache().getCacheName();

    File parentDir = getCacheDir(cacheName, true);
    String fName = nextFileName(fileRecord.getCache());
    while (new File(parentDir, fName).exists()) {
      fName = nextFileName(fileRecord.getCache());
    }
    // Null when the file could not be created, in which case the record is not stored.
    File fullPath = createCacheFile(parentDir, fName);

    if (fullPath != null) {
      try (FileOutputStream fos = new FileOutputStream(fullPath)) {
        fileRecord.writeObjectToOutput(fos, encryptor);
        fos.flush();

        if (Tracer.isLoggable("CacheFileHdlr", 3)) {
          Tracer.d("CacheFileHdlr", "addRecord name:" + cacheName + ", id:" + fileRecord.getCache().getCacheId() + ", file:" + fullPath + " is success");
        }
      } catch (FileNotFoundException fne) {
        if (Tracer.isLoggable("CacheFileHdlr", 3)) {
          Tracer.d("CacheFileHdlr", "[error]addRecord:FileNotFoundException: name:" + cacheName + ",cacheFileFullPath:" + fullPath);
        }
      } catch (IOException ioe) {
        if (Tracer.isLoggable("CacheFileHdlr", 3)) {
          Tracer.d("CacheFileHdlr", "addRecord IOException:" + ioe.getMessage());
        }
        // Covers a failed write, including the IOException that writeObjectToOutput throws when
        // encoding returns null, so no partly written file is left behind.
        deleteFile(fullPath);
      }
    }
  }

  /**
   * Uses the same depth-first walk as invalidateExpired but only reads. It returns every readable
   * record, across all cache names, whose clear mode equals clearMode; the order follows the stack
   * and listFiles, not time.
   */
  public List<FileCacheRecords> getAllRecords(CacheManager.CachePolicy.CLEAR_MODE clearMode) {
    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", "getAllRecords called mode:" + clearMode.name());
    }

    List<FileCacheRecords> fileCacheRecordses = new ArrayList<>();
    Stack<File> fList = new Stack<>();

    fList.push(cacheDir);

    //do a DFS to go through all of the records and collect those with the given clear mode
    while (!fList.isEmpty()) {
      File aCachedFile = fList.pop();

      if (aCachedFile.isFile()) {
        FileCacheRecords recs = readRecords(aCachedFile);

        if (recs == null) {
          continue;
        }

        if ((recs.getCache().getCachePolicy().getClearMode() == clearMode)) {
          fileCacheRecordses.add(recs);
        }
      } else if (aCachedFile.isDirectory()) {
        File[] subFiles = aCachedFile.listFiles();

        if (subFiles != null) {
          for (File subFile : subFiles) {
            fList.push(subFile);
          }
        }
      }
    }

    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", "getAllRecords completed return list with size:" + fileCacheRecordses.size());
    }

    return fileCacheRecordses;
  }

  /**
   * @param name --- hash for the id
   * @return FileCachedRecord
   */
  @Nullable
  public FileCacheRecords getRecord(String name) {
    // Passing -1 selects the newest file in the name's folder.
    return getRecord(name, -1);
  }

  /**
   * Find the records stored for a given name and id. If the id is negative, the most recent records
   * with the same name are returned.
   *
   * @param name --- hash for the id
   * @param id   --- id which the hash mapped to.
   * @return FileCacheRecord
   */

  public FileCacheRecords getRecord(String name, long id) {
    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", "getRecord name:" + name + ",id:" + id);
    }

    File cacheNameDir = getCacheDir(name, false);

    File recentFile = null;
    File aCacheFile = null;
    String cacheNameToMatch = null;

    if (id >= 0) {
      // The trailing "_" keeps id 7 from matching id 70: the prefix "img_7_" matches "img_7_2" but
      // not "img_70_1".
      cacheNameToMatch = buildFileName(name, id, -1) + "_";
    }

    File[] allCacheFiles = cacheNameDir.listFiles();
    if (allCacheFiles != null && allCacheFiles.length > 0) {
      for (File aCachedFile : allCacheFiles) {
        long lastModifiedTime = aCachedFile.lastModified();
        String cacheFileName = aCachedFile.getName();

        if (cacheNameToMatch != null) {
          //check name with id
          if (cacheFileName.startsWith(cacheNameToMatch)) {
            // The first match in listFiles order wins. That order is unspecified, so when one id
            // has several files, any of them may be returned.
            aCacheFile = aCachedFile;
            break;
          }
        } else {
          //id not given so return the most recent cache file
          if ((recentFile == null) || (recentFile.lastModified() < lastModifiedTime)) {
            recentFile = aCachedFile;
          }
        }
      }

      if (recentFile == null) {
        // In id mode recentFile is still null here, so the matched file, or null, takes its place.
        recentFile = aCacheFile;
      }

    }

    //No file found!
    if (recentFile == null) {
      if (Tracer.isLoggable("CacheFileHdlr", 3)) {
        Tracer.d("CacheFileHdlr", "getRecord: No cache for name:" + name + ", id:" + id);
      }
      return null;
    }

    Tracer.d("CacheFileHdlr", "getRecord: Cached file :" + recentFile);

    return readRecords(recentFile);
  }

  public int invalidateCache() {
    // Truncates milliseconds to whole seconds: 12999 ms becomes 12 s.
    long currentTimeInSeconds = System.currentTimeMillis() / 1000;
    return invalidateExpired(currentTimeInSeconds);
  }

  public void removeAllCache() {
    final String LOG_INFO = "deleteAllCache";
    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", LOG_INFO + " called");
    }

    int fileDirsDeleted = 0;
    // Breadth-first queue. Files are deleted when reached; a directory with children goes back
    // behind them and is deleted only on a later visit that finds it empty. The count includes
    // both files and directories.
    Queue<File> fileDequeue = new ArrayDeque<>();

    fileDequeue.add(cacheDir);

    while (!fileDequeue.isEmpty()) {
      File toDeleteFile = fileDequeue.remove();

      if (toDeleteFile.isFile()) {
        ++fileDirsDeleted;
        deleteFile(toDeleteFile);
      } else if (toDeleteFile.isDirectory()) {
        File[] files = toDeleteFile.listFiles();
        if (files == null || files.length <= 0) {
          ++fileDirsDeleted;
          deleteFile(toDeleteFile);

        } else {
          // revisit the directory once its children have been removed
          fileDequeue.addAll(Arrays.asList(files));
          fileDequeue.add(toDeleteFile);
        }
      }
    }
    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", LOG_INFO + " completed by invalidating " + fileDirsDeleted);
    }
  }

  /**
   * Removes cached record (cache) with the cache name
   *
   * @param aCacheName --- name of cache record
   */
  @Nullable
  public FileCacheRecords removeCache(String aCacheName) {
    // Passing -1 takes the delete-everything branch, so this overload always returns null.
    return removeCache(aCacheName, -1);
  }

  /**
   * With aCacheId >= 0, only the first file matching the name_id_ prefix is read, deleted and
   * returned. Otherwise every entry in the name folder is deleted, then the folder itself, and
   * null is returned.
   */
  public FileCacheRecords removeCache(String aCacheName, long aCacheId) {
    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", "removeCache called :" + aCacheName + ", aCacheId:" + aCacheId);
    }

    FileCacheRecords records = null;
    File fileToRemove = null;
    String cacheNameToMatch = null;

    File cacheFileDir = getCacheDir(aCacheName, false);
    boolean customNameLookUp = false;

    //search for the cache file
    if ((aCacheId >= 0)) {
      //match with custom name and id
      customNameLookUp = true;
      cacheNameToMatch = buildFileName(aCacheName, aCacheId, -1) + "_";
    }

    File[] allCacheFiles = cacheFileDir.listFiles();

    if ((allCacheFiles != null) && (allCacheFiles.length > 0)) {
      for (File aCachedFile : allCacheFiles) {
        String cacheFileName = aCachedFile.getName();

        if (customNameLookUp) {
          if (cacheFileName.startsWith(cacheNameToMatch)) {
            fileToRemove = aCachedFile;
            // Read before deleting so the caller receives the removed content.
            records = readRecords(aCachedFile);
            //delete the file and return
            deleteFile(aCachedFile);
            break;
          }
        } else {
          //no id given: delete all the caches with aCacheName
          deleteFile(aCachedFile);
        }

      }

    }

    if (!customNameLookUp) {
      // Runs even when the folder was empty or missing; File.delete removes a directory only once
      // it is empty.
      deleteFile(cacheFileDir);
    }

    if (Tracer.isLoggable("CacheFileHdlr", 3)) {
      Tracer.d("CacheFileHdlr", "removeCache completed by removing  " + fileToRemove);
    }

    return records;
  }
}
