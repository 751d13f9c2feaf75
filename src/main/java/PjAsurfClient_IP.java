/*
 * Builds the control panel for an algebraic-surface project: a tabbed panel holding the surface
 * definition, a list of pre-defined surfaces, the domain bounds and the resolution and timeout
 * checkboxes, followed by a go button. Apart from the choice list and the layout containers, every
 * widget belongs to the parent PjAsurfClient, and this class only lays them out and attaches
 * listeners. Picking a surface copies its equation and six bounds from surfaceDefs into the
 * parent's text area and domain parameters. Pressing go calls the parent's update with the go
 * button as the event. setParent must run first, because every handler reads m_PjAsurfClient.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jv.object.PsDebug;
import jv.object.PsObject;
import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.objectGui.PsTabPanel;
import jv.project.PjProject_IP;

/**
 * Info panel for PjAsurfClient; it listens both to the go button (actions) and to the surface
 * choice (item changes).
 */
public class PjAsurfClient_IP extends PjProject_IP
				  implements ActionListener, ItemListener
{

	/**
	 * Parent project set by setParent; it stays null until then, which the update and
	 * actionPerformed guards check for.
	 */
	protected PjAsurfClient			m_PjAsurfClient;

	/**
	 * Items are added in the same order as the rows of surfaceDefs, so the selected index doubles
	 * as the row index.
	 */
	protected Choice			chSurf;
	protected Button			bGo;

/**
 * Each row holds the choice label, the definition text, then xmin, xmax, ymin, ymax, zmin and zmax
 * as decimal strings for Double.valueOf; for example "A1 (cone)" gives an x range of -1.04 to
 * 1.03. Extra lines after the first equation, split by \n, assign helper variables such as a=-0.1.
 */
protected String[][]	surfaceDefs = {
	{"A0 (dome)"  ,"x - y^2 - z^2;" ,"-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"A0 (saddle)","x + y^2 - z^2;" ,"-1.34","1.23","-1.13","1.04","-1.12","1.05"},
	{"A1 (cone)"  ,"x^2 - y^2 - z^2;","-1.04","1.03","-1.13","1.04","-1.12","1.05"},
	{"A2 (--)"  ,"x^3 - y^2 - z^2;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"A2 (+-)"  ,"x^3 + y^2 - z^2;","-1.14","1.13","-1.13","1.04","-1.12","1.05"},
	{"A3 (--)"  ,"x^4 - y^2 - z^2;","-0.94","0.93","-1.13","1.04","-1.12","1.05"},
        {"A3 (+-)"  ,"x^4 + y^2 - z^2;","-1.14","1.13","-1.13","1.04","-1.12","1.05"},
        {"A4 (--)"  ,"x^5 - y^2 - z^2;","-1.04","1.03","-1.13","1.14","-1.12","1.15"},
        {"A4 (+-)"  ,"x^5 + y^2 - z^2;","-1.14","1.13","-1.13","1.14","-1.12","1.15"},
	{"D4 (--)","x^2 y - y^3 - z^2;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"D4 (+-)","x^2 y + y^3 - z^2;","-1.14","1.13","-0.93","1.24","-1.12","1.05"},
        {"D5 (--)","x^2 y - y^4 - z^2;","-1.04","1.03","-1.13","1.14","-1.12","1.05"},
        {"D5 (+-)","x^2 y + y^4 - z^2;","-1.14","1.03","-1.00","1.14","-1.12","1.05"},
	{"D6 (--)","x^2 y - y^5 - z^2;","-1.04","1.03","-0.93","1.04","-1.12","1.05"},
	{"D6 (+-)","x^2 y + y^5 - z^2;","-1.14","1.03","-1.13","1.14","-1.12","1.05"},
	{"E6 (--)",  "x^3 - y^4 - z^2;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"E6 (+-)",  "x^3 + y^4 - z^2;","-1.14","1.03","-1.03","1.04","-1.02","1.05"},
        {"E7",  "x^3 - x y^3 - z^2;","-1.14","1.03","-1.03","1.04","-1.02","1.15"},
	{"E8",  "x^3 - y^5 - z^2;","-1.14","1.03","-1.03","1.04","-1.02","1.05"},
	{"A Cross-cap ","x^2 y - z^2 = 0;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"A Swallowtail surface","4 z^3 y^2 - 27 y^4 + 16 x z^4 -128 x^2 z^2 - 144 x y^2 z + 256 x^3 = 0;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
        {"A sphere","x^2 + y^2 + z^2 = 1;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"A squared off sphere","x^4 + y^4 + z^4 = 1;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"Three planes","x y z = 0;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"Hyperboloid of one sheet","x^2 - y^2 - z^2=a;\na=-0.1;","-0.94","0.93","-1.13","1.04","-1.12","1.05"},
	{"Hyperboloid of two sheets","x^2 - y^2 - z^2=a;\na=0.03;","-0.94","0.93","-1.13","1.04","-1.12","1.05"},
	{"Cayley's cubic","     4 (x^2+y^2+z^2) + 16 x y z = 1;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"Sextic surface with 65 singularities" ,
"4 ( t^2 x^2 - y^2 ) ( t^2 y^2 - z^2 ) ( t^2 z^2 - x^2 ) \n- ( 1 + 2 t) (x^2 + y^2 + z^2 - 1)^2 = 0;\nt = 1.618034; ","-2.14","2.03","-2.13","2.04","-2.12","2.05"},
	{"Steiners Roman Surface","x^2 y^2 + y^2 z^2 + z^2 x^2 = 2 x y z ;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"Kummer surface" ,
"(3-v^2) ( x^2+y^2 + z^2 - v^2)^2 - (3 v^2 - 1) p q r s = 0;\np = 1 - z - x rt2;\nq = 1 - z + x rt2;\nr = 1 + z + y rt2;\ns = 1 + z - y rt2;\nv = 1.1;\nrt2 = sqrt(2);","-1.54","1.53","-1.53","1.54","-1.52","1.55"},
	{"Dupin Cyclides" ,
"(r1^2 - dy^2 - (dx + r0)^2) (r1^2 - dy^2 - (dx - r0)^2)*\n(x^4+y^4+z^4)+ 2((r1^2 - dy^2 - (dx + r0)^2 )*\n(r1^2 - dy^2 - (dx - r0)^2) (x^2 y^2+x^2 z^2+y^2 z^2))+ \n2 ri^2 ((-dy^2-dx^2+r1^2+r0^2) (2 x dx+2 y dy-ri^2)-4 dy r0^2 y)*\n(x^2+y^2+z^2)+ 4 ri^4(dx x+dy y) (-ri^2+dy y+dx x)+\n4 ri^4 r0^2 y^2+ri^8=0;\nr0=2.1;r1=2;dx=2;dy=0;ri=2;","-5.14","5.03","-5.13","5.04","-5.12","5.05"},
        {"Boys surface" ,
"64 (1-z)^3 z^3- 48 (1-z)^2 z^2 (3 x^2+3 y^2+2 z^2)+\n12 (1-z) z (27 (x^2+y^2)^2-24 z^2 (x^2+y^2)+\n36 sqrt(2) y z (y^2-3 x^2)+4 z^4)+\n(9 x^2+9 y^2-2 z^2) (-81 (x^2+y^2)^2-72 z^2 (x^2+y^2)+\n108 sqrt(2) x z (x^2-3 y^2)+4 z^4)=0; ","-1.14","2.03","-2.13","2.04","-1.12","2.05"},
	{"Chub's Surface" ,"x^4 + y^4 + z^4 - x^2 - y^2 - z^2 + 0.5 = 0;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"Tetrahedral surface","(x^2 + y^2 + z^2)^2 + 8*x*y*z - 10*(x^2 + y^2 + z^2) + 25=0;","-3.14","3.03","-3.13","3.04","-3.12","3.05"},
	{"Hunt's Surface" ,
"4 (x^2 + y^2 + z^2 - 13)(x^2 + y^2 + z^2 - 13)(x^2 + y^2 + z^2 - 13) \n+ 27 (3 x^2 + y^2 -4 z^2 - 12)^2 = 0;","-3.54","3.53","-3.63","3.64","-3.12","3.05"},
        {"Cayley 1",
"p1+(a2*z+a3)*p3+a4*z^3+a5*z^2+a6*z+a7=0;\np1=2*x^3-6*x*y^2;\np3=x^2+y^2;\na3=-3*a1;\na5=a2^2/(3.0*a1);\na6=-a2;\na7=a1;\na1 = -1.0;\na2 = -1.0;\na4 = 1.0;","-2.14","2.03","-2.13","2.04","-2.12","2.05"},
	{"Cayley 2",
        "a1*p1+(a2*z+a3)*p3+a4*z^3+a5*z^2+a6*z+a7=0;\np1=2*x^3-6*x*y^2;\np3=x^2+y^2;\na1 = -0.8;\na2 = 0.0;\na3 = 0.0;\na4 = 1.0;\na5 = 0.8;\na6 = 0.0;\na7 = 0.0;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
        {"Cayley 3",
        "x^2+y^2+z^3+3.2*(x^3-3*x*y^2);\n16*p*q*r-s^3;\np=1-z-w2*x;\nq=1-z+w2*x;\nr=1+z+w2*y;\ns=1+z-w2*y;\nw2 = 1.414214;","-1.14","1.03","-1.13","1.04","-1.12","1.05"},
	{"Cayley 4",
        "25*z^3+16*z*y^2+60*x^2*y+50*z^2;\np1=2*x^3-6*x*y^2;\np3=x^2+y^2;\na1=3.0;\na2=0.8;","-4.14","4.03","-4.13","4.04","-4.12","4.05"}, 
	{"Kohn-Nirenberg domain",
        "3 z + 9 z^2*b + b^4 + 15/7*b*re + a*(x^2 + y^2 + 9 z^2)^5;\nb = x^2 + y^2;\nre = ((x,y)*(x,y)*(x,y)*(x,y)*(x,y)*(x,y)).(1,0);","-3.14","3.03","-3.13","3.04","-3.12","3.05"},  
	{"five-fold oddity","z + ((x,y)*(x,y)*(x,y)*(x,y)*(x,y)).(1,0);","-2.14","2.03","-2.13","2.04","-2.12","2.05"}
	} ;



//------------------------------------------------------------
//                   	constructor
//------------------------------------------------------------
	public PjAsurfClient_IP() {  
		// A subclass instance skips init here, so only an exact PjAsurfClient_IP gets its title
		// from this constructor.
		if (getClass() != PjAsurfClient_IP.class) return;
		init();
	}


//------------------------------------------------------------
//                	listener interfaces
//------------------------------------------------------------
	public void	itemStateChanged(ItemEvent ie) {
		// Only changes on the surface list are handled; other item sources are ignored.
		if (ie.getItemSelectable() == chSurf){
		  // The index maps straight onto surfaceDefs; choosing "Cayley 4", for example, picks the
		  // row whose bounds are -4.14 to 4.03 in x.
		  int surfaceNo = chSurf.getSelectedIndex();
		  m_PjAsurfClient.ta_def.setText(surfaceDefs[surfaceNo][1]);
		  // All six defaults are set first, then each parameter's init is called further down so
		  // it picks up its new default; a malformed bound string would throw
		  // NumberFormatException here.
		  m_PjAsurfClient.m_Xmin.setDefValue(Double.valueOf(surfaceDefs[surfaceNo][2]));
		  m_PjAsurfClient.m_Xmax.setDefValue(Double.valueOf(surfaceDefs[surfaceNo][3]));
		  m_PjAsurfClient.m_Ymin.setDefValue(Double.valueOf(surfaceDefs[surfaceNo][4]));
		  m_PjAsurfClient.m_Ymax.setDefValue(Double.valueOf(surfaceDefs[surfaceNo][5]));
		  m_PjAsurfClient.m_Zmin.setDefValue(Double.valueOf(surfaceDefs[surfaceNo][6]));
		  m_PjAsurfClient.m_Zmax.setDefValue(Double.valueOf(surfaceDefs[surfaceNo][7]));
		  m_PjAsurfClient.m_Xmin.init();
		  m_PjAsurfClient.m_Xmax.init();
		  m_PjAsurfClient.m_Ymin.init();
		  m_PjAsurfClient.m_Ymax.init();
		  m_PjAsurfClient.m_Zmin.init();
		  m_PjAsurfClient.m_Zmax.init();
		}
        }


	/**
	 * Builds the whole panel once the parent is known; the parent must be a PjAsurfClient,
	 * otherwise the cast throws ClassCastException.
	 */
	public void	setParent(PsUpdateIf parent) {
		super.setParent(parent);
		m_PjAsurfClient = (PjAsurfClient)parent;
		PsPanel defPanel=new PsPanel();
		PsPanel domainPanel=new PsPanel();
		PsPanel resPanel=new PsPanel();

		//definition parameter
		defPanel.add(m_PjAsurfClient.ta_def);

		//Surface Choice
		defPanel.addSubTitle("Pre-defined surfaces:");
		// A new Choice is created on every call, replacing any list made by an earlier call.
		chSurf = new Choice();
		// Items are filled in row order, which keeps index j in line with surfaceDefs[j].
		for(int j=0;j<surfaceDefs.length;j++) {
		  chSurf.addItem(surfaceDefs[j][0]);
		}
		chSurf.addItemListener(this);
		// A programmatic select on an AWT Choice fires no ItemEvent, so this only marks "A4 (--)"
		// in the list; the text area and bounds keep whatever the parent already holds.
		chSurf.select("A4 (--)");
		defPanel.add(chSurf);

		//domain parameter

		domainPanel.add(m_PjAsurfClient.m_Xmin.getInfoPanel());
		// The six bound parameters are shown in x, y, z order, each as a min then max pair.
		domainPanel.add(m_PjAsurfClient.m_Xmax.getInfoPanel());
		domainPanel.add(m_PjAsurfClient.m_Ymin.getInfoPanel());
		domainPanel.add(m_PjAsurfClient.m_Ymax.getInfoPanel());
		domainPanel.add(m_PjAsurfClient.m_Zmin.getInfoPanel());
		domainPanel.add(m_PjAsurfClient.m_Zmax.getInfoPanel());

		//resolution panel
		// coarse
		Container resCoarse = new Panel(new FlowLayout(FlowLayout.LEFT,1,0));
		resCoarse.add(new Label("Coarse:"));
		resCoarse.add(m_PjAsurfClient.cb_c_4); //4
		resCoarse.add(m_PjAsurfClient.cb_c_8); //8
		resCoarse.add(m_PjAsurfClient.cb_c_16); //16
		resCoarse.add(m_PjAsurfClient.cb_c_32); //32
		resCoarse.add(m_PjAsurfClient.cb_c_64); //64

 		// finer
		Container resFiner = new Panel(new FlowLayout(FlowLayout.LEFT,1,0));
		resFiner.add(new Label("Fine:"));
		resFiner.add(m_PjAsurfClient.cb_fi_16); //16
		resFiner.add(m_PjAsurfClient.cb_fi_32); //32
		resFiner.add(m_PjAsurfClient.cb_fi_64); //64
		resFiner.add(m_PjAsurfClient.cb_fi_128); //128
		resFiner.add(m_PjAsurfClient.cb_fi_256); //256
		resFiner.add(m_PjAsurfClient.cb_fi_512); //512
		resFiner.add(m_PjAsurfClient.cb_fi_1024); //1024

		//Faces
		Container resFace = new Panel(new FlowLayout(FlowLayout.LEFT,1,0));
		resFace.add(new Label("Face:"));
		resFace.add(m_PjAsurfClient.cb_fa_64); //64
		resFace.add(m_PjAsurfClient.cb_fa_128); //128
		resFace.add(m_PjAsurfClient.cb_fa_256); //256
		resFace.add(m_PjAsurfClient.cb_fa_512); //512
		resFace.add(m_PjAsurfClient.cb_fa_1024); //1024

		//Edges
		Container resEdge = new Panel(new FlowLayout(FlowLayout.LEFT,1,0));
		resEdge.add(new Label("Edge:"));
		resEdge.add(m_PjAsurfClient.cb_e_512); //512
		resEdge.add(m_PjAsurfClient.cb_e_1024); //1024
		resEdge.add(m_PjAsurfClient.cb_e_2048); //2048
		resEdge.add(m_PjAsurfClient.cb_e_4096); //4096
		resEdge.add(m_PjAsurfClient.cb_e_8192); //8192

		// The rows are stacked coarse, fine, face, edge, followed by a hint label and the timeout
		// row.
		resPanel.add(resCoarse);
		resPanel.add(resFiner);
		resPanel.add(resFace);
		resPanel.add(resEdge);
		resPanel.add(new Label("You probably only want to change the Coarse resolution"));

		//Timeout
		Container resTimeoutP = new Panel(new FlowLayout(FlowLayout.LEFT,1,0));
		resTimeoutP.add(new Label("Timeout:"));
		resTimeoutP.add(m_PjAsurfClient.cb_t_1);
		resTimeoutP.add(m_PjAsurfClient.cb_t_10);
		resTimeoutP.add(m_PjAsurfClient.cb_t_100);

		resPanel.add(resTimeoutP);




		//add to PsTabPanel
		PsTabPanel m_tab = new PsTabPanel();
		// The tab panel is added to this panel before its pages are filled in.
		add(m_tab);
		m_tab.addPanel("Definition",defPanel); 
		m_tab.addPanel("Domain",domainPanel); 
		m_tab.addPanel("Resolution",resPanel); 
		// Opens on the Definition page, which holds the equation text and the surface list.
		m_tab.setVisible("Definition");
		m_tab.validate();

		//add line
		addLine(1);

		// go button
                add(m_PjAsurfClient.m_go);
		// This panel handles go presses in actionPerformed.
		m_PjAsurfClient.m_go.addActionListener(this);


	}

//-----------------------------------------------------------------------------
//                   update methods
//-----------------------------------------------------------------------------
	public boolean	update(Object event) {
		// Without a parent there is nothing to refresh, so the event is reported as unhandled.
		if(m_PjAsurfClient == null) {
		    PsDebug.warning("PjAsurfClient_IP.update(): missing parent, setParent not called");
		    return false;
		}
		// Updates coming from the parent are taken as handled with no refresh and are not passed
		// to the superclass.
		if(event==m_PjAsurfClient)
		{ //do nothing
		    return true;
		}
	   	
		// Any other event goes to the default project info panel handling.
		return super.update(event);
	}



	public void actionPerformed(ActionEvent event) {
	  // Clicks that arrive before setParent are dropped.
	  if( m_PjAsurfClient == null) return;

	  //Command Button
	  if(event.getSource() == m_PjAsurfClient.m_go) {
	    // The button itself is passed as the event so the parent's update can tell a go request
	    // apart from other updates.
	    m_PjAsurfClient.update(m_PjAsurfClient.m_go);
	  }
	}



//-----------------------------------------------------------------------------
//                   internal access methods
//-----------------------------------------------------------------------------
	public void	init() {
		// Superclass setup runs first, then the panel title is added.
		super.init();
		addTitle("Algebric Surfaces");
	}


}
