// Stand-in for the viewer library: the info panel of a project.
package jv.project;

import jv.object.PsPanel;

public class PjProject_IP extends PsPanel {
}
