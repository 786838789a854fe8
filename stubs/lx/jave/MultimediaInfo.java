/*
 * 替身：代替 JAVE（lx.jave）的 MultimediaInfo，只有 VedioUtil 读取的时长。
 */
package lx.jave;

public class MultimediaInfo {

    private final long duration;

    MultimediaInfo(long duration) {
        this.duration = duration;
    }

    /**
     * 时长，毫秒
     */
    public long getDuration() {
        return duration;
    }
}
