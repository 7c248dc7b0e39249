package com.kwai.video.ksliveplayer.timer;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread it makes after the given prefix and a running number, e.g. "accurate-timer-1".
 */
public class NamedThreadFactory implements ThreadFactory {

  private final String name;
  private final AtomicInteger count = new AtomicInteger();

  public NamedThreadFactory(String name) {
    this.name = name;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    return new Thread(runnable, name + "-" + count.incrementAndGet());
  }

}
