/*
 * Exercises the panel against the shipped post-code list and small hand-made inputs. Expected row
 * counts come from parsing the same resource the panel loads, so the tests do not depend on the
 * list's size. Tests that change global state (open frames, the default locale, System.err)
 * restore it in finally blocks.
 */
package cz.talvolix.postcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * testy panelu PostCodesPanel nad dodanymi daty
 */
public class PostCodesPanelTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * pocet ROW v dodanem seznamu postnich kodu
	 */
	static int shippedRows()
	{
		// Parses the bundled list with the static reader and counts its ROW elements.
		return PostCodesPanel.readFromFile(PostCodesPanelTest.class.getClassLoader().getResourceAsStream("cz/talvolix/postcodes/posts_cs_CZ.xml"))
			.getElementsByTagName(PostCodesConst.ELEMENT_NAME_ROW).getLength();
	}

	@Test
	public void mainShowsEverySiteAndItsCount()
	{
		// Frames open before main are recorded so the frame it creates is found by difference; if
		// several appear, the last one seen is kept.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		PostCodesPanel.main(new String[0]);
		JFrame frame = null;
		for (Frame f : Frame.getFrames())
		{
			if (!before.contains(f))
			{
				frame = (JFrame) f;
			}
		}
		try
		{
			assertTrue(frame.isVisible());
			PostCodesPanel panel = (PostCodesPanel) frame.getContentPane();
			int rows = shippedRows();
			assertEquals(rows, panel.getJTable().getRowCount());
			// The count field shows the same number as plain decimal text.
			assertEquals(Integer.toString(rows), panel.getRowsCountField().getText());
		}
		finally
		{
			// Disposed in finally so a failed assertion does not leave a window open.
			frame.dispose();
		}
	}

	@Test
	public void lastColumnIsTheDistrictName()
	{
		PostCodesPanel panel = new PostCodesPanel();
		TableModel model = panel.getTableModel();
		// Row 5 of the shipped list is Kuřim, whose fifth column holds the district.
		assertEquals("Kuřim", model.getValueAt(5, 0));
		assertEquals("Brno-venkov", model.getValueAt(5, 4));
		// A row with only four values yields null in column 4 rather than failing.
		assertNull(panel.new PostCodeModel(new String[][] { { "Nikde", "000 00", "Nikde", "9999" } }).getValueAt(0, 4));
	}

	@Test
	public void labelsFollowTheLocale()
	{
		// The default locale is global, so it is restored for later tests.
		Locale saved = Locale.getDefault();
		try
		{
			Locale.setDefault(new Locale("cs", "CZ"));
			assertLabels(new PostCodesPanel(), "Hledej", "obcí", "Pošta");
			Locale.setDefault(Locale.ENGLISH);
			assertLabels(new PostCodesPanel(), "Search", "Sites", "Post Office");
		}
		finally
		{
			Locale.setDefault(saved);
		}
	}

	private static void assertLabels(PostCodesPanel panel, String search, String rows, String postOffice)
	{
		assertEquals(search, panel.getSearchlabel().getText());
		assertEquals(rows, panel.getRowsLabel().getText());
		assertEquals(postOffice, panel.getJTable().getColumnModel().getColumn(2).getHeaderValue());
	}

	@Test
	public void ctrlPRunsPrint()
	{
		// A one-element array lets the anonymous subclass count calls, since captured locals
		// cannot be reassigned.
		final int[] prints = { 0 };
		PostCodesPanel panel = new PostCodesPanel()
		{
			private static final long serialVersionUID = 1L;

			public void print()
			{
				prints[0]++;
			}
		};
		KeyStroke ctrlP = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK);
		// The action is looked up through the window-level input map and run directly, so no real
		// key press or focus is needed.
		Object key = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(ctrlP);
		panel.getActionMap().get(key).actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, null));
		assertEquals(1, prints[0]);
	}

	@Test
	public void readsFilesAndGivesNullForMissingOnes() throws Exception
	{
		File file = folder.newFile("posts.xml");
		Files.writeString(file.toPath(), "<POSTS><ROW><F>Praha 1</F></ROW></POSTS>");
		PostCodesPanel panel = new PostCodesPanel();
		assertEquals(1, panel.readFromFile(file).getElementsByTagName(PostCodesConst.ELEMENT_NAME_ROW).getLength());
		PrintStream savedErr = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// Capturing System.err lets the test check that the error message names the missing file.
		System.setErr(new PrintStream(err, true));
		try
		{
			assertNull(panel.readFromFile(new File(folder.getRoot(), "missing.xml")));
		}
		finally
		{
			System.setErr(savedErr);
		}
		assertTrue(err.toString().contains("missing.xml"));
		// A resource-style path that names nothing also gives null.
		assertNull(panel.readFromFile("cz/talvolix/postcodes/missing.xml"));
	}
}
