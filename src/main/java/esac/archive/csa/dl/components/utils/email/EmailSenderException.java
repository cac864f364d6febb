package esac.archive.csa.dl.components.utils.email;

/**
 * Checked exception for mail sending; library failures are carried as the cause.
 */
public class EmailSenderException extends Exception {
	public EmailSenderException() {
	}
	
	public EmailSenderException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	public EmailSenderException(String arg0) {
		super(arg0);
	}

	public EmailSenderException(Throwable arg0) {
		super(arg0);
	}

}
