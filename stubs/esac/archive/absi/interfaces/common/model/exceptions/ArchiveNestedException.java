package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Stand-in for the archive's outside exception class of this name, which no registry serves: only
 * the message constructor that this library calls.
 */
public class ArchiveNestedException extends Exception {

	private static final long serialVersionUID = 1L;

	public ArchiveNestedException(String message) {
		super(message);
	}

}
