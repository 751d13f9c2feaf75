// Stand-in for the viewer library: the vertices and triangles of a surface.
package jv.geom;

public class PgElementSet {
	private double[][]		m_vertex = new double[0][];
	private int[][]			m_element = new int[0][];

	public int	getNumVertices() { return m_vertex.length; }

	public void	setNumVertices(int num) { m_vertex = new double[num][]; }

	public double[]	getVertex(int ind) { return m_vertex[ind]; }

	public void	setVertex(int ind, double[] vertex) { m_vertex[ind] = vertex; }

	public int	getNumElements() { return m_element.length; }

	public void	setNumElements(int num) { m_element = new int[num][]; }

	public int[]	getElement(int ind) { return m_element[ind]; }

	public void	setElement(int ind, int[] element) { m_element[ind] = element; }
}
