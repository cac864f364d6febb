package esac.archive.csa.dl.components.utils.report;

import java.io.File;

import org.apache.log4j.FileAppender;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.ErrorCode;

/**
 * Message-only log file named from an optional path and prefix, e.g. "/data" and "run1" give
 * "/data/run1.log.report".
 */
public class FileReportAppender extends FileAppender {

	private static final String NAME_SEPARATOR = ".";
	private static final String FILENAME_SUFFIX = "log.report";
	/**
	 * Writes only the message and a newline, with no timestamp or level.
	 */
	private static final String LAYOUT_PATTERN = "%m%n";
	private static final String APPENDER_NAME = "CsaFileApp";

	// Prefix of the file name
	private String prefixFileName;

	// Path of the report
	private String logPath;

	public FileReportAppender(String path, String fileNamePrefix) {
		setLogPath(path);
		prefixFileName = fileNamePrefix;
		// Path and prefix must be set first, because activateOptions builds the file name from
		// them.
		configure();
	}

	// Sets the basic configuration
	private void configure() {

		setName(APPENDER_NAME);

		PatternLayout pl = new PatternLayout(LAYOUT_PATTERN);

		setLayout(pl);

		activateOptions();
	}

	// Set logpath
	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	/*
	 * This method would create the filepath for the log file based on the
	 * user-specified log filenames and path. If log files aren't specified
	 * properly, then this method uses some default values which then are used
	 * for creating the filepath.
	 * 
	 * @returns fully resolved filepath
	 */
	private String createFileName() {
		// With neither part set the file is "log.report" in the working directory.
		String fullName = FILENAME_SUFFIX;

		if (prefixFileName != null && !prefixFileName.isEmpty()) {
			fullName = prefixFileName + NAME_SEPARATOR + fullName;
		}

		if (logPath != null && !logPath.isEmpty()) {
			fullName = logPath + File.separator + fullName;
		}

		return fullName;
	}

    /*
     * Sets the prefix of the file name. The new file is only used after
     * activateOptions() is called.
     */
    public void changeFilePrefixName(String namePrefix){
    	this.prefixFileName = namePrefix;
    }
    

	/*
	 * This method computes the filepath, then sets the filename that log4J uses
	 * to log messages.
	 */
	public void activateOptions() {
		// Open failures go to the error handler instead of being thrown, so callers are not told.
		try {
			fileName = createFileName();
			setFile(fileName, fileAppend, bufferedIO, bufferSize);
		} catch (Exception e) {
			errorHandler.error("Error while activating log options", e,
					ErrorCode.FILE_OPEN_FAILURE);
		}
	}

}
