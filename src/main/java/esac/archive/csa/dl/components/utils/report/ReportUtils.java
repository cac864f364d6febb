/*
 * Hands out one shared report logger whose output goes to a single FileReportAppender created on
 * first use. Later calls compare the requested path and prefix with the cached ones and reopen the
 * file only when one of them changes. All public methods are synchronized on the class. Overloads
 * without a path pass null, which counts as a change. So getReportLogger("/r","run1") writes
 * /r/run1.log.report, and a following getReportLogger("run2") switches to run2.log.report with no
 * directory.
 */
package esac.archive.csa.dl.components.utils.report;

import org.apache.log4j.Logger;

public class ReportUtils {

	private static Logger log = Logger.getLogger(ReportUtils.class);
	/**
	 * log4j returns the same logger for this name anywhere in the process, so all callers share
	 * its appenders.
	 */
	private static Logger createdLog = Logger.getLogger("csa.dl.report.logger");

	private static FileReportAppender reportAppender;

	private static String currentPath = null;
	private static String currentPrefix = null;

	/**
	 * This method creates or updates the Report Logger with a new path and name
	 * indicated by the arguments.
	 */
	public synchronized static Logger getReportLogger(String path, String prefixName) {

		if (reportAppender == null) {
			reportAppender = new FileReportAppender(path, prefixName);
			currentPath = path;
			currentPrefix = prefixName;
			// Added only here, once, so repeated calls never attach a second appender.
			createdLog.addAppender(reportAppender);
		} else {
			// Picks the narrowest update, so the file is reopened once even when both values
			// change.
			if (pathHasChanged(path)) {
				if (prefixHasChanged(prefixName))
					changeReportPathAndName(path, prefixName);
				else
					changeReportPath(path);
			} else {
				if (prefixHasChanged(prefixName))
					changeReportName(prefixName);
			}
		}

		return createdLog;
	}
	
	/**
	 * Null against a set path counts as a change; comparison is case-sensitive, so "Data" and
	 * "data" differ.
	 */
	private static boolean pathHasChanged(String path) {
		boolean hasChanged = false;
		if(path == null && currentPath != null) {
			hasChanged = true;
		} else if(path != null && ! path.equals(currentPath)) {
			hasChanged = true;
		}
		return hasChanged;
	}
	
	private static boolean prefixHasChanged(String prefix) {
		boolean hasChanged = false;
		if(prefix == null && currentPrefix!= null) {
			hasChanged = true;
		} else if(prefix != null && ! prefix.equals(currentPrefix)) {
			hasChanged = true;
		}
		return hasChanged;
	}	
	
	

	public synchronized static Logger getReportLogger(String prefixName) {
		return getReportLogger(null, prefixName);
	}

	public synchronized static Logger getReportLogger() {
		return getReportLogger(null, null);
	}

	
	public synchronized static void changeReportPath(String path) {
		if (reportAppender != null) {
			reportAppender.setLogPath(path);
			reportAppender.activateOptions();
			// Cached only after reopening, so the next comparison sees the path actually in use.
			currentPath = path;
			log.debug("Report Path changed to [" + path+"]");
		} else
			log.error("Report appender not initialised. [ReportUtils.getReportLogger] must be called before.");
	}

	public synchronized static void changeReportName(String name) {
		if (reportAppender != null) {
			reportAppender.changeFilePrefixName(name);
			reportAppender.activateOptions();
			currentPrefix = name;
			log.debug("Repor Name changed to [" + name+"]");
		} else
			log.error("Report appender not initialised. [ReportUtils.getReportLogger] must be called before.");
	}
	
	public synchronized static void changeReportPathAndName(String path, String name) {
		if (reportAppender != null) {
			reportAppender.setLogPath(path);
			reportAppender.changeFilePrefixName(name);
			reportAppender.activateOptions();
			currentPath = path;
			currentPrefix = name;
			log.debug("Report Full Path changed to [" + path+"/"+name+"]");
		} else
			log.error("Report appender not initialised. [ReportUtils.getReportLogger] must be called before.");
	}

	
	
	/**
	 * Requires a prior getReportLogger call, since reportAppender is created only there.
	 */
	public synchronized static String getCurrentReportFile() {
		return reportAppender.getFile();
	}

}
