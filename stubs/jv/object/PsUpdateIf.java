// Stand-in for the viewer library: what passes updates between objects and their panels.
package jv.object;

public interface PsUpdateIf {
	boolean	update(Object event);
	void	setParent(PsUpdateIf parent);
}
