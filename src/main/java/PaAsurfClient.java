/*
 * Starts the client in its own window: the project gets the server address and a display, and the
 * frame shows that display beside the project's info panel.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jv.viewer.PvDisplay;

public class PaAsurfClient
{
	public static void	main(String[] args) {
		PjAsurfClient project = new PjAsurfClient(args.length > 0 ? args[0] : "http://localhost:8000/");
		PvDisplay display = new PvDisplay();
		project.setDisplay(display);
		Frame frame = new Frame("Algebraic surfaces");
		frame.add(display, BorderLayout.CENTER);
		frame.add(project.getInfoPanel(), BorderLayout.EAST);
		frame.addWindowListener(new WindowAdapter() {
			// Closing the window ends the whole JVM.
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		frame.setSize(1000, 700);
		frame.setVisible(true);
	}
}
