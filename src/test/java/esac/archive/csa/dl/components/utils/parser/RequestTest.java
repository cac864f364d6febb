/*
 * Writes a Request with a file name and pile through Java serialization and checks that both come
 * back unchanged.
 */
package esac.archive.csa.dl.components.utils.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

/**
 * Tests of carrying a request.
 */
class RequestTest {

	@Test
	void keepsItsFileNameAndPileThroughSerialization() throws Exception {
		Request request = new Request("request_0001.xml");
		request.setPile("pile-2");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(request);
		}
		// Reading from the written bytes gives a new object, so the asserts test what
		// serialization carried, not the original request.
		Request read = (Request) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals("request_0001.xml", read.FILE_NAME);
		assertEquals("pile-2", read.getPile());
	}

}
