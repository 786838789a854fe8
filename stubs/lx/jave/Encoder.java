/*
 * 替身：代替 JAVE（lx.jave）的 Encoder，只有 VedioUtil 调用的 getInfo，
 * 委托 ws.schild JAVE（其 jar 自带 ffmpeg）读取媒体信息。
 */
package lx.jave;

import java.io.File;

import ws.schild.jave.MultimediaObject;

public class Encoder {

    /**
     * 读取媒体文件信息；文件不存在或不是媒体文件时抛出 EncoderException
     */
    public MultimediaInfo getInfo(File source) throws EncoderException {
        try {
            return new MultimediaInfo(new MultimediaObject(source).getInfo().getDuration());
        } catch (ws.schild.jave.EncoderException e) {
            throw new EncoderException(e);
        }
    }
}
