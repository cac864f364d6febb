package esac.archive.csa.dl.components.utils.commandline;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Utility class to deal with commands executed in the system.
 */
public final class SysCommandKiller {

	/** Class logger */
	private static Logger log = Logger.getLogger(SysCommandKiller.class);

	/**
	 * Private empty constructor
	 */
	private SysCommandKiller() {

	}

	/**
	 * Kills all processes whose command line contains the given keyword.
	 * 
	 * @param keyword a String to find in processes command lines
	 * @throws Exception
	 */
	public static void killProcesses(String keyword) throws Exception {

		// PIDs are killed in the order found. The first failing kill throws, and the remaining
		// PIDs are not tried.
		ArrayList<Long> processPids = getProcessPIDs(keyword);

		for (int i = 0; i < processPids.size(); i++) {
			killProcess(processPids.get(i));

		}

	}

	/**
	 * This method searches for running processes with the given String and tries to find which is the "parent" process for the group. There is not a
	 * java process code like "getParentProcess".<br/>
	 * 
	 * The process with the greatest pid is taken as the parent. The search is done using command "ps".<br/>
	 * 
	 * @param keyword a String to find in processes command lines
	 * @return the base process PID or null if no one was found
	 * @throws Exception
	 */
	public static Long getParentProcessPid(String keyword) throws Exception {

		Long pid = null;

		// TODO - Review if this is still valid !!!
		ArrayList<Long> pidList = getProcessPIDs(keyword);
		
		// Returns null when nothing matches. With PIDs 980, 1200 and 1350 it returns 1350.
		// Exceptions from the search propagate.
		if (pidList != null && !pidList.isEmpty()){
			
			// Assume that the greatest is the parent so we get the max value
			pid = Collections.max(pidList);

		}
		
		return pid;

	}

	/**
	 * Returns the PIDs of the processes whose command line contains the given keyword.
	 * 
	 * @param keyword a String to find in processes command lines
	 * @return the list of PIDs found
	 * @throws Exception
	 */
	public static ArrayList<Long> getProcessPIDs(String keyword) throws Exception {

		ArrayList<Long> processPids = new ArrayList<Long>();

		// ps -e o pid=,cmd= | grep keyword
		String[] psCommand = { "ps", "-e", "o", "pid=,cmd=" };
		String[] grepCommand = { "grep", keyword };

		// This string is used only in log and error messages, while the command runs from the two
		// arrays. With keyword "x" it reads " ps -e o pid=,cmd= |  grep x". The empty names after
		// "=" stop ps from printing a header, so each line starts with a PID.
		String cmd = "";

		for (String s : psCommand) {
			cmd += " " + s;
		}

		cmd += " | ";

		for (String s : grepCommand) {
			cmd += " " + s;
		}

		if (log.isDebugEnabled()) {
			log.debug("getting rsync cmd PID: " + cmd);
		}

		// If no PID is found for the keyword, "/bin/ps -o pid= -C rsync" is run to check whether any rsync
		// process is running at all; if so, an exception is thrown with the PIDs found.

		SysCommandExecutor sysCommandExecutor = new SysCommandExecutor();

		int exitStatus = sysCommandExecutor.runPipedCommand(psCommand, grepCommand);

		if (log.isDebugEnabled()) {
			log.debug("Returned from syscommand execution with status = " + exitStatus);
		}

		/*
		 * The exit status of the pipe is the one of grep: 0 if one or more lines are selected, 1 if no lines were selected and >1 if an error occurred.
		 */
		if (exitStatus == 0) {
			log.info(" '" + cmd + "' - process finished successfully");

			String output = sysCommandExecutor.getCommandOutput();

			if (log.isDebugEnabled()) {
				log.debug("Command output = " + output);
			}

			processPids = parsePsCommandOutput(output);

		} else if (exitStatus != 1) {
			// exit status Error (Status code >1)
			String message = "Error (status=" + exitStatus + ") while executing command: '" + cmd + "'\n";

			String errorStr = sysCommandExecutor.getCommandError();
			if (errorStr != null && !errorStr.equals("")) {
				message += errorStr;
			}

			log.error(message);
			throw new Exception(message);

		} else {

			// exitStatus == 1
			// But ARE THERE other PROCESS RUNNING???

			String message = "No process PID found for this areas rsync. Searching for any rsync process running...'\n";

			if (log.isDebugEnabled()) {
				log.info(message);
			}

			// This fallback ignores keyword and looks for any process named rsync.
			String simpleCmd = "/bin/ps -o pid= -C rsync";

			int checkExitStatus = sysCommandExecutor.runCommand(simpleCmd);

			// If any rsync process runs, an ArchiveNestedException listing its PIDs is thrown. If
			// none runs or the check fails, an empty list is returned.
			if (checkExitStatus == 0) {
				// exit status ok (Status code =0)

				String output2 = sysCommandExecutor.getCommandOutput();

				processPids = parsePsCommandOutput(output2);

				if (processPids != null && !processPids.isEmpty()) {
					// PIDs 12 and 34 give "12:34:".
					String pidList = "";

					for (Long pid : processPids) {
						pidList += pid + ":";
					}

					throw new ArchiveNestedException("WARNING: No PID was found for the current process "
							+ "(exitStatus 1) but  several rsync processes are running: " + pidList);
				}

			} else if (checkExitStatus != 1) {
				// exit status Error (Status code >1)

				String errorStr = sysCommandExecutor.getCommandError();
				if (errorStr != null && !errorStr.equals("")) {
					message += errorStr;
				}

				if (log.isDebugEnabled()) {
					log.warn("Warning: Could not check rsync processes running. " + message);
				}

			} else {
				// exitStatus == 1
				// No other processes were found.
				// Don't fulfill rsync PIDs.

			}

		}

		return processPids;

	}

	/**
	 * Kills the process with the given PID using "kill -9".
	 * 
	 * @param pid the PID of the process to kill
	 * @throws Exception
	 */
	public static void killProcess(Long pid) throws Exception {

		// Signal 9 cannot be caught by the target. Any non-zero status, such as for a PID that no
		// longer exists, throws.
		String cmd = "kill -9 " + pid;

		if (log.isDebugEnabled()) {
			log.debug("killing rsync PID: " + cmd);
		}

		SysCommandExecutor sysCommandExecutor = new SysCommandExecutor();

		int exitStatus = sysCommandExecutor.runCommand(cmd);

		if (log.isDebugEnabled()) {
			log.debug("Returned from syscommand execution with status = " + exitStatus);
		}

		if (exitStatus == 0) {
			log.info(" '" + cmd + "' - process finished successfully");

		} else {
			// exit status Error (Status code > 0)
			String message = "Error (status=" + exitStatus + ") while executing command: '" + cmd + "'\n";

			String errorStr = sysCommandExecutor.getCommandError();
			if (errorStr != null && !errorStr.equals("")) {
				message += errorStr;
			}

			throw new Exception(message);

		}

	}

	public static ArrayList<Long> parsePsCommandOutput(String output) throws Exception {

		ArrayList<Long> processPids = new ArrayList<Long>();

		// Null or empty output gives an empty list, never null.
		if (output != null && !output.equals("")) {

			// Trimming the whole output and each line removes the padding ps puts before PIDs, so
			// the first token is the PID. For example, "  123 rsync a\n 4567 grep a" gives [123,
			// 4567].
			String[] processes = output.trim().split("\\n");

			for (int i = 0; i < processes.length; i++) {

				String[] process = processes[i].trim().split("\\s");

				if (process != null) {
					// A line whose first token is not a number throws NumberFormatException,
					// failing the whole parse.
					processPids.add(new Long(process[0].trim()));
				}

			}
		}

		return processPids;
	}

	public static void main1(String[] args) {

		try {
			Long pid = getParentProcessPid("/home/dluser/csa_import_tests/caa_csa_p1/CSA_DROPZONE/");
			System.out.println("My PID:" + pid);

		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
		}

		System.exit(0);

	}

	/**
	 * Manual check: prints PIDs of every process whose command line contains "java", then the
	 * greatest PID for another keyword.
	 */
	public static void main(String[] args) {

		try {
			List<Long> pids = SysCommandKiller.getProcessPIDs("java");

			System.out.println("Results obtained");
			for (Long pid : pids) {
				System.out.println("[" + pid + "]");
			}

			System.out.println(".........................................................");
			Long bigPid = getParentProcessPid("csa-dl-dd-1.4.3.int");

			System.out.println(".........................................................");
			System.err.println("Results obtained: " + bigPid);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
