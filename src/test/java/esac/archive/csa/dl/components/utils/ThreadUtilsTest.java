/*
 * Checks three ThreadUtils calls against small fixed-size pools: waiting until queued work is done
 * and the pool has terminated, stopping a pool by interrupting its running task and dropping the
 * queue, and waiting for active tasks while the pool stays open. A shared counter counts only the
 * tasks that slept to their end.
 */
package esac.archive.csa.dl.components.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * Tests of waiting on and stopping thread pools.
 */
class ThreadUtilsTest {

	/**
	 * Core and maximum size are equal and the queue is unbounded, so tasks beyond the thread count
	 * wait in the queue instead of being rejected.
	 */
	private static ThreadPoolExecutor newExecutor(int threads) {
		return new ThreadPoolExecutor(threads, threads, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}

	/**
	 * The latch is counted down before the sleep so that a test can wait until the task is really
	 * running; an interrupted task returns without counting.
	 */
	private static Runnable countAfterPause(long millis, AtomicInteger done, CountDownLatch started) {
		return () -> {
			started.countDown();
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				return;
			}
			done.incrementAndGet();
		};
	}

	@Test
	void waitForExecutorToFinishRunsQueuedTasks() {
		ThreadPoolExecutor executor = newExecutor(1);
		AtomicInteger done = new AtomicInteger();
		for (int i = 0; i < 3; i++) {
			executor.execute(countAfterPause(100, done, new CountDownLatch(1)));
		}

		ThreadUtils.waitForExecutorToFinish(executor, 10);

		assertEquals(3, done.get());
		assertTrue(executor.isTerminated());
	}

	@Test
	void stopExecutorInterruptsTheRunningTaskAndDropsQueuedOnes() throws Exception {
		ThreadPoolExecutor executor = newExecutor(1);
		CountDownLatch started = new CountDownLatch(1);
		AtomicInteger done = new AtomicInteger();
		AtomicBoolean queuedRan = new AtomicBoolean();
		executor.execute(countAfterPause(60000, done, started));
		executor.execute(() -> queuedRan.set(true));
		// Waiting for the start makes sure the long task is running, not still queued, when the
		// pool is stopped.
		started.await();

		ThreadUtils.stopExecutor(executor, 10);

		assertEquals(0, done.get());
		assertFalse(queuedRan.get());
		assertTrue(executor.isTerminated());
	}

	@Test
	void waitForTasksToFinishReturnsOnceActiveTasksHaveEnded() throws Exception {
		ThreadPoolExecutor executor = newExecutor(2);
		CountDownLatch started = new CountDownLatch(2);
		AtomicInteger done = new AtomicInteger();
		executor.execute(countAfterPause(100, done, started));
		executor.execute(countAfterPause(100, done, started));
		started.await();

		ThreadUtils.waitForTasksToFinish(executor, 10);

		assertEquals(2, done.get());
		assertFalse(executor.isShutdown());
		executor.shutdownNow();
	}

}
