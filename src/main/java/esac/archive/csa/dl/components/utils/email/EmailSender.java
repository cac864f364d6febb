/*
 * Sends plain-text mail through an SMTP host fixed at construction. Constructors store an optional
 * default sender and recipients, and setSmtpServer fills the mail properties once. Each send
 * overload falls back to those defaults before reaching the four-argument send. That method
 * rejects a null server, sender or recipient, builds a fresh session from the shared properties
 * and adds one TO recipient per comma-separated entry. It then hands the message to Transport,
 * wrapping any mail failure in EmailSenderException.
 */
package esac.archive.csa.dl.components.utils.email;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EmailSender {
	
	private static final String EMAIL_ADRESSES_SEPARATOR = ",";
	
	private final Logger logger = Logger.getLogger(getClass().getName());
	private String smtpServer;
	private String defaultFrom;
	private String defaultTo;
	private String hostName;
	/**
	 * Shared by every send; it is filled only by setSmtpServer, which only the constructors call.
	 */
	private Properties mailProperties = new Properties();
	
	public EmailSender(String smtpServer) {
		setSmtpServer(smtpServer);
	}
	
	public EmailSender(String smtpServer, String defaultFrom) {
		setSmtpServer(smtpServer);
		this.defaultFrom = defaultFrom;
	}
	
	public EmailSender(String smtpServer, String defaultFrom, String defaultTo) {
		setSmtpServer(smtpServer);
		this.defaultFrom = defaultFrom;
		this.defaultTo = defaultTo;
	}
	
	private void setSmtpServer(String smtpServer) {
		this.smtpServer = smtpServer;
		mailProperties.put("mail.smtp.host", this.smtpServer );
		mailProperties.put("mail.smtp.localhost", this.smtpServer);

		// The client greets the server with the local host name. Failing to resolve it is only
		// logged; construction still completes, hostName stays null and the server name is used.
		try {
			hostName = InetAddress.getLocalHost().getHostName();
			mailProperties.put("mail.smtp.localhost", hostName);
		} catch (UnknownHostException e) {
			logger.log(Level.WARN, "Error retrieving host name", e);
		}
	}
	
	/**
	 * Uses both defaults; after the one-argument constructor defaultFrom is null, so this call
	 * throws.
	 */
	public void send(String subject, String body) throws EmailSenderException {
		send(defaultFrom, defaultTo, subject, body);
	}

	public void send(String to, String subject, String body) throws EmailSenderException {
		send(defaultFrom, to, subject, body);
	}

	public void send(String from, String to, String subject, String body) throws EmailSenderException {

		if(smtpServer == null) {
			throw new EmailSenderException("'smtpServer' has to be provided. Cannot be null");
		}
		
		if(from == null) {
			throw new EmailSenderException("'from' has to be provided. Cannot be null");
		}
		
		if(to == null) {
			throw new EmailSenderException("'to' has to be provided. Cannot be null");
		}

		// A null authenticator means no login credentials are supplied; a new session is built on
		// each call.
		Session mailSession = Session.getInstance(mailProperties, null);
		MimeMessage msg = new MimeMessage(mailSession);
		
		try {
			
			InternetAddress fromInternetAddress = new InternetAddress(from);
			
			
			msg.setFrom(fromInternetAddress);
			
			// For "a@x,b@y" this yields two entries, each added as a separate TO recipient.
			String[] recipients = to.split(EMAIL_ADRESSES_SEPARATOR);
			
			for (int i = 0; i < recipients.length; i++) {
				msg.addRecipient(Message.RecipientType.TO, new InternetAddress(recipients[i]));
			}
			
			msg.setSubject(subject);

			msg.setText(body);

			Transport.send(msg);
		} catch (MessagingException e) {
			// Malformed addresses also end up here, since AddressException is a
			// MessagingException.
			throw new EmailSenderException(e);
		} 
	}
	
	
	

	/**
	 * Returns the text printStackTrace would print, captured in memory instead of going to
	 * standard error.
	 */
	public static String getExceptionStackTraceAsString(Exception exception) {
		StringWriter sw = new StringWriter();
		PrintWriter writer = new PrintWriter(sw);
		exception.printStackTrace(writer);
		return sw.toString();
	}

	public static void main(String[] args) {
		String smtpServer = "smtp.mail.example";
		String from = "test@mail.example";
		String to = "user@mail.example,    other.user@mail.example";
		String subject = "subject";
		String body = "This is the body \naaa";
		
		EmailSender emailSender = new EmailSender(smtpServer, from, to);
		
		try {
			System.out.println("Sending email");
			// Passes the recipients explicitly, so the two-address string is split into two TO
			// recipients.
			emailSender.send(to, subject, body);
			System.out.println("Email sent");
		} catch (EmailSenderException e) {
			e.printStackTrace();
		}
	}
}
