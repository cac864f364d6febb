package esac.archive.csa.dl.components.utils.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

/**
 * Tests of sending mail, through an SMTP server in the test on this machine's port 25.
 */
class EmailSenderTest {

	@Test
	void sendsToEachRecipientThroughTheSmtpServer() throws Exception {
		GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try {
			// Arguments are the mail host, the sender and a comma-separated recipient list; send
			// takes the subject and body.
			new EmailSender("localhost", "report@csa.example", "a@x.example,b@y.example").send("Import report", "All files imported");

			// One copy reaches the server for each recipient.
			assertTrue(smtp.waitForIncomingEmail(5000, 2));
			MimeMessage[] received = smtp.getReceivedMessages();
			assertEquals(2, received.length);
			assertEquals("Import report", received[0].getSubject());
			assertEquals("All files imported", GreenMailUtil.getBody(received[0]));
			assertArrayEquals(new String[] { "a@x.example", "b@y.example" },
					Arrays.stream(received[0].getRecipients(Message.RecipientType.TO)).map(Object::toString).toArray());
		} finally {
			smtp.stop();
		}

		// The server is stopped by now, so the send cannot connect and must fail with
		// EmailSenderException.
		assertThrows(EmailSenderException.class, () -> new EmailSender("localhost").send("a@x.example", "subject", "body"));
	}

}
