/*
 * Checks that madboxInit through the test server succeeds: init state 0, an onInitEvent 0000 sent
 * to the host, and the quest list loaded into the controller without any further call.
 */
package com.welrotia.madbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrotia.madbox.example.HostActivity;
import com.welrotia.madbox.manager.MadboxController;

import org.junit.Test;

/** madboxInit through the stand-in server. */
public class InitTest extends MadboxTestBase {

	@Test
	public void initSucceedsAndPreloadsTheQuestList() {
		HostActivity host = startHost();
		assertEquals(0, MadboxController.getInitState());
		// The host's event log is the assertion message, so a failure shows what came instead.
		assertTrue(host.events.toString(), host.events.contains("onInitEvent 0000"));
		MadboxController controller = MadboxController.getInstance();
		// The quest list arrives after init succeeds, so it is awaited and not asserted at once.
		waitFor(() -> controller.getQuestJson(host).getProd() != null);
	}
}
