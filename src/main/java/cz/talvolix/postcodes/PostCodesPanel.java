package cz.talvolix.postcodes;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RowFilter;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * <p>Title: PSČ</p>
 *
 * <p>Description: Desktop aplikace pro vyhledávání psč v seznamu</p>
 *
 */
public class PostCodesPanel
	extends JPanel
	implements PostCodesConst
{
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = -919599074727429749L;

	/**
	 * hlavni tabulka
	 */
	private JTable jTable;

	/**
	 * model tabulky
	 */
	private TableModel tableModel;

	/**
	 * model sloupcu tabulky
	 */
	private TableColumnModel columnModel;

	/**
	 * panel vyhledavani
	 */
	private JPanel searchPanel;

	/**
	 *
	 * text vyhledavani
	 */
	private JLabel searchlabel;

	/**
	 * text u rows
	 */
	private JLabel rowsLabel;

	/**
	 * text pole vyhledavani
	 */
	private JTextField searchField;

	/**
	 * text pole na poceti radku
	 */
	private JTextField rowsCountField;

	/**
	 * radek filteru
	 */
	private TableRowSorter<TableModel> rowSorter;

	/**
	 * resource
	 */
	private ResourceBundle resource;

	/**
	 * <p>Title: PostCodesPanel</p>
	 *
	 * <p>Description: Tabulkovy model - jen jako vnitrni trida</p>
	 *
	 */
	public class PostCodeModel
		extends AbstractTableModel
	{
		/**
		 * sid
		 */
		private static final long serialVersionUID = -1974793891164566796L;

		/**
		 * data
		 */
		private String[][] data;

		/**
		 * pole nazvu sloupcu
		 */
		private String[] colNames;

		/**
		 * kontejner pro regiony
		 */
		private Hashtable<String, String> regions;

		/**
		 * konstruktor
		 *
		 * @param data
		 */
		public PostCodeModel(String[][] data)
		{
			this.data = data;
		}

		/**
		 * @see javax.swing.table.AbstractTableModel#getColumnCount()
		 */
		public int getColumnCount()
		{
			// Always five columns, though each data row holds only four; column 4 is derived from
			// the region code in column 3.
			return 5;
		}

		/**
		 * @see javax.swing.table.AbstractTableModel#getRowCount()
		 */
		public int getRowCount()
		{
			return getData().length;
		}

		/**
		 * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			if (columnIndex < 4)
			{
				return getData()[rowIndex][columnIndex];
			}
			else // prevede index na regionCode - na nazev kraje
			{
				// Column 4 looks up the region name by the region code in column 3, and yields
				// null when the code is not in the region list.
				return getRegions().get(getData()[rowIndex][3]);
			}
		}

		/**
		 * @return data
		 */
		protected String[][] getData()
		{
			if (data == null)
			{
				// Without data the model has zero rows rather than failing on a null array.
				data = new String[0][5];
			}
			return data;
		}

		/**
		 * @return colNames the colNames to get
		 */
		protected String[] getColNames()
		{
			if (colNames == null)
			{
				colNames = new String[5];
				colNames[0] = getResource().getString(KEY_COLUMN_NAME_SITE_NAME);
				colNames[1] = getResource().getString(KEY_COLUMN_NAME_POST_CODE);
				colNames[2] = getResource().getString(KEY_COLUMN_NAME_POST_NAME);
				colNames[3] = getResource().getString(KEY_COLUMN_NAME_REGION_CODE);
				colNames[4] = getResource().getString(KEY_COLUMN_NAME_REGION_NAME);
			}
			return colNames;
		}

		/**
		 * vrati hashtabulku s nazvy regionu
		 */
		protected Hashtable<String, String> getRegions()
		{
			if (regions == null)
			{
				// The table is assigned before initRegions runs, so the getRegions call inside
				// initRegions returns this same table instead of recursing.
				regions = new Hashtable<String, String>();
				initRegions();
			}
			return regions;
		}

		/**
		 * vrati document regionu
		 */
		protected Document getRegionsDocument()
		{
			return readFromFile(getResource().getString(KEY_REGION_SOURCE));
		}

		/**
		 * inicializuje hashtabulku nazvu regionu
		 */
		private void initRegions()
		{
			// ziska hashtabulku regionu
			Hashtable<String, String> r = getRegions();
			r.clear();
			// ziska document regionu
			Document d = getRegionsDocument();
			// ziska nodeList radku
			NodeList nl = d.getDocumentElement().getElementsByTagName(ELEMENT_NAME_ROW);
			int count = nl.getLength();
			for (int i = 0; i < count; i++)
			{
				// detekuje pole na kod regionu
				Element e = (Element) ((Element) nl.item(i)).getElementsByTagName(ELEMENT_NAME_FIELD).item(0);
				// In each region ROW, the first F field is the region code (the key) and the
				// second is the region name (the value).
				Text textKey = (Text) e.getFirstChild();
				// detekuje pole na nazev regionu
				e = (Element) ((Element) nl.item(i)).getElementsByTagName(ELEMENT_NAME_FIELD).item(1);
				Text textValue = (Text) e.getFirstChild();
				// sveze to do tabulky as kod/regionName
				r.put(textKey.getData(), textValue.getData());
			}
		}

		/**
		 * ziska nazev sloupce
		 *
		 * @param column
		 * @return nazev sloupce
		 */
		public String getColumnName(int column)
		{
			return getColNames()[column];
		}
	}

	/**
	 * <p>Title: PostCodesPanel</p>
	 *
	 * <p>Description: posluchac slouzici k naplneni search textu</p>
	 *
	 */
	public class SearchDocumentListener
		implements DocumentListener
	{
		/**
		 * nastavi novy filter a pocet zaznamu
		 *
		 */
		public void changedUpdate(DocumentEvent e)
		{
			// The filter is set before the count, so the count shows the filtered rows.
			initFilter();
			initRowsCountField();
		}

		/**
		 * nastavi novy filter a pocet zaznamu
		 *
		 */
		public void insertUpdate(DocumentEvent e)
		{
			initFilter();
			initRowsCountField();
		}

		/**
		 * nastavi novy filter a pocet zaznamu
		 *
		 */
		public void removeUpdate(DocumentEvent e)
		{
			initFilter();
			initRowsCountField();
		}
	}

	/**
	 * <p>Title: PostCodesPanel</p>
	 *
	 * <p>Description: akce pro tisk tabulky</p>
	 *
	 */
	public class PrintAction
		extends AbstractAction
	{
		/**
		 * The serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * tisnidto tabulky
		 *
		 */
		public void actionPerformed(ActionEvent arg0)
		{
			print();
		}
	}

	/**
	 * konstruktor
	 */
	public PostCodesPanel()
	{
		super();
		setLayout(new BorderLayout());
		add(new JScrollPane(getJTable()), BorderLayout.CENTER);
		add(getSearchPanel(), BorderLayout.SOUTH);
		jTableInitKeys();
	}

	/**
	 * nacte document z file
	 *
	 * @param inputFile
	 * @return Document
	 */
	public Document readFromFile(File inputFile)
	{
		try
		{
			return readFromFile(new FileInputStream(inputFile));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * nacte document ze vstupu
	 *
	 * @param input
	 * @return
	 */
	public static Document readFromFile(InputStream input)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// zakaze nacitani externich entit a DTD
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(input);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * nacte documnet ze souboru
	 *
	 * @param fileName
	 * @return
	 */
	public Document readFromFile(String fileName)
	{
		// The name is resolved from the classpath root. A missing resource gives a null stream,
		// which makes parse fail, so the method returns null.
		return readFromFile(getClass().getClassLoader().getResourceAsStream(fileName));
	}

	/**
	 * vrati document co obsahuje seznam postnich cdu
	 *
	 * @return document
	 */
	protected Document getDocument()
	{
		return readFromFile(getResource().getString(KEY_POSTCODE_SOURCE));
	}

	/**
	 * @param args
	 */
	public static void main(String[] args)
	{
		JFrame app;

		try
		{
			// Set before any component is built, so that every component uses the system look and
			// feel.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			app = new JFrame();
			app.setTitle("PSČ - ing. Jan Novák - ACME www.acme.example");
			PostCodesPanel p = new PostCodesPanel();
			app.setContentPane(p);
			app.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			app.pack();
			app.setVisible(true);
			// Requested after setVisible, so the user can start typing into the search field at
			// once.
			p.getSearchField().requestFocus();
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of postCodes");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * vrati hlavni tabulku
	 *
	 * @return the jTable
	 */
	protected JTable getJTable()
	{
		if (jTable == null)
		{
			jTable = new JTable(getTableModel());
			// The sorter from getRowSorter is shared with initFilter, so filters set there apply
			// to this table.
			jTable.setAutoCreateRowSorter(false);
			jTable.setRowSorter(getRowSorter());
			// Replaces the auto-created columns so the headers come from the resource bundle and
			// the code columns get fixed widths.
			jTable.setColumnModel(getColumnModel());
		}
		return jTable;
	}

	/**
	 * vrati model tabulky
	 *
	 * @return tab. model
	 */
	protected TableModel getTableModel()
	{
		if (tableModel == null)
		{
			// ziska NodeList vsech zaznamu
			NodeList nl = getDocument().getDocumentElement().getElementsByTagName(ELEMENT_NAME_ROW);
			int count = nl.getLength();
			// Each row keeps the first four F fields of its ROW in this order: site name, post
			// code, post name, region code.
			String[][] data = new String[count][4];

			for (int i = 0; i < count; i++)
			{
				for (int x = 0; x < 4; x++)
				{
					Element e = (Element) ((Element) nl.item(i)).getElementsByTagName(ELEMENT_NAME_FIELD).item(x);
					Text text = (Text) e.getFirstChild();
					data[i][x] = text.getData();
				}
			}
			// vytvori model tabulky
			tableModel = new PostCodeModel(data);
		}
		return tableModel;
	}

	/**
	 * vrati row sorter tabulky
	 *
	 * @return
	 */
	protected TableRowSorter<TableModel> getRowSorter()
	{
		if (rowSorter == null)
		{
			rowSorter = new TableRowSorter<TableModel>(getTableModel());
		}
		return rowSorter;
	}

	/**
	 * nastavi row sorter
	 *
	 * @param rowSorter
	 *            the rowSorter to set
	 */
	protected void setRowSorter(TableRowSorter<TableModel> rowSorter)
	{
		this.rowSorter = rowSorter;
	}

	/**
	 * vrati panel prohledavani
	 *
	 * @return the searchPanel
	 */
	protected JPanel getSearchPanel()
	{
		if (searchPanel == null)
		{
			searchPanel = new JPanel();
			searchPanel.setLayout(new FlowLayout());
			searchPanel.add(getSearchlabel());
			searchPanel.add(getSearchField());
			searchPanel.add(getRowsLabel());
			searchPanel.add(getRowsCountField());

		}
		return searchPanel;
	}

	/**
	 * @return searchlabel the searchlabel to get
	 */
	protected JLabel getSearchlabel()
	{
		if (searchlabel == null)
		{
			searchlabel = new JLabel();
			searchlabel.setText(getResource().getString(KEY_SEARCH_LABEL_TEXT));
		}
		return searchlabel;
	}

	/**
	 * vrati textovy field vyhledavani
	 *
	 * @return the searchField
	 */
	protected JTextField getSearchField()
	{
		if (searchField == null)
		{
			searchField = new JTextField();
			searchField.setColumns(40);
			searchField.getDocument().addDocumentListener(new SearchDocumentListener());
		}
		return searchField;
	}

	/**
	 * nastavi filter
	 */
	private void initFilter()
	{
		List<RowFilter<TableModel, Object>> filters = new ArrayList<RowFilter<TableModel, Object>>(2);
		RowFilter<TableModel, Object> rf = null;

		try
		{
			// ziska string pro prohledavani
			String s = getSearchText();

			if (s == null)
			{
				// An empty or whitespace-only search removes the filter, so all rows are shown.
				getRowSorter().setRowFilter(null);
				return;
			}
			// vytvori retezce filteru
			filters.add(RowFilter.regexFilter(s, 0));
			filters.add(RowFilter.regexFilter(s, 1));
			rf = RowFilter.orFilter(filters);
		}
		catch (PatternSyntaxException e)
		{
			// While a pattern is still incomplete, for example "[", the previous filter stays in
			// place.
			return;
		}
		getRowSorter().setRowFilter(rf);
	}

	/**
	 * inicializuje hodnotu pole na pocet radku
	 */
	protected void initRowsCountField()
	{
		// ziska text field na pocet radku
		getRowsCountField().setText(Integer.toString(getJTable().getRowCount()));
	}

	/**
	 * nacte text pro hledfovani
	 *
	 * @return
	 */
	protected String getSearchText()
	{
		String s = getSearchField().getText();

		if ("".equals(s.trim()))
		{
			return null;
		}
		// The "(?iu)" prefix makes matching case-insensitive with Unicode case folding, so "praha"
		// also finds "Praha". The user's text is read as a regular expression.
		return new StringBuilder(REGEX_IGNORE_CASE_STRING).append(s).toString();
	}

	/**
	 * vrati resource
	 *
	 * @return the resource
	 */
	protected ResourceBundle getResource()
	{
		if (resource == null)
		{
			resource = ResourceBundle.getBundle("cz.talvolix.postcodes.resources.PostCodeResources");
		}
		return resource;
	}

	/**
	 * nastaví resource
	 *
	 * @param resource
	 *            the resource to set
	 */
	protected void setResource(ResourceBundle resource)
	{
		this.resource = resource;
	}

	/**
	 * vytiskne tabulku
	 */
	public void print()
	{
		try
		{
			getJTable().print();
		}
		catch (Exception e)
		{
			// chyba tisku se ignoruje
		}
	}

	/**
	 * init klaves pro jTable
	 */
	protected void jTableInitKeys()
	{
		KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK);
		// WHEN_IN_FOCUSED_WINDOW lets Ctrl+P print even while the search field has focus.
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(ks, PRINT_ACTION);
		getActionMap().put(PRINT_ACTION, new PrintAction());
	}

	/**
	 * vrati JLabel rows
	 *
	 * @return the rowsLabel
	 */
	protected JLabel getRowsLabel()
	{
		if (rowsLabel == null)
		{
			rowsLabel = new JLabel(getResource().getString(KEY_ROW_NUMBER_LABEL_TEXT));
		}
		return rowsLabel;
	}

	/**
	 * vrati text pole s poctem radku
	 *
	 * @return the rowsCountField
	 */
	protected JTextField getRowsCountField()
	{
		if (rowsCountField == null)
		{
			rowsCountField = new JTextField();
			rowsCountField.setColumns(4);
			rowsCountField.setHorizontalAlignment(JTextField.RIGHT);
			// Runs after the field is assigned, so the nested getRowsCountField call returns this
			// field. The constructor builds the table first, so the first count is all rows.
			initRowsCountField();
		}
		return rowsCountField;
	}

	/**
	 * vrati model sloupcu tabulky
	 *
	 * @return the columnModel
	 */
	protected TableColumnModel getColumnModel()
	{
		if (columnModel == null)
		{
			columnModel = new DefaultTableColumnModel();
			// Each TableColumn is bound to the model column with the same index; column 4 shows
			// the derived region name.
			TableColumn c = new TableColumn(0);
			c.setHeaderValue(getResource().getString(KEY_COLUMN_NAME_SITE_NAME));
			columnModel.addColumn(c);
			c = new TableColumn(1);
			c.setHeaderValue(getResource().getString(KEY_COLUMN_NAME_POST_CODE));
			c.setMaxWidth(60);
			columnModel.addColumn(c);
			c = new TableColumn(2);
			c.setHeaderValue(getResource().getString(KEY_COLUMN_NAME_POST_NAME));
			columnModel.addColumn(c);
			c = new TableColumn(3);
			c.setHeaderValue(getResource().getString(KEY_COLUMN_NAME_REGION_CODE));
			c.setMaxWidth(60);
			columnModel.addColumn(c);
			c = new TableColumn(4);
			c.setHeaderValue(getResource().getString(KEY_COLUMN_NAME_REGION_NAME));
			columnModel.addColumn(c);
		}
		return columnModel;
	}

}
