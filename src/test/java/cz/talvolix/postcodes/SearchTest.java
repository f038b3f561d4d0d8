package cz.talvolix.postcodes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * testy vyhledavani: filtr radku a pocet zobrazenych radku
 */
public class SearchTest
{
	private final PostCodesPanel panel = new PostCodesPanel();

	/**
	 * zapise text do pole vyhledavani a vrati pocet zobrazenych radku, ktery musi souhlasit s polem
	 * poctu
	 */
	private int search(String text)
	{
		panel.getSearchField().setText(text);
		int shown = panel.getJTable().getRowCount();
		assertEquals(Integer.toString(shown), panel.getRowsCountField().getText());
		return shown;
	}

	@Test
	public void siteNameMatchesIgnoringCase()
	{
		assertEquals(3, search("praha"));
		assertEquals(1, search("ŠLAPANICE"));
	}

	@Test
	public void postCodeFragmentFindsItsSites()
	{
		assertEquals(1, search("664 3"));
		assertEquals("Kuřim", panel.getJTable().getValueAt(0, 0));
	}

	@Test
	public void blankShowsAllRowsAgain()
	{
		search("praha");
		assertEquals(PostCodesPanelTest.shippedRows(), search(" "));
	}

	@Test
	public void unfinishedPatternKeepsThePreviousFilter() throws Exception
	{
		search("praha");
		panel.getSearchField().getDocument().insertString(5, "[", null);
		assertEquals(3, panel.getJTable().getRowCount());
	}
}
