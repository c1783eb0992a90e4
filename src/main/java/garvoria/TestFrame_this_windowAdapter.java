/*
 * Passes a TestFrame's window-closing event on to its this_windowClosing method.
 */
package garvoria;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TestFrame_this_windowAdapter extends WindowAdapter {
	private TestFrame adaptee;

	TestFrame_this_windowAdapter(TestFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
