/*
 * Adds 501 events to the shared EventManager and checks that only the newest 500 are kept, oldest
 * first, each as a timestamp, a dash and the message.
 */
package esac.archive.csa.dl.components.utils.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests of the event history.
 */
class EventManagerTest {

	@Test
	void keepsTheLatest500TimestampedEvents() throws Exception {
		EventManager manager = EventManager.getInstance();
		for (int i = 0; i <= 500; i++) {
			manager.addEvent("event " + i);
		}

		List<String> events = manager.getEventList();
		assertEquals(500, events.size());
		String[] first = events.get(0).split(" - ");
		assertEquals("event 1", first[1]);
		SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yy HH:mm:ss");
		// Formatting the parsed stamp must give back the same text, so the stamp follows exactly
		// this pattern.
		assertEquals(first[0], format.format(format.parse(first[0])));
		assertEquals("event 500", events.get(499).split(" - ")[1]);
	}

}
