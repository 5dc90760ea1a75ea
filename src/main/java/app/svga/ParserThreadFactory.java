/*
 * Names each new thread SVGAParser-Thread-N, where N comes from SvgaParser's shared atomic
 * counter.
 */
package app.svga;

import java.util.concurrent.ThreadFactory;

// 线程
public final class ParserThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, new StringBuilder("SVGAParser-Thread-").append(SvgaParser.threadCount.getAndIncrement()).toString());
    }

}
