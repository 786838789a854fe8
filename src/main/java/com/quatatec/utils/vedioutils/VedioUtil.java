/*
 * Reads a video file's playback duration through the jave Encoder's media info for the given path,
 * logging the error and returning 0 when the encoder throws EncoderException.
 */
package com.quatatec.utils.vedioutils;

import java.io.File;

import lx.jave.Encoder;
import lx.jave.EncoderException;
import lx.jave.MultimediaInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VedioUtil {
    private static final Logger  log = LoggerFactory.getLogger(VedioUtil.class);
    /**
     * 获取视频播放时长
     * @param videoFile 视频文件路径
     * @return 播放时长，读取失败时为0
     */
    public static long getVideoDuration(String videoFile){
        long duration = 0;
        Encoder encoder = new Encoder();
        File source = new File(videoFile);
        MultimediaInfo result = null;
        try {
            result = encoder.getInfo(source);
            duration = result.getDuration();
        } catch (EncoderException e) {
            log.error("VedioUtil#getVideoDuration"+e.getMessage());

            // Returns the same 0 that duration starts with, so callers cannot tell a failed read
            // from a zero-length video.
            return 0;
        }

        return duration;
    }
}
