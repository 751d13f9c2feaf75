// Stand-in for the viewer library: a row of tab buttons over the one panel shown.
package jv.objectGui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PsTabPanel extends Panel implements ActionListener {
	private Panel			m_tabs = new Panel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	private CardLayout		m_cards = new CardLayout();
	private Panel			m_pages = new Panel(m_cards);

	public PsTabPanel() {
		super(new BorderLayout());
		add(m_tabs, BorderLayout.NORTH);
		add(m_pages, BorderLayout.CENTER);
	}

	public void	addPanel(String name, Panel panel) {
		Button tab = new Button(name);
		tab.addActionListener(this);
		m_tabs.add(tab);
		m_pages.add(panel, name);
	}

	public void	setVisible(String name) { m_cards.show(m_pages, name); }

	public void	actionPerformed(ActionEvent event) { setVisible(event.getActionCommand()); }
}
