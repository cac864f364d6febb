/*
 * Runs real processes to check SysCommandKiller: finding a process by a word on its command line,
 * killing it, the error raised when nothing matches while a process named rsync runs, and reading
 * pids from ps-style output.
 */
package esac.archive.csa.dl.components.utils.commandline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;

/**
 * Tests of finding and killing processes by a keyword.
 */
class SysCommandKillerTest {

	@Test
	void findsAndKillsTheProcessesOfAKeyword() throws Exception {
		// A one-hour sleep whose argument carries up to six varying digits, such as 3600.42917, so
		// no other process is likely to match.
		String keyword = "3600." + System.nanoTime() % 1000000;
		Process sleep = new ProcessBuilder("sleep", keyword).start();

		assertEquals(List.of(sleep.pid()), SysCommandKiller.getProcessPIDs(keyword));
		assertEquals(sleep.pid(), SysCommandKiller.getParentProcessPid(keyword));

		SysCommandKiller.killProcesses(keyword);

		assertTrue(sleep.waitFor(10, TimeUnit.SECONDS));
		// Once the process has ended, killing its pid again throws and no parent pid is found.
		assertThrows(Exception.class, () -> SysCommandKiller.killProcess(sleep.pid()));
		assertNull(SysCommandKiller.getParentProcessPid(keyword));
	}

	@Test
	void noMatchWhileRsyncRunsThrowsWithItsPid(@TempDir Path dir) throws Exception {
		// A copy of sleep named rsync runs for 60 seconds, so a lookup that matches nothing must
		// report its pid at the end of the message.
		Path rsync = Files.copy(Path.of("/usr/bin/sleep"), dir.resolve("rsync"), StandardCopyOption.COPY_ATTRIBUTES);
		Process process = new ProcessBuilder(rsync.toString(), "60").start();
		try {
			ArchiveNestedException error = assertThrows(ArchiveNestedException.class,
					() -> SysCommandKiller.getProcessPIDs("no-process-" + System.nanoTime()));
			assertTrue(error.getMessage().endsWith(" " + process.pid() + ":"), error.getMessage());
		} finally {
			process.destroyForcibly().waitFor();
		}
		assertFalse(process.isAlive());
	}

	@Test
	void parsesThePidOfEachPsLine() throws Exception {
		assertEquals(List.of(123L, 4567L), SysCommandKiller.parsePsCommandOutput("  123 rsync a\n 4567 grep a"));
	}

}
