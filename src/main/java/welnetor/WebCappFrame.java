/*
 * Main Swing window of the program. It lets the user pick a serialized part file and checks each
 * feature's type code. When every feature is supported, it builds a WebCapp from them and shows a
 * drawing of the part inside a desktop pane. After that, toolbar buttons open internal frames that
 * read the current WebCapp: trees for the setup, geometry and operation decompositions, an AND/OR
 * plan tree, and NC program text. Each frame and tree is built on first request and kept in a
 * field, so later requests only toggle visibility. Opening another part disposes all frames and
 * clears the kept trees, so every view is rebuilt from the new WebCapp.
 */
package welnetor;

import features.ArmazenadorDeFeatures;
import features.Feature;
import features.ODStraight;
import features.ODTapered;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class WebCappFrame extends JFrame {
	/**
	 * Null until a file passes the feature check in openButton_actionPerformed. Every view builder
	 * reads from it, which is why the buttons that reach those builders start disabled.
	 */
	private WebCapp _webCapp;

	/**
	 * Container last read from the file; its getThis() supplies _feature.
	 */
	private ArmazenadorDeFeatures armazenadorDeFeatures;
	/**
	 * Feature list of the current part. Each open attempt replaces it, and it is handed to the
	 * WebCapp constructor only when all entries pass the type check.
	 */
	private Vector _feature;

	/**
	 * Each internal frame stays null until its init method builds it, and clearAllInternalFrames
	 * sets it back to null. This null test is what decides between building a frame and toggling
	 * it.
	 */
	JInternalFrame projectInternalFrame = null;
	JInternalFrame dosInternalFrame = null;
	JInternalFrame dogInternalFrame = null;
	JInternalFrame dooInternalFrame = null;
	JInternalFrame andOrInternalFrame = null;
	JInternalFrame ncCodeInternalFrame = null;

	JPanel jContentPane = null; 
	JPanel statusBar = null;

	JMenuBar menuBar = new JMenuBar();
	JMenuItem openMenuItem = new JMenuItem();
	JMenuItem exitMenuItem = new JMenuItem();
	JMenu principalMenu = new JMenu();
	JMenu editMenu = new JMenu();
	JMenu viewMenu = new JMenu();
	JMenu aboutMenu = new JMenu();
	JMenuItem helpMenuItem = new JMenuItem();
	JToolBar toolBar = null;
	JButton printButton = new JButton();
	JButton openButton = new JButton();
	JButton andOrButton = new JButton();
	JButton ncCodeButton = new JButton();
	JButton projectButton = new JButton();
	JDesktopPane desktopPane = null;
	BorderLayout borderLayout1 = new BorderLayout();
	JToolBar projectToolBar = new JToolBar();
	JScrollPane scrollPane = null;
	JButton dosButton = new JButton();

	JButton diameterButton = new JButton();
	JButton rayButton = new JButton();
	JButton dooButton = new JButton();
	JButton dogButton = new JButton();
	Component separator1 = Box.createHorizontalStrut(8);
	JButton fuButton = new JButton();
	Component separator2 = Box.createHorizontalStrut(8);
	JLabel zoomLabel = new JLabel();
	JTextField zoomField = new JTextField();
	JButton zoomButton = new JButton();
	JScrollPane scrollPaneProject = new JScrollPane();

	/**
	 * Drawing component for the current part, created in initProjectInternalFrame and shown as the
	 * project scroll pane's view.
	 */
	DesenhadorDeFeatures desenhadorDeFeatures;

	/**
	 * Kept trees: while one is non-null, its create method returns or keeps it. They must
	 * therefore be cleared together with the frames, or a new part would not show.
	 */
	JTree dosTree = null;
	JTree dogTree = null;
	JTree dooTree = null;
	JTree andOrTree = null;

	/**
	 * Operation names indexed by an operation's getTipo(); for example, a tipo of 3 yields
	 * FACEAMENTO. Only indices 0 to 8 exist, so a tipo outside that range makes the tree builders
	 * throw ArrayIndexOutOfBoundsException.
	 */
	private static final String[] NOME_DA_OPERACAO = { "", "TORNEAMENTOEXTERNO",
			"PERFILAMENTO", "FACEAMENTO", "ROSCAMENTO", "SANGRAMENTO",
			"TORNEAMENTOZIGZAG", "RECARTILHADO", "SPLINE" };


	public WebCappFrame() {
		super();
		try {
			// Any exception from building the menus and content pane is printed and swallowed,
			// leaving the frame as far as it got.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the project window once per loaded part, with the view toolbar on the south edge and
	 * a scroll pane holding the feature drawing in the center. It needs desktopPane, created
	 * during jbInit, and a non-null _webCapp, so it runs only after a successful open.
	 */
	public void initProjectInternalFrame() {
		if (projectInternalFrame == null) {
			projectInternalFrame = new JInternalFrame();
			projectInternalFrame.setTitle("ProcessosPainel");
			projectInternalFrame.setIconifiable(true);
			projectInternalFrame.setResizable(true);
			projectInternalFrame.setClosable(true);
			projectInternalFrame.setMaximizable(false);
			projectInternalFrame.setBounds(10, 8, 500, 350);
			projectInternalFrame.setVisible(true);
			// Closing only hides the frame and keeps it in its field, so projectButton can show it
			// again.
			projectInternalFrame
					.setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
			projectInternalFrame.getContentPane().setLayout(new BorderLayout());

			separator2 = Box.createHorizontalStrut(8);
			separator1 = Box.createHorizontalStrut(8);

			dosButton.setBorder(BorderFactory.createEtchedBorder());
			dosButton.setText("DOS");

			diameterButton.setBorder(BorderFactory.createEtchedBorder());
			diameterButton.setText("Diameter");

			rayButton.setBorder(BorderFactory.createEtchedBorder());
			rayButton.setText("Ray");

			dooButton.setBorder(BorderFactory.createEtchedBorder());
			dooButton.setText("DOO");

			dogButton.setBorder(BorderFactory.createEtchedBorder());
			dogButton.setText("DOG");

			fuButton.setBorder(BorderFactory.createEtchedBorder());
			fuButton.setText("Show Fu's");

			zoomLabel.setText("Zoom Factor:");

			zoomField.setText("100");

			zoomButton.setBorder(BorderFactory.createEtchedBorder());
			zoomButton.setText("Zoom");

			scrollPaneProject.setBackground(Color.white);
			scrollPaneProject.setAutoscrolls(true);

			projectToolBar.add(rayButton);
			projectToolBar.add(diameterButton);
			projectToolBar.add(fuButton);

			projectToolBar.add(separator1);

			projectToolBar.add(dosButton);
			projectToolBar.add(dogButton);
			projectToolBar.add(dooButton);

			projectToolBar.add(separator2);

			projectToolBar.add(zoomLabel);
			projectToolBar.add(zoomField);
			projectToolBar.add(zoomButton);

			// projectToolBar is a field shared across loads; adding it to a new frame's content
			// pane moves it out of any earlier one.
			projectInternalFrame.getContentPane().add(projectToolBar,
					java.awt.BorderLayout.SOUTH);

			projectInternalFrame.getContentPane().add(scrollPaneProject,
					java.awt.BorderLayout.CENTER);

			desktopPane.add(projectInternalFrame);

			// The other views read _webCapp, so their buttons are enabled only here, once a part
			// has been loaded.
			projectButton.setEnabled(true);
			ncCodeButton.setEnabled(true);
			andOrButton.setEnabled(true);

			// The drawer gets the WebCapp's feature list and bounding surface. setViewportView
			// makes it the scrolled content, so the pane scrolls over the drawer's size.
			desenhadorDeFeatures = new DesenhadorDeFeatures(_webCapp._feature,
					_webCapp.getSuperficieDelimitadora());
			desenhadorDeFeatures.repaint();
			scrollPaneProject.add(desenhadorDeFeatures);
			scrollPaneProject.setSize(desenhadorDeFeatures.getSize());
			scrollPaneProject.setViewportView(desenhadorDeFeatures);
			desenhadorDeFeatures.repaint();

		}
	}

	/**
	 * The first press builds and shows the DOS frame; later presses flip its visibility. Because
	 * closing only hides the frame, a later press also brings back one the user closed.
	 */
	public void dosButton_actionPerformed(ActionEvent e) {
		System.out.println("dosButton");
		if (dosInternalFrame == null) {
			initDOSInternalFrame();
		} else if (dosInternalFrame.isVisible()) {
			dosInternalFrame.setVisible(false);
		} else {
			dosInternalFrame.setVisible(true);
		}
	}

	/**
	 * Same build-then-toggle pattern as dosButton_actionPerformed, for the operation-oriented
	 * window.
	 */
	public void dooButton_actionPerformed(ActionEvent e) {
		System.out.println("dooButton");
		if (dooInternalFrame == null) {
			initDOOInternalFrame();
		} else if (dooInternalFrame.isVisible()) {
			dooInternalFrame.setVisible(false);
		} else {
			dooInternalFrame.setVisible(true);
		}
	}

	/**
	 * Same build-then-toggle pattern, for the geometry-oriented window.
	 */
	public void dogButton_actionPerformed(ActionEvent e) {
		System.out.println("dogButton");
		if (dogInternalFrame == null) {
			initDOGInternalFrame();
		} else if (dogInternalFrame.isVisible()) {
			dogInternalFrame.setVisible(false);
		} else {
			dogInternalFrame.setVisible(true);
		}
	}

	/**
	 * Builds the setup-oriented window once and fills it with the tree from createDosTree. The
	 * frame is made visible last, after it has been added to the desktop.
	 */
	public void initDOSInternalFrame() {
		if (dosInternalFrame == null) {
			dosInternalFrame = new JInternalFrame();
			dosInternalFrame.setTitle("DOS");
			dosInternalFrame.setIconifiable(true);
			dosInternalFrame.setResizable(false);
			dosInternalFrame.setClosable(true);
			dosInternalFrame.setMaximizable(false);
			dosInternalFrame.setBounds(10, 8, 500, 350);
			dosInternalFrame
					.setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
			dosInternalFrame.getContentPane().setLayout(new BorderLayout());

			dosTree = createDosTree();
			dosInternalFrame.getContentPane().add(dosTree,
					java.awt.BorderLayout.CENTER);

			desktopPane.add(dosInternalFrame);
			dosInternalFrame.setVisible(true);
		}
	}

	/**
	 * createDooTree returns nothing and stores its tree in dooTree, so it must run before dooTree
	 * is wrapped in the scroll pane. Read earlier, the field would still be null on the first
	 * build.
	 */
	public void initDOOInternalFrame() {
		if (dooInternalFrame == null) {
			dooInternalFrame = new JInternalFrame();
			dooInternalFrame.setTitle("DOO");
			dooInternalFrame.setIconifiable(true);
			dooInternalFrame.setResizable(false);
			dooInternalFrame.setClosable(true);
			dooInternalFrame.setMaximizable(false);
			dooInternalFrame.setBounds(10, 8, 500, 350);
			dooInternalFrame
					.setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
			dooInternalFrame.getContentPane().setLayout(new BorderLayout());

			createDooTree();
			dooInternalFrame.getContentPane().add(new JScrollPane(dooTree),
					java.awt.BorderLayout.CENTER);

			desktopPane.add(dooInternalFrame);
			dooInternalFrame.setVisible(true);
		}
	}

	/**
	 * Same construction as the DOS window, using the geometry tree from createDogTree.
	 */
	public void initDOGInternalFrame() {
		if (dogInternalFrame == null) {
			dogInternalFrame = new JInternalFrame();
			dogInternalFrame.setTitle("DOG");
			dogInternalFrame.setIconifiable(true);
			dogInternalFrame.setResizable(false);
			dogInternalFrame.setClosable(true);
			dogInternalFrame.setMaximizable(false);
			dogInternalFrame.setBounds(10, 8, 500, 350);
			dogInternalFrame
					.setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
			dogInternalFrame.getContentPane().setLayout(new BorderLayout());

			dogTree = createDogTree();
			dogInternalFrame.getContentPane().add(dogTree,
					java.awt.BorderLayout.CENTER);

			desktopPane.add(dogInternalFrame);
			dogInternalFrame.setVisible(true);
		}
	}

	/**
	 * The plan as an AND/OR tree: the part is an AND of its setups, a setup an AND of its
	 * workingsteps, a workingstep an OR of the operations that can cut it.
	 */
	public void initAndOrInternalFrame() {
		if (andOrInternalFrame == null) {
			andOrInternalFrame = new JInternalFrame();
			andOrInternalFrame.setTitle("And-Or");
			andOrInternalFrame.setIconifiable(true);
			andOrInternalFrame.setResizable(true);
			andOrInternalFrame.setClosable(true);
			andOrInternalFrame.setMaximizable(false);
			andOrInternalFrame.setBounds(10, 8, 500, 350);
			andOrInternalFrame
					.setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
			andOrInternalFrame.getContentPane().setLayout(new BorderLayout());

			// The plan comes from the operation-oriented decomposition: setupN holds one Vector of
			// Workingstep objects per setup, in setup order.
			InfoDecomposicaoOrientadaAOperacao infoDOO = _webCapp
					.getInfoDecomposicaoOrientadaAOperacao();
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("AND: Peca");
			int sizeI = infoDOO.setupN.size();
			for (int i = 0; i < sizeI; i++) {
				Vector wsDoSetupI = (Vector) infoDOO.setupN.elementAt(i);
				DefaultMutableTreeNode setup = new DefaultMutableTreeNode(
						"AND: Setup " + (i + 1));
				int sizeJ = wsDoSetupI.size();
				for (int j = 0; j < sizeJ; j++) {
					Workingstep wsTmp = (Workingstep) wsDoSetupI.elementAt(j);
					// Label example: a second workingstep whose feature has getTipo() 5 reads OR:
					// Workingstep 2 (FU tipo 5). Its children are the names of its alternative
					// operations.
					DefaultMutableTreeNode ws = new DefaultMutableTreeNode(
							"OR: Workingstep " + (j + 1) + " (FU tipo "
									+ wsTmp.featureDoWorkingstep.getTipo() + ")");
					for (int k = 0; k < wsTmp.operacaoDeUsinagem.length; k++) {
						ws.add(new DefaultMutableTreeNode(
								NOME_DA_OPERACAO[wsTmp.operacaoDeUsinagem[k].getTipo()]));
					}
					setup.add(ws);
				}
				root.add(setup);
			}
			andOrTree = new JTree(root);
			// Expanding a row inserts its children as new rows below it, and getRowCount is read
			// again on every pass. The loop therefore reaches every nested level and leaves the
			// whole tree expanded.
			for (int i = 0; i < andOrTree.getRowCount(); i++) {
				andOrTree.expandRow(i);
			}
			andOrInternalFrame.getContentPane().add(new JScrollPane(andOrTree),
					java.awt.BorderLayout.CENTER);

			desktopPane.add(andOrInternalFrame);
			andOrInternalFrame.setVisible(true);
		}
	}

	/**
	 * Builds the NC program window once. Untitled3 is given the operation decomposition and the
	 * feature list, and its programa text is shown in a read-only monospaced area so characters
	 * keep fixed widths.
	 */
	public void initNCCodeInternalFrame() {
		if (ncCodeInternalFrame == null) {
			ncCodeInternalFrame = new JInternalFrame();
			ncCodeInternalFrame.setTitle("NC Code");
			ncCodeInternalFrame.setIconifiable(true);
			ncCodeInternalFrame.setResizable(true);
			ncCodeInternalFrame.setClosable(true);
			ncCodeInternalFrame.setMaximizable(false);
			ncCodeInternalFrame.setBounds(10, 8, 500, 350);
			ncCodeInternalFrame
					.setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
			ncCodeInternalFrame.getContentPane().setLayout(new BorderLayout());

			Untitled3 programaNC = new Untitled3(_webCapp
					.getInfoDecomposicaoOrientadaAOperacao(), _webCapp._feature);
			JTextArea ncCodeTextArea = new JTextArea(programaNC.programa);
			ncCodeTextArea.setEditable(false);
			ncCodeTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
			ncCodeInternalFrame.getContentPane().add(
					new JScrollPane(ncCodeTextArea), java.awt.BorderLayout.CENTER);

			desktopPane.add(ncCodeInternalFrame);
			ncCodeInternalFrame.setVisible(true);
		}
	}

	/**
	 * Returns the kept tree if there is one. Otherwise it builds a node per entry of
	 * _webCapp._setup, numbered from 1, holding the index of its fixing feature and, when present,
	 * an external and an internal region. For example, temExteriror true, vetorExterno false,
	 * inicioExterno 0 and fimExterno 3 give Regiao Externa with Vector: _featureInvertido, Inicio:
	 * 0 and Fim: 3.
	 */
	public JTree createDosTree() {
		if (dosTree == null) {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode(
					"Decomposicao Orientada A Setup");

			int size = _webCapp._setup.size();
			for (int i = 0; i < size; i++) {
				Setup setupTmp = (Setup) _webCapp._setup.elementAt(i);

				DefaultMutableTreeNode infoSetupN = new DefaultMutableTreeNode(
						"Setup " + (i + 1));
				DefaultMutableTreeNode infoFeatureDeFixacao = new DefaultMutableTreeNode(
						"Feature de Fixacao: " + setupTmp.indiceFeatureDeFixacao);
				infoSetupN.add(infoFeatureDeFixacao);
				if (setupTmp.temExteriror) {
					DefaultMutableTreeNode exterior = new DefaultMutableTreeNode(
							"Regiao Externa");
					String tmp = "Vector: ";
					if (setupTmp.vetorExterno) {
						tmp += "_feature";
					} else {
						tmp += "_featureInvertido";
					}
					DefaultMutableTreeNode vector = new DefaultMutableTreeNode(
							tmp);
					DefaultMutableTreeNode inicio = new DefaultMutableTreeNode(
							"Inicio: " + setupTmp.inicioExterno);
					DefaultMutableTreeNode fim = new DefaultMutableTreeNode(
							"Fim: " + setupTmp.fimExterno);
					exterior.add(vector);
					exterior.add(inicio);
					exterior.add(fim);
					infoSetupN.add(exterior);
				}

				// A setup can have either region, both or neither; with neither, only the
				// fixing-feature node appears under it.
				if (setupTmp.temInterior) {
					DefaultMutableTreeNode interior = new DefaultMutableTreeNode(
							"Regiao Interna");
					String tmp = "Vector: ";
					if (setupTmp.vetorInterno) {
						tmp += "_feature";
					} else {
						tmp += "_featureInvertido";
					}
					DefaultMutableTreeNode vector = new DefaultMutableTreeNode(
							tmp);
					DefaultMutableTreeNode inicio = new DefaultMutableTreeNode(
							"Inicio: " + setupTmp.inicioInterno);
					DefaultMutableTreeNode fim = new DefaultMutableTreeNode(
							"Fim: " + setupTmp.fimInterno);
					interior.add(vector);
					interior.add(inicio);
					interior.add(fim);
					infoSetupN.add(interior);
				}

				root.add(infoSetupN);
			}

			dosTree = new JTree(root);
		}
		return dosTree;
	}

	/**
	 * Builds the operation-oriented tree into dooTree and leaves an existing one alone. Each
	 * workingstep shows its feature type, its cycle as a G code (ciclo 71 shows as G71), and each
	 * operation with its tools and cutting data. Its safety and approach planes come last.
	 */
	public void createDooTree() {
		if (dooTree == null) {
			InfoDecomposicaoOrientadaAOperacao infoDOO = this._webCapp
					.getInfoDecomposicaoOrientadaAOperacao();
			DefaultMutableTreeNode root = new DefaultMutableTreeNode(
					"Decomposicao Orientada A Operacao");

			int sizeI = infoDOO.setupN.size();
			for (int i = 0; i < sizeI; i++) {
				Vector wsDoSetupI = (Vector) infoDOO.setupN.elementAt(i);
				DefaultMutableTreeNode setup = new DefaultMutableTreeNode(
						"Setup " + (i + 1));

				int sizeJ = wsDoSetupI.size();
				for (int j = 0; j < sizeJ; j++) {
					Workingstep wsTmp = (Workingstep) wsDoSetupI.elementAt(j);
					DefaultMutableTreeNode ws = new DefaultMutableTreeNode(
							"Workingstep " + (j + 1));
					ws.add(new DefaultMutableTreeNode("FU Tipo: "
							+ wsTmp.featureDoWorkingstep.getTipo()));
					ws.add(new DefaultMutableTreeNode("Ciclo: G" + wsTmp.ciclo));
					for (int k = 0; k < wsTmp.operacaoDeUsinagem.length; k++) {
						OperacaoDeUsinagem opTmp = wsTmp.operacaoDeUsinagem[k];
						DefaultMutableTreeNode op = new DefaultMutableTreeNode(
								"Operacao: "
										+ NOME_DA_OPERACAO[opTmp.getTipo()]);
						FerramentaUtilizada[] ferramentas = opTmp
								.getFerramentaUtilizada();
						// A null tool array is allowed: the loop condition fails before the first
						// index, so the operation simply gets no tool nodes.
						for (int l = 0; ferramentas != null
								&& l < ferramentas.length; l++) {
							// Label example: numDaMagazine 1, numDeCompensacao 2 and descricao
							// Acabamento give Ferramenta: T1 D2 Acabamento.
							op.add(new DefaultMutableTreeNode("Ferramenta: T"
									+ ferramentas[l].numDaMagazine + " D"
									+ ferramentas[l].numDeCompensacao + " "
									+ ferramentas[l].descricao));
						}
						TecnologiaDeUsinagem tec = opTmp.getTecnologiaDeUsinagem();
						// An operation without technology data gets no Tecnologia node instead of
						// failing on the null.
						if (tec != null) {
							op.add(new DefaultMutableTreeNode("Tecnologia: Ap="
									+ tec.Ap + " Vc=" + tec.Vc + " F=" + tec.F
									+ " Passes=" + tec.numeroDePasses));
						}
						ws.add(op);
					}
					ws.add(new DefaultMutableTreeNode("Plano de Seguranca: X = "
							+ wsTmp.planoDeSeguranca.x + ", Z = "
							+ wsTmp.planoDeSeguranca.z));
					ws.add(new DefaultMutableTreeNode("Plano de Aproximacao: X = "
							+ wsTmp.planoDeAproximacao.x + ", Z = "
							+ wsTmp.planoDeAproximacao.z));
					setup.add(ws);
				}
				root.add(setup);
			}
			dooTree = new JTree(root);
		}
	}

	/**
	 * Returns the kept geometry tree or builds one from fuDoSetupN, which holds one Vector of
	 * FeatureDeUsinagem per setup. Each feature node shows its type and the X and Z of its origin.
	 */
	public JTree createDogTree() {
		if (dogTree == null) {
			DefaultMutableTreeNode nodes = new DefaultMutableTreeNode(
					"Decomposicao Orientada A Geometria");
			InfoDecomposicaoOrientadaAGeometria infoDOG = this._webCapp
					.getInfoDecomposicaoOrientadaAGeometria();

			int sizeI = infoDOG.fuDoSetupN.size();
			for (int i = 0; i < sizeI; i++) {

				Vector fuDoSetupI = (Vector) infoDOG.fuDoSetupN.elementAt(i);

				DefaultMutableTreeNode setup = new DefaultMutableTreeNode(
						"Setup " + (i + 1));

				int sizeJ = fuDoSetupI.size();
				for (int j = 0; j < sizeJ; j++) {
					FeatureDeUsinagem fuTmp = (FeatureDeUsinagem) fuDoSetupI
							.elementAt(j);

					DefaultMutableTreeNode fu = new DefaultMutableTreeNode(
							"Feature de Usinagem " + (j + 1));
					fu.add(new DefaultMutableTreeNode("Tipo: "
							+ fuTmp.getTipo()));
					DefaultMutableTreeNode origem = new DefaultMutableTreeNode(
							"Origem");
					origem.add(new DefaultMutableTreeNode("X = "
							+ fuTmp.getOrigem().x));
					origem.add(new DefaultMutableTreeNode("Z = "
							+ fuTmp.getOrigem().z));
					fu.add(origem);
					setup.add(fu);
				}
				nodes.add(setup);
			}
			dogTree = new JTree(nodes);
		}
		return dogTree;
	}

	/**
	 * Desktop that hosts every internal frame, created on first call. Its preferred size of 400 by
	 * 500 sets the area the enclosing scroll pane scrolls over.
	 */
	private JDesktopPane getJDesktopPane() {
		if (desktopPane == null) {
			desktopPane = new JDesktopPane();
			desktopPane.setBackground(Color.gray);
			desktopPane.setPreferredSize(new Dimension(400, 500));
		}
		return desktopPane;
	}

	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setBackground(Color.white);
			scrollPane.setViewportView(getJDesktopPane());
		}
		return scrollPane;
	}

	private JPanel getStatusBar() {
		if (statusBar == null) {
			statusBar = new JPanel();
			statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
		}
		return statusBar;
	}

	/**
	 * Puts the toolbar north, the status bar south and the scrolled desktop in the center. Calling
	 * getScrollPane here is what first creates desktopPane, which every internal frame is later
	 * added to.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getToolBar(), BorderLayout.NORTH);
			jContentPane.add(getStatusBar(), BorderLayout.SOUTH);
			jContentPane.add(getScrollPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * Project, NC Code and And-Or start disabled because their handlers read _webCapp, which stays
	 * null until a part is opened. initProjectInternalFrame enables them.
	 */
	private JToolBar getToolBar() {
		if (toolBar == null) {
			toolBar = new JToolBar();
			printButton.setText("Print");
			printButton
					.addActionListener(new WebCappFrame_printButton_actionAdapter(
							this));
			openButton.setText("Open");
			openButton
					.addActionListener(new WebCappFrame_openButton_actionAdapter(
							this));
			andOrButton.setText("And-Or");
			andOrButton.setEnabled(false);
			andOrButton
					.addActionListener(new WebCappFrame_andOrButton_actionAdapter(
							this));
			ncCodeButton.setText("NC Code");
			ncCodeButton.setEnabled(false);
			ncCodeButton
					.addActionListener(new WebCappFrame_ncCodeButton_actionAdapter(
							this));
			projectButton.setText("Project");
			projectButton.setEnabled(false);
			projectButton
					.addActionListener(new WebCappFrame_projectButton_actionAdapter(
							this));
			toolBar.add(openButton);
			toolBar.add(printButton);
			toolBar.add(projectButton);
			toolBar.add(ncCodeButton);
			toolBar.add(andOrButton);
			toolBar.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return toolBar;
	}

	/**
	 * The menu and the toolbar reach Open through the same handler. The DOS, DOG and DOO listeners
	 * are added once per window here rather than where those buttons are put into the project
	 * toolbar. Rebuilding that frame after each open therefore does not stack duplicate listeners.
	 */
	private void jbInit() throws Exception {
		this.setJMenuBar(menuBar);
		setResizable(true);
		setTitle("WebCAPP");
		setSize(500, 500);
		principalMenu.setText("Principal");
		openMenuItem.setText("Open");
		exitMenuItem.setText("Exit");
		editMenu.setText("Edit");
		viewMenu.setText("View");
		aboutMenu.setText("About");
		helpMenuItem.setText("Help");
		menuBar.add(principalMenu);
		menuBar.add(editMenu);
		menuBar.add(viewMenu);
		menuBar.add(aboutMenu);
		principalMenu.add(openMenuItem);
		principalMenu.add(exitMenuItem);
		aboutMenu.add(helpMenuItem);
		openMenuItem.addActionListener(new WebCappFrame_openButton_actionAdapter(this));
		exitMenuItem.addActionListener(new WebCappFrame_exitMenuItem_actionAdapter(this));
		dosButton.addActionListener(new WebCappFrame_dosButton_actionAdapter(this));
		dogButton.addActionListener(new WebCappFrame_dogButton_actionAdapter(this));
		dooButton.addActionListener(new WebCappFrame_dooButton_actionAdapter(this));
		this.setContentPane(getJContentPane());
	}

	/**
	 * Asks for a file and reads one ArmazenadorDeFeatures from it, leaving its feature Vector in
	 * _feature. It returns true on success and false, after printing the exception, on any
	 * failure. If the dialog is cancelled, getDirectory and getFile return null, the resulting
	 * path cannot be opened, and the method returns false.
	 */
	protected boolean openAction() {
		if (_feature != null) {
			_feature.clear();
		}
		// _feature is reset before the dialog, so a failed read leaves an empty list rather than
		// the previous part's.
		_feature = new Vector();

		FileDialog fd = new FileDialog(this, "Open CAD File");
		// The file dialog is modal, so show returns only after the user chooses, and the directory
		// and file are read afterwards.
		fd.show();
		String dir = fd.getDirectory();
		String file = fd.getFile();
		String filepath = dir + file;


		FileInputStream arquivo = null;
		try {
			arquivo = new FileInputStream(filepath);
			ObjectInputStream in = new ObjectInputStream(arquivo);
			// A part file holds only the modeler's features in a Vector; any other class is refused.
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"features.*;java.util.Vector;java.lang.Object;!*"));

			// A class outside the filter makes readObject throw InvalidClassException, and a
			// different top-level object makes the cast fail. Both land in the catch and yield
			// false.
			armazenadorDeFeatures = (ArmazenadorDeFeatures) in.readObject();
			_feature = armazenadorDeFeatures.getThis();

			in.close();

		} catch (Exception ee) {
			ee.printStackTrace();
			return false;
		} finally {
			// The file stream is also closed here, so it is released even when the object stream
			// was never created or reading threw. Errors from close are ignored.
			try {
				if (arquivo != null) arquivo.close();
			} catch (IOException ee) {
			}
		}
		return true;
	}

	/**
	 * After a successful read, each feature's Tipo is checked, and every unsupported one adds a
	 * line with its name and Ordem to erro. Only when none was rejected are the old frames
	 * cleared, a new WebCapp built and the project window opened. Otherwise one alert lists the
	 * feature count and all reasons.
	 */
	public void openButton_actionPerformed(ActionEvent e) {
		System.out.println("openButton / openMenuItem");
		if (openAction()) {
			// Collect every feature type that cannot be processed yet
			boolean abreFeature = true;
			int sizeFeature = _feature.size();
			String erro = "";
			for (int i = 0; i < sizeFeature; i++) {
				Feature tmp = (Feature) _feature.elementAt(i);
				// Tipo 1 and 2 are accepted unless knurled, and 2 also unless threaded; 3 to 9 are
				// accepted; 10 to 30 and any other code reject the part. Example: Tipo 11 with
				// Ordem 1 and Tipo 40 with Ordem 2 give the lines IDSTRAIGHT -> (1) and Feature
				// nao encontrada -> (2) -> Tipo=40.
				switch (tmp.Tipo) {
				case 1:
					ODStraight tmp2 = (ODStraight) tmp;
					if (tmp2.TemRecartilhado) {
						erro += "\nODSTRAIGHT com Recartilhado";
						erro += " -> (" + tmp.Ordem + ")";
						abreFeature = false;
					}
					// A thread on a straight outer diameter only raises a warning; abreFeature is
					// left unchanged, so the part is still processed.
					if (tmp2.TemRosca || tmp2.rosca != null) {
						MyMath.alert("Esta peca tem rosca num ODStraight");
						break;
					}
					break;
				case 2:
					ODTapered tmp3 = (ODTapered) tmp;
					if (tmp3.TemRecartilhado) {
						erro += "\nODTAPERED com Recartilhado";
						erro += " -> (" + tmp.Ordem + ")";
						abreFeature = false;
					}
					if (tmp3.TemRosca) {
						erro += "\nODTAPARED com Rosca";
						erro += " -> (" + tmp.Ordem + ")";
						abreFeature = false;
					}
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					break;
				case 10:
					erro += "\nFACECONTOURED";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 11:
					erro += "\nIDSTRAIGHT";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 12:
					erro += "\nIDTAPERED";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 13:
					erro += "\nIDCONCAVE";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 14:
					erro += "\nIDCONVEX";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 15:
					erro += "\nIDCONTOURED";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 16:
					erro += "\nGROOVESQUARE";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 17:
					erro += "\nGROOVETAPER";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 18:
					erro += "\nGROOVERELIEF";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 19:
					erro += "\nGROOVERADIAL";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 20:
					erro += "\nGROOVEHELICAL";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;

				case 21:
					erro += "\nGROOVE_I_SQUARE";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 22:
					erro += "\nGROOVE_I_TAPER";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 23:
					erro += "\nGROOVE_I_RELIEF";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 24:
					erro += "\nGROOVE_I_RADIAL";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 25:
					erro += "\nGROOVE_I_HELICAL";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;

				case 26:
					erro += "\nFUROPADRAO";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				case 27:
					erro += "\nFUROBELL";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;

				case 28:
					erro += "\nGROOVE_FACE_SQUARE";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;

				case 29:
					erro += "\nGROOVE_FACE_TAPER";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;

				case 30:
					erro += "\nGROOVE_FACE_RADIAL";
					erro += " -> (" + tmp.Ordem + ")";
					abreFeature = false;
					break;
				default:
					erro += "\nFeature nao encontrada";
					erro += " -> (" + tmp.Ordem + ") -> Tipo=" + tmp.Tipo;
					abreFeature = false;
				}
			}
			// Clearing must come before initProjectInternalFrame. Otherwise its null check would
			// skip the build, and the other views would only toggle and keep showing the previous
			// part.
			if (abreFeature) {
				clearAllInternalFrames();
				_webCapp = new WebCapp(
						_feature);
				initProjectInternalFrame();
			} else {
				MyMath
						.alert("O arquivo contem features que nao \n podem ser processadas:\nTamanho da peca "
								+ sizeFeature + " features\n" + erro);
			}
			return;
		}
		// Reached only when openAction returned false, which includes a cancelled dialog.
		JOptionPane.showMessageDialog(null, "Error while opening the file",
				"Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Only toggles. The project frame is built by a successful open, and this button stays
	 * disabled until then.
	 */
	public void projectButton_actionPerformed(ActionEvent e) {
		System.out.println("projectButton");
		if (projectInternalFrame != null) {
			if (projectInternalFrame.isVisible()) {
				projectInternalFrame.setVisible(false);
			} else {
				projectInternalFrame.setVisible(true);
			}
		}
	}

	/**
	 * Builds the NC window on first use and toggles it afterwards. It relies on _webCapp, and the
	 * button stays disabled until a part is loaded.
	 */
	public void ncCodeButton_actionPerformed(ActionEvent e) {
		System.out.println("ncCodeButton");
		if (ncCodeInternalFrame != null) {
			if (ncCodeInternalFrame.isVisible()) {
				ncCodeInternalFrame.setVisible(false);
			} else {
				ncCodeInternalFrame.setVisible(true);
			}
		} else {
			initNCCodeInternalFrame();
		}
	}



	/**
	 * Same build-then-toggle pattern as the NC Code button, for the AND/OR plan window.
	 */
	public void andOrButton_actionPerformed(ActionEvent e) {
		System.out.println("andOrButton");
		if (andOrInternalFrame != null) {
			if (andOrInternalFrame.isVisible()) {
				andOrInternalFrame.setVisible(false);
			} else {
				andOrInternalFrame.setVisible(true);
			}
		} else {
			initAndOrInternalFrame();
		}
	}

	/**
	 * Prints the desktop pane, with every internal frame on it, as a single page scaled to fit the
	 * printable area.
	 */
	public void printButton_actionPerformed(ActionEvent e) {
		System.out.println("printButton");
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(new Printable() {
			public int print(Graphics g, PageFormat pf, int pagina) {
				// Any page index after 0 reports no such page, which ends the job after one page.
				if (pagina > 0) {
					return Printable.NO_SUCH_PAGE;
				}
				Graphics2D g2 = (Graphics2D) g;
				// Moving the origin to the imageable corner first keeps the drawing inside the
				// page margins, and the later scaling leaves that offset unscaled.
				g2.translate(pf.getImageableX(), pf.getImageableY());
				// The smaller of the two ratios fits both sides and keeps the aspect ratio. A 468
				// by 648 area and a 400 by 500 desktop give 1.17 and 1.296, so 1.17 is used.
				double escala = Math.min(pf.getImageableWidth()
						/ desktopPane.getWidth(), pf.getImageableHeight()
						/ desktopPane.getHeight());
				g2.scale(escala, escala);
				desktopPane.printAll(g2);
				return Printable.PAGE_EXISTS;
			}
		});
		// printDialog returns false when the user cancels, and then nothing is printed.
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(null, "Error while printing",
						"Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void exitMenuItem_actionPerformed(ActionEvent e) {
		System.exit(0);
	}

	/**
	 * Disposes each existing frame, then sets every frame and tree field to null. The init and
	 * create methods then rebuild them from the current _webCapp on their next call.
	 */
	public void clearAllInternalFrames() {
		JInternalFrame[] frames = { projectInternalFrame, dosInternalFrame,
				dogInternalFrame, dooInternalFrame, andOrInternalFrame,
				ncCodeInternalFrame };
		for (int i = 0; i < frames.length; i++) {
			if (frames[i] != null) {
				frames[i].dispose();
			}
		}
		projectInternalFrame = null;
		dosInternalFrame = null;
		dogInternalFrame = null;
		dooInternalFrame = null;
		andOrInternalFrame = null;
		ncCodeInternalFrame = null;
		dosTree = null;
		dogTree = null;
		dooTree = null;
		andOrTree = null;
	}

	/**
	 * Closing the main window ends the process.
	 */
	public static void main(String[] args) {
		WebCappFrame frame = new WebCappFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

}
