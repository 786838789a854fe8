/*
 * 替身：代替 JAVE（lx.jave）的 EncoderException，包装 ws.schild JAVE 的异常。
 */
package lx.jave;

public class EncoderException extends Exception {

    public EncoderException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
