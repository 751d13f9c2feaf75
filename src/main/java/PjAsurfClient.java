/*
 * Fetches a triangulated surface from a server over HTTP and shows it. Only the Go button starts a
 * request: update packs the definition text, the six bounds and the five radio-group labels into a
 * URL query and makes one blocking GET. It then parses the reply's v and f lines into m_geom and
 * hands that to the display. Any failure returns false and leaves the surface already shown.
 * setDisplay must be called before a successful Go, because m_display is used as it was set.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.TextArea;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import jv.geom.PgElementSet;
import jv.number.PuDouble;
import jv.object.PsDebug;
import jv.project.PjProject;

public class PjAsurfClient extends PjProject
{
	/**
	 * Base address; the query string is appended to it as it stands.
	 */
	protected String			m_server;
	/**
	 * Reused across requests: each successful Go resizes and refills it, and a failed one leaves
	 * it untouched.
	 */
	protected PgElementSet		m_geom = new PgElementSet();

	/**
	 * Sent as the def parameter, URL-encoded as UTF-8 so that spaces, carets and semicolons
	 * survive the query.
	 */
	protected TextArea			ta_def = new TextArea("x^5 - y^2 - z^2;", 6, 36);
	protected PuDouble			m_Xmin = new PuDouble("xmin", this), m_Xmax = new PuDouble("xmax", this),
								m_Ymin = new PuDouble("ymin", this), m_Ymax = new PuDouble("ymax", this),
								m_Zmin = new PuDouble("zmin", this), m_Zmax = new PuDouble("zmax", this);
	/**
	 * The order matters: the constructor pairs this array with its start values by index, and
	 * update sends the bounds in this order.
	 */
	protected PuDouble[]		m_bounds = {m_Xmin, m_Xmax, m_Ymin, m_Ymax, m_Zmin, m_Zmax};
	protected Button			m_go = new Button("Go");

	/**
	 * Each group starts with one box checked, which update relies on when it reads the selected
	 * box's label as the value to send.
	 */
	protected CheckboxGroup		m_coarse = new CheckboxGroup(), m_fine = new CheckboxGroup(),
								m_face = new CheckboxGroup(), m_edge = new CheckboxGroup(), m_timeout = new CheckboxGroup();
	protected Checkbox			cb_c_4 = new Checkbox("4", m_coarse, false), cb_c_8 = new Checkbox("8", m_coarse, false),
								cb_c_16 = new Checkbox("16", m_coarse, true), cb_c_32 = new Checkbox("32", m_coarse, false),
								cb_c_64 = new Checkbox("64", m_coarse, false),
								cb_fi_16 = new Checkbox("16", m_fine, false), cb_fi_32 = new Checkbox("32", m_fine, false),
								cb_fi_64 = new Checkbox("64", m_fine, false), cb_fi_128 = new Checkbox("128", m_fine, true),
								cb_fi_256 = new Checkbox("256", m_fine, false), cb_fi_512 = new Checkbox("512", m_fine, false),
								cb_fi_1024 = new Checkbox("1024", m_fine, false),
								cb_fa_64 = new Checkbox("64", m_face, false), cb_fa_128 = new Checkbox("128", m_face, false),
								cb_fa_256 = new Checkbox("256", m_face, true), cb_fa_512 = new Checkbox("512", m_face, false),
								cb_fa_1024 = new Checkbox("1024", m_face, false),
								cb_e_512 = new Checkbox("512", m_edge, false), cb_e_1024 = new Checkbox("1024", m_edge, false),
								cb_e_2048 = new Checkbox("2048", m_edge, true), cb_e_4096 = new Checkbox("4096", m_edge, false),
								cb_e_8192 = new Checkbox("8192", m_edge, false),
								cb_t_1 = new Checkbox("1", m_timeout, false), cb_t_10 = new Checkbox("10", m_timeout, true),
								cb_t_100 = new Checkbox("100", m_timeout, false);

//------------------------------------------------------------
//                   	constructor
//------------------------------------------------------------
	public PjAsurfClient(String server) {
		m_server = server;
		// The start values follow m_bounds order: xmin, xmax, ymin, ymax, zmin, zmax.
		double[] start = {-1.04, 1.03, -1.13, 1.14, -1.12, 1.15};
		for (int i = 0; i < m_bounds.length; i++) {
			m_bounds[i].setDefValue(start[i]);
			// init applies the default, so getValue returns it until the user edits the bound.
			m_bounds[i].init();
		}
	}

//-----------------------------------------------------------------------------
//                   update methods
//-----------------------------------------------------------------------------
	public boolean	update(Object event) {
		if (event != m_go) return super.update(event);
		// Example: the default text becomes ?def=x%5E5+-+y%5E2+-+z%5E2%3B.
		String query = "?def=" + URLEncoder.encode(ta_def.getText(), StandardCharsets.UTF_8);
		for (PuDouble bound : m_bounds)
			query += "&" + bound.getName() + "=" + bound.getValue();
		String[] keys = {"coarse", "fine", "face", "edge", "timeout"};
		CheckboxGroup[] groups = {m_coarse, m_fine, m_face, m_edge, m_timeout};
		// With the defaults this appends &coarse=16&fine=128&face=256&edge=2048&timeout=10.
		for (int i = 0; i < keys.length; i++)
			query += "&" + keys[i] + "=" + groups[i].getSelectedCheckbox().getLabel();
		HttpResponse<String> answer;
		try {
			// A new client for each request, and send blocks the calling thread until the whole
			// body has arrived.
			answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(m_server + query)).build(),
													 HttpResponse.BodyHandlers.ofString());
		} catch (IOException | InterruptedException e) {
			PsDebug.warning("PjAsurfClient.update(): no answer from " + m_server + ": " + e);
			return false;
		}
		if (answer.statusCode() != 200) {
			PsDebug.warning(answer.body());
			return false;
		}
		ArrayList<double[]> vertices = new ArrayList<>();
		ArrayList<int[]> triangles = new ArrayList<>();
		// Lines that start with neither v nor f are skipped, and a v or f line with fewer than
		// three numbers throws. An empty body gives zero vertices and zero triangles, which then
		// replace the shown surface.
		for (String line : answer.body().split("\n")) {
			String[] word = line.split(" ");
			if (word[0].equals("v"))
				vertices.add(new double[] {Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3])});
			else if (word[0].equals("f"))
				triangles.add(new int[] {Integer.parseInt(word[1]) - 1, Integer.parseInt(word[2]) - 1, Integer.parseInt(word[3]) - 1});
		}
		// Each count is set before its entries are written, so the indices below stay in range.
		m_geom.setNumVertices(vertices.size());
		for (int i = 0; i < vertices.size(); i++) m_geom.setVertex(i, vertices.get(i));
		m_geom.setNumElements(triangles.size());
		for (int i = 0; i < triangles.size(); i++) m_geom.setElement(i, triangles.get(i));
		m_display.setGeometry(m_geom);
		return true;
	}
}
