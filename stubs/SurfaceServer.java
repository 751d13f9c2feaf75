// Stand-in for the surface server, an outside program that the client asks over HTTP.
// GET ?def=&xmin=&xmax=&ymin=&ymax=&zmin=&zmax=&coarse=&fine=&face=&edge=&timeout= is answered
// with lines "v x y z" and "f i j k" (1-based) of f = 0, polygonized by marching tetrahedra on a
// coarse x coarse x coarse grid of the box; fine, face and edge are taken and unused. A definition
// it cannot read gets 400, a run past timeout seconds 503, each with a message.
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SurfaceServer
{
	private interface Expr { double[] at(double[] p); }

	private static final int[][]	TETS = {{0,1,3,7}, {0,1,5,7}, {0,2,3,7}, {0,2,6,7}, {0,4,5,7}, {0,4,6,7}};
	private Map<String, Expr>		m_names = new HashMap<>();
	private ArrayList<String>		m_tokens = new ArrayList<>();
	private String					m_text;
	private int						m_pos;
	private double[][]				m_corner = new double[8][];
	private double[]				m_val = new double[8];
	private StringBuilder			m_vertices = new StringBuilder(), m_faces = new StringBuilder();
	private int						m_numVertices;

	public static void	main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", SurfaceServer::answer);
		server.start();
	}

	private static void	answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] part = pair.split("=", 2);
			query.put(part[0], URLDecoder.decode(part.length > 1 ? part[1] : "", StandardCharsets.UTF_8));
		}
		int status = 200;
		String body;
		try {
			body = new SurfaceServer().surface(query);
		} catch (IllegalArgumentException e) {
			status = 400;
			body = e.getMessage();
		} catch (IllegalStateException e) {
			status = 503;
			body = e.getMessage();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

//-----------------------------------------------------------------------------
//                   polygonization
//-----------------------------------------------------------------------------
	private String	surface(Map<String, String> query) {
		String[] statement = query.get("def").replace('\n', ' ').split(";");
		if (statement.length == 0 || statement[0].isBlank()) throw new IllegalArgumentException("empty definition");
		for (int s = 1; s < statement.length; s++) {
			String[] side = statement[s].split("=", 2);
			if (side.length == 2) m_names.put(side[0].trim(), parse(side[1]));
		}
		String[] side = statement[0].split("=", 2);
		Expr f = side.length == 2 ? binary("-", parse(side[0]), parse(side[1])) : parse(side[0]);
		int n = Integer.parseInt(query.get("coarse"));
		double timeout = Double.parseDouble(query.get("timeout"));
		long deadline = System.nanoTime() + (long)(timeout * 1e9);
		double[][] axis = new double[3][n + 1];
		for (int a = 0; a < 3; a++) {
			double min = Double.parseDouble(query.get("xyz".charAt(a) + "min")), max = Double.parseDouble(query.get("xyz".charAt(a) + "max"));
			for (int i = 0; i <= n; i++) axis[a][i] = min + (max - min) * i / n;
		}
		double[][][] value = new double[n + 1][n + 1][n + 1];
		for (int i = 0; i <= n; i++) {
			if (System.nanoTime() > deadline) throw new IllegalStateException("timeout: stopped after " + timeout + " s");
			for (int j = 0; j <= n; j++)
				for (int k = 0; k <= n; k++) {
					value[i][j][k] = f.at(new double[] {axis[0][i], axis[1][j], axis[2][k]})[0];
					if (i * j * k == 0) continue;
					for (int c = 0; c < 8; c++) {
						int ci = i - 1 + (c & 1), cj = j - 1 + (c >> 1 & 1), ck = k - 1 + (c >> 2 & 1);
						m_corner[c] = new double[] {axis[0][ci], axis[1][cj], axis[2][ck]};
						m_val[c] = value[ci][cj][ck];
					}
					for (int[] tet : TETS) cut(tet);
				}
		}
		return m_vertices.append(m_faces).toString();
	}

	private void	cut(int[] tet) {
		int[] in = new int[4], out = new int[4];
		int numIn = 0, numOut = 0;
		for (int c : tet)
			if (m_val[c] < 0) in[numIn++] = c;
			else out[numOut++] = c;
		if (numIn == 1 || numOut == 1) {
			int[] one = numIn == 1 ? in : out, three = numIn == 1 ? out : in;
			m_faces.append("f " + vertex(one[0], three[0]) + " " + vertex(one[0], three[1]) + " " + vertex(one[0], three[2]) + "\n");
		} else if (numIn == 2) {
			int ac = vertex(in[0], out[0]), ad = vertex(in[0], out[1]), bd = vertex(in[1], out[1]), bc = vertex(in[1], out[0]);
			m_faces.append("f " + ac + " " + ad + " " + bd + "\nf " + ac + " " + bd + " " + bc + "\n");
		}
	}

	private int	vertex(int a, int b) {
		double t = m_val[a] / (m_val[a] - m_val[b]);
		m_vertices.append("v");
		for (int k = 0; k < 3; k++) m_vertices.append(" ").append(m_corner[a][k] + t * (m_corner[b][k] - m_corner[a][k]));
		m_vertices.append("\n");
		return ++m_numVertices;
	}

//-----------------------------------------------------------------------------
//                   definition language
//-----------------------------------------------------------------------------
	private Expr	parse(String text) {
		m_text = text.trim();
		m_tokens.clear();
		m_pos = 0;
		Matcher token = Pattern.compile("\\s*(\\d*\\.?\\d+|[A-Za-z]\\w*|\\S)").matcher(text);
		while (token.find()) m_tokens.add(token.group(1));
		Expr e = sum();
		if (m_pos < m_tokens.size()) throw syntax("an operator");
		return e;
	}

	private String	peek() { return m_pos < m_tokens.size() ? m_tokens.get(m_pos) : ""; }

	private boolean	take(String token) {
		if (!peek().equals(token)) return false;
		m_pos++;
		return true;
	}

	private IllegalArgumentException	syntax(String expected) {
		return new IllegalArgumentException("syntax error in '" + m_text + "': expected " + expected + ", found "
											+ (peek().isEmpty() ? "the end" : "'" + peek() + "'"));
	}

	private Expr	sum() {
		Expr e = product();
		for (String op = peek(); op.equals("+") || op.equals("-"); op = peek()) {
			m_pos++;
			e = binary(op, e, product());
		}
		return e;
	}

	private Expr	product() {
		Expr e = unary();
		for (String op = peek(); op.matches("[*/.]|\\w.*|\\.\\d+|\\("); op = peek()) {
			if (op.matches("[*/.]")) m_pos++;
			else op = "*";
			e = binary(op, e, unary());
		}
		return e;
	}

	private Expr	unary() {
		if (take("-")) return binary("-", p -> new double[2], unary());
		Expr base = primary();
		return take("^") ? binary("^", base, unary()) : base;
	}

	private Expr	primary() {
		String t = peek();
		if (take("(")) {
			Expr a = sum(), b = take(",") ? sum() : null;
			if (!take(")")) throw syntax("')'");
			return b == null ? a : p -> new double[] {a.at(p)[0], b.at(p)[0]};
		}
		if (!t.matches("\\w.*|\\.\\d+")) throw syntax("a value");
		m_pos++;
		if (t.matches("\\d*\\.?\\d+")) {
			double v = Double.parseDouble(t);
			return p -> new double[] {v, 0};
		}
		if (t.equals("sqrt")) {
			Expr a = primary();
			return p -> new double[] {Math.sqrt(a.at(p)[0]), 0};
		}
		if (t.matches("[xyz]")) return p -> new double[] {p[t.charAt(0) - 'x'], 0};
		return p -> {
			if (!m_names.containsKey(t)) throw new IllegalArgumentException("unknown name: " + t);
			return m_names.get(t).at(p);
		};
	}

	private static Expr	binary(String op, Expr l, Expr r) {
		return p -> {
			double[] a = l.at(p), b = r.at(p);
			switch (op) {
			case "+": return new double[] {a[0] + b[0], a[1] + b[1]};
			case "-": return new double[] {a[0] - b[0], a[1] - b[1]};
			case "*": return new double[] {a[0] * b[0] - a[1] * b[1], a[0] * b[1] + a[1] * b[0]};
			case ".": return new double[] {a[0] * b[0] + a[1] * b[1], 0};
			case "/": return new double[] {a[0] / b[0], a[1] / b[0]};
			default: return new double[] {Math.pow(a[0], b[0]), 0};
			}
		};
	}
}
