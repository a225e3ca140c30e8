/*
 * Runs ZipExtractor on real archives in a temporary folder and waits on its finish callback
 * through a latch, then checks the state codes (0 before a run, 1 running, 2 done, 3 failed), the
 * progress and the extracted files. Each test builds at most one archive with zip, and run starts
 * the extraction and blocks until the callback fires.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UnzipTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final ZipExtractor unzip = new ZipExtractor();
    /**
     * JUnit makes a new test object per method, so each test gets a fresh extractor and a latch of
     * count 1 for its single callback.
     */
    final CountDownLatch finished = new CountDownLatch(1);

    @Test
    public void extractsEveryEntryInsideTheFolder() throws Exception {
        // Three entries: the "../outside.txt" entry is skipped but counted, so 3 of 3 done gives
        // progress 100.
        File zip = zip("res/a.txt", "alpha", "empty.txt", "", "../outside.txt", "escape");
        File dir = new File(folder.getRoot(), "out");
        assertEquals(0, unzip.getState());

        assertTrue(run(zip.getPath(), dir));
        assertEquals(2, unzip.getState());
        assertEquals(100, unzip.getProgress());
        assertEquals("alpha", Files.readString(new File(dir, "res/a.txt").toPath()));
        // An entry with no bytes still becomes a zero-length file.
        assertEquals(0, new File(dir, "empty.txt").length());
        assertFalse(new File(folder.getRoot(), "outside.txt").exists());
    }

    @Test
    public void aMissingZipFails() throws Exception {
        // extract still returns true because opening the missing archive fails later on the
        // worker, leaving state 3.
        assertTrue(run(new File(folder.getRoot(), "none.zip").getPath(), folder.getRoot()));
        assertEquals(3, unzip.getState());
    }

    @Test
    public void aFailedCopyFails() throws Exception {
        File zip = zip("a.txt", "alpha");
        File dir = new File(folder.getRoot(), "out");
        // A directory sits where a.txt must be written, so the copy fails inside the parallel
        // stream and the run ends with 3.
        new File(dir, "a.txt").mkdirs();
        assertTrue(run(zip.getPath(), dir));
        assertEquals(3, unzip.getState());
    }

    @Test
    public void aSecondCallWhileOneRunsIsRefused() throws Exception {
        // The worker waits on a pipe until a writer comes, so the first run is still going.
        File pipe = new File(folder.getRoot(), "pipe.zip");
        // Uses the mkfifo command, so this test needs a system that provides it.
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        unzip.setOnFinished(finished::countDown);
        assertTrue(unzip.extract(pipe.getPath(), "", folder.getRoot().getPath()));
        // While the state is 1 a second call is refused and the running state stays unchanged.
        assertFalse(unzip.extract(pipe.getPath(), "", folder.getRoot().getPath()));
        assertEquals(1, unzip.getState());

        // Opening and closing a writer ends the wait with an empty stream, which is not a readable
        // archive, so the run fails with 3.
        new FileOutputStream(pipe).close();
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(3, unzip.getState());
    }

    /** Starts the extraction and waits for its callback. */
    boolean run(String zip, File dir) throws InterruptedException {
        // The callback is set before extract because the worker may finish before extract returns.
        unzip.setOnFinished(finished::countDown);
        boolean started = unzip.extract(zip, "", dir.getPath());
        // Fails the test if no callback arrives within 10 seconds.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        return started;
    }

    File zip(String... namesAndTexts) throws IOException {
        // newFile fails if test.zip already exists, so zip may be called once per test.
        File file = folder.newFile("test.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Arguments come in pairs of entry name and text, each text written as UTF-8.
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
