package esac.archive.csa.dl.components.utils;

import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Logger;

/**
 * This static class provides some utility services for performing Thread handling.
 */
public final class ThreadUtils {

	/** Class logger */
	private static Logger log = Logger.getLogger(ThreadUtils.class);

	/**
	 * Private constructor
	 */
	private ThreadUtils() {
	}

	/**
	 * This method waits for all current tasks executed by the specified executor to finish (active count is 0).
	 * 
	 * @param executor The ThreadPoolExecutor whose tasks we want to be sure they have finished
	 * @param sleepInterval the amount of time in milliseconds to wait between workers check.
	 */
	public static void waitForTasksToFinish(ThreadPoolExecutor executor, long sleepInterval) {

		if (executor != null) {

			int nActive = executor.getActiveCount();

			log.info("Wait until all active tasks have finished. Current active tasks = [ " + nActive + " ]");

			// Only tasks being run are counted, not queued ones, and the count is approximate. The
			// executor is not shut down, so tasks submitted meanwhile keep this loop going.
			while ((nActive = executor.getActiveCount()) > 0) {

				if (log.isDebugEnabled()) {
					log.debug("There are still [ " + nActive + " ] active tasks.");
				}

				try {
					// An interrupt ends the wait and stays set on this thread. A negative interval
					// makes sleep throw IllegalArgumentException.
					Thread.sleep(sleepInterval);

				} catch (InterruptedException err) {
					Thread.currentThread().interrupt();
					return;
				}
			}

			if (log.isDebugEnabled()) {
				log.debug("All active tasks have finished.");
			}
		}

	}

	/**
	 * Waits for All pending tasks to be executed by the executor.<br/>
	 * <br/>
	 * This does not wait for child processes executed from the thread onExecute method!<br/>
	 * To this end, an additional analysis is needed to check the return code of these exeternal processes.
	 * 
	 * @param executor
	 * @param sleepInterval
	 */
	public static void waitForExecutorToFinish(ThreadPoolExecutor executor, long sleepInterval) {
		if (executor != null) {
			log.info("Stopping process as soon as submitted tasks are executed.");

			// Queued tasks still run, but new submissions are rejected. The loop below has no
			// timeout.
			executor.shutdown();

			while (!executor.isTerminated()) {
				// Wait while threads finish!
				log.debug("Pool thread shutdown requested. Waiting for [" + executor.getActiveCount() + "] active threads to finish...");

				try {
					Thread.sleep(sleepInterval);

				} catch (InterruptedException err) {
					Thread.currentThread().interrupt();
					return;
				}

			}
			if (log.isDebugEnabled()) {
				log.debug("Executor Shutdown finished.");
			}

		}
	}

	/**
	 * Stops all pending tasks and the one being executed by the specified executor.
	 * <p>
	 * If any task was executing, then its corresponding thread is interrupted. Pending taks are removed from the tasks queue and discarded.
	 * </p>
	 * <p>
	 * If a task has already finished or was not started, then no action is executed.
	 * </p>
	 * 
	 * @param executor the ThreadPoolExecutor to stop
	 * @param sleepInterval The amount of time in milliseconds to wait between workers check.
	 */
	public static void stopExecutor(ThreadPoolExecutor executor, long sleepInterval) {

		if (executor != null) {

			log.info("Stopping executor without waiting for the tasks to finish.");

			// Running workers are interrupted and queued tasks are dropped unrun. A task that
			// ignores interruption keeps this loop waiting.
			executor.shutdownNow();

			while (!executor.isTerminated()) {
				// Wait while threads finish!
				log.debug("Pool thread shutdown NOW requested. Waiting for termination...");

				try {
					Thread.sleep(sleepInterval);

				} catch (InterruptedException err) {
					Thread.currentThread().interrupt();
					return;
				}

			}
			
			if (log.isDebugEnabled()) {
				log.debug("Executor Shutdown NOW finished.");
			}

		}
	}

}
