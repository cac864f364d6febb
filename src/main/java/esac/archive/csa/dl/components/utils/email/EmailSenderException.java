/*
 * Checked exception EmailSender throws for a missing server, sender or recipient, and to wrap
 * mail-library failures.
 */
package esac.archive.csa.dl.components.utils.email;

public class EmailSenderException extends Exception {
	public EmailSenderException() {
	}
	
	public EmailSenderException(String message, Throwable cause) {
		super(message, cause);
	}

	public EmailSenderException(String message) {
		super(message);
	}

	public EmailSenderException(Throwable cause) {
		super(cause);
	}

}
