// Stand-in for the viewer library's display: it draws each triangle's edges in one fixed
// projection, scaled to fit. The real viewer renders; this does not.
package jv.viewer;

import java.awt.Canvas;
import java.awt.Graphics;
import jv.geom.PgElementSet;

public class PvDisplay extends Canvas {
	private PgElementSet		m_geom;

	public void	setGeometry(PgElementSet geom) {
		m_geom = geom;
		repaint();
	}

	public void	paint(Graphics g) {
		if (m_geom == null || m_geom.getNumVertices() == 0) return;
		int num = m_geom.getNumVertices();
		double[][] screen = new double[num][];
		double[] min = {Double.MAX_VALUE, Double.MAX_VALUE}, max = {-Double.MAX_VALUE, -Double.MAX_VALUE};
		for (int i = 0; i < num; i++) {
			double[] v = m_geom.getVertex(i);
			screen[i] = new double[] {0.87 * v[0] - 0.5 * v[1], 0.94 * v[2] - 0.17 * v[0] - 0.3 * v[1]};
			for (int a = 0; a < 2; a++) {
				min[a] = Math.min(min[a], screen[i][a]);
				max[a] = Math.max(max[a], screen[i][a]);
			}
		}
		int width = getWidth(), height = getHeight();
		double scale = 0.9 * Math.min(width / (max[0] - min[0] + 1e-9), height / (max[1] - min[1] + 1e-9));
		int[] x = new int[num], y = new int[num];
		for (int i = 0; i < num; i++) {
			x[i] = (int)(width / 2 + (screen[i][0] - (min[0] + max[0]) / 2) * scale);
			y[i] = (int)(height / 2 - (screen[i][1] - (min[1] + max[1]) / 2) * scale);
		}
		for (int i = 0; i < m_geom.getNumElements(); i++) {
			int[] e = m_geom.getElement(i);
			g.drawPolygon(new int[] {x[e[0]], x[e[1]], x[e[2]]}, new int[] {y[e[0]], y[e[1]], y[e[2]]}, 3);
		}
	}
}
