// Stand-in for the viewer library: a project, which the viewer hands its display.
package jv.project;

import jv.object.PsObject;
import jv.viewer.PvDisplay;

public class PjProject extends PsObject {
	protected PvDisplay		m_display;

	public void	setDisplay(PvDisplay display) { m_display = display; }
}
