/*
 * Checks VedioUtil.getVideoDuration against a real MP4 made with the ffmpeg binary that JAVE
 * locates. It also expects 0 for a missing file and for a text file named .mp4. All files live in
 * a JUnit temp directory made for each test.
 */
package com.quatatec.utils.vedioutils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VedioUtilTest {

    @TempDir
    Path dir;

    @Test
    void durationOfAGeneratedVideo() throws Exception {
        File video = dir.resolve("clip.mp4").toFile();
        // lavfi testsrc generates 3 seconds of 64x64 video at 10 fps, which is 30 frames. -v error
        // limits ffmpeg output to errors, and inheritIO prints them with the test output.
        Process ffmpeg = new ProcessBuilder(new DefaultFFMPEGLocator().getExecutablePath(), "-v", "error",
                "-f", "lavfi", "-i", "testsrc=duration=3:size=64x64:rate=10", "-pix_fmt", "yuv420p", video.getPath())
                .inheritIO().start();
        // ffmpeg has to exit with 0 before the duration means anything.
        assertEquals(0, ffmpeg.waitFor());
        long duration = VedioUtil.getVideoDuration(video.getPath());
        // The duration is in milliseconds, so 3 seconds gives 3000. The 100 ms tolerance equals
        // one frame at 10 fps.
        assertTrue(Math.abs(duration - 3000) <= 100, "duration " + duration);
    }

    @Test
    void zeroForAMissingFileAndForNoVideo() throws Exception {
        assertEquals(0, VedioUtil.getVideoDuration(dir.resolve("missing.mp4").toString()));
        // The file has an .mp4 name but plain-text content, so it is expected to give 0, like the
        // missing file.
        Path text = Files.write(dir.resolve("notes.mp4"), "not a video".getBytes());
        assertEquals(0, VedioUtil.getVideoDuration(text.toString()));
    }
}
