/*
 * Keeps an in-memory log of the latest 500 events in one shared instance; addEvent prefixes each
 * event with a formatted timestamp and drops the oldest entry once the limit is exceeded.
 */
package esac.archive.csa.dl.components.utils.event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EventManager {
	
	private final static int MAX_SIZE_EVENT_LIST = 500;
	private final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yy HH:mm:ss");
	private static List<String> eventList = Collections.synchronizedList(new ArrayList<String>());
	private static EventManager eventManager = new EventManager();
	
	private EventManager() {
	}
	
	public static EventManager getInstance() {
		return eventManager;
	}
	
	
	public synchronized void addEvent(String event) {	
		
		eventList.add(dateFormat.format(new Date()) + " - " + event);
		
		// Each call adds exactly one entry, so removing one keeps the size at 500.
		if(eventList.size() > MAX_SIZE_EVENT_LIST) {
			eventList.remove(0);
		}
	}
	
	public List<String> getEventList() {
		return eventList;
	}
	
}
