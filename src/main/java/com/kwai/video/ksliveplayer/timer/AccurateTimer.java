/*
 * Periodic timer that, after start, ticks every period milliseconds on a single named background
 * thread. Each tick passes the time elapsed since start to fetchValue and then to onTick, the two
 * hooks subclasses override. stop shuts the thread down and resets the clock to zero.
 */
package com.kwai.video.ksliveplayer.timer;

import android.os.SystemClock;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AccurateTimer<T>{

  private ScheduledThreadPoolExecutor executor;

  private long period;
  private long startTime = 0l;
  private long offset;

  public AccurateTimer(long interval) {
    this.period = interval;
  }

  private void createExecutor() {
    executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("accurate-timer"));
    // After shutdown, queued delayed or periodic tasks are not run again.
    executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
    executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
  }

  /**
   * Any previous executor is discarded first, so only one ticker runs; the first tick comes 50 ms
   * after start.
   */
  public void start() {
    if (this.executor != null) {
      executor.remove(ticker);
      executor.shutdown();
    }
    createExecutor();
    startTime = SystemClock.elapsedRealtime();
    executor.scheduleAtFixedRate(ticker, 50, period, TimeUnit.MILLISECONDS);
  }

  private Runnable ticker = new Runnable() {
    public void run() {
      // Catching here keeps the fixed-rate schedule alive, since a run that throws cancels all
      // later runs. Elapsed time is read twice, so onTick may get a slightly later value than
      // fetchValue.
      try {
        T t = fetchValue(getElapsedTime());
        onTick(getElapsedTime(), t);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  protected void onTick(long milliseconds, T data) {

  }


  protected T fetchValue(long milliseconds) {
    return null;
  }

  public void stop() {
    startTime = 0l;
    offset = 0l;

    if (this.executor != null) {
      executor.remove(ticker);
      executor.shutdown();
      executor = null;
    }
  }


  /**
   * Example: started at 10,000 ms of elapsedRealtime and read at 12,500, this returns 2,500 plus
   * offset. While stopped, it returns just offset.
   */
  public long getElapsedTime() {
    if (startTime == 0) {
      return offset;
    } else {
      return SystemClock.elapsedRealtime() - startTime + offset;
    }
  }

}
