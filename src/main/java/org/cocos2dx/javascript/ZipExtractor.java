/*
 * Extracts a zip archive into a directory on a background thread and reports progress and outcome.
 * extract refuses to start while a run is active; otherwise it resets the counters and launches a
 * worker that opens the archive, records its entry count and extracts the entries in a parallel
 * stream. Callers poll getState and getProgress, or register a Runnable with setOnFinished that
 * the worker runs after success or failure. State and counters are atomic because the worker and
 * the stream threads update them while callers read them.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor {
    private String zipPath;
    private String password;
    private String extractDir;

    private AtomicInteger state = new AtomicInteger(); // 0 空闲, 1 解压中, 2 完成, 3 失败
    private AtomicInteger totalEntries = new AtomicInteger();
    private AtomicInteger doneEntries = new AtomicInteger();

    private Runnable onFinished = null;

    /**
     * Runs on the worker thread, not the caller's, so any UI work in the callback needs its own
     * hand-off to the main thread.
     */
    private void notifyFinished() {
        if (onFinished == null) return;
        onFinished.run();
    }

    /**
     * Streams one entry into its target file through an 8 KB buffer; both streams are closed in
     * finally even when the copy fails, and the error is rethrown after printing.
     */
    private void extractEntry(ZipFile zip, File target, ZipEntry entry) throws IOException {
        InputStream ins = null;
        OutputStream fos = null;
        try {
            ins = zip.getInputStream(entry);
            fos = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = ins.read(buffer)) != -1)
                fos.write(buffer, 0, bytesRead);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (fos != null)
                fos.close();
            if (ins != null)
                ins.close();
        }
    }

    private void startWorker() {
        // 开始异步任务
        state.set(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    extractAll();
                    state.set(2);
                } catch (Exception e) {
                    state.set(3);
                    e.printStackTrace();
                } finally {
                    // Being in finally, the callback fires after both success and failure, once
                    // state is already 2 or 3.
                    notifyFinished();
                }
            }
        }).start();
    }

    private Boolean isIdle() {
        // Only state 1 counts as busy, so a finished or failed extractor can be reused for another
        // archive.
        return state.get() != 1;
    }

    private void extractAll() throws IOException {
        File dir = new File(extractDir);

        if (dir.isDirectory() || !dir.exists()) {
            dir.mkdirs();
        }

        ZipFile zip = new ZipFile(zipPath);

        // The total is set before any entry is extracted, so getProgress divides by the real entry
        // count.
        totalEntries.set(zip.size());

        // Do extract
        extractEntries(zip, dir);

        // Close file
        zip.close();
    }

    @SuppressLint("NewApi")
    private void extractEntries(ZipFile zip, File targetDir) {
        // 采用java 8的并发流做并行解压~
        zip.stream().parallel().forEach(entry -> {
            String entryName = entry.getName();
            // Entry names are appended to the directory as given, so the containment check has to
            // run before anything is written.
            File target = new File(targetDir.getPath() + File.separator + entryName);
            // Entries that would land outside the directory are skipped but still counted, so
            // progress can still reach 100.
            if (!isInsideDir(targetDir, target)) {
                doneEntries.incrementAndGet();
                return;
            }
            if (entry.isDirectory()) {
                target.mkdirs();
            } else {
                // 无父文件夹
                if (!target.exists() && target.getParentFile() != null && !target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                try {
                    extractEntry(zip, target, entry);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The lambda cannot throw a checked exception, so it wraps it; the unchecked
                    // error ends the stream and reaches the worker, which sets state 3.
                    throw new UncheckedIOException(e);
                }
            }
            doneEntries.incrementAndGet();
        });
    }

    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            String path = target.getCanonicalPath();
            // Appending a separator keeps a sibling such as /data/out2 from passing as inside
            // /data/out; canonical paths also resolve "..", so an entry named ../x lands outside
            // and fails.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be canonicalized is treated as outside and skipped.
            return false;
        }
    }

    private void init(String zipPath, String password, String extractDir) {
        this.zipPath = zipPath;
        this.password = password;
        this.extractDir = extractDir;

        // 重置状态
        state.set(0);
        // Counters are reset before the worker starts, so getProgress reports 0 for the new run
        // rather than the previous run's 100.
        doneEntries.set(0);
        totalEntries.set(0);
    }

    public void setOnFinished(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    public Boolean extract(String zipPath, String password, String extractDir) {
        // Returns false and changes nothing while a run is in progress; otherwise it returns true
        // once the worker is launched.
        if (!isIdle()) {
            return false;
        }

        init(zipPath, password, extractDir);
        startWorker();

        return true;
    }

    public int getProgress() {
        if (totalEntries.get() == 0) return 0;
        // Integer division rounds down and the result is clamped to 0..100; for example, 3 of 8
        // entries gives 300 / 8 = 37.
        return Math.max(0, Math.min(100, doneEntries.get() * 100 / totalEntries.get()));
    }

    public int getState() {
        return state.get();
    }
}
