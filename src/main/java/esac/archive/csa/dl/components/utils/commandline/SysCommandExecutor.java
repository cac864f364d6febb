package esac.archive.csa.dl.components.utils.commandline;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.Logger;

/**
 * Runs system commands, alone or piped into another, and keeps what the last one wrote to its
 * standard output and error.
 */
public class SysCommandExecutor {

	/** Class logger */
	private static Logger log = Logger.getLogger(SysCommandExecutor.class);

	private String commandOutput;

	private String commandError;

	/**
	 * Runs one command line, its words split at white space, and returns its exit status.
	 */
	public int runCommand(String command) throws Exception {
		return run(command.trim().split("\\s+"), null);
	}

	/**
	 * Runs command to its end, then pipedCommand with the first one's output as its input, and
	 * returns the exit status of pipedCommand.
	 */
	public int runPipedCommand(String[] command, String[] pipedCommand) throws Exception {
		run(command, null);
		return run(pipedCommand, commandOutput);
	}

	// Both output streams go to files, so that neither blocks the other.
	private int run(String[] command, String input) throws Exception {

		if (log.isDebugEnabled()) {
			log.debug("Running command: " + String.join(" ", command));
		}

		File inputFile = File.createTempFile("syscommand", ".in");
		File outputFile = File.createTempFile("syscommand", ".out");
		File errorFile = File.createTempFile("syscommand", ".err");

		try {
			ProcessBuilder builder = new ProcessBuilder(command).redirectOutput(outputFile).redirectError(errorFile);

			if (input != null) {
				Files.writeString(inputFile.toPath(), input);
				builder.redirectInput(inputFile);
			}

			int exitStatus = builder.start().waitFor();

			commandOutput = Files.readString(outputFile.toPath());
			commandError = Files.readString(errorFile.toPath());

			return exitStatus;

		} finally {
			inputFile.delete();
			outputFile.delete();
			errorFile.delete();
		}
	}

	public String getCommandOutput() {
		return commandOutput;
	}

	public String getCommandError() {
		return commandError;
	}

}
