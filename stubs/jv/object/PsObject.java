// Stand-in for the viewer library: an object that keeps its parent and makes its info panel.
package jv.object;

public class PsObject implements PsUpdateIf {
	protected PsUpdateIf		m_parent;
	private PsPanel			m_infoPanel;

	public void	setParent(PsUpdateIf parent) { m_parent = parent; }

	public boolean	update(Object event) { return m_parent == null || m_parent.update(this); }

	public PsPanel	getInfoPanel() {
		if (m_infoPanel == null) {
			try {
				m_infoPanel = (PsPanel)Class.forName(getClass().getName() + "_IP").getConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			m_infoPanel.setParent(this);
		}
		return m_infoPanel;
	}
}
