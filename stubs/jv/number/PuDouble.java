// Stand-in for the viewer library: a named number with a default, in a text field the user edits.
package jv.number;

import java.awt.TextField;
import jv.object.PsObject;
import jv.object.PsPanel;
import jv.object.PsUpdateIf;

public class PuDouble extends PsObject {
	private String			m_name;
	private double			m_defValue;
	private TextField		m_field = new TextField(8);

	public PuDouble(String name, PsUpdateIf parent) {
		m_name = name;
		setParent(parent);
	}

	public String	getName() { return m_name; }

	public void	setDefValue(double value) { m_defValue = value; }

	public void	init() { m_field.setText(String.valueOf(m_defValue)); }

	public double	getValue() { return Double.parseDouble(m_field.getText().trim()); }

	public PsPanel	getInfoPanel() {
		PsPanel panel = new PsPanel();
		panel.addSubTitle(m_name);
		panel.add(m_field);
		return panel;
	}
}
