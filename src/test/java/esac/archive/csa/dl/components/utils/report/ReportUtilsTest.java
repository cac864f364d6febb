/*
 * Checks that each getReportLogger call moves the report logger to the file named by its path and
 * prefix plus .log.report, that getCurrentReportFile names that file, and that messages are
 * written bare, one per line.
 */
package esac.archive.csa.dl.components.utils.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the report log file of a run.
 */
class ReportUtilsTest {

	@Test
	void messagesGoToTheFileOfTheLatestPathAndPrefix(@TempDir File dir, @TempDir File otherDir) throws Exception {
		Logger report = ReportUtils.getReportLogger(dir.getPath(), "run1");
		report.info("first message");
		assertEquals(List.of("first message"), Files.readAllLines(new File(dir, "run1.log.report").toPath()));

		ReportUtils.getReportLogger(dir.getPath(), "run2").info("second message");
		assertEquals(new File(dir, "run2.log.report").getPath(), ReportUtils.getCurrentReportFile());
		assertEquals(List.of("second message"), Files.readAllLines(new File(dir, "run2.log.report").toPath()));

		// No message is logged here: switching alone updates the current report file.
		ReportUtils.getReportLogger(otherDir.getPath(), "run2");
		assertEquals(new File(otherDir, "run2.log.report").getPath(), ReportUtils.getCurrentReportFile());

		// Going back to run1 adds to its file rather than replacing it, so both run1 messages are
		// kept.
		ReportUtils.getReportLogger(dir.getPath(), "run1").info("third message");
		assertEquals(List.of("first message", "third message"), Files.readAllLines(new File(dir, "run1.log.report").toPath()));
	}

}
