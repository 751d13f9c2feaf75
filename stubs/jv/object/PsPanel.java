// Stand-in for the viewer library: a panel that stacks what it holds top to bottom.
package jv.object;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

public class PsPanel extends Panel implements PsUpdateIf {
	public PsPanel() { super(new GridBagLayout()); }

	protected void	addImpl(Component comp, Object constraints, int index) {
		GridBagConstraints below = new GridBagConstraints();
		below.gridwidth = GridBagConstraints.REMAINDER;
		below.fill = GridBagConstraints.HORIZONTAL;
		below.weightx = 1;
		super.addImpl(comp, below, index);
	}

	public void	setParent(PsUpdateIf parent) {}

	public boolean	update(Object event) { return true; }

	public void	init() {}

	public void	addTitle(String title) {
		Label label = new Label(title, Label.CENTER);
		label.setFont(new Font(Font.DIALOG, Font.BOLD, 14));
		add(label);
	}

	public void	addSubTitle(String title) { add(new Label(title)); }

	public void	addLine(int width) {
		Panel line = new Panel();
		line.setBackground(Color.gray);
		line.setPreferredSize(new Dimension(1, width));
		add(line);
	}
}
