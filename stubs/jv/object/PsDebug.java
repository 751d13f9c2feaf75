// Stand-in for the viewer library: shows a warning on standard error and in a window.
package jv.object;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class PsDebug {
	public static void	warning(String message) {
		System.err.println("Warning: " + message);
		Frame[] frames = Frame.getFrames();
		if (frames.length == 0) return;
		Dialog dialog = new Dialog(frames[0], "Warning");
		dialog.add(new Label(message));
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { dialog.dispose(); }
		});
		dialog.pack();
		dialog.setVisible(true);
	}
}
