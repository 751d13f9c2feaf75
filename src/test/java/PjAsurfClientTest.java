/*
 * Tests the client against the stub server, started on a free local port in the same JVM. Choosing
 * the sphere must fill in its definition and bounds, and Go must draw it. A bad definition or an
 * unreachable server must return false.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.net.ServerSocket;

import org.junit.Test;

import jv.viewer.PvDisplay;

public class PjAsurfClientTest
{
	/**
	 * Choice.select fires no listener, so the item event is delivered by hand.
	 */
	private PjAsurfClient_IP	choose(PjAsurfClient project, String surface) {
		PjAsurfClient_IP panel = (PjAsurfClient_IP)project.getInfoPanel();
		panel.chSurf.select(surface);
		panel.itemStateChanged(new ItemEvent(panel.chSurf, ItemEvent.ITEM_STATE_CHANGED, surface, ItemEvent.SELECTED));
		return panel;
	}

	@Test
	public void	choosingASurfaceSetsDefinitionAndBounds() {
		PjAsurfClient project = new PjAsurfClient("http://localhost:1/");
		PjAsurfClient_IP panel = choose(project, "A sphere");
		assertEquals("x^2 + y^2 + z^2 = 1;", project.ta_def.getText());
		assertEquals(-1.14, project.m_Xmin.getValue(), 0);
		assertEquals(1.04, project.m_Ymax.getValue(), 0);
		assertEquals(1.05, project.m_Zmax.getValue(), 0);
		assertTrue(panel.update(project));
		assertFalse(new PjAsurfClient_IP().update(project));
	}

	@Test
	public void	goDrawsTheSurfaceAndKeepsItOnAnError() throws Exception {
		int port;
		// Port 0 lets the system pick a free port. Its number is read and the socket closed so the
		// server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		SurfaceServer.main(new String[] {String.valueOf(port)});
		PjAsurfClient project = new PjAsurfClient("http://localhost:" + port + "/");
		project.setDisplay(new PvDisplay());
		choose(project, "A sphere").actionPerformed(new ActionEvent(project.m_go, ActionEvent.ACTION_PERFORMED, "Go"));
		int triangles = project.m_geom.getNumElements();
		assertTrue(triangles > 100);
		for (int i = 0; i < project.m_geom.getNumVertices(); i++) {
			double[] v = project.m_geom.getVertex(i);
			// Every vertex must lie in the box the sphere entry set and within 0.02 of the unit
			// sphere.
			assertTrue(v[0] >= -1.14 && v[0] <= 1.03 && v[1] >= -1.13 && v[1] <= 1.04 && v[2] >= -1.12 && v[2] <= 1.05);
			assertEquals(1, Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]), 0.02);
		}
		// An empty definition makes the stub answer 400, so update fails and the earlier triangles
		// remain.
		project.ta_def.setText("");
		assertFalse(project.update(project.m_go));
		assertEquals(triangles, project.m_geom.getNumElements());
		// Nothing is expected to listen on port 1, so the send throws and update returns false.
		PjAsurfClient unreached = new PjAsurfClient("http://localhost:1/");
		assertFalse(unreached.update(unreached.m_go));
	}
}
